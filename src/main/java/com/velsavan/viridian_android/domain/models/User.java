/*
 * Holds one user's profile as Gson-mapped fields and passes it between Android components as a
 * Parcelable, with the nested Height and Coach types serialised the same way. JSON keys map to
 * fields through the SerializedName values. Parcelling goes through writeToParcel and the private
 * Parcel constructor, which must stay in matching field order. Reference getters replace a null
 * field with an empty value and store it, so callers get empty strings, lists or objects instead
 * of null. equals and hashCode cover every field of each type.
 */
package com.velsavan.viridian_android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Domain class for a user.
 */
public final class User implements Parcelable {

    /**
     * Android's Parcel machinery uses CREATOR to rebuild a User: createFromParcel hands the Parcel
     * to the private constructor, and newArray only allocates an empty array of the requested
     * length.
     */
    @SuppressWarnings("unused") public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Gson fills each field from the JSON key in its SerializedName, so a field can be renamed
     * freely, but changing the key string changes which JSON property fills it.
     */
    @SerializedName("id") private int mId;
    @SerializedName("name") private String mName;
    @SerializedName("email") private String mEmail;
    @SerializedName("weight") private int mWeight;
    @SerializedName("height") private Height mHeight;
    @SerializedName("birth_date") private String mBirthday;
    @SerializedName("nickname") private String mNickname;
    @SerializedName("avatar_url") private String mAvatar;
    @SerializedName("married") private boolean mIsMarried;
    @SerializedName("occupation") private String mOccupation;
    @SerializedName("allergies") private ArrayList<String> mAllergies;
    @SerializedName("motivation") private String mMotivation;
    @SerializedName("personal_and_health_goals") private String mGoals;
    @SerializedName("gender") private String mGender;
    @SerializedName("valid_information") private boolean mIsValidInfo;
    @SerializedName("coach") private Coach mCoach;
    @SerializedName("alerts") private ArrayList<String> mAlerts;

    /**
     * Leaves every reference field null and numbers and booleans at 0 and false; the getters fill
     * the reference fields on first read.
     */
    public User() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read
     * onto the wrong data. Booleans travel as one byte, where any nonzero value means true.
     */
    private User(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mEmail = in.readString();
        mWeight = in.readInt();
        // readValue reads back the type tag that writeValue stored, so a Height written as null
        // comes back as null here.
        mHeight = (Height) in.readValue(Height.class.getClassLoader());
        mBirthday = in.readString();
        mNickname = in.readString();
        mAvatar = in.readString();
        mIsMarried = in.readByte() != 0;
        mOccupation = in.readString();
        // createStringArrayList gives null when writeStringList was passed null, so a missing
        // allergy list stays null after the round trip rather than becoming empty.
        mAllergies = in.createStringArrayList();
        mMotivation = in.readString();
        mGoals = in.readString();
        mGender = in.readString();
        mIsValidInfo = in.readByte() != 0;
        mCoach = (Coach) in.readValue(Coach.class.getClassLoader());
        mAlerts = in.createStringArrayList();
    }

    public int getId() {
        return mId;
    }

    public User setId(int id) {
        mId = id;
        return this;
    }


    /**
     * Like the other reference getters, this stores a new empty string when the field is null, so
     * it never returns null. The stored value also changes what equals sees: two Users with null
     * names are equal until getName is called on one of them, after which "" is compared with null
     * and equals returns false.
     */
    public String getName() {
        if(mName == null) {
            mName = new String();
        }
        return mName;
    }

    /**
     * Setters return this so calls can be chained, as in new User().setId(3).setName(name); a null
     * argument is stored as is and turned into an empty value by the getter on its next call.
     */
    public User setName(String name) {
        mName = name;
        return this;
    }


    public String getEmail() {
        if(mEmail == null) {
            mEmail = new String();
        }
        return mEmail;
    }

    public User setEmail(String email) {
        mEmail = email;
        return this;
    }

    public User setWeight(int weight) {
        mWeight = weight;
        return this;
    }

    public int getWeight() {
        return mWeight;
    }

    public User setHeight(Height height) {
        mHeight = height;
        return this;
    }

    /**
     * Returns the stored Height, creating and keeping a 0 ft 0 in Height when none is set.
     */
    public Height getHeight(Height height) {
        if(mHeight == null) {
            mHeight = new Height();
        }
        return mHeight;
    }

    public String getBirthday() {
        if(mBirthday == null) {
            mBirthday = new String();
        }
        return mBirthday;
    }

    public User setBirthday(String birthday) {
        mBirthday = birthday;
        return this;
    }

    public String getNickname() {
        if(mNickname == null) {
            mNickname = new String();
        }
        return mNickname;
    }

    public User setNickname(String nickname) {
        mNickname = nickname;
        return this;
    }

