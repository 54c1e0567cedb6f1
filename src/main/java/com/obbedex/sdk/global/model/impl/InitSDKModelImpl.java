package com.obbedex.sdk.global.model.impl;

import android.content.Context;

import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.config.HttpMethod;
import com.obbedex.sdk.global.api.BaseApi;
import com.obbedex.sdk.global.config.ParamsTools;
import com.obbedex.sdk.global.model.IInitSDKModel;

/**
 * Init requests: the client config (37) from its root, then init (1) and the app check (2) on the
 * account server the config names.
 */
public class InitSDKModelImpl implements IInitSDKModel {

    @Override
    public void initSDK(Context context, BaseResultCallbackListener callbackListener) {
        HttpUtility.getInstance().execute(HttpMethod.POST, BaseDomainUtility.getInstance().getAccountDomain(context) + BaseApi.INIT,
                ParamsTools.getInstance().getFoundationParamsMap(context), 1, callbackListener);
    }

    @Override
    public void appCheck(Context context, BaseResultCallbackListener callbackListener) {
        HttpUtility.getInstance().execute(HttpMethod.POST, BaseDomainUtility.getInstance().getAccountDomain(context) + BaseApi.APPCHECK,
                ParamsTools.getInstance().getFoundationParamsMap(context), 2, callbackListener);
    }

    /**
     * useEncrypt: the main root, else the backup. The component param "config_root" replaces
     * both; the test environment has its own root.
     */
    @Override
    public void getAppCollocation(Context context, boolean useEncrypt, BaseResultCallbackListener callbackListener) {
        String root = BaseSdkTools.getInstance().getParam("config_root");
        if (root.isEmpty()) {
            root = BaseSdkTools.getInstance().getServerEnv() == 1 ? BaseApi.APP_COLLOCATION_INFO_ROOT_TEST + "/"
                    : useEncrypt ? BaseApi.APP_COLLOCATION_INFO_ROOT_PRODUCE : BaseApi.APP_COLLOCATION_INFO_ROOT_PRODUCE_BACKUP;
        }
        HttpUtility.getInstance().execute(HttpMethod.GET, root + BaseApi.APP_COLLOCATION_INFO_SUFFIX, null, 37, callbackListener);
    }
}
