/*
 * Connects a community screen to the interactor. Each request reads the session token through the
 * view's activity and application, and passes the presenter itself as the listener. Each reply is
 * sent back to the view. The view is held weakly, so once it is collected, requests are skipped
 * and replies are dropped.
 */
package com.velsavan.viridian_android.domain.community;

import com.velsavan.viridian_android.domain.ViridianApplication;

import java.lang.ref.WeakReference;

import retrofit.RetrofitError;

public class CommunityPresenter implements ICommunityPresenter, OnfetchPostsListener
{
    private final WeakReference<ICommunityView> view;
    private final ICommunityInteractor interactor;

    public CommunityPresenter(ICommunityView view)
    {
        this.view = new WeakReference<>(view);
        this.interactor = new CommunityInteractor();
    }

    @Override
    public void fetchPosts() {
        if (this.view.get() != null){
            // The activity's application must be a ViridianApplication, or this cast throws
            // ClassCastException.
            ViridianApplication application = (ViridianApplication) this.view.get().getActivity().getApplication();
            this.interactor.fetchPosts(application.getSession().getToken(), this);
        }
    }

    @Override
    public void post(String postText) {
        if (this.view.get() != null){
            ViridianApplication application = (ViridianApplication) this.view.get().getActivity().getApplication();
            this.interactor.post(application.getSession().getToken(), postText, this);
        }
    }

    @Override
    public void comment(int postId, String postText) {
        if (this.view.get() != null){
            ViridianApplication application = (ViridianApplication) this.view.get().getActivity().getApplication();
            this.interactor.comment(application.getSession().getToken(), postId, postText, this);
        }
    }

    @Override
    public void onPostSucceeded(Object obj) {
        if (this.view.get() != null) {
            // The object can be a post list, a single post or a comment, depending on which
            // request produced it.
            this.view.get().updateCommunityPostList(obj);
        }
    }

    @Override
    public void onPostFailed(RetrofitError retrofitError) {
        parseError(retrofitError);
    }

    private void parseError(RetrofitError retrofitError){
        if (this.view.get() != null) {
            // Only the Retrofit error's message reaches the view.
            this.view.get().displayMessage(retrofitError.getMessage());
        }
    }
}
