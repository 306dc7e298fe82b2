package com.valvotra.shandianjizhanggj.appcache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file. MyApplication calls init() first.
 */
public class SharedPrefsUtils {
    private static final String FILE_NAME = "app_cache";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that was never set.
     */
    public static String getValue(String key) {
        return preferences.getString(key, "");
    }

    public static void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
