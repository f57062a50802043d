package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's listener; its callbacks come on the main thread.
 */
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    /**
     * The error code is the HTTP status of a refused request, or 0 when the transfer itself failed.
     */
    void onDownloadFailed(int id, int errorCode, String errorMessage);

    /**
     * Progress is a percentage of totalBytes, which is -1 when the server does not tell the size.
     */
    void onProgress(int id, long totalBytes, int progress);
}
