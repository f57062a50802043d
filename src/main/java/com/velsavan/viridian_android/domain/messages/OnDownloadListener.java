/*
 * Callback pair for a file download: the saved file's path, or an error.
 */
package com.velsavan.viridian_android.domain.messages;

public interface OnDownloadListener {
    void onDownloadSucceeded(String path);
    void onDownloadFailed(Error error);
}
