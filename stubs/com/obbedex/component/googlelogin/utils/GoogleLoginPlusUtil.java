package com.obbedex.component.googlelogin.utils;

import android.app.Activity;
import android.content.Intent;

import com.obbedex.component.googlelogin.utils.google.GoogleLoginCallBack;

/**
 * Stand-in for the Google sign-in helper. signIn starts the Google sign-in activity for a result
 * (request code 9001) from the activity given to GoogleHelpSDK.initGoogleLogin; the result intent
 * answers: RESULT_OK with the extra "id_token" signs in, RESULT_CANCELED is "user cancel",
 * anything else fails.
 */
public class GoogleLoginPlusUtil {
    public static final String ACTION = "com.google.android.gms.auth.SIGN_IN";
    private static final GoogleLoginPlusUtil INSTANCE = new GoogleLoginPlusUtil();
    private Activity activity;
    private GoogleLoginCallBack callBack;
    public boolean signedIn;

    public static GoogleLoginPlusUtil getInstance() {
        return INSTANCE;
    }

    public void signIn(GoogleLoginCallBack callBack) {
        if (activity == null) {
            callBack.onGoogleLoginFail("google sign-in not initialised");
            return;
        }
        this.callBack = callBack;
        activity.startActivityForResult(new Intent(ACTION), 9001);
    }

    public void signOut() {
        signedIn = false;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void result(int resultCode, Intent data) {
        GoogleLoginCallBack cb = callBack;
        callBack = null;
        if (cb == null) {
            return;
        }
        String token = data == null ? null : data.getStringExtra("id_token");
        if (resultCode == Activity.RESULT_CANCELED) {
            cb.onGoogleLoginFail("user cancel");
        } else if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
            signedIn = true;
            cb.onGoogleLoginSuccess(token);
        } else {
            cb.onGoogleLoginFail("google sign-in failed");
        }
    }
}
