/*
 * Models one lesson of a course, with its text, media URLs, progress and attachments, as Gson
 * reads it from JSON and as Android passes it in a Parcel. The Parcel constructor reads exactly
 * the sequence writeToParcel writes. That sequence differs from the field declaration order:
 * completed goes last, after the attachment list. Getters for the strings and the list swap a
 * stored null for an empty value and keep it. Setters return this for chaining, and equals and
 * hashCode cover all nine fields.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Lesson implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("descriptions")
    private String mDescription;
    @SerializedName("thumbnail_url")
    private String mThumbUrl;
    @SerializedName("video_url")
    private String mVideoUrl;
    @SerializedName("completed")
    private boolean mCompleted;
    /**
     * Float values from the JSON key percent_complete; nothing in this class limits them to a
     * range.
     */
    @SerializedName("percent_complete")
    private float mPercentComplete;
    @SerializedName("video_duration")
    private float mVideoDuration;
    @SerializedName("attachments")
    private ArrayList<Attachment> mAttachments;

    public static final Parcelable.Creator<Lesson> CREATOR = new Parcelable.Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel source) {
            return new Lesson(source);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    public Lesson() {

    }

    /**
     * Public, unlike the Parcel constructors of Activity, Attachment and CommunityPost. A null
     * source returns early and leaves every field at its default, as the no-arg constructor does.
     */
    public Lesson(Parcel source) {
        if(source == null)
            return;

        mId = source.readInt();
        mTitle = source.readString();
        mDescription = source.readString();
        mThumbUrl = source.readString();
        mVideoUrl = source.readString();
        mPercentComplete = source.readFloat();
        mVideoDuration = source.readFloat();
        // Each Attachment is rebuilt by Attachment.CREATOR, which in turn reads its nested File.
        mAttachments = source.createTypedArrayList(Attachment.CREATOR);
        // Read last because writeToParcel writes this byte last; reading it in declaration order
        // would consume bytes meant for the other fields.
        mCompleted = source.readByte() != 0;
    }

    public int getId() {
        return mId;
    }

    public Lesson setId(int id) {
        mId = id;
        return this;
    }

    /**
     * Storing the empty string means equals later sees "" where it would otherwise have seen null.
     */
    public String getTitle() {
        if (mTitle == null) mTitle = new String();
        return mTitle;
    }

    public Lesson setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getDescription() {
        if (mDescription == null) mDescription = new String();
        return mDescription;
    }

    public Lesson setDescription(String description) {
        mDescription = description;
        return this;
    }

    public String getThumbUrl() {
        if (mThumbUrl == null) mThumbUrl = new String();
        return mThumbUrl;
    }

    public Lesson setThumbUrl(String thumbUrl) {
        mThumbUrl = thumbUrl;
        return this;
    }

    public String getVideoUrl() {
        if (mVideoUrl == null) mVideoUrl = new String();
        return mVideoUrl;
    }

    public Lesson setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
        return this;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public Lesson setCompleted(boolean completed) {
        mCompleted = completed;
        return this;
    }

    public float getPercentComplete() {
        return mPercentComplete;
    }

    public Lesson setPercentComplete(float percentComplete) {
        mPercentComplete = percentComplete;
        return this;
    }

    public float getVideoDuration() {
        return mVideoDuration;
    }

    public Lesson setVideoDuration(float videoDuration) {
        mVideoDuration = videoDuration;
        return this;
    }

    /**
     * Returns the stored list, so callers can add attachments in place.
     */
    public ArrayList<Attachment> getAttachments() {
        if (mAttachments == null) mAttachments = new ArrayList<>();
        return mAttachments;
    }

    public Lesson setAttachments(ArrayList<Attachment> attachments) {
        mAttachments = attachments;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mThumbUrl);
        dest.writeString(this.mVideoUrl);
        dest.writeFloat(this.mPercentComplete);
        dest.writeFloat(this.mVideoDuration);
        dest.writeTypedList(this.mAttachments);
        // A byte of 1 or 0 stands for mCompleted, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (mCompleted ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Lesson)) return false;
        Lesson lesson = (Lesson) o;
        // Float.compare makes two NaN values match and tells 0.0f apart from -0.0f, which == would
        // not do.
        return mId == lesson.mId &&
                mCompleted == lesson.mCompleted &&
                Float.compare(lesson.mPercentComplete, mPercentComplete) == 0 &&
                Float.compare(lesson.mVideoDuration, mVideoDuration) == 0 &&
                (mTitle != null ? mTitle.equals(lesson.mTitle) : lesson.mTitle == null) &&
                (mDescription != null ? mDescription.equals(lesson.mDescription) : lesson.mDescription == null) &&
                (mThumbUrl != null ? mThumbUrl.equals(lesson.mThumbUrl) : lesson.mThumbUrl == null) &&
                (mVideoUrl != null ? mVideoUrl.equals(lesson.mVideoUrl) : lesson.mVideoUrl == null) &&
                (mAttachments != null ? mAttachments.equals(lesson.mAttachments) : lesson.mAttachments == null);
    }

    @Override
    public int hashCode() {
        // With mId 3 and every other field null, false or zero, the result is 85887453 after the
        // completed step. The next multiply by 31 passes the int limit and wraps to a negative
        // value, which hashCode allows.
        int result = mId;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mThumbUrl != null ? mThumbUrl.hashCode() : 0);
        result = 31 * result + (mVideoUrl != null ? mVideoUrl.hashCode() : 0);
        result = 31 * result + (mCompleted ? 1 : 0);
        // The test against +0.0f is numeric, so both 0.0f and -0.0f add 0, while NaN and other
        // values add their bit pattern. Values equal under Float.compare therefore still hash
        // alike.
        result = 31 * result + (mPercentComplete != +0.0f ? Float.floatToIntBits(mPercentComplete) : 0);
        result = 31 * result + (mVideoDuration != +0.0f ? Float.floatToIntBits(mVideoDuration) : 0);
        result = 31 * result + (mAttachments != null ? mAttachments.hashCode() : 0);
        return result;
    }
}
