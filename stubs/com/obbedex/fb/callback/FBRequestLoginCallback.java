package com.obbedex.fb.callback;

/**
 * Stand-in for the Facebook helper's login callback; the error "user cancel" means cancelled.
 */
public interface FBRequestLoginCallback {
    void beforeRequest();

    void onSuccess(String token);

    void onFail(String error);
}
