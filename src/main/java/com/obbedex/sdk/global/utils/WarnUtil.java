package com.obbedex.sdk.global.utils;

import android.content.Context;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.SPUtils;

/**
 * Guest play warnings.
 */
public class WarnUtil {
    /** Forgets the guest time kept for the current account ("tryTime" + uid). */
    public static void clearTryWarn(Context context) {
        PassPort passPort = BaseSdkTools.getInstance().getCurrentPassPort();
        if (passPort != null) {
            SPUtils.remove(context.getPackageName(), context, "tryTime" + passPort.getUid());
        }
    }
}
