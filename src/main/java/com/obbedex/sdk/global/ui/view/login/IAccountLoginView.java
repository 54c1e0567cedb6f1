/*
 * Declares the callbacks an account login screen receives: one-key, normal and trial login
 * success, plus the base result callbacks.
 */
package com.obbedex.sdk.global.ui.view.login;

import com.jalvivel.foundation.ui.IBaseView;
import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IAccountLoginView extends IBaseView, BaseResultCallbackListener {
	
    void showOneKyeLoginSuccess();//一键登录成功
    void showLoginSuccess();//登录成功
    void showTryLoginSuccess();//试玩登录成功
}
