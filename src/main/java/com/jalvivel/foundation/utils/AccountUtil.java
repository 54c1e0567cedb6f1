/*
 * Stores and reads passports in a private preferences file, one JSON text per key. saveAccount
 * takes text that is already JSON, and getPassportByUid parses it back into a PassPort. remove
 * drops one key. Writes are applied asynchronously.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvivel.foundation.bean.PassPort;

/**
 * Saved passports, one JSON text per key (uid, or the account name of a bound account).
 */
public class AccountUtil {
    private static final String FILE = "bjmgf_sdk_accounts";

    /**
     * Returns null when nothing is stored under the key; otherwise it parses whatever text
     * saveAccount put there.
     */
    public static PassPort getPassportByUid(Context context, String key) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : JSON.parseObject(json, PassPort.class);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * The text is stored as given and is not checked, so it must be valid PassPort JSON for a
     * later read to parse.
     */
    public static void saveAccount(Context context, String key, String passportJson) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, passportJson).apply();
    }
}
