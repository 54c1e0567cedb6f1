package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's login manager: counts log-outs.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    public int logOuts;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        logOuts++;
    }
}
