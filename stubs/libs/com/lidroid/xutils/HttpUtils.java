/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which the registry does not serve; only the members the app calls.
 * Sends a multipart/form-data POST over HttpURLConnection on a background thread and reports the upload
 * progress and the answer on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    private static final String CRLF = "\r\n";
    private final int timeoutMs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** @param connTimeoutMs timeout of both connecting and waiting for the answer */
    public HttpUtils(int connTimeoutMs) {
        this.timeoutMs = connTimeoutMs;
    }

    /**
     * Returns nothing in this stub, unlike xUtils 2, whose send returns an HttpHandler that can
     * cancel the request; here a started request cannot be cancelled.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        new Thread(() -> {
            try {
                String result = post(method, url, params, callBack);
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (HttpException e) {
                mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
            } catch (IOException | RuntimeException e) {
                HttpException error = new HttpException(e);
                mainHandler.post(() -> callBack.onFailure(error, String.valueOf(e.getMessage())));
            }
        }, "HttpUtils-send").start();
    }

    /**
     * With no file parts, this stub still posts a multipart body holding only the closing
     * boundary, unlike xUtils 2, which then sends no multipart body.
     */
    private String post(HttpRequest.HttpMethod method, String url, RequestParams params,
                        RequestCallBack<String> callBack) throws IOException, HttpException {
        String boundary = "----HttpUtils" + System.currentTimeMillis();
        // Each file part is its header, the file's bytes and a line end; the body ends with the closing boundary.
        List<byte[]> partHeads = new ArrayList<>();
        List<File> partFiles = new ArrayList<>();
        long total = 0;
        for (Map.Entry<String, File> part : params.getFiles().entrySet()) {
            File file = part.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            String head = "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + file.getName() + "\"" + CRLF
                    + "Content-Type: " + (type != null ? type : "application/octet-stream") + CRLF + CRLF;
            byte[] headBytes = head.getBytes(StandardCharsets.UTF_8);
            partHeads.add(headBytes);
            partFiles.add(file);
            total += headBytes.length + file.length() + CRLF.length();
        }
        byte[] tail = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        total += tail.length;

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }

            long sent = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[16 * 1024];
            try (OutputStream out = conn.getOutputStream()) {
                for (int i = 0; i < partFiles.size(); i++) {
                    out.write(partHeads.get(i));
                    sent += partHeads.get(i).length;
                    try (InputStream in = new FileInputStream(partFiles.get(i))) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            sent += n;
                            int percent = (int) (sent * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                reportLoading(callBack, total, sent);
                            }
                        }
                    }
                    out.write(CRLF.getBytes(StandardCharsets.UTF_8));
                    sent += CRLF.length();
                }
                out.write(tail);
                sent += tail.length;
            }
            reportLoading(callBack, total, sent);

            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(code, code + " " + conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private void reportLoading(RequestCallBack<String> callBack, long total, long current) {
        mainHandler.post(() -> callBack.onLoading(total, current, true));
    }
}
