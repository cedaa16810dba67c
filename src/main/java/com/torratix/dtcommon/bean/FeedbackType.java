/*
 * Three-string value passed between components as a Parcelable; the parcel is written and read in
 * the same fixed order.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A feedback category (group, title, hint text) handed to the feedback screen. */
public class FeedbackType implements Parcelable {
    private String type;
    private String title;
    private String desc;

    public FeedbackType(String type, String title, String desc) {
        this.type = type;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Reads type, title and desc in exactly the order writeToParcel writes them; reordering either
     * side silently swaps fields.
     */
    protected FeedbackType(Parcel in) {
        type = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a parcel and to
     * allocate arrays of them.
     */
    public static final Creator<FeedbackType> CREATOR = new Creator<FeedbackType>() {
        @Override
        public FeedbackType createFromParcel(Parcel in) {
            return new FeedbackType(in);
        }

        @Override
        public FeedbackType[] newArray(int size) {
            return new FeedbackType[size];
        }
    };
}
