/*
 * Holds six public string fields and makes them Parcelable: writeToParcel flattens them in
 * declaration order, and the protected Parcel constructor, called through CREATOR, restores them
 * in that same order.
 */
package com.valvotra.shandianjizhanggj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class XykInfoModel implements Parcelable {

    public String xid;
    public String xname;
    public String xlogo;
    public String xtag;
    public String xlink;
    public String apply_num;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xid);
        dest.writeString(this.xname);
        dest.writeString(this.xlogo);
        dest.writeString(this.xtag);
        dest.writeString(this.xlink);
        dest.writeString(this.apply_num);
    }

    /**
     * The empty constructor leaves every field null, so callers fill the public fields directly.
     */
    public XykInfoModel() {
    }

    protected XykInfoModel(Parcel in) {
        this.xid = in.readString();
        this.xname = in.readString();
        this.xlogo = in.readString();
        this.xtag = in.readString();
        this.xlink = in.readString();
        this.apply_num = in.readString();
    }

    public static final Creator<XykInfoModel> CREATOR = new Creator<XykInfoModel>() {
        @Override
        public XykInfoModel createFromParcel(Parcel source) {
            return new XykInfoModel(source);
        }

        @Override
        public XykInfoModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when a typed array
            // of these objects is unparcelled.
            return new XykInfoModel[size];
        }
    };
}
