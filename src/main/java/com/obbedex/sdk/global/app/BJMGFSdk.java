/*
 * Serves as the game-facing entry point of the SDK: a lazily created singleton that the host
 * activity calls for init, login, account switching, third-party login and bind, sharing and
 * lifecycle forwarding. initSdk first requests storage permissions, and whichever way that ends it
 * runs interruptInit. interruptInit stores the activity and callbacks, fills AppInfoData,
 * initializes the Facebook, Twitter and Google helpers, and creates the account presenter; when no
 * session is online, it also registers on the default EventBus and opens the login dialog.
 * FacebookLoginAndBind, GoogleLoginAndBind, getAccountBindingList and tryLogin use that presenter
 * and the stored callbacks, so they need init to have run first. Bus events return through
 * onEventMainThread, which forwards each one to the game listener and then reacts to a few ids.
 */
package com.obbedex.sdk.global.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bojoy.collect.BojoyCollect;
import com.bojoy.collect.config.ViewConstants;
import com.bojoy.collect.tools.AcquisitionTools;
import com.bojoy.collect.utils.UpLoadUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.event.AccountBindAndLoginCallback;
import com.jalvivel.foundation.event.AccountBindListCallback;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.event.SdkListenter;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.FileUtil;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.component.googlelogin.app.GoogleHelpSDK;
import com.obbedex.component.googlelogin.utils.GoogleLoginPlusUtil;
import com.obbedex.component.googlelogin.utils.google.GoogleLoginCallBack;
import com.obbedex.fb.FBHelper;
import com.obbedex.fb.callback.FBRequestLoginCallback;
import de.greenrobot.event.EventBus;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;
import com.obbedex.http.HttpUtility;
import com.obbedex.sdk.global.config.BJMGFSDKTools;
import com.obbedex.sdk.global.config.SysConstant;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.presenter.init.impl.InitSDKPresenterImpl;
import com.obbedex.sdk.global.ui.base.BJMGFExDialog;
import com.obbedex.sdk.global.ui.dialog.WelComeDialog;
import com.obbedex.sdk.global.utils.AccountSDUtil;
import com.obbedex.sdk.global.utils.SdkUtils;
import com.obbedex.sdk.language.LanguageHelper;
import com.dratetor.language.loader.LanguageLoader;
import com.dratetor.sdkpermission.EasyPermission;
import com.dratetor.sdkpermission.PermissionResultCallBack;
import com.twitter.sdk.ShareCallBackListener;
import com.twitter.sdk.TwitterLoginUtil;

/**
 * SDK 对外接口
 */
public class BJMGFSdk {
	/**
	 * Created on the first getInstance call and never reset in this class, so it lasts for the
	 * process.
	 */
	private static BJMGFSdk instance;
	private final String TAG = BJMGFSdk.class.getSimpleName();
	/**
	 * The activity stored by interruptInit. It owns the SDK dialogs, is used for the account list
	 * refresh and is finished by exitApp; it is null until init runs.
	 */
	public Activity mContext;
	/**
	 * onEventMainThread calls this listener for every bus event without checking for null, so init
	 * must have set it before any event arrives.
	 */
	public SdkListenter mSdkListenter;
	/**
	 * Receives the cancel and error results of the Facebook flow and the errors of the Google flow
	 * below.
	 */
	public AccountBindAndLoginCallback mAccountBindAndLoginCallback;
	public AccountBindListCallback mAccountBindListCallback;
	/**
	 * The default bus; this object registers on it in interruptInit and posts events 8 and 5 to
	 * it.
	 */
	EventBus eventBus = EventBus.getDefault();
	public boolean isConnectGoogle;
    /**
     * Holds the last dialog this class opened. interruptInit passes it to checkDialogType with
     * type 1 to decide whether to build a new one, while login and bindAndLoginWishAccount replace
     * it unconditionally.
     */
    private BJMGFDialog mBjmgfDialog;
	/**
	 * Created at the end of interruptInit, so it is null before that.
	 */
	IAccountPresenter iAccountPresenter;


	/**
	 * 单例方法
	 * 
	 * @return
	 */
	public static synchronized BJMGFSdk getInstance() {
		// The method is synchronized on the class, so two threads calling at once still share one
		// instance.
		if (instance == null) {
			instance = new BJMGFSdk();
		}
		return instance;
	}

	/**
	 * 设置调试模式
	 *
	 */
	public static void setDebugMode(boolean debug) {
		// Being static, this can be called before getInstance or init.
		LogProxy.setDebugMode(debug);
	}

