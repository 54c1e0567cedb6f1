package com.twitter.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Twitter helper. Login and share start the Twitter activity for a result
 * (request code 140); the result intent answers: RESULT_OK (login: with the extras "user_id",
 * "user_name", "token", "secret") succeeds, RESULT_CANCELED cancels, anything else fails.
 */
public class TwitterLoginUtil {
    public static final String ACTION = "com.twitter.sdk.android.core.identity.OAuthActivity";
    private static final TwitterLoginUtil INSTANCE = new TwitterLoginUtil();
    private Activity activity;
    private TwitterCallBackListener loginListener;
    private ShareCallBackListener shareListener;
    private String twitterToken = "";
    private String twitterSecret = "";

    public static TwitterLoginUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The consumer key and secret are ignored in this stub, while the Twitter SDK needs both to
     * set up its client before any login.
     */
    public void initTwitter(Activity activity, String consumerKey, String consumerSecret) {
        this.activity = activity;
    }

    public void twitterLogin(Activity activity, TwitterCallBackListener listener) {
        this.activity = activity;
        loginListener = listener;
        activity.startActivityForResult(new Intent(ACTION), 140);
    }

    public void share(String url, ShareCallBackListener listener) {
        if (activity == null) {
            listener.shareError();
            return;
        }
        shareListener = listener;
        activity.startActivityForResult(new Intent(ACTION).putExtra("url", url), 140);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 140 && loginListener != null) {
            TwitterCallBackListener listener = loginListener;
            loginListener = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("token") != null) {
                twitterToken = data.getStringExtra("token");
                twitterSecret = String.valueOf(data.getStringExtra("secret"));
                listener.loginSuccess(String.valueOf(data.getStringExtra("user_id")),
                        String.valueOf(data.getStringExtra("user_name")), twitterToken, twitterSecret);
            } else {
                listener.loginError(resultCode == Activity.RESULT_CANCELED ? "user cancel" : "twitter login failed");
            }
        } else if (requestCode == 140 && shareListener != null) {
            ShareCallBackListener listener = shareListener;
            shareListener = null;
            if (resultCode == Activity.RESULT_OK) {
                listener.shareSuccess();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.shareCancel();
            } else {
                listener.shareError();
            }
        }
    }

    public String getTwitterToken() {
        return twitterToken;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    public void exitTwitter() {
        twitterToken = "";
        twitterSecret = "";
    }
}