    public String getAvatar() {
        if(mAvatar == null) {
            mAvatar = new String();
        }
        return mAvatar;
    }

    public User setAvatar(String avatar) {
        mAvatar = avatar;
        return this;
    }

    public boolean isMarried() {
        return mIsMarried;
    }

    public User setMarried(boolean isMarried) {
        mIsMarried = isMarried;
        return this;
    }

    public String getOccupation() {
        if(mOccupation == null) {
            mOccupation = new String();
        }
        return mOccupation;
    }

    public User setOccupation(String occupation) {
        mOccupation = occupation;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this User; a null list is replaced
     * by a new empty list that is kept.
     */
    public ArrayList<String> getAllergies() {
        if(mAllergies == null) {
            mAllergies = new ArrayList<>();
        }
        return mAllergies;
    }

    public User setAllergies(ArrayList<String> allergies) {
        mAllergies = allergies;
        return this;
    }

    public String getMotivation() {
        if(mMotivation == null) {
            mMotivation = new String();
        }
        return mMotivation;
    }

    public User setMotivation(String motivation) {
        mMotivation = motivation;
        return this;
    }

    public String getGoals() {
        if(mGoals == null) {
            mGoals = new String();
        }
        return mGoals;
    }

    public User setGoals(String goals) {
        mGoals = goals;
        return this;
    }

    public String getGender() {
        if(mGender == null) {
            mGender = new String();
        }
        return mGender;
    }

    public User setGender(String gender) {
        mGender = gender;
        return this;
    }

    public boolean isValidInfo() {
        return mIsValidInfo;
    }

    public User setValidInfo(boolean isValidInfo) {
        mIsValidInfo = isValidInfo;
        return this;
    }

    /**
     * Same as getAllergies: the live list is returned, and an empty one is created and stored when
     * the field is null.
     */
    public ArrayList<String> getAlerts() {
        if(mAlerts == null) {
            mAlerts = new ArrayList<>();
        }
        return mAlerts;
    }

    public User setAlerts(ArrayList<String> alerts) {
        mAlerts = alerts;
        return this;
    }

    public User setCoach(Coach coach) {
        mCoach = coach;
        return this;
    }

    /**
     * When no coach is set, stores and returns a new Coach whose name and avatar then read back as
     * empty strings.
     */
    public Coach getCoach() {
        if(mCoach == null) {
            mCoach = new Coach();
        }
        return mCoach;
    }

    /**
     * Primitive fields are compared first, then each reference field, where two nulls count as
     * equal and null against non-null as unequal. Lists compare element by element in order, so a
     * list holding "nuts" then "milk" differs from one holding "milk" then "nuts".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;

        User user = (User) o;

        if (mId != user.mId) return false;
        if (mWeight != user.mWeight) return false;
        if (mIsMarried != user.mIsMarried) return false;
        if (mIsValidInfo != user.mIsValidInfo) return false;
        if (mName != null ? !mName.equals(user.mName) : user.mName != null) return false;
        if (mEmail != null ? !mEmail.equals(user.mEmail) : user.mEmail != null) return false;
        if (mHeight != null ? !mHeight.equals(user.mHeight) : user.mHeight != null) return false;
        if (mBirthday != null ? !mBirthday.equals(user.mBirthday) : user.mBirthday != null)
            return false;
        if (mNickname != null ? !mNickname.equals(user.mNickname) : user.mNickname != null)
            return false;
        if (mAvatar != null ? !mAvatar.equals(user.mAvatar) : user.mAvatar != null) return false;
        if (mOccupation != null ? !mOccupation.equals(user.mOccupation) : user.mOccupation != null)
            return false;
        if (mAllergies != null ? !mAllergies.equals(user.mAllergies) : user.mAllergies != null)
            return false;
        if (mMotivation != null ? !mMotivation.equals(user.mMotivation) : user.mMotivation != null)
            return false;
        if (mGoals != null ? !mGoals.equals(user.mGoals) : user.mGoals != null) return false;
        if (mGender != null ? !mGender.equals(user.mGender) : user.mGender != null) return false;
        if (mCoach != null ? !mCoach.equals(user.mCoach) : user.mCoach != null) return false;
        return !(mAlerts != null ? !mAlerts.equals(user.mAlerts) : user.mAlerts != null);

    }

    /**
     * Folds in the same fields as equals with the 31 * result + h step, using 0 for null and 1 or
     * 0 for booleans, so equal Users get equal hashes. With only mId = 2 set, result starts at 2
     * and each later step multiplies it by 31.
     */
    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + mWeight;
        result = 31 * result + (mHeight != null ? mHeight.hashCode() : 0);
        result = 31 * result + (mBirthday != null ? mBirthday.hashCode() : 0);
        result = 31 * result + (mNickname != null ? mNickname.hashCode() : 0);
        result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
        result = 31 * result + (mIsMarried ? 1 : 0);
        result = 31 * result + (mOccupation != null ? mOccupation.hashCode() : 0);
        result = 31 * result + (mAllergies != null ? mAllergies.hashCode() : 0);
        result = 31 * result + (mMotivation != null ? mMotivation.hashCode() : 0);
        result = 31 * result + (mGoals != null ? mGoals.hashCode() : 0);
        result = 31 * result + (mGender != null ? mGender.hashCode() : 0);
        result = 31 * result + (mIsValidInfo ? 1 : 0);
        result = 31 * result + (mCoach != null ? mCoach.hashCode() : 0);
        result = 31 * result + (mAlerts != null ? mAlerts.hashCode() : 0);
        return result;
    }

