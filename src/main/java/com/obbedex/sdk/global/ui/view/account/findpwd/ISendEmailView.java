package com.obbedex.sdk.global.ui.view.account.findpwd;

/**
 * A page that has mail sent a code: the key of the sent code.
 */
public interface ISendEmailView {
    void showSendEmailSuccess(String emailKey);
}
