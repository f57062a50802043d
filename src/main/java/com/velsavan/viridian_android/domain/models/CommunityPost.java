/*
 * Represents a community post with its author, photo, text and nested comments, readable from JSON
 * through Gson and passable as a Parcel. The comments travel as a typed list. Each PostComment is
 * written through its own writeToParcel and rebuilt through PostComment.CREATOR in the protected
 * constructor.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommunityPost implements Parcelable {

    public int id;
    public int postId;
    public String photoUrl;
    public String author;
    public String createdAt;
    @SerializedName("content")
    public String postText;
    public ArrayList<PostComment> comments;

    public static final Parcelable.Creator<CommunityPost> CREATOR = new Parcelable.Creator<CommunityPost>() {
        @Override
        public CommunityPost createFromParcel(Parcel source) {
            return new CommunityPost(source);
        }

        @Override
        public CommunityPost[] newArray(int size) {
            return new CommunityPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.author);
        dest.writeString(this.createdAt);
        dest.writeString(this.postText);
        dest.writeTypedList(this.comments);
    }

    public CommunityPost() {
    }

    protected CommunityPost(Parcel in) {
        this.id = in.readInt();
        this.postId = in.readInt();
        this.photoUrl = in.readString();
        this.author = in.readString();
        this.createdAt = in.readString();
        this.postText = in.readString();
        // Must stay last to mirror writeToParcel, where writeTypedList is the final write.
        this.comments = in.createTypedArrayList(PostComment.CREATOR);
    }
}
