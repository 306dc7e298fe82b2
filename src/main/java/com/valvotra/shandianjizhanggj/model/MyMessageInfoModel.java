/*
 * Holds nine public string fields and implements Parcelable so instances can be put in an Intent
 * or Bundle and rebuilt on the other side. Values are written and read strictly in sequence, so
 * the writer and the Parcel constructor share one field order.
 */
package com.valvotra.shandianjizhanggj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyMessageInfoModel implements Parcelable {

    public String msgid;
    public String msgname;
    public String describe;
    public String prod_id;
    public String jump_url;
    public String state;
    public String date;
    public String is_read;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgid);
        dest.writeString(this.msgname);
        dest.writeString(this.describe);
        dest.writeString(this.prod_id);
        dest.writeString(this.jump_url);
        dest.writeString(this.state);
        dest.writeString(this.date);
        dest.writeString(this.is_read);
        dest.writeString(this.content);
    }

    public MyMessageInfoModel() {
    }

    protected MyMessageInfoModel(Parcel in) {
        // Reads must follow the write order exactly, because a Parcel holds values by position,
        // not by name.
        this.msgid = in.readString();
        this.msgname = in.readString();
        this.describe = in.readString();
        this.prod_id = in.readString();
        this.jump_url = in.readString();
        this.state = in.readString();
        this.date = in.readString();
        this.is_read = in.readString();
        this.content = in.readString();
    }

    public static final Creator<MyMessageInfoModel> CREATOR = new Creator<MyMessageInfoModel>() {
        @Override
        public MyMessageInfoModel createFromParcel(Parcel source) {
            return new MyMessageInfoModel(source);
        }

        @Override
        public MyMessageInfoModel[] newArray(int size) {
            return new MyMessageInfoModel[size];
        }
    };
}
