package com.quasarix.wenantiqu.util.http.download;

import android.util.Log;

/**
 * What a download reports, always on the main thread. Subclasses override what they need and call super.
 */
public class DownLoadCallback {
    private static final String TAG = "DownLoadCallback";

    /** Progress: bytesWritten of totalSize (0 when the server did not tell the size). */
    public void onLoading(String url, int bytesWritten, int totalSize) {
        // The defaults only log, so a callback that overrides nothing still logs every report.
        Log.d(TAG, "loading " + url + " " + bytesWritten + "/" + totalSize);
    }

    /** The download is complete at localPath. */
    public void onSuccess(String url, String localPath) {
        Log.d(TAG, "done " + url + " -> " + localPath);
    }

    /** The download failed; errorMsg says why, for the user. */
    public void onFailure(String url, String errorMsg) {
        Log.w(TAG, "failed " + url + ": " + errorMsg);
    }
}
