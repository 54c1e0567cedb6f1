/*
 * Reads single settings from the client config JSON saved in preferences, falling back to a
 * default for each missing key. Each getter goes through get() and config(). This re-reads and
 * re-parses the stored text on every call, so a newly saved config takes effect at once.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Values of the client config fetched at init (kept in preferences as "BJGMSDK_CDN_JSON").
 */
public class BaseDomainUtility {
    private static final BaseDomainUtility INSTANCE = new BaseDomainUtility();

    public static BaseDomainUtility getInstance() {
        return INSTANCE;
    }

    /**
     * Stored text that is missing, unparseable or the literal JSON null all become an empty
     * object. Each getter then returns its own default instead of throwing.
     */
    private JSONObject config(Context context) {
        try {
            JSONObject config = JSON.parseObject(SpUtil.getStringValue(context, "BJGMSDK_CDN_JSON", "{}"));
            return config == null ? new JSONObject() : config;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private String get(Context context, String key, String defValue) {
        String value = config(context).getString(key);
        return value == null ? defValue : value;
    }

    /** Root of the account server's paths, e.g. "https://host". */
    public String getAccountDomain(Context context) {
        return get(context, "accountDomain", "");
    }

    /** "0": Google sign-in is open. */
    public String getIsCloseGoogleLogin(Context context) {
        return get(context, "isCloseGoogleLogin", "0");
    }

    public List<String> getFacebookPermission(Context context) {
        // The value is split on commas: "public_profile,email" gives two entries. With no key set,
        // the default yields the single entry "public_profile".
        return Arrays.asList(get(context, "facebookPermission", "public_profile").split(","));
    }

    /**
     * The "0" default, like the Google sign-in flag's, is returned whenever the config lacks the
     * key.
     */
    public String getIsOpenCheckDomain(Context context) {
        return get(context, "isOpenCheckDomain", "0");
    }

    public String getCheckDomainList(Context context) {
        return get(context, "checkDomainList", "");
    }
}
