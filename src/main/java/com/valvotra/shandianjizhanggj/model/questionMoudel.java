/*
 * Holds two public strings, title and answer, and implements Parcelable by writing them in that
 * order and reading them back through the protected constructor, which CREATOR calls.
 */
package com.valvotra.shandianjizhanggj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class questionMoudel implements Parcelable {

    public String title;
    public String answer;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title must be written before answer because the Parcel constructor reads them by
        // position in that same order.
        dest.writeString(this.title);
        dest.writeString(this.answer);
    }

    public questionMoudel() {
    }

    protected questionMoudel(Parcel in) {
        this.title = in.readString();
        this.answer = in.readString();
    }

    public static final Creator<questionMoudel> CREATOR = new Creator<questionMoudel>() {
        @Override
        public questionMoudel createFromParcel(Parcel source) {
            return new questionMoudel(source);
        }

        @Override
        public questionMoudel[] newArray(int size) {
            return new questionMoudel[size];
        }
    };
}
