package com.twitter.sdk;

/**
 * Stand-in for the Twitter helper's login callback.
 */
public interface TwitterCallBackListener {
    void loginSuccess(String userId, String userName, String twitterToken, String twitterSecret);

    void loginError(String errorMessage);
}
