package com.obbedex.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookRequestError;
import com.facebook.share.widget.GameRequestDialog;
import com.obbedex.fb.callback.FBRequestFriendListCallback;
import com.obbedex.fb.callback.FBRequestLoginCallback;

import java.util.List;

/**
 * Stand-in for the Facebook helper. Login (request code 64206) and share (64207) start the
 * Facebook activity for a result; the result intent answers: RESULT_OK with the extra
 * "access_token" signs in, RESULT_CANCELED cancels, anything else fails. Friend list, invite and
 * user info need a Facebook session this stand-in has not: they fail.
 */
public class FBHelper {
    public static final String ACTION = "com.facebook.FacebookActivity";
    private static final FBHelper INSTANCE = new FBHelper();
    private FBRequestLoginCallback loginCallback;
    private FacebookCallback shareCallback;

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
        shareCallback = callback;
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
                callback.onSuccess(token);
            } else {
                callback.onFail("facebook login failed");
            }
        } else if (requestCode == 64207 && shareCallback != null) {
            FacebookCallback callback = shareCallback;
            shareCallback = null;
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(null);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("facebook share failed"));
            }
        }
    }

    public void requestFriendList(Activity activity, FBRequestFriendListCallback callback) {
        callback.beforeRequest();
        callback.onFail("no facebook session");
    }

    public void inviteFriend(Activity activity, String title, String message, FacebookCallback<GameRequestDialog.Result> callback) {
        callback.onError(new FacebookException("no facebook session"));
    }

    public void getFacebookAccountInfo(Activity activity, GraphRequest.GraphJSONObjectCallback callback) {
        callback.onCompleted(null, new GraphResponse(null, new FacebookRequestError("no facebook session")));
    }
}
