package com.twitter.sdk;

/**
 * Stand-in for the Twitter helper's share callback.
 */
public interface ShareCallBackListener {
    void shareSuccess();

    void shareError();

    void shareCancel();
}
