/*
 * Carries eleven public string fields, including the numeric-looking rate and price values, which
 * are kept as unparsed text, and makes them Parcelable so Android can send them across components.
 * writeToParcel and the Parcel constructor form a pair that must keep the same field order.
 */
package com.valvotra.shandianjizhanggj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeHotModel implements Parcelable {

    public String id;
    public String title;
    public String classify_name;
    public String logo;
    public String apply_num;
    public String rate;
    public String rate_type;
    public String max_price;
    public String min_price;
    public String deadline_range;
    public String lending_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven strings are written in declaration order; a new field must be added here and in
        // the reading constructor at the same position, or every later field shifts into the wrong
        // slot.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.classify_name);
        dest.writeString(this.logo);
        dest.writeString(this.apply_num);
        dest.writeString(this.rate);
        dest.writeString(this.rate_type);
        dest.writeString(this.max_price);
        dest.writeString(this.min_price);
        dest.writeString(this.deadline_range);
        dest.writeString(this.lending_time);
    }

    public HomeHotModel() {
    }

    protected HomeHotModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.classify_name = in.readString();
        this.logo = in.readString();
        this.apply_num = in.readString();
        this.rate = in.readString();
        this.rate_type = in.readString();
        this.max_price = in.readString();
        this.min_price = in.readString();
        this.deadline_range = in.readString();
        this.lending_time = in.readString();
    }

    /**
     * Android looks up this exact public static field to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<HomeHotModel> CREATOR = new Creator<HomeHotModel>() {
        @Override
        public HomeHotModel createFromParcel(Parcel source) {
            return new HomeHotModel(source);
        }

        @Override
        public HomeHotModel[] newArray(int size) {
            return new HomeHotModel[size];
        }
    };
}
