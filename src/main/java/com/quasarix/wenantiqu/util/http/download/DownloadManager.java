/*
 * Downloads URLs into a download folder on a pool of three daemon threads, reporting each
 * download's progress, success or failure through a Handler on the main looper. getInstance keeps
 * one shared manager and replaces its context on every call. setDownLoadCallback must come before
 * addHandler, because addHandler captures the callback and context at that moment. Each download
 * streams into a ".part" file, renames it to the final name only after the whole body is read, and
 * deletes the part file on any failure.
 */
package com.quasarix.wenantiqu.util.http.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files into the app's external files folder ("download"), a few at a time. Each download
 * reports to the callback that was set when it was added (addHandler), on the main thread.
 */
public class DownloadManager {
    /**
     * Subfolder name, used under the external files dir or, when that is unavailable, under
     * internal storage.
     */
    private static final String FOLDER = "download";
    /**
     * Minimum gap between two onLoading posts during a transfer, so a fast download does not flood
     * the main thread.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private static DownloadManager instance;

    private Context context;
    /**
     * At most three downloads run at once and later ones wait in the pool's queue; daemon threads
     * do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "DownloadManager");
        thread.setDaemon(true);
        return thread;
    });
    private DownLoadCallback callback;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        // The application context is stored, so the singleton holds no Activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** The callback of the downloads added from now on. */
    public void setDownLoadCallback(DownLoadCallback callback) {
        this.callback = callback;
    }

    /** Starts downloading url in the background. */
    public void addHandler(final String url) {
        // A callback set after this call applies only to downloads added after it, not to this
        // one.
        final DownLoadCallback cb = callback;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL fails at once, still on the main thread like every other
            // callback.
            mainHandler.post(() -> failure(cb, url, "下载地址为空"));
            return;
        }
        final Context appContext = context;
        executor.execute(() -> download(appContext, url, cb, mainHandler));
    }

    private static void download(Context context, String url, DownLoadCallback cb, Handler mainHandler) {
        File folder = context.getExternalFilesDir(FOLDER);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (folder == null) {
            folder = new File(context.getFilesDir(), FOLDER);
        }
        folder.mkdirs();
        File target = new File(folder, fileNameOf(url));
        File part = new File(folder, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + status);
            }
            // getContentLength is -1 when the server sends no length; clamping it to 0 marks the
            // total as unknown for the callbacks.
            final int total = Math.max(connection.getContentLength(), 0);
            int written = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    long now = SystemClock.uptimeMillis();
                    // lastReport starts at 0, so the first chunk always reports; after that,
                    // chunks at uptime 1000, 1100 and 1250 ms report only at 1000 and 1250.
                    if (cb != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        final int soFar = written;
                        mainHandler.post(() -> cb.onLoading(url, soFar, total));
                    }
                }
            }
            // renameTo's behaviour with an existing target is platform-dependent, so an earlier
            // copy is removed first.
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot rename " + part);
            }
            final int size = written;
            final String path = target.getAbsolutePath();
            mainHandler.post(() -> {
                if (cb != null) {
                    // A final full-size report even when the length is unknown: 5000 bytes with
                    // total 0 reports 5000 of 5000 before onSuccess.
                    cb.onLoading(url, size, total == 0 ? size : total);
                    cb.onSuccess(url, path);
                }
            });
        } catch (Exception e) {
            // This catch covers connection, HTTP status, write and rename errors alike; the
            // partial file is removed so no half file stays behind.
            part.delete();
            mainHandler.post(() -> failure(cb, url, "下载失败：" + e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void failure(DownLoadCallback cb, String url, String message) {
        if (cb != null) {
            cb.onFailure(url, message);
        }
    }

    /** A file name unique to the URL that keeps the URL's own name and extension. */
    private static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no last segment gets "file"; any character other than a letter, digit,
        // underscore, dot or hyphen becomes an underscore, so "a b.mp3" becomes "a_b.mp3".
        name = TextUtils.isEmpty(name) ? "file" : name.replaceAll("[^\\w.\\-]", "_");
        // The hex of the URL's hashCode keeps two URLs with the same last segment apart, as in two
        // different ".../song.mp3" links.
        return Integer.toHexString(url.hashCode()) + "_" + name;
    }
}
