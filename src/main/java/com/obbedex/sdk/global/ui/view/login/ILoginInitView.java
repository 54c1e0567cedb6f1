/*
 * Contract for the login start page that adds a Google login failure callback.
 */
package com.obbedex.sdk.global.ui.view.login;

import com.jalvivel.foundation.ui.IBaseView;

public interface ILoginInitView extends IBaseView {

	void showGoogleLoginFail(String msg);
}
