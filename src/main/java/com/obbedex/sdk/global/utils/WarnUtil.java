package com.obbedex.sdk.global.utils;

import android.content.Context;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;

/**
 * Guest play warnings.
 */
public class WarnUtil {
    /** Forgets the guest time kept for the current account ("tryTime" + uid). */
    public static void clearTryWarn(Context context) {
        PassPort passPort = BaseSdkTools.getInstance().getCurrentPassPort();
        if (passPort != null) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .remove("tryTime" + passPort.getUid()).apply();
        }
    }
}
