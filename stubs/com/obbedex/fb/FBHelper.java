package com.obbedex.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookRequestError;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.obbedex.fb.callback.FBRequestFriendListCallback;
import com.obbedex.fb.callback.FBRequestLoginCallback;
import com.obbedex.fb.model.entity.FBFriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook helper. Login (request code 64206) and the share and invite dialogs
 * (64207) start the Facebook activity for a result, and the result intent answers. RESULT_OK signs
 * in the account its extras give ("access_token", the profile "user" as JSON, the "friends" as a
 * JSON array of entries), shares, or sends the invite ("request_id" to the "recipients", a string
 * array); RESULT_CANCELED cancels (login: "user cancel"); anything else, or OK without the token or
 * request id, fails. The signed-in account stays in LoginManager until log-out: the friend list
 * and the user info answer from it, and they and the invite fail without one.
 */
public class FBHelper {
    public static final String ACTION = "com.facebook.FacebookActivity";
    private static final FBHelper INSTANCE = new FBHelper();
    private FBRequestLoginCallback loginCallback;
    private FacebookCallback dialogCallback;
    private boolean invite;

    public static FBHelper getDefaultInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void requestFbLoginImmediately(Context context, List<String> permissions, FBRequestLoginCallback callback) {
        callback.beforeRequest();
        loginCallback = callback;
        ((Activity) context).startActivityForResult(new Intent(ACTION).putExtra("permissions", permissions.toString()), 64206);
    }

    public void share(Activity activity, String url, FacebookCallback callback) {
        dialogCallback = callback;
        invite = false;
        activity.startActivityForResult(new Intent(ACTION).putExtra("url", url), 64207);
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 64206 && loginCallback != null) {
            FBRequestLoginCallback callback = loginCallback;
            loginCallback = null;
            String token = data == null ? null : data.getStringExtra("access_token");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onFail("user cancel");
            } else if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
                LoginManager.getInstance().account = data.getExtras();
                callback.onSuccess(token);
            } else {
                callback.onFail("facebook login failed");
            }
        } else if (requestCode == 64207 && dialogCallback != null) {
            FacebookCallback callback = dialogCallback;
            dialogCallback = null;
            String requestId = data == null ? null : data.getStringExtra("request_id");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK && !invite) {
                callback.onSuccess(null);
            } else if (resultCode == Activity.RESULT_OK && requestId != null) {
                String[] recipients = data.getStringArrayExtra("recipients");
                callback.onSuccess(new GameRequestDialog.Result(requestId,
                        recipients == null ? Collections.<String>emptyList() : Arrays.asList(recipients)));
            } else {
                callback.onError(new FacebookException(invite ? "facebook invite failed" : "facebook share failed"));
            }
        }
    }

    public void requestFriendList(Activity activity, FBRequestFriendListCallback callback) {
        callback.beforeRequest();
        Bundle account = LoginManager.getInstance().account;
        if (account == null) {
            callback.onFail("no facebook session");
            return;
        }
        List<FBFriendInfo> friends = new ArrayList<>();
        JSONArray given = JSON.parseArray(account.getString("friends", "[]"));
        for (int i = 0; i < given.size(); i++) {
            friends.add(new FBFriendInfo(given.getJSONObject(i)));
        }
        callback.onSuccess(friends);
    }

    public void inviteFriend(Activity activity, String title, String message, FacebookCallback<GameRequestDialog.Result> callback) {
        if (LoginManager.getInstance().account == null) {
            callback.onError(new FacebookException("no facebook session"));
            return;
        }
        dialogCallback = callback;
        invite = true;
        activity.startActivityForResult(new Intent(ACTION).putExtra("title", title).putExtra("message", message), 64207);
    }

    /** The signed-in account's profile ("{}" when its sign-in gave none) as the raw response. */
    public void getFacebookAccountInfo(Activity activity, GraphRequest.GraphJSONObjectCallback callback) {
        Bundle account = LoginManager.getInstance().account;
        String user = account == null ? null : account.getString("user", "{}");
        JSONObject object;
        try {
            object = user == null ? null : new JSONObject(user);
        } catch (JSONException e) {
            callback.onCompleted(null, new GraphResponse(user, new FacebookRequestError(e.getMessage())));
            return;
        }
        callback.onCompleted(object, new GraphResponse(user, object == null ? new FacebookRequestError("no facebook session") : null));
    }
}
