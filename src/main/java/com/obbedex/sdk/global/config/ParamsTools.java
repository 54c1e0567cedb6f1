/*
 * Builds the parameter maps sent with SDK server requests. The base method starts from the
 * foundation map, then adds identity, app and time fields, a signature, and device, locale and
 * network details. The Facebook and Google variants call it and add their own token fields on top.
 * One shared instance is handed out by the synchronized getter. Each call stamps a new vtime, so
 * the sign value differs from call to call.
 */
package com.obbedex.sdk.global.config;

import android.content.Context;
import android.os.Build;

import com.bojoy.collect.utils.Utils;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.RechargeOrderDetail;
import com.jalvivel.foundation.tools.BaseParamsTools;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.tools.PayTools;
import com.jalvivel.foundation.utils.AccountSDFileUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.Utility;

import java.util.Map;
import java.util.TimeZone;

public class ParamsTools {
    private static final String TAG = "ParamsTools";
    private static ParamsTools paramsTools;
    private RechargeOrderDetail rechargeOrderDetail;
    private PayTools payTools = null;

    /**
     * Being synchronized on the class stops two threads from both seeing null on first use and
     * creating two instances.
     */
    public static synchronized ParamsTools getInstance() {
        if (paramsTools == null) {
            paramsTools = new ParamsTools();
        }
        return paramsTools;
    }

    /**
     * Each call returns a fresh map built from the base map. Any key added here replaces a
     * same-named key from the base map.
     */
    public Map<String, String> getFoundationParamsMap(Context context) {
        Map<String, String> paramsMap = BaseParamsTools.getInstance().getFoundationParamsMap(context);

        String appid = AppInfoData.appId;
        String platformId = AppInfoData.platformId;
        String key = AppInfoData.appKey;
        String vtime = String.valueOf(System.currentTimeMillis());
        String local = AppInfoData.getLanguage();
        String version = Utility.getVersionName(context);

        String uuid = AccountSDFileUtil.getInstance().dealSDKInfo(context, "uuid");
        // Only a non-empty uuid is stored. The sign step reads uuid back from this map, so a
        // skipped uuid is also left out of the signature.
        if (!"".equals(uuid)) {
            paramsMap.put("uuid", uuid);
        }

        // The token is sent only while a current passport exists, so requests made before login
        // carry no token key.
        if (BaseSdkTools.getInstance().getCurrentPassPort() != null) {
            paramsMap.put("token", BaseSdkTools.getInstance().getCurrentPassPort().getToken());
        }
        // A null appid is left out of the map, but it still goes into the sign string below, where
        // Java concatenation turns it into the text null.
        if (AppInfoData.appId != null)
            paramsMap.put("appid", appid);
        if (AppInfoData.platformId != null)
            paramsMap.put("platformid", platformId);
        // The same vtime string is part of the signed text, so the map value and the signature
        // must come from this one variable.
        paramsMap.put("vtime", vtime);
        paramsMap.put("version", version);
        paramsMap.put("local", local);
        // sign = md5([uuid] + appid + vtime + appKey + secret)
        String sign = "";
        // For example, with uuid u1, appid a, vtime 100, key k and secret s, the md5 input is
        // u1a100ks. Without a uuid it is a100ks.
        if(StringUtility.isEmpty(paramsMap.get("uuid"))){
            sign = appid + vtime + key+ AppInfoData.APP_SECRET;
        }else {
            sign = paramsMap.get("uuid") + appid + vtime + key+ AppInfoData.APP_SECRET;
        }
        sign = StringUtility.md5(sign);
        paramsMap.put("sign", sign);

        String mac = Utils.getUniqueId(context);
        String device = Utils.getGAID(context);
        String model = Build.MODEL;
        paramsMap.put("mac", mac);
        paramsMap.put("device", device);
        paramsMap.put("model", model);
        TimeZone tz = TimeZone.getDefault();
        // The value has the form short standard-time name, a colon, then the zone ID, for example
        // PST:America/Los_Angeles. DST is never shown because the daylight flag is false.
        String timezone = tz.getDisplayName(false, TimeZone.SHORT) + ":" + tz.getID();
        // This is the device locale's language, which is separate from the local field taken from
        // the SDK's own language setting above.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        paramsMap.put("timezone", timezone);
        paramsMap.put("language", language);
        String networkInfo = Utils.getSimCardCourtryCodeAndWorkCode(context);
        paramsMap.put("networkInfo", networkInfo);
        paramsMap.put("channel", AppInfoData.getChannel());

        return paramsMap;
    }

    /**
     * bl is always sent as 1 for Facebook, while the Google variant adds it only on request.
     */
    public Map<String, String> getFacebookParamsMap(Context context,String accessToken) {
        Map<String, String> params = getFoundationParamsMap(context);
        params.put("accessToken", accessToken);
        params.put("bl", "1");
        return params;
    }

    public Map<String, String> getGoogleParamsMap(Context context,boolean bl,String token, String clientId) {
        Map<String, String> params = getFoundationParamsMap(context);
        params.put("id_token", token);
        params.put("client_id",clientId);
        // When the flag is false, the bl key is simply absent rather than sent as 0.
        if (bl) {
            params.put("bl", "1");
        }
        return params;
    }

}
