package com.quasarix.wenantiqu.util.http;

import android.content.Context;

import java.util.HashMap;

/**
 * Posts a request to the app's server in the background; the listener is called back on that
 * background thread.
 */
public class LSAsyncHttp {
    public static void post(Context context, HttpThread.ApiRequestListener listener, String url,
                            HashMap<String, String> params, int requestCode, String authorization) {
        // The params map is copied here, so the caller may change or reuse its map once post
        // returns; a null map throws on the caller's thread.
        new HttpThread(url, new HashMap<>(params), requestCode, authorization, listener).start();
    }
}
