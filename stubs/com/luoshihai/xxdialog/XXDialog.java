// Stand-in for the XXDialog library (not served by a registry): a small working dialog over android.app.Dialog.
package com.luoshihai.xxdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public abstract class XXDialog {
    private final Dialog dialog;

    public XXDialog(Context context, View contentView, int themeResId) {
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(contentView);
        convert(new DialogViewHolder());
    }

    public abstract void convert(DialogViewHolder holder);

    public Window getWindow() {
        return dialog.getWindow();
    }

    public XXDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public XXDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public XXDialog showDialog() {
        dialog.show();
        return this;
    }

    public void cancelDialog() {
        dialog.cancel();
    }
}