    /**
     * 0 means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; writeValue is used for Height
     * and Coach so a null nested object survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mEmail);
        dest.writeInt(mWeight);
        dest.writeValue(mHeight);
        dest.writeString(mBirthday);
        dest.writeString(mNickname);
        dest.writeString(mAvatar);
        dest.writeByte((byte) (mIsMarried ? 1 : 0));
        dest.writeString(mOccupation);
        dest.writeStringList(mAllergies);
        dest.writeString(mMotivation);
        dest.writeString(mGoals);
        dest.writeString(mGender);
        dest.writeByte((byte) (mIsValidInfo ? 1 : 0));
        dest.writeValue(mCoach);
        dest.writeStringList(mAlerts);
    }

    /**
     * Stores a height as whole feet and inches with no normalisation: any int is kept as given, so
     * 5 ft 12 in stays 5 ft 12 in.
     */
    public static final class Height implements Parcelable {
        @SuppressWarnings("unused") public static final Creator<Height> CREATOR = new Creator<Height>() {
            @Override
            public Height createFromParcel(Parcel in) {
                return new Height(in);
            }

            @Override
            public Height[] newArray(int size) {
                return new Height[size];
            }
        };
        @SerializedName("feet") private int mFeet;
        @SerializedName("inches") private int mInches;

        public Height() {

        }

        public Height(int feet, int inches) {
            mFeet = feet;
            mInches = inches;
        }

        /**
         * Reads feet then inches, the order writeToParcel writes them.
         */
        protected Height(Parcel in) {
            mFeet = in.readInt();
            mInches = in.readInt();
        }

        public Height setFeet(int feet) {
            mFeet = feet;
            return this;
        }

        public int getFeet() {
            return mFeet;
        }

        public Height setInches(int inches) {
            mInches = inches;
            return this;
        }

        public int getInches() {
            return mInches;
        }

        /**
         * Feet and inches are compared separately, so 5 ft 12 in is not equal to 6 ft 0 in even
         * though the lengths match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Height)) return false;

            Height height = (Height) o;

            if (mFeet != height.mFeet) return false;
            return mInches == height.mInches;

        }

        /**
         * For 5 ft 10 in the hash is 31 * 5 + 10 = 165.
         */
        @Override
        public int hashCode() {
            int result = mFeet;
            result = 31 * result + mInches;
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mFeet);
            dest.writeInt(mInches);
        }
    }

    /**
     * Holds a coach's name and avatar URL, read from the JSON keys "name" and "avatar_url".
     */
    public static class Coach implements Parcelable {
        @SuppressWarnings("unused") public static final Creator<Coach> CREATOR = new Creator<Coach>() {
            @Override
            public Coach createFromParcel(Parcel in) {
                return new Coach(in);
            }

            @Override
            public Coach[] newArray(int size) {
                return new Coach[size];
            }
        };
        @SerializedName("name") private String mName;
        @SerializedName("avatar_url") private String mAvatar;

        public Coach() {
        }

        /**
         * Reads name then avatar, matching writeToParcel.
         */
        protected Coach(Parcel in) {
            mName = in.readString();
            mAvatar = in.readString();
        }

        /**
         * An unset name becomes a stored empty string, so it never returns null.
         */
        public String getName() {
            if(mName == null) {
                mName = new String();
            }
            return mName;
        }

        public Coach setName(String name) {
            mName = name;
            return this;
        }

        public String getAvatar() {
            if(mAvatar == null) {
                mAvatar = new String();
            }
            return mAvatar;
        }

        public Coach setAvatar(String avatar) {
            mAvatar = avatar;
            return this;
        }

        /**
         * A null field equals only a null field on the other Coach; when both fields are null,
         * hashCode gives 0.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Coach)) return false;

            Coach coach = (Coach) o;

            if (mName != null ? !mName.equals(coach.mName) : coach.mName != null) return false;
            return !(mAvatar != null ? !mAvatar.equals(coach.mAvatar) : coach.mAvatar != null);

        }

        @Override
        public int hashCode() {
            int result = mName != null ? mName.hashCode() : 0;
            result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mName);
            dest.writeString(mAvatar);
        }
    }
}
