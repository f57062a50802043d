/*
 * Models a course and its lessons as Gson reads them from JSON, with setters that return this for
 * chaining. Getters for the reference fields replace a null with an empty String or ArrayList and
 * store it, so they never return null. equals and hashCode compare the raw fields, so a getter
 * call can change the result. For example, a Course with a null mTitle stops equaling an otherwise
 * identical one once getTitle() stores an empty string.
 */
package com.velsavan.viridian_android.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Course {

    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    /**
     * The JSON key is descriptions, plural, while the field and its accessors use the singular.
     */
    @SerializedName("descriptions")
    private String mDescription;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("lessons")
    private List<Lesson> mLessons;

    public int getId() {
        return mId;
    }

    public Course setId(int id) {
        mId = id;
        return this;
    }

    public String getTitle() {
        if (mTitle == null) mTitle = new String();
        return mTitle;
    }

    public Course setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getDescription() {
        if (mDescription == null) mDescription = new String();
        return mDescription;
    }

    public Course setDescription(String description) {
        mDescription = description;
        return this;
    }

    public String getStatus() {
        if (mStatus == null) mStatus = new String();
        return mStatus;
    }

    public Course setStatus(String status) {
        mStatus = status;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this Course's lessons.
     */
    public List<Lesson> getLessons() {
        if (mLessons == null) mLessons = new ArrayList<>();
        return mLessons;
    }

    public Course setLessons(List<Lesson> lessons) {
        mLessons = lessons;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Course)) return false;

        Course course = (Course) o;

        if (mId != course.mId) return false;
        if (mTitle != null ? !mTitle.equals(course.mTitle) : course.mTitle != null)
            return false;
        if (mDescription != null ? !mDescription.equals(course.mDescription) : course.mDescription != null)
            return false;
        if (mStatus != null ? !mStatus.equals(course.mStatus) : course.mStatus != null)
            return false;
        return mLessons != null ? mLessons.equals(course.mLessons) : course.mLessons == null;
    }

    @Override
    public int hashCode() {
        // Starts from mId and folds in each field with the factor 31, where a null field counts as
        // 0. For example, mId 2 with everything else null gives 2, 62, 1922, 59582, 1847042.
        int result = mId;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + (mLessons != null ? mLessons.hashCode() : 0);
        return result;
    }
}
