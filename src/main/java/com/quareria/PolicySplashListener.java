/*
 * Gets policy data as a JSONObject and the splash outcome.
 */
package com.quareria;

import com.alibaba.fastjson.JSONObject;

/**
 * 隐私政策闪屏插件的结果监听
 */
public interface PolicySplashListener {
    void policyResult(JSONObject policyInfo);

    void splashResult(boolean status, String errMsg);
}
