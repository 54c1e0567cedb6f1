package com.jalvivel.foundation.ui;

/**
 * A view told when the server refuses the login token as expired.
 */
public interface IAuthView {
    void tokenExpired(String msg);
}
