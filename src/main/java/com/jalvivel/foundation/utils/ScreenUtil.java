package com.jalvivel.foundation.utils;

import android.content.Context;

/**
 * Screen sizes of a context.
 */
public class ScreenUtil {
    private final Context context;

    private ScreenUtil(Context context) {
        this.context = context;
    }

    public static ScreenUtil instance(Context context) {
        return new ScreenUtil(context);
    }

    /** The system status bar height in pixels; 0 when the system does not say. */
    public int getStatusBarHeight() {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int dip2px(float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
