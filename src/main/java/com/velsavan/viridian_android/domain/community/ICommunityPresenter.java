package com.velsavan.viridian_android.domain.community;

// Methods the view calls on the community presenter
public interface ICommunityPresenter {
    /**
     * Each call does nothing if the view is already gone.
     */
    void fetchPosts();
    void post(String postText);
    void comment(int postId, String postText);
}
