/*
 * Sends debug lines to the Android log under one fixed tag, either as given or as "key: value".
 */
package com.quareria.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    private static final String TAG = "PolicySplash";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String key, String value) {
        Log.d(TAG, key + ": " + value);
    }
}
