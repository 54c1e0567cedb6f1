package com.jalvivel.foundation.utils;

import android.content.Context;

/**
 * String values in the app's preferences file (named after the package).
 */
public class SpUtil {
    public static String getStringValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
