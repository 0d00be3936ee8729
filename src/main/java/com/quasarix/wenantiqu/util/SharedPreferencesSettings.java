/*
 * Wraps one private preferences file with typed get and set pairs by key; each set is applied in
 * memory at once and written to disk in the background.
 */
package com.quasarix.wenantiqu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the signed-in user's data, in one preferences file.
 */
public class SharedPreferencesSettings {
    private static final String NAME = "wenantiqu_settings";
    private final SharedPreferences preferences;

    public SharedPreferencesSettings(Context context) {
        // The application context keeps no Activity alive, and every instance shares the same
        // file.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getPreferenceValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getPreferenceValue(String key, int defValue) {
        // A key stored as another type, such as a String, makes getInt throw ClassCastException.
        return preferences.getInt(key, defValue);
    }

    public boolean getPreferenceValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setPreferenceValue(String key, String value) {
        // apply returns before the disk write ends; a read right after still sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setPreferenceValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setPreferenceValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
