package com.obbedex.common.devicecaps.devicecapability;

import android.util.Log;

/**
 * Reports the exceptions caught while device information is collected: each one goes to the
 * log under its report kind, with its stack trace.
 */
public class CrashReportManager {
    private static final String TAG = "CrashReportManager";

    public enum CrashReport {
        EXCEPTION
    }

    public static void postExceptionInfo(CrashReport crashReport, Throwable e) {
        Log.e(TAG, crashReport.name(), e);
    }
}
