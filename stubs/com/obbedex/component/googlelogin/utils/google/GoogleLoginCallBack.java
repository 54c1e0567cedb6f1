package com.obbedex.component.googlelogin.utils.google;

/**
 * Stand-in for the Google sign-in helper's callback.
 */
public interface GoogleLoginCallBack {
    void onGoogleLoginSuccess(String token);

    void onGoogleLoginFail(String msg);

    void onGameLoginSuccess();

    void onGameLoginFail(String msg);
}