	/**
	 * EventBus finds this subscriber by its name once interruptInit registers the object. The
	 * MainThread suffix makes delivery happen on the UI thread, which the dialog built for id 44
	 * needs.
	 */
	public void onEventMainThread(BJMGFSdkEvent bjmgfSdkEvent) {
		LogProxy.i(TAG, "BJMGFSdkEvent id " + bjmgfSdkEvent.getEventId() + ",eventValue="
				+ bjmgfSdkEvent.getEventNum());
		// The game listener is notified of every event, including ids the switch ignores, before
		// any local handling; for id 2 it is told before the process is killed.
		mSdkListenter.onBJMGFEvent(bjmgfSdkEvent.getEventId(), bjmgfSdkEvent.getEventNum());
		switch (bjmgfSdkEvent.getEventId()) {
            case 15:
                LogProxy.d(TAG, "App init Success");
                break;
            case 14:
                LogProxy.d(TAG, "welcome show");
                break;
            case 3:
                LogProxy.i(TAG, "APP_LOGIN_SUCCESS");
                // After a successful login, the saved account list is refreshed using the stored
                // activity.
                AccountSDUtil.getInstance().updateAccountList(mContext);
                break;
            case 7:
                LogProxy.i(TAG, "APP_LOGIN_FAIL");
                break;
            case 8:
                LogProxy.i(TAG, "switch account or logout");
                break;
            case 10:
                LogProxy.i(TAG, "register success ");
                break;
            case 42:
                LogProxy.i(TAG, "try change success");
                break;
            case 4:
                LogProxy.i(TAG, "close dock");

                break;
            case 16:
                LogProxy.i(TAG, "recharge perfect data");

                break;
            case 19:
                LogProxy.i(TAG, "recharge success");
                break;
            case 20:
                LogProxy.i(TAG, "recharge fail");
                break;
            case 2:
                // Ends the app along the same path as the exit dialog's confirm button, but
                // without posting event 5 or closing the log upload first.
                exitApp();
                break;
            case 21:
                LogProxy.i(TAG, "App restart ");
                break;
            case 46:
                LogProxy.i(TAG, "get first  prefs");

                break;
            case 44:
                LogProxy.d(TAG, "open welcome dialog");
                // A fresh WelComeDialog is built on mContext for each event 44.
                new WelComeDialog(mContext).show();
                break;
			default:
				break;
		}

	}

	/**
	 * 初始化接口
	 * 
	 * @param mContext
	 * @param productId  游戏包名
	 * @param appId  appid
	 * @param appKey   帐号系统
	 * @param listener  sdk event 跟游戏
	 * @param loginCallBack  login success or fail 
	 */
	public void initSdk(final Activity mContext, final String productId, final String appId,
                        final String appKey, final String platformId, final String channel, final int innerScreenOrientation, final int userInner,
                        final int sdkType, final SdkListenter listener,
                        final AccountBindAndLoginCallback loginCallBack) {
		//请求权限代码
		BaseSdkTools.getInstance().setPermission(EasyPermission.with(mContext, new PermissionResultCallBack() {
			@Override
			public void onBasicPermissionSuccess() {
				LogProxy.d(TAG, "onBasicPermissionSuccess");
				// Success, failure and failure-needing-rationale all call interruptInit with the
				// same arguments, so init goes ahead whether or not storage access is granted.
				interruptInit(mContext, productId, appId, appKey, platformId, channel, innerScreenOrientation,
						userInner, sdkType, listener, loginCallBack);
			}

			@Override
			public void onBasicPermissionFailed() {
				LogProxy.d(TAG, "onBasicPermissionFailed");
				interruptInit(mContext, productId, appId, appKey, platformId, channel, innerScreenOrientation,
						userInner, sdkType, listener, loginCallBack);

			}

			@Override
			public void onBasicPermissionFailedNeedRational() {
				LogProxy.d(TAG, "onBasicPermissionFailedNeedRational");
				interruptInit(mContext, productId, appId, appKey, platformId, channel, innerScreenOrientation,
						userInner, sdkType, listener, loginCallBack);

			}
		}));
		// The request is issued only after the callback above has been handed to setPermission,
		// and it is tagged with request code 3158.
		BaseSdkTools.getInstance().getPermission().permissions( "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE").code(3158).request();
	}

