/*
 * Builds progress dialogs with a spinner, and an optional white message, on a transparent window.
 * One shared dialog is kept in a static field. showProgressDialog always dismisses the previous
 * dialog before showing a new one, so at most one is tracked, and dismissProgressDialog closes and
 * forgets it.
 */
package com.jalvivel.foundation.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialogs: a spinner (and message) on a transparent window.
 */
public class DialogUtil {
    /**
     * This is the only dialog the static methods track. Dialogs returned by
     * createTransparentProgressDialog are not stored here and must be dismissed by their caller.
     */
    private static Dialog progressDialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = createTransparentProgressDialog(context, "");
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static Dialog createTransparentProgressDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(context));
        if (!StringUtility.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        // The dialog cannot be cancelled, so back does not close it; it stays until code dismisses
        // it.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
