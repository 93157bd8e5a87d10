package com.ls.audio2text.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ls.audio2text.MyApp;

/**
 * The app's one SharedPreferences file. getInstance() sets the static preferences and editor of the
 * running app; after it, every method works in static or instance form.
 */
public class SPUtils {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        preferences = MyApp.appContext.getSharedPreferences("audio2text", Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    public static void putString(String key, String value) {
        getInstance();
        editor.putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getInstance();
        editor.putInt(key, value).apply();
    }

    public static void remove(String key) {
        getInstance();
        editor.remove(key).apply();
    }
}
