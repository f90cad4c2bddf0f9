/*
 * Keeps one static SharedPreferences handle that getInstance sets up once; after that, the static
 * encode, decode and removeKey methods work on that handle directly with no instance. Any of them
 * called before getInstance finds preferences null.
 */
package com.lanterix.club.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one SharedPreferences file, opened by getInstance from
 * MyApplication.onCreate and read and written through the static methods.
 */
public class SpUtils {

    private static final String FILE_NAME = "club_sp";

    private static SpUtils instance;
    private static SharedPreferences preferences;

    private SpUtils(Context context) {
        // The application context is used, so the static handle does not hold on to whatever
        // activity or view was passed in.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; each later call returns the same instance.
     */
    public static SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    /**
     * Strings, numbers and booleans keep their type; a null value removes the key.
     */
    public static void encode(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString and reads back only as a String; for
            // example, a Double 1.5 is stored as "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String decodeString(String key) {
        return decodeString(key, null);
    }

    public static String decodeString(String key, String defaultValue) {
        // Reading through getAll accepts a key of any stored type, so an Integer 5 comes back as
        // "5".
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : value.toString();
    }

    public static boolean decodeBoolean(String key) {
        Object value = preferences.getAll().get(key);
        // A missing key, or a value that is not a Boolean (even the String "true"), gives false.
        return value instanceof Boolean && (Boolean) value;
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