	/**
	 * Fills the fields and AppInfoData first, then sets up the third-party helpers, then the init
	 * presenter, the login dialog and finally the account presenter.
	 */
	private void interruptInit(Activity mContext, String productId, String appId, String appKey,String platformId, String channel, int innerScreenOrientation, int userInner, int sdkType, SdkListenter sdkListenter, AccountBindAndLoginCallback sdkAccountBindAndLoginCallback) {
		LogProxy.d(TAG, "appId=" + appId + "appkey=" + appKey+"platformId="+platformId+"channel="+channel+"screentorientation="+innerScreenOrientation+"userInner="+userInner+"sdktype ="+sdkType+
				"gameCode=" + productId);
		this.mContext = mContext;
		this.mSdkListenter = sdkListenter;
		this.mAccountBindAndLoginCallback = sdkAccountBindAndLoginCallback;
		new SdkUtils.checkNetWorkGoogleAvailable().execute();
		AppInfoData.setProductId(productId);
		AppInfoData.setPlatformId(platformId);
		AppInfoData.setGameVersion(
				AppInfoData.gameVersion);
		AppInfoData.setChannel(channel);
		//正式包appsecret
		AppInfoData.setAppSecret(SysConstant.APP_SECRET);
		AppInfoData.setScreenOrientation(innerScreenOrientation);
		AppInfoData.setAppId(appId);
		AppInfoData.setAppKey(appKey);
		HttpUtility.getInstance().context = mContext;
		// userInner is passed on as the server environment selector.
		BaseSdkTools.getInstance().setServerEnv(userInner);
		FacebookSdk.sdkInitialize(mContext.getApplicationContext());
		FacebookSdk.setIsDebugEnabled(true);
		TwitterLoginUtil.getInstance().initTwitter(mContext,"","");
		GoogleHelpSDK.getInstance().initGoogleLogin(mContext);
		AccountAndPassportRuleHelper.INSTANCE.init(mContext);
		new InitSDKPresenterImpl(mContext, null).initSDK(mContext);
		// Bus registration and the type-1 dialog happen only when no user session is online.
		if (!BaseSdkTools.getInstance().isCurrUserStatusOnLine) {
			// The isRegistered guard keeps a second initSdk call from registering the same
			// subscriber twice, which EventBus rejects with an exception.
			if (!eventBus.isRegistered(this)) {
				eventBus.register(this);
			}
			// A new type-1 dialog is built only when checkDialogType returns false for the current
			// dialog, so a matching one is not stacked again.
			if(!BJMGFSDKTools.getInstance().checkDialogType(this.mBjmgfDialog, 1)){
				this.mBjmgfDialog = new BJMGFExDialog(mContext,mContext,1,false);
				this.mBjmgfDialog.show();
			}
		}
		AccountSDUtil.getInstance().initAccountInfo(mContext);
		iAccountPresenter = new AccountPresenterImpl(mContext, null);
		FileUtil.deleteUselessRes(mContext.getFilesDir().getPath() + "/language");
	}


	/**
	 * 关闭dock上 （支持4+1）的登出单独写
	 * 
	 * @param context
	 */
	public void switchAccount(final Context context) {
		LogProxy.d(TAG, "sdk is logout");
		// When no session is online, nothing is signed out and no event 8 is posted.
		if (BaseSdkTools.getInstance().isCurrUserStatusOnLine) {
			// Sign-outs follow the current user's platform tag: @fb logs out of Facebook and
			// clears the stored token, and @gg signs out of Google. Both checks run, and Twitter
			// is always exited.
			if (BaseSdkTools.getInstance().getCurrUserPlatform(context, "@fb")) {
				LogProxy.d(TAG, "to in facebook signout");
				LoginManager.getInstance().logOut();
				BJMGFSDKTools.getInstance().setFBAccessToken(null);
			}
			if (BaseSdkTools.getInstance().getCurrUserPlatform(context, "@gg")) {
				LogProxy.d(TAG, "to in google signout");
				GoogleLoginPlusUtil.getInstance().signOut();
			}
			TwitterLoginUtil.getInstance().exitTwitter();
			// Session info is cleared before event 8 goes out on the bus, and onEventMainThread
			// passes that event on to the game listener.
			BaseSdkTools.getInstance().clearSessionInfo(context);
			eventBus.post(new BJMGFSdkEvent(8));
		}
	}


	/**
	 * 用户登录，生命周期
	 * 
	 * @param context
	 */
	public void login(Context context) {
		LogProxy.i(TAG, "login");
		// Taps in quick succession are dropped here, before any dialog is built.
		if (Utility.isFastDoubleClick()) {
			return;
		}
		// Uses the activity stored at init, not the context argument, and opens the type-7 dialog
		// only when no session is online.
		if (!BaseSdkTools.getInstance().isCurrUserStatusOnLine) {
		    this.mBjmgfDialog = new BJMGFExDialog(mContext,mContext,7,false);
			this.mBjmgfDialog.show();
		}
	}

