/*
 * The constructor only stores the request. run() builds a url-encoded form body from params and
 * opens a connection with a 15 s connect and a 60 s read time-out. It then writes the body and
 * reads the status. A status other than 200 goes to onError with that status, any exception goes
 * to onError with ERROR_NETWORK, and otherwise the whole body goes to onSuccess as UTF-8 text. The
 * connection is disconnected in finally on every path.
 */
package com.quasarix.wenantiqu.util.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One form POST to the app's server, run off the main thread. The body of the answer goes to
 * ApiRequestListener.onSuccess; a failed connection or an HTTP error status to onError.
 */
public class HttpThread extends Thread {
    /** A failure before any HTTP status was read (no connection, time-out). */
    public static final int ERROR_NETWORK = -1;

    private final String url;
    private final Map<String, String> params;
    private final int requestCode;
    private final String authorization;
    private final ApiRequestListener listener;

    public HttpThread(String url, Map<String, String> params, int requestCode, String authorization,
                      ApiRequestListener listener) {
        this.url = url;
        this.params = params;
        this.requestCode = requestCode;
        this.authorization = authorization;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // With null params the POST is sent with an empty body.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Null values are sent as empty. For example, {"q": "a b", "n": null} becomes
                    // "q=a+b&n=", with pairs in the map's iteration order.
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The header is left out entirely when the token is null or empty.
            if (authorization != null && !authorization.isEmpty()) {
                connection.setRequestProperty("Authorization", authorization);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success; 201, 204 and redirects not followed are all reported
            // through onError with their status code.
            if (status != HttpURLConnection.HTTP_OK) {
                listener.onError(requestCode, status);
                return;
            }
            // The whole answer is buffered in memory before the callback, so its size is bounded
            // only by the read time-out.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            listener.onSuccess(requestCode, body.toString("UTF-8"));
        } catch (Exception e) {
            // requestCode is passed back as "what" so that one listener can tell its requests
            // apart.
            listener.onError(requestCode, ERROR_NETWORK);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Called on the request's own thread. */
    public interface ApiRequestListener {
        void onSuccess(int what, String result);

        /**
         * errorCode is either the HTTP status or ERROR_NETWORK.
         */
        void onError(int what, int errorCode);
    }
}
