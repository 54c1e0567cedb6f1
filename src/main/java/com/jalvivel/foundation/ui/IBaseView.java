package com.jalvivel.foundation.ui;

/**
 * A view the presenters report a request's outcome to.
 */
public interface IBaseView {
    void showError(String message);

    void showSuccess();
}
