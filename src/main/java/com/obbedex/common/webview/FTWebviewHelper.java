/*
 * Starts FTWebviewActivity with the URL, orientation, bar colour and toolbar flag as extras. The
 * key constants are shared with the activity, which reads the same extras.
 */
package com.obbedex.common.webview;

import android.app.Activity;
import android.content.Intent;

/**
 * 在应用内网页中打开链接
 */
public class FTWebviewHelper {
    /**
     * These keys are package-private so that only the activity reads them, and both sides must use
     * the same names.
     */
    static final String KEY_URL = "url";
    static final String KEY_ORIENTATION = "orientation";
    static final String KEY_COLOR = "color";
    static final String KEY_TOOLBAR = "toolbar";

    /**
     * @param orientation 0 横屏，1 竖屏
     * @param color       标题栏颜色，如 "#314057"
     * @param showToolbar 是否显示带关闭按钮的标题栏
     */
    public static void openWebview(Activity activity, String url, int orientation, String color, boolean showToolbar) {
        Intent intent = new Intent(activity, FTWebviewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ORIENTATION, orientation);
        intent.putExtra(KEY_COLOR, color);
        intent.putExtra(KEY_TOOLBAR, showToolbar);
        // The start comes from an Activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
