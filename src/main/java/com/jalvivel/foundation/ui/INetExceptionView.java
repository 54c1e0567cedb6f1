package com.jalvivel.foundation.ui;

/**
 * A view told when a request got no answer.
 */
public interface INetExceptionView {
    void showNetExceptionView();
}
