package com.jalvivel.foundation.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvivel.foundation.bean.PassPort;

import java.util.List;

/**
 * The accounts signed in on this device, the last one first.
 */
public class AccountSharePUtils {
    private static final String FILE = "bjmgf_sdk_account_list";

    /** null when no account was signed in. */
    public static List<PassPort> getLocalAccountList(Context context) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("list", null);
        return json == null ? null : JSON.parseArray(json, PassPort.class);
    }

    public static void saveLocalAccountList(Context context, List<PassPort> list) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("list", JSON.toJSONString(list)).apply();
    }
}
