package com.ls.audio2text.utils;

import android.app.Activity;

/**
 * Reads the extras a screen was started with.
 */
public class IntentUtils {
    /** The String extra of that key, or "" when the screen got none. */
    public static String getStringExtra(Activity activity, String key) {
        String value = activity.getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }
}
