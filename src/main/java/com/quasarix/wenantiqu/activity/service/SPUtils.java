package com.quasarix.wenantiqu.activity.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the one preferences file that holds the floating window settings. init must
 * run before any other call; FloatingControlService does it in onStartCommand.
 */
public final class SPUtils {

    private static final String FILE_NAME = "floating_settings";

    /**
     * Null until init runs. Any get, put or remove before then throws NullPointerException.
     */
    private static SharedPreferences sp;

    private SPUtils() {
    }

    /**
     * Opens the file through the application context, so no activity or service is kept. Calling
     * it again simply takes the file of the given context's application.
     */
    public static void init(Context context) {
        // Each call replaces the handle, and every context of one application gives the same file.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background. Getters in this process see the new value at
        // once.
        sp.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
