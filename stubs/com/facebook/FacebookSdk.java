package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry: the stand-in needs no set-up.
 */
public final class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }
}
