package com.obbedex.component.googlelogin.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obbedex.component.googlelogin.utils.GoogleLoginPlusUtil;
import com.obbedex.component.googlelogin.utils.google.GoogleLoginCallBack;

/**
 * Stand-in for the Google sign-in facade over GoogleLoginPlusUtil: keeps the activity, hands the
 * sign-in result (request code 9001) on.
 */
public class GoogleHelpSDK {
    private static final GoogleHelpSDK INSTANCE = new GoogleHelpSDK();

    public static GoogleHelpSDK getInstance() {
        return INSTANCE;
    }

    public void initGoogleLogin(Activity activity) {
        GoogleLoginPlusUtil.getInstance().init(activity);
    }

    public void googleLogin(Activity activity, GoogleLoginCallBack callBack) {
        initGoogleLogin(activity);
        GoogleLoginPlusUtil.getInstance().signIn(callBack);
    }

    public void signOut() {
        GoogleLoginPlusUtil.getInstance().signOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            GoogleLoginPlusUtil.getInstance().result(resultCode, data);
        }
    }

    public void onStart(Context context) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
