// Stand-in for the XXDialog library's view holder: hands the dialog's content view to convert().
package com.luoshihai.xxdialog;

import android.view.View;

public class DialogViewHolder {
    public final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }
}
