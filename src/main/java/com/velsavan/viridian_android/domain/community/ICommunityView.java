package com.velsavan.viridian_android.domain.community;

import android.app.Activity;

// Methods the presenter calls on the screen view
public interface ICommunityView {
    /**
     * Receives a post list, a single post or a comment.
     */
    void updateCommunityPostList(Object object);
    void displayMessage(String message);
    Activity getActivity();
}
