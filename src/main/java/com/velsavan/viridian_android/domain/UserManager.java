/*
 * Holds the current User in a static field behind an eager singleton; getUser returns null until
 * setUser is called.
 */
package com.velsavan.viridian_android.domain;

import com.velsavan.viridian_android.domain.models.User;

public class UserManager {
    private static User mUser;

    private static UserManager instance = new UserManager();
    public static UserManager getInstance() {
        return instance;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
