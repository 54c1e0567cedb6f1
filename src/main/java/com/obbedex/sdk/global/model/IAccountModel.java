/*
 * Declares the account operations the SDK performs against its server: trial login, email codes
 * and password reset, login and auto-login, third-party login and binding, and registration. Every
 * method returns void and takes a Context and a BaseResultCallbackListener, so results reach the
 * caller only through that listener.
 */
package com.obbedex.sdk.global.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IAccountModel {
    void tryLogin(Context context, String uid, BaseResultCallbackListener listener);

    void getEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener);

    void getRegisterEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener);

    void emailFindPsw(Context context, String email, BaseResultCallbackListener listener);

    void emailResetPsw(Context context, String email, String password, String code, BaseResultCallbackListener listener);

    /**
     * Binding takes a platform name plus a single credential string, so one method serves every
     * third-party platform.
     */
    void GlobalAccountBinding(Context context, String platform, String credential, BaseResultCallbackListener listener);

    /**
     * This method takes the same email, code, password and emailKey arguments as
     * registerWishAccount, in the same order.
     */
    void bindWishNewAccount(Context context, String email, String code, String password, String emailKey, BaseResultCallbackListener listener);

    void autoLogin(Context context, String token, String uid, BaseResultCallbackListener listener);

    void login(Context context, String userName, String psw, BaseResultCallbackListener listener);

    void getAccountBindingList(Context context, BaseResultCallbackListener listener);

    void requestFacebookLogin(Context context, String accessToken, BaseResultCallbackListener listener);

    /**
     * The boolean flag matches the bl switch in ParamsTools' Google map, where true adds bl=1.
     */
    void requestGooglePlayLogin(Context context, boolean canUserAddAccount, String idToken, String serverClientId, BaseResultCallbackListener listener);

    void registerWishAccount(Context context, String email, String code, String password, String emailKey, BaseResultCallbackListener listener);
}
