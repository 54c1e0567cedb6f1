package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph API request: its callback type.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }
}
