package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry: keeps the context and the debug flag.
 */
public final class FacebookSdk {
    public static Context context;
    public static boolean debug;

    public static void sdkInitialize(Context applicationContext) {
        context = applicationContext;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debug = enabled;
    }
}
