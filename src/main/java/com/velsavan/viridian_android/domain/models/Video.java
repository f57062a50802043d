/*
 * Carries a video's metadata as public fields and passes it between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back by position and holds no field names.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    @SuppressWarnings("unused") public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
    public String aspectRatio;
    public String contentType;
    public int duration;
    /**
     * file and thumbnail start as new File instances, so a Video built with the no-arg constructor
     * has non-null ones; after unparcelling they hold whatever was written.
     */
    public File file = new File();
    public File thumbnail = new File();

    public int id;
    public boolean processed;
    public String updatedAt;
    public int watchableId;
    public String watchableType;

    public Video() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each File is written with writeParcelable, which stores its class name before its data so
     * the reader can find its CREATOR; processed is written as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aspectRatio);
        dest.writeString(this.contentType);
        dest.writeInt(this.duration);
        dest.writeParcelable(this.file, flags);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeInt(this.id);
        dest.writeByte(this.processed ? (byte) 1 : (byte) 0);
        dest.writeString(this.updatedAt);
        dest.writeInt(this.watchableId);
        dest.writeString(this.watchableType);
    }

    /**
     * Mirrors writeToParcel field for field; File's class loader is passed so readParcelable can
     * load the File class and its CREATOR by the stored name.
     */
    private Video(Parcel in) {
        this.aspectRatio = in.readString();
        this.contentType = in.readString();
        this.duration = in.readInt();
        this.file = in.readParcelable(File.class.getClassLoader());
        this.thumbnail = in.readParcelable(File.class.getClassLoader());
        this.id = in.readInt();
        this.processed = in.readByte() != 0;
        this.updatedAt = in.readString();
        this.watchableId = in.readInt();
        this.watchableType = in.readString();
    }
}
