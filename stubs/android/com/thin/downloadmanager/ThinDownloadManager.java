/*
 * Each added download gets its own thread, whereas the library spreads queued requests over a
 * fixed pool of dispatcher threads.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ThinDownloadManager: each download runs on its own thread over HttpURLConnection
 * and writes to the destination's file path; the listener hears back on the main thread.
 */
public class ThinDownloadManager implements DownloadManager {

    private static final int TIMEOUT_MILLIS = 20000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Download> downloads = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    @Override
    public int add(DownloadRequest request) {
        Download download = new Download(nextId++, request);
        downloads.add(download);
        new Thread(download).start();
        return download.id;
    }

    @Override
    public void cancelAll() {
        for (Download download : downloads) {
            download.cancel();
        }
        downloads.clear();
    }

    private class Download implements Runnable {

        private final int id;
        private final DownloadRequest request;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        Download(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection current = connection;
            if (current != null) {
                current.disconnect();
            }
        }

        @Override
        public void run() {
            File destination = new File(request.getDestinationURI().getPath());
            try {
                connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    fail(destination, status, "HTTP " + status + " " + connection.getResponseMessage());
                    return;
                }
                long totalBytes = connection.getContentLength();
                long doneBytes = 0;
                int lastProgress = -1;
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(destination);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while (!cancelled && (count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        doneBytes += count;
                        int progress = totalBytes > 0 ? (int) (doneBytes * 100 / totalBytes) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(totalBytes, progress);
                        }
                    }
                } finally {
                    output.close();
                    input.close();
                }
                if (cancelled) {
                    destination.delete();
                } else {
                    complete();
                }
            } catch (IOException e) {
                fail(destination, 0, e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                downloads.remove(this);
            }
        }

        private void progress(final long totalBytes, final int progress) {
            post(new Runnable() {
                @Override
                public void run() {
                    request.getDownloadListener().onProgress(id, totalBytes, progress);
                }
            });
        }

        private void complete() {
            post(new Runnable() {
                @Override
                public void run() {
                    request.getDownloadListener().onDownloadComplete(id);
                }
            });
        }

        private void fail(File destination, final int errorCode, final String errorMessage) {
            destination.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    request.getDownloadListener().onDownloadFailed(id, errorCode, errorMessage);
                }
            });
        }

        /**
         * Runs the callback on the main thread unless the download was cancelled by then.
         */
        private void post(final Runnable callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        callback.run();
                    }
                }
            });
        }
    }
}
