/*
 * Builds a plain text dialog naming the current passport's pp. Each show posts SDK event 14 and
 * schedules the dialog's own dismissal two seconds later on the main looper.
 */
package com.obbedex.sdk.global.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;

import de.greenrobot.event.EventBus;

/**
 * Greets the signed-in account for two seconds (SDK event 14 when shown).
 */
public class WelComeDialog extends Dialog {

    public WelComeDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no passport, or a passport without pp, the greeting is formatted with an empty
        // name.
        PassPort passPort = BaseSdkTools.getInstance().getCurrentPassPort();
        TextView text = new TextView(activity);
        text.setPadding(48, 32, 48, 32);
        text.setText(String.format(LanguageLoader.getInstance().getString("bjmgf_sdk_welcome"),
                passPort == null || passPort.getPp() == null ? "" : passPort.getPp()));
        setContentView(text);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().post(new BJMGFSdkEvent(14));
        // Every show queues another dismiss, so a dialog shown twice gets two delayed calls.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 2000);
    }
}
