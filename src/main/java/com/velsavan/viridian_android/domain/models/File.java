/*
 * Carries a server file's URL between components as a Parcelable: its one field is written as a
 * single string, and CREATOR rebuilds an instance by reading that string back.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file on the server, known by its URL. Not java.io.File.
 */
public class File implements Parcelable {

    public String url;

    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };

    public File() {

    }

    /**
     * Reads the url written by writeToParcel; any field added must be written there and read here
     * in the same order.
     */
    private File(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
