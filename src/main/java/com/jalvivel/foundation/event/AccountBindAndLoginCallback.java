package com.jalvivel.foundation.event;

/**
 * The game's callback for bind and third-party login results; type names what succeeded.
 */
public interface AccountBindAndLoginCallback {
    void onSuccess(String type);

    void onError(String errcode, String msg);

    void onCancel();
}
