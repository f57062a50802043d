package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's manager interface: queues downloads and cancels them.
 */
public interface DownloadManager {

    /**
     * Starts the download and returns its id, which the listener's callbacks carry.
     */
    int add(DownloadRequest request);

    /**
     * Stops every running download; none of them calls its listener afterwards.
     */
    void cancelAll();
}
