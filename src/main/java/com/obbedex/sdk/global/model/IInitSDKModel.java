/*
 * Declares the SDK start-up calls: initialisation, an app check, and fetching app configuration
 * with an encryption flag. Each one reports only through its listener.
 */
package com.obbedex.sdk.global.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IInitSDKModel {
    void initSDK(Context context, BaseResultCallbackListener callbackListener);

    void appCheck(Context context, BaseResultCallbackListener callbackListener);

    void getAppCollocation(Context context, boolean useEncrypt, BaseResultCallbackListener callbackListener);
}
