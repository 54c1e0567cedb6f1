package com.obbedex.fb.model.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the Facebook helper's friend entry: its JSON.
 */
public class FBFriendInfo {
    private final JSONObject json;

    public FBFriendInfo(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
