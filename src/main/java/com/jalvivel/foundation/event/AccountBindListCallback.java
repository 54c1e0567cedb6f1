package com.jalvivel.foundation.event;

/**
 * The game's callback for the bind list; obj is the JSON array text.
 */
public interface AccountBindListCallback {
    void onSuccess(String obj);

    void onError(String errorCode, String msg);
}
