package com.jalvivel.foundation.tools;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The request params every SDK request starts with: the device's system and the app's package.
 */
public class BaseParamsTools {
    private static final BaseParamsTools INSTANCE = new BaseParamsTools();

    public static BaseParamsTools getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getFoundationParamsMap(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("packageName", context.getPackageName());
        return params;
    }
}
