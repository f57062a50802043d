package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velsavan.viridian_android.domain.UserManager;

import java.util.Comparator;

/**
 * A message of the thread between the user and the coach. A coach message may carry an attachment,
 * named by its URL and its type ("Messaging::File::Pdf" or "Messaging::File::Video").
 */
public final class Message implements Parcelable {

    @SuppressWarnings("unused") public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Oldest first. Creation times are "yyyy-MM-dd'T'HH:mm:ss" strings, which sort as they read.
     */
    public static final Comparator<Message> MessageComparator = new Comparator<Message>() {
        @Override
        public int compare(Message lhs, Message rhs) {
            // This is plain string order, so both times need the same format. An unset time reads
            // as "" and sorts before every real one.
            return lhs.getCreatedAt().compareTo(rhs.getCreatedAt());
        }
    };

    /**
     * The field stays 0 when the JSON has no id.
     */
    @SerializedName("id") private int mId;
    @SerializedName("body") private String mBody;
    @SerializedName("type") private String mType;
    @SerializedName("attach_url") private String mAttachUrl;
    @SerializedName("attach_thumb") private String mAttachThumb;
    @SerializedName("created_at") private String mCreatedAt;
    @SerializedName("sender") private User mSender;
    @SerializedName("recipient") private User mRecipient;

    public Message() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    private Message(Parcel in) {
        mId = in.readInt();
        mBody = in.readString();
        mType = in.readString();
        mAttachUrl = in.readString();
        mAttachThumb = in.readString();
        mCreatedAt = in.readString();
        // The class loader of User is passed because User is an app class that the framework
        // loader may not find.
        mSender = (User) in.readValue(User.class.getClassLoader());
        mRecipient = (User) in.readValue(User.class.getClassLoader());
    }

    public int getId() {
        return mId;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public Message setId(int id) {
        mId = id;
        return this;
    }

    public String getBody() {
        // Each string getter swaps null for "" and keeps it. After a getter runs, writeToParcel
        // writes "" where it would have written null.
        if (mBody == null) mBody = new String();
        return mBody;
    }

    public Message setBody(String body) {
        mBody = body;
        return this;
    }

    public String getType() {
        if (mType == null) mType = new String();
        return mType;
    }

    public Message setType(String type) {
        mType = type;
        return this;
    }

    /**
     * Empty, never null, when nothing is attached.
     */
    public String getAttachUrl() {
        if (mAttachUrl == null) mAttachUrl = new String();
        return mAttachUrl;
    }

    public Message setAttachUrl(String attachUrl) {
        mAttachUrl = attachUrl;
        return this;
    }

    public String getAttachThumb() {
        if (mAttachThumb == null) mAttachThumb = new String();
        return mAttachThumb;
    }

    public String getCreatedAt() {
        if (mCreatedAt == null) mCreatedAt = new String();
        return mCreatedAt;
    }

    /**
     * A null sender is replaced by a new User, which is kept on this message.
     */
    public User getSender() {
        if (mSender == null) mSender = new User();
        return mSender;
    }

    public User getRecipient() {
        if (mRecipient == null) mRecipient = new User();
        return mRecipient;
    }

    /**
     * True when the sender is the signed-in user of UserManager, which must be set.
     */
    public boolean isFromCurrentUser() {
        // A message with no sender gets a new User stored here before the ids are compared. This
        // throws if UserManager has no user.
        return getSender().getId() == UserManager.getInstance().getUser().getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here defines the Parcel layout and must match the order read in Message(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mBody);
        dest.writeString(mType);
        dest.writeString(mAttachUrl);
        dest.writeString(mAttachThumb);
        dest.writeString(mCreatedAt);
        // writeValue accepts null, so a message without sender or recipient comes back the same.
        dest.writeValue(mSender);
        dest.writeValue(mRecipient);
    }
}
