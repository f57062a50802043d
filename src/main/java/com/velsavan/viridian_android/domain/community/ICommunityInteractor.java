/*
 * Sends community network requests, each with a session token, reporting every outcome to one
 * listener.
 */
package com.velsavan.viridian_android.domain.community;

public interface ICommunityInteractor {
    void fetchPosts(String token, OnfetchPostsListener listener);
    void post(String token, String postText, OnfetchPostsListener listener);
    void comment(String token, int postId, String postText, OnfetchPostsListener listener);
}
