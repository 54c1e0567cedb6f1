package com.jalvivel.foundation.utils;

import android.content.Context;

/**
 * Values in a named preferences file.
 */
public class SPUtils {
    public static void remove(String fileName, Context context, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
