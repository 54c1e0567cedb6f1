package com.facebook.login;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's login manager: holds the signed-in Facebook account (the
 * sign-in result's extras, set by the Facebook helper) until log-out.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    public Bundle account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        account = null;
    }
}
