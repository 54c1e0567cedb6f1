/*
 * One callback handing the policy data over as JSONObject.
 */
package com.quareria.policy;

import com.alibaba.fastjson.JSONObject;

/**
 * 隐私政策结果回调
 */
public interface PolicyCallbck {
    void policyResult(JSONObject data);
}
