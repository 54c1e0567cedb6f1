/*
 * Turns each account action into one POST to the account domain from BaseDomainUtility plus a
 * BaseApi path, with a fixed request code that HttpUtility hands back to the listener along with
 * the URL. Most calls build their form with params, which lays the caller's key/value pairs over
 * the foundation params. The Facebook and Google logins take ready-made maps from ParamsTools
 * instead. Nothing is returned: every answer arrives only through the listener.
 */
package com.obbedex.sdk.global.model.impl;

import android.content.Context;

import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.config.HttpMethod;
import com.obbedex.sdk.global.api.BaseApi;
import com.obbedex.sdk.global.config.ParamsTools;
import com.obbedex.sdk.global.model.IAccountModel;

import java.util.Map;

/**
 * Account requests to the account server the client config names, each with its request code.
 * The parameters are named for what the callers pass in their places.
 */
public class AccountModelImpl implements IAccountModel {

    /**
     * Every request of this class goes through here, so each one is a POST whose URL is the
     * account domain for this context followed by path; requestCode and listener pass through
     * unchanged.
     */
    private static void post(Context context, String path, Map<String, String> params, int requestCode,
                             BaseResultCallbackListener listener) {
        HttpUtility.getInstance().execute(HttpMethod.POST, BaseDomainUtility.getInstance().getAccountDomain(context) + path,
                params, requestCode, listener);
    }

    /**
     * Takes alternating keys and values, and the loop stops when no value follows, so an odd
     * trailing key is dropped: ("email", e) puts one pair, ("email") puts none. A key the
     * foundation map already holds gets the caller's value, since put overwrites it.
     */
    private static Map<String, String> params(Context context, String... keysAndValues) {
        Map<String, String> params = ParamsTools.getInstance().getFoundationParamsMap(context);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Override
    public void tryLogin(Context context, String uid, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_TRY_LOGIN, params(context, "uid", uid), 43, listener);
    }

    @Override
    public void getEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener) {
        // Code 46 is shared by this call, the register variant and emailFindPsw, so a listener
        // that must tell these three apart has to look at urlAPI.
        post(context, BaseApi.APP_WISH_ACCOUNT_EMAIL_CODE, params(context, "email", email), 46, listener);
    }

    @Override
    public void getRegisterEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_WISH_ACCOUNT_REGISTER_EMAIL_CODE, params(context, "email", email), 46, listener);
    }

    @Override
    public void emailFindPsw(Context context, String email, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_EMAIL_FIND_PSW, params(context, "email", email), 46, listener);
    }

    @Override
    public void emailResetPsw(Context context, String email, String password, String code, BaseResultCallbackListener listener) {
        // Sends the mailed code with the new password; the email key from the earlier mail request
        // is not part of this form.
        post(context, BaseApi.APP_EMAIL_REST_PSW, params(context, "email", email, "password", password, "code", code), 10, listener);
    }

    /** platform: "1" Facebook (credential: token), "2" Google ("clientId`token"), "10" account ("name`password"). */
    @Override
    public void GlobalAccountBinding(Context context, String platform, String credential, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_ACCOUNT_BIND, params(context, "platform", platform, "credential", credential), 107, listener);
    }

    @Override
    public void bindWishNewAccount(Context context, String email, String code, String password, String emailKey,
                                   BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_WISH_ACCOUNT_BIND,
                params(context, "email", email, "code", code, "password", password, "emailKey", emailKey), 104, listener);
    }

    @Override
    public void autoLogin(Context context, String token, String uid, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_AUTO_LOGIN, params(context, "token", token, "uid", uid), 9, listener);
    }

    @Override
    public void login(Context context, String userName, String psw, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_WISH_ACCOUNT_LOGIN, params(context, "userName", userName, "password", psw), 8, listener);
    }

    @Override
    public void getAccountBindingList(Context context, BaseResultCallbackListener listener) {
        // No pairs are passed, so the form holds the foundation params alone.
        post(context, BaseApi.APP_ACCOUNT_BIND_LIST, params(context), 106, listener);
    }

    @Override
    public void requestFacebookLogin(Context context, String accessToken, BaseResultCallbackListener listener) {
        // Built by getFacebookParamsMap rather than params, so which base fields go with the token
        // is decided by ParamsTools.
        post(context, BaseApi.FACEBOOK_LOGIN, ParamsTools.getInstance().getFacebookParamsMap(context, accessToken), 84, listener);
    }

    @Override
    public void requestGooglePlayLogin(Context context, boolean canUserAddAccount, String idToken, String serverClientId,
                                       BaseResultCallbackListener listener) {
        post(context, BaseApi.GOOGLE_LOGIN,
                ParamsTools.getInstance().getGoogleParamsMap(context, canUserAddAccount, idToken, serverClientId), 85, listener);
    }

    @Override
    public void registerWishAccount(Context context, String email, String code, String password, String emailKey,
                                    BaseResultCallbackListener listener) {
        // Sends the same four fields as bindWishNewAccount, but to the register path and with code
        // 3 instead of 104.
        post(context, BaseApi.APP_WISH_ACCOUNT_REGISTER,
                params(context, "email", email, "code", code, "password", password, "emailKey", emailKey), 3, listener);
    }
}
