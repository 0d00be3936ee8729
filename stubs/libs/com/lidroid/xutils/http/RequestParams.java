/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which the registry does not serve; only the members the app calls.
 * The headers and the file parts of a multipart request.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
