/*
 * First login page: it shows an auto-login progress state and, one second later, either logs in
 * with the saved account or tries Google sign-in. Google sign-in runs only when the app reports a
 * Google connection and the remote switch allows it. Any Google failure falls back to the
 * presenter's trial-play login. The presenter answers through showSuccess, which opens the welcome
 * page, or showError, which clears the stored token and the Facebook session and then closes the
 * dialog.
 */
package com.obbedex.sdk.global.ui.view.login.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.AccountSharePUtils;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.DialogUtil;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.component.googlelogin.utils.GoogleLoginPlusUtil;
import com.obbedex.component.googlelogin.utils.google.GoogleLoginCallBack;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.ui.view.login.ILoginInitView;
import com.dratetor.language.loader.LanguageLoader;

public class LoginInitView extends BaseDialogPage implements ILoginInitView{
	private final String TAG = LoginInitView.class.getSimpleName();

	/**
	 * A no-argument Handler binds to the Looper of the thread that builds this page, so the
	 * delayed login runs on that thread.
	 */
	private Handler handler = new Handler();
	
	private TextView mTextView;//登录过程状态
	
	private ProgressBar mProgressBar;//登录进度条
	
	private Button mButtonByOne;//一键登录
	
	private LinearLayout mUpdateLinearLayout;//账号登录
	
	private IAccountPresenter iAccountPresenter;// 请求登录的接口

	private Activity activity;

	public LoginInitView(Context context, PageManager manager, BJMGFDialog dialog,Activity activity) {
		super(R.layout.bjmgf_sdk_init_page, context, manager, dialog);
		this.activity = activity;
	}
	
	public void onCreateView(View view) {
		mTextView = view.findViewById(R.id.bjmgf_sdk_init_dialog_textView);
		mProgressBar = view.findViewById(R.id.bjmgf_sdk_init_dialog_progressBar);
		
		mButtonByOne = view.findViewById(R.id.bjmgf_sdk_init_dialog_BtnByone);
		mUpdateLinearLayout = view.findViewById(R.id.bjmgf_sdk_init_dialog_updateLinearLayout);
		
		super.onCreateView(view);
	}

	@Override
	public void setView() {
		LogProxy.d(TAG, "setview");
		//初始化
		iAccountPresenter = new AccountPresenterImpl(context, this);
		hideBack();
		autoLogin();
	}

	/**
	 * 登录
	 */
	private void autoLogin() {
		LogProxy.d(TAG, "in autologin method");
		setAutologinView();
		LogProxy.d(TAG, "finish set autologi nview");
		// The progress view is shown right away, and the choice between saved-account and Google
		// login is made 1000 ms later.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				LogProxy.d(TAG, "in run ");
				if(BaseSdkTools.getInstance().isAutoLogin(context)){
					LogProxy.d(TAG, "autologin");
					goAutoLogin();
				}else{
					LogProxy.d(TAG, "accountlogin");
					googleLogin();
				}
			}
		}, 1000);
	}
	/**
	 * 自动中登录
	 */
	private void goAutoLogin() {
		try {
			// Always uses the first stored account. Empty values are sent as "". A missing list or
			// an empty list throws here and lands in the catch block.
			String token = AccountSharePUtils.getLocalAccountList(context).get(0).getToken();
			String userID = AccountSharePUtils.getLocalAccountList(context).get(0).getUid();
			String userPassWord = AccountSharePUtils.getLocalAccountList(context).get(0).getPp();
			iAccountPresenter.autoLogin(context, 0,
					TextUtils.isEmpty(token) ? "" : token,
					TextUtils.isEmpty(userID) ? "" : userID,
					TextUtils.isEmpty(userPassWord) ? "" : userPassWord);
		} catch (Exception e) {
			e.printStackTrace();
			// 清空本地登录令牌，改走 google 登录
			SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
			googleLogin();
		}
	}
	/**
	 * 自动登录试图设置
	 */
	private void setAutologinView() {
		mTextView.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_autologin"));
		mProgressBar.setVisibility(View.VISIBLE);
		mButtonByOne.setVisibility(View.GONE);
		mUpdateLinearLayout.setVisibility(View.GONE);
	}

	
	/**
	 * google 自动登录
	 */
	private void googleLogin(){
		quit();
		// Google login counts as closed unless the remote value is exactly "0".
		boolean isCloseGoogleLogin =  !BaseDomainUtility.getInstance().getIsCloseGoogleLogin(context).equals("0");
		if(AppInfoData.isConnectGoogle()  && !isCloseGoogleLogin) {
			// The progress dialog is closed in both the success and failure callbacks before the
			// presenter is called.
			DialogUtil.showProgressDialog(context);
			GoogleLoginPlusUtil.getInstance().signIn(new GoogleLoginCallBack() {
				@Override
				public void onGoogleLoginSuccess(String authCode) {
					DialogUtil.dismissProgressDialog();
					LogProxy.d(TAG, "google login success");
					// Passes the Google auth code and the server client id to the presenter to
					// finish the login on the server side.
					iAccountPresenter.requestGooglePlayLogin(context, false,authCode,AppInfoData.getGoogleServerClientId());
				}

				@Override
				public void onGoogleLoginFail(String msg) {
					DialogUtil.dismissProgressDialog();
					LogProxy.d(TAG, "google login fail, message = " + msg);
					// A failed Google sign-in falls back to trial play instead of showing an
					// error.
					iAccountPresenter.tryPlay(context);
				}

				@Override
				public void onGameLoginSuccess() {

				}

				@Override
				public void onGameLoginFail(String msg) {

				}

			});
		}else{
			// Covers both the no-connection case and the closed-switch case, using the same
			// trial-play fallback.
			LogProxy.d(TAG, "google login fail or close google login, message = " + "connect is timeout");
			iAccountPresenter.tryPlay(context);
		}
	}

	/**
	 * 显示错误信息
	 */
	@Override
	public void showError(String message) {
		dismissProgressDialog();
		ToastUtil.showMessage(context, message, true);
		//自动登录失败
		SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
		LoginManager.getInstance().logOut();
		dialog.dismiss();
	}

	/**
	 * 成功
	 */
	@Override
	public void showSuccess() {
		dismissProgressDialog();
		openWelcomePage(); // 进入欢迎界面
	}
	
	@Override
	public void showNetExceptionView() {
		super.showNetExceptionView();
		// After the base network-error view is shown, quit() is called, as at the start of
		// googleLogin.
		quit();
	}

	@Override
	public void showGoogleLoginFail(String msg) {
		LogProxy.d(TAG, "google login fail, message = " + msg);
		// Uses the same trial-play fallback as a failed Google sign-in callback.
		iAccountPresenter.tryPlay(context);
	}
}
