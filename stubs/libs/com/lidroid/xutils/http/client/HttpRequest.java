/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which the registry does not serve; only the members the app calls.
 * Holds the HTTP method of a request.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only POST exists here, while xUtils 2 also has GET, PUT, DELETE and others.
         */
        POST
    }
}
