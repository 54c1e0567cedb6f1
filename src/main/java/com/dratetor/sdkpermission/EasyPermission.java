/*
 * Builds a runtime permission request step by step and reports its outcome through a
 * PermissionResultCallBack. request() checks the stored permissions against the activity and
 * either reports success at once or asks the system under the stored code. handleResult ignores
 * any other code. Denied permissions go to the rationale callbacks when any one of them can still
 * show a rationale, else to the plain failure callbacks. Each outcome fires its basic callback
 * before the one naming permissions.
 */
package com.dratetor.sdkpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request: with(activity, callback).permissions(...).code(n).request(); the
 * activity's result comes back through handleResult.
 */
public class EasyPermission {
    private final Activity activity;
    private final PermissionResultCallBack callBack;
    /**
     * Empty until permissions() is called, so a request with none set finds nothing denied and
     * reports success at once.
     */
    private String[] permissions = new String[0];
    /**
     * Defaults to 0; handleResult acts only on a result whose request code equals it.
     */
    private int code;

    private EasyPermission(Activity activity, PermissionResultCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public static EasyPermission with(Activity activity, PermissionResultCallBack callBack) {
        return new EasyPermission(activity, callBack);
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public EasyPermission code(int code) {
        this.code = code;
        return this;
    }

    /** Answers at once when all are granted, else asks the user. */
    public void request() {
        if (denied(permissions, null).isEmpty()) {
            granted();
        } else {
            activity.requestPermissions(permissions, code);
        }
    }

    public void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != code) {
            return;
        }
        // Judges by the system's grant results here; a name with no matching result falls back to
        // checkSelfPermission.
        List<String> denied = denied(permissions, grantResults);
        if (denied.isEmpty()) {
            granted();
            return;
        }
        String[] names = denied.toArray(new String[0]);
        // One denied permission that can show a rationale picks the rationale path, e.g. with A
        // and B denied and only B showable, both names still go to onRationalShow.
        for (String name : names) {
            if (activity.shouldShowRequestPermissionRationale(name)) {
                callBack.onBasicPermissionFailedNeedRational();
                callBack.onRationalShow(names);
                return;
            }
        }
        callBack.onBasicPermissionFailed();
        callBack.onPermissionDenied(names);
    }

    private void granted() {
        callBack.onBasicPermissionSuccess();
        callBack.onPermissionGranted();
    }

    /** The permissions not granted: by the results when given, else by the activity. */
    private List<String> denied(String[] names, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int result = results != null && i < results.length ? results[i] : activity.checkSelfPermission(names[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied.add(names[i]);
            }
        }
        return denied;
    }
}
