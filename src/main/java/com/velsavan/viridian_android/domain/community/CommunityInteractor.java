/*
 * Sends community requests through the shared REST client's API and forwards each result to a
 * single listener. fetchPosts passes on an ArrayList of posts, post passes the created
 * CommunityPost, and comment passes a PostComment. All three arrive through onPostSucceeded as an
 * Object, so the listener has to tell them apart. Every failure goes to onPostFailed with the
 * Retrofit error unchanged.
 */
package com.velsavan.viridian_android.domain.community;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.models.PostComment;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommunityInteractor implements ICommunityInteractor {
    @Override
    public void fetchPosts(String token, final OnfetchPostsListener listener) {
        RestClient.getInstance().getClient(API.class).getPosts(token,
                new Callback<ArrayList<CommunityPost>>() {
                    @Override
                    public void success(ArrayList<CommunityPost> posts, Response response) {
                        listener.onPostSucceeded(posts);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        listener.onPostFailed(error);
                    }
                });
    }

    @Override
    public void post(String token, String postText, final OnfetchPostsListener listener) {
        // Only postText is set; every other field of the request body keeps its CommunityPost
        // default.
        CommunityPost cp = new CommunityPost();
        cp.postText = postText;

        RestClient.getInstance().getClient(API.class).post(token,
                cp,
                new Callback<CommunityPost>() {
                    @Override
                    public void success(CommunityPost post, Response response) {
                        listener.onPostSucceeded(post);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        listener.onPostFailed(error);
                    }
                });
    }

    @Override
    public void comment(String token, int postId, String postText, final OnfetchPostsListener listener) {
        // A comment reuses CommunityPost as its request body, carrying the target postId alongside
        // the text. The reply is read as a PostComment instead.
        CommunityPost cp = new CommunityPost();
        cp.postText = postText;
        cp.postId = postId;

        RestClient.getInstance().getClient(API.class).comment(token,
                cp,
                new Callback<PostComment>() {
                    @Override
                    public void success(PostComment comment, Response response) {
                        listener.onPostSucceeded(comment);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        listener.onPostFailed(error);
                    }
                });
    }
}
