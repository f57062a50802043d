/*
 * Starts a download from a URL, reports the outcome to an OnDownloadListener, and cancels
 * downloads in progress.
 */
package com.velsavan.viridian_android.core.helpers;

import android.content.Context;

import com.velsavan.viridian_android.domain.messages.OnDownloadListener;

public interface IDownloadInteractor {

    void download(String url, Context context, OnDownloadListener listener);

    void cancelDownload();

}