	public void sdkExit(Context context) {
		TipsDialogUtil.getInstance().showBaseDialog(context,
				LanguageLoader.getInstance().getString("bjmgf_sdk_exit"),
				LanguageLoader.getInstance().getString("bjmgf_sdk_exit_the_game"),
				LanguageLoader.getInstance().getString("bjmgf_sdk_dock_dialog_btn_cancel_str"),
				LanguageLoader.getInstance().getString("bjmgf_sdk_dock_dialog_btn_ok_str"), "DIALOG_SDK_EXIT");
		// The choice handler is attached after the dialog is shown. Confirm closes the log upload,
		// posts event 5 and ends the app; cancel does nothing.
		TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
			@Override
			public void postiveChoice() {
				UpLoadUtils.getInstance().closeXLog();
				BJMGFSdk.this.eventBus.post(new BJMGFSdkEvent(5));
				exitApp();
			}

			@Override
			public void negativeChoice() {

			}
		});
	}

	private void exitApp() {
		// The activity is finished and the bus unregistered only if init has set mContext. The
		// process is killed either way, so System.exit runs only if killProcess returns.
		if (BJMGFSdk.this.mContext != null) {
			BJMGFSdk.this.mContext.finish();
			BJMGFSdk.this.eventBus.unregister(this);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public void setLanguage(Context context, String language) {
		LogProxy.d(TAG, "setLanguage");
		LanguageHelper.getInstance().setLanguage(context, language);
	}

	/**
	 * 生命周期 onResume
	 * 
	 * @param context
	 */
	public void onResume(Context context) {
		LogProxy.d(TAG, "on Resume");
		BojoyCollect.getInstance().onResume(context);
		LanguageHelper.getInstance().onResume(context);
	}
	public void onConfigurationChanged(Configuration newConfig){
		LogProxy.d(TAG, "onConfigurationChanged");
		// newConfig is not read; the language helper is reapplied to the stored activity instead.
		LanguageHelper.getInstance().onConfigurationChanged(mContext);
	}

	public void onStart(Context context){
	    LogProxy.d(TAG,"on start");
		GoogleHelpSDK.getInstance().onStart(context);
	}
	public void onPause(Context context) {
		LogProxy.d(TAG, "on Pause");
		BojoyCollect.getInstance().onPause(context);
	}

	public void onStop(Context context){
		LogProxy.d(TAG,"onStop");
		GoogleHelpSDK.getInstance().onStop();
	}
	public void onDestroy(Context context) {
		LogProxy.d(TAG, "onDestory");
		BojoyCollect.getInstance().onDestroy(context);
		GoogleHelpSDK.getInstance().onDestroy();

	}
	/**
	 * sdk onActivityResult，按 requestCode 分发给 Twitter、Google、Facebook
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception thrown by a provider handler is caught and only printed, so a failure
		// inside the SDK does not propagate into the host's onActivityResult.
		try {
			LogProxy.i(TAG, "onActivityResult : requestCode = " + requestCode + "; resultCode = " + resultCode);
			switch (requestCode) {
			case 140:
				TwitterLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
				break;
			case 9001:
				GoogleHelpSDK.getInstance().onActivityResult(requestCode, resultCode, data);
				break;
			case 64206:
			case 64207:
				FBHelper.getDefaultInstance().onActivityResult(requestCode, resultCode, data);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * type is expected to be "facebook_login" or "facebook_bind"; any other value still runs the
	 * Facebook login, but the token it returns is then dropped.
	 */
	public void FacebookLoginAndBind(final Context context, final String type) {
		// Logging out and clearing the stored token first forces a fresh Facebook login, so the
		// token handed to the presenter comes from this request.
		LoginManager.getInstance().logOut();
		BJMGFSDKTools.getInstance().setFBAccessToken(null);
		LogProxy.d(TAG, "call bind or login facebook,type:" + type);
		FBHelper.getDefaultInstance().requestFbLoginImmediately(context, BaseDomainUtility.getInstance().getFacebookPermission(context), new FBRequestLoginCallback() {

			@Override
			public void beforeRequest() {
			}

			@Override
			public void onSuccess(String token) {
				LogProxy.d(TAG, "bind or login facebook,facebook login or bind token received");
				switch (type) {
					case "facebook_login":
						iAccountPresenter.requestFacebookLogin(context, token);
						break;
					case "facebook_bind":
						// Bind sends provider code "1" with the raw token; the Google bind uses
						// "2".
						iAccountPresenter.GlobalAccountBinding(context, "1",  token);
						break;
					default:
						break;
				}
			}

			@Override
			public void onFail(String error) {
				LogProxy.d(TAG, "bind or login facebook fail" + error);
				// Only the exact message "user cancel" maps to onCancel, and every other message
				// goes to onError with an empty code. Both paths record a collection event with
				// code "98", differing only in the view constant.
				if (error.equals("user cancel")) {
					mAccountBindAndLoginCallback.onCancel();
					AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext,
							"callfacebooklogin", "98", "", ViewConstants.sdk_event_Facebook_cancel);
				} else {
					mAccountBindAndLoginCallback.onError("", error);
					AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext,
							"callfacebooklogin", "98", "", ViewConstants.sdk_event_Facebook_failure);
				}
			}
		});
	}

	public void GoogleLoginAndBind(final Context context, final String type) {
		// Signing out before signing in mirrors the fresh-login step of the Facebook flow.
		GoogleLoginPlusUtil.getInstance().signOut();
		LogProxy.d(TAG, "call bind or login google, type = " + type);
		GoogleLoginPlusUtil.getInstance().signIn(new GoogleLoginCallBack() {

			@Override
			public void onGoogleLoginSuccess(final String accessToken) {
				LogProxy.d(TAG, "google login success");
				switch (type) {
				case "google_login":
					iAccountPresenter.requestGooglePlayLogin(context, true, accessToken, AppInfoData.getGoogleServerClientId());
					break;
				case "google_bind":
					// Bind packs the server client id and the access token into one string joined
					// by a backtick, so client id "abc" and token "tok" become "abc`tok", sent
					// with provider code "2".
					iAccountPresenter.GlobalAccountBinding(context, "2", AppInfoData.getGoogleServerClientId() + "`" + accessToken);
					break;
				default:
					break;
				}
			}

			@Override
			public void onGoogleLoginFail(String error) {
				LogProxy.d(TAG, "google login fail,msg:" + error);
				// Every Google failure goes to onError with an empty code; unlike the Facebook
				// flow, there is no separate cancel case.
				mAccountBindAndLoginCallback.onError("", error);
			}

			// The game-side callbacks are left empty; this flow acts only on the Google token.
			@Override
			public void onGameLoginSuccess() {
			}

			@Override
			public void onGameLoginFail(String error) {
			}
		});
	}

	public void bindAndLoginWishAccount(Context context, String type) {
		LogProxy.d(TAG, "call bind and login wish account, type = " + type);
		// The context argument is not used. Bind sets eventStatus "2" and opens dialog type 21,
		// while login sets "1" and opens type 20, both on the stored activity; any other type does
		// nothing.
		switch (type) {
		case "wish_account_bind":
			BJMGFSDKTools.getInstance().eventStatus = "2";
			this.mBjmgfDialog = new BJMGFExDialog(mContext,mContext,21,false);
			this.mBjmgfDialog.show();
			break;
		case "wish_account_login":
			LogProxy.i(TAG, "AppGameInfo,serverId = " + AppGameInfo.getInstance().getServerId());
			BJMGFSDKTools.getInstance().eventStatus = "1";
			this.mBjmgfDialog = new BJMGFExDialog(mContext,mContext,20,false);
			this.mBjmgfDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * checkBinding
	 *  for switch account enter
	 */
	public void getAccountBindingList(Context context, AccountBindListCallback callback) {
		LogProxy.i(TAG, "getAccountBindingList");
		// The callback is stored before the presenter request starts, and a second call replaces
		// the earlier callback.
		this.mAccountBindListCallback = callback;
		iAccountPresenter.getAccountBindingList(context);
	}

	/**
	 * 接管登陆
	 * 
	 * @param context
	 */
	public void tryLogin(Context context) {
		LogProxy.i(TAG, "tryLogin");
		// iAccountPresenter is created at the end of interruptInit, so this needs init to have
		// run.
		iAccountPresenter.tryPlay(context);
	}

	public void share(String url, FacebookCallback fbShareCallBackListener) {
		LogProxy.d(TAG, "call facebook share ,contentUrl:" + url);
		// Shares through the activity stored at init; there is no context parameter.
		FBHelper.getDefaultInstance().share(mContext, url, fbShareCallBackListener);
	}

	public void twitterShare(String url, ShareCallBackListener callBackListener) {
		LogProxy.d(TAG, "call twitter share");
		TwitterLoginUtil.getInstance().share(url, callBackListener);
	}
}
