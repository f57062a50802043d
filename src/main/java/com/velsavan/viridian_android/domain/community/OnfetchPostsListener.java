/*
 * Receives each community request's outcome; successes arrive as an untyped Object.
 */
package com.velsavan.viridian_android.domain.community;

import retrofit.RetrofitError;

public interface OnfetchPostsListener {
    void onPostSucceeded(Object obj);
    void onPostFailed(RetrofitError retrofitError);
}
