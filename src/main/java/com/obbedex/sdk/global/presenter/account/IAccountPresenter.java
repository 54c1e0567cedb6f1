/*
 * Lists the account actions that pages ask for. Every method is void, so a page learns the outcome
 * only through the view it handed to the implementation, as FindPasswordPage does in its
 * constructor.
 */
package com.obbedex.sdk.global.presenter.account;

import android.content.Context;

/**
 * The account requests of the login, register and bind pages.
 */
public interface IAccountPresenter {
    void login(Context context, String userName, String password);

    void tryPlay(Context context);

    void autoLogin(Context context, int viewFlag, String token, String uid, String currentPp);

    void requestFacebookLogin(Context context, String accessToken);

    void requestGooglePlayLogin(Context context, boolean canUserAddAccount, String idToken, String serverClientId);

    void bindWishNewAccount(Context context, String email, String code, String password, String emailKey);

    void getEmailVerificationCode(Context context, String email);

    void GlobalAccountBinding(Context context, String platform, String credential);

    void getAccountBindingList(Context context);

    void getRegisterEmailVerificationCode(Context context, String email);

    void registerWishAccount(Context context, String email, String code, String password, String emailKey);

    /**
     * On FindPasswordPage, the key from this call's answer must be set before emailResetPsw is
     * allowed.
     */
    void emailFindPsw(Context context, String email);

    /**
     * Takes the mailed code and the new password, but no email key.
     */
    void emailResetPsw(Context context, String email, String password, String code);
}
