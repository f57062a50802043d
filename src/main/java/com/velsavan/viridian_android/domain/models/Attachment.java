/*
 * Describes a file attached to another record, which attachableType and attachableId identify, and
 * makes it Parcelable. The nested File is written and read as its own Parcelable between the
 * attachableId-side strings and id. The writer and the Parcel constructor must keep that same
 * order.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Attachment implements Parcelable {

    public int attachableId;
    public String attachableType;
    public String createdAt;
    public File file;
    public int id;
    public String mimeType;
    public String title;
    public String updatedAt;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attachableId);
        dest.writeString(attachableType);
        dest.writeString(createdAt);
        // writeParcelable records the File's class name before its data, which is why the reader
        // needs a class loader to rebuild it.
        dest.writeParcelable(file, flags);
        dest.writeInt(id);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeString(updatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    /**
     * Starts with an empty File, so a new attachment built in code never has a null file.
     */
    public Attachment(){
        this.file = new File();
    }

    private Attachment(Parcel in) {
        this.attachableId = in.readInt();
        this.attachableType = in.readString();
        this.createdAt = in.readString();
        this.file = in.readParcelable(File.class.getClassLoader());
        this.id = in.readInt();
        this.mimeType = in.readString();
        this.title = in.readString();
        this.updatedAt = in.readString();
    }
}
