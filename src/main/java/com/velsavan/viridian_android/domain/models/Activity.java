/*
 * Holds one user's progress record for a lesson within a course and company, and lets Android pass
 * it between components as a Parcel. writeToParcel and the private Parcel constructor must handle
 * the fields in exactly the same order and with the same types, because a Parcel stores values by
 * position, not by name.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Activity implements Parcelable {

    public int companyId;
    public boolean completed;
    public String completedAt;
    public int courseId;
    public String createdAt;
    public int id;
    public int lessonId;
    public float percentComplete;
    public String updatedAt;
    public int userId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(companyId);
        // completed is written as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(completed ? (byte) 1 : (byte) 0);
        dest.writeString(completedAt);
        dest.writeInt(courseId);
        dest.writeString(createdAt);
        dest.writeInt(id);
        dest.writeInt(lessonId);
        dest.writeFloat(percentComplete);
        dest.writeString(updatedAt);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };

    public Activity(){

    }

    /**
     * Reached only through CREATOR, and reads each value back in the order writeToParcel wrote it.
     */
    private Activity(Parcel in) {
        this.companyId = in.readInt();
        this.completed = in.readByte() != 0;
        this.completedAt = in.readString();
        this.courseId = in.readInt();
        this.createdAt = in.readString();
        this.id = in.readInt();
        this.lessonId = in.readInt();
        this.percentComplete = in.readFloat();
        this.updatedAt = in.readString();
        this.userId = in.readInt();
    }
}
