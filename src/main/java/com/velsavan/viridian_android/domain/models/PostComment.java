/*
 * Moves a community comment between screens as a Parcelable. writeToParcel writes the four strings
 * commenter, comment, time and image in that order. The protected constructor that CREATOR calls
 * reads them back in the same order.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a community post: who wrote it, what, when ("yyyy-MM-dd'T'HH:mm:ss") and the
 * commenter's avatar URL.
 */
public class PostComment implements Parcelable {

    public String commenter;
    public String comment;
    public String time;
    public String image;

    public static final Parcelable.Creator<PostComment> CREATOR = new Parcelable.Creator<PostComment>() {
        @Override
        public PostComment createFromParcel(Parcel source) {
            return new PostComment(source);
        }

        @Override
        public PostComment[] newArray(int size) {
            return new PostComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field that was never filled comes back null rather than
        // empty.
        dest.writeString(this.commenter);
        dest.writeString(this.comment);
        dest.writeString(this.time);
        dest.writeString(this.image);
    }

    public PostComment() {
    }

    /**
     * The read order must mirror writeToParcel.
     */
    protected PostComment(Parcel in) {
        this.commenter = in.readString();
        this.comment = in.readString();
        this.time = in.readString();
        this.image = in.readString();
    }
}
