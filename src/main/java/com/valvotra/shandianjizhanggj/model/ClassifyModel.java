/*
 * Holds three public string fields and lets Android pass them between components by flattening
 * them into a Parcel and rebuilding them from one.
 */
package com.valvotra.shandianjizhanggj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyModel implements Parcelable{

    public String cid;
    public String cname;
    public String logo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the constructor that reads the Parcel; a null field is
        // written as null and read back as null.
        dest.writeString(this.cid);
        dest.writeString(this.cname);
        dest.writeString(this.logo);
    }

    public ClassifyModel() {
    }

    protected ClassifyModel(Parcel in) {
        this.cid = in.readString();
        this.cname = in.readString();
        this.logo = in.readString();
    }

    public static final Creator<ClassifyModel> CREATOR = new Creator<ClassifyModel>() {
        @Override
        public ClassifyModel createFromParcel(Parcel source) {
            return new ClassifyModel(source);
        }

        @Override
        public ClassifyModel[] newArray(int size) {
            return new ClassifyModel[size];
        }
    };
}
