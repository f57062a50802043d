/*
 * Downloads a URL into the app's cache directory with one ThinDownloadManager kept across calls,
 * and passes the library's completion and failure callbacks on to the OnDownloadListener given to
 * download. Only the latest request and listener are kept, so results go to whichever listener was
 * set last. cancelDownload cancels every queued download and clears the listener, and callbacks
 * after that are dropped.
 */
package com.velsavan.viridian_android.core.helpers;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.velsavan.viridian_android.domain.messages.OnDownloadListener;
import com.thin.downloadmanager.DownloadManager;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

public class PdfDownloadInteractor implements IDownloadInteractor, DownloadStatusListener {

    private DownloadManager downloadManager;
    private DownloadRequest downloadRequest;
    private String TAG = PdfDownloadInteractor.class.getSimpleName();
    private OnDownloadListener onDownloadListener;

    @Override
    public void download(String url, Context context, OnDownloadListener listener) {

        // Check for valid filepath
        int slashIndex = url.lastIndexOf("/");

        // A URL with no slash fails at once through the given listener, which is not stored.
        if (slashIndex == -1) {
            listener.onDownloadFailed(new Error("Invalid url"));
        } else {

            // Setup some helper vars
            this.onDownloadListener = listener;
            // The name keeps its leading slash, so a URL ending in files/report.pdf yields
            // /report.pdf, which is joined straight onto the cache path.
            String filename = url.substring(slashIndex);
            Uri sourceUri = Uri.parse(url);
            Uri destinationUri = Uri.parse(context.getCacheDir().toString() + filename);

            // One manager serves all of this interactor's downloads.
            if (downloadManager == null)
                downloadManager = new ThinDownloadManager();
            downloadRequest = new DownloadRequest(sourceUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(this);
            downloadManager.add(downloadRequest);
        }
    }


    @Override
    public void cancelDownload() {
        downloadManager.cancelAll();
        onDownloadListener = null;
    }

    @Override
    public void onDownloadComplete(int id) {
        if (onDownloadListener != null) {
            // Reports the destination URI of the most recently queued request as a string.
            onDownloadListener.onDownloadSucceeded(downloadRequest.getDestinationURI().toString());
        }
    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadFailed(new Error(errorMessage));
        }
    }

    @Override
    public void onProgress(int id, long totalBytes, int progress) {
        // Progress is only logged, never passed to the listener.
        Log.d(TAG, String.format("Download Progress: %d", totalBytes));
    }
}
