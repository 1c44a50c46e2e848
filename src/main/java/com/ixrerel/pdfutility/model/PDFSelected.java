/*
 * Carries one PDF entry between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order, id, path, selected, size and time,
 * because a Parcel stores no field names. CREATOR is how the platform rebuilds single instances
 * and arrays from a Parcel.
 */
package com.ixrerel.pdfutility.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PDF in a list: its position id, path, whether it is chosen, size in bytes and modified time
 * in seconds.
 */
public class PDFSelected implements Parcelable {
    private final long id;
    private final String path;
    private final boolean selected;
    private final long size;
    private final long time;

    public PDFSelected(long id, String path, boolean selected, long size, long time) {
        this.id = id;
        this.path = path;
        this.selected = selected;
        this.size = size;
        this.time = time;
    }

    protected PDFSelected(Parcel in) {
        id = in.readLong();
        path = in.readString();
        // A boolean travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        selected = in.readByte() != 0;
        size = in.readLong();
        time = in.readLong();
    }

    public static final Creator<PDFSelected> CREATOR = new Creator<PDFSelected>() {
        @Override
        public PDFSelected createFromParcel(Parcel in) {
            return new PDFSelected(in);
        }

        @Override
        public PDFSelected[] newArray(int size) {
            return new PDFSelected[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // writeString accepts null, so a null path comes back as null from readString.
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(size);
        dest.writeLong(time);
    }
}
