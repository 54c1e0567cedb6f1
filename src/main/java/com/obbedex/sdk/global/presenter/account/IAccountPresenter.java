package com.obbedex.sdk.global.presenter.account;

import android.content.Context;

/**
 * The account requests of the login, register and bind pages.
 */
public interface IAccountPresenter {
    void login(Context context, String userName, String password);

    void tryPlay(Context context);

    void autoLogin(Context context, int viewFlag, String pp, String pw, String currentPp);

    void requestFacebookLogin(Context context, String accessToken);

    void requestGooglePlayLogin(Context context, boolean hasIdToken, String accessToken, String idToken);

    void bindWishNewAccount(Context context, String pp, String pw, String verifyPw, String accessToken);

    void getEmailVerificationCode(Context context, String email);

    void GlobalAccountBinding(Context context, String platform, String accessToken);

    void getAccountBindingList(Context context);

    void getRegisterEmailVerificationCode(Context context, String email);

    void registerWishAccount(Context context, String pp, String password, String email, String code);

    void emailFindPsw(Context context, String email);

    void emailResetPsw(Context context, String email, String pw, String code);
}
