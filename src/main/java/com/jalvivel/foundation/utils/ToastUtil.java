/*
 * Shows a toast, short by default. The two-argument form delegates to the three-argument one with
 * isLong false.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showMessage(Context context, String message) {
        showMessage(context, message, false);
    }

    /** isLong: shows the message for the long duration. */
    public static void showMessage(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
