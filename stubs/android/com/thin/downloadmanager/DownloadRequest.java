package com.thin.downloadmanager;

import android.net.Uri;

/**
 * Stand-in for ThinDownloadManager's request: the URL to fetch, the file path to write it to and
 * the listener to tell.
 */
public class DownloadRequest {

    /**
     * Accepted for the library's API; every download starts as soon as it is added.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH
    }

    private final Uri uri;
    private Uri destinationURI;
    private DownloadStatusListener downloadListener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    /**
     * The priority is dropped here, while the library's queue hands out higher-priority requests
     * first.
     */
    public DownloadRequest setPriority(Priority priority) {
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public Uri getDestinationURI() {
        return destinationURI;
    }

    Uri getUri() {
        return uri;
    }

    DownloadStatusListener getDownloadListener() {
        return downloadListener;
    }
}
