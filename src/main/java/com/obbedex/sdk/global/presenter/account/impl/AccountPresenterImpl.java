/*
 * Turns account actions from the UI, such as password login, registration, trial play, auto login,
 * third-party sign-in, account binding, email codes and password reset, into calls on an
 * AccountModelImpl. Every request passes this presenter as its listener, so all replies come back
 * to the single onSuccess/onError pair and are dispatched on the integer request code. Methods
 * that send a password first store it in a field. The matching success branch then attaches it to
 * the PassPort parsed from the reply. Successful sign-ins update the shared BaseSdkTools state,
 * replace the saved account for that uid, post EventBus events and then notify the view or the SDK
 * callbacks.
 */
package com.obbedex.sdk.global.presenter.account.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bojoy.collect.config.ViewConstants;
import com.bojoy.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.utils.AccountUtil;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.ToastUtil;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.bean.BackResultBean;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.config.BJMGFSDKTools;
import com.obbedex.sdk.global.model.IAccountModel;
import com.obbedex.sdk.global.model.impl.AccountModelImpl;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.ui.view.account.findpwd.ISendEmailView;
import com.obbedex.sdk.global.ui.view.login.ILoginInitView;
import com.obbedex.sdk.global.utils.AccountSDUtil;
import com.obbedex.sdk.global.utils.SdkUtils;
import com.obbedex.sdk.global.utils.WarnUtil;
import com.dratetor.language.loader.LanguageLoader;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountPresenterImpl implements IAccountPresenter, BaseResultCallbackListener {

    private final String TAG = AccountPresenterImpl.class.getSimpleName();
    Context context;
    EventBus eventBus = EventBus.getDefault();
    String loginType;
    /**
     * Set by GlobalAccountBinding and handed to the hint dialog when a reply carries result code
     * 25300 or 25301. It keeps the last platform bound, and stays empty if no bind has been
     * requested.
     */
    String mBindPlatform = "";

    /**
     * May be null, and every use checks for that first. Without a view, the code shows a toast or
     * posts event 44 instead. Casts to IAuthView, ISendEmailView, ILoginInitView or
     * INetExceptionView require the view passed in to implement them. Otherwise a
     * ClassCastException is thrown and caught by the enclosing handler.
     */
    private IBaseView iBaseView;
    private int viewFlag = 0;
    private String tempPwd = "";// 登录时输入的密码，登录成功后保存
    private String updatetempPwd = "";
    /**
     * Written by registerWishAccount and read only in the request-3 success branch.
     */
    private String registerPwd = "";
    private String bindPwd = "";// 绑定 wish 账号时的密码，绑定成功后保存
    private String resumeKey = "";
    private String currentPp = "";

    /**
     * Each presenter owns its own model instance. Each request passes this as the callback, so
     * results arrive here along with the request code the model assigns.
     */
    private IAccountModel iAccountModel = new AccountModelImpl();
    private boolean isHasBindParams;

    public AccountPresenterImpl(Context con, IBaseView iBaseView) {
        this.iBaseView = iBaseView;
        context = con;
    }

    /**
     * Parses the reply text into a BackResultBean. Result code 0 runs the success case for the
     * request code. Any other result code runs the error chain below, followed by two analytics
     * reports. Any exception thrown along the way is caught and shown as an error message, for
     * example a parse failure, a null code or a bad view cast.
     */
    @Override
    public void onSuccess(Object object, int requestCode, String urlAPI) {
        try {
            LogProxy.i(TAG, "onSuccess: " + object.toString());
            // The reply object is cast to String. A non-string reply throws ClassCastException
            // here, and a missing code makes intValue() throw NullPointerException; both end in
            // the catch block.
            BackResultBean backResultBean = JSON.parseObject((String) object, BackResultBean.class);
            if (backResultBean.getCode().intValue() == 0) {

                switch (requestCode) {
                    case 9: {// 登录
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        // 沿用本地已保存的密码
                        if (AccountUtil.getPassportByUid(context, passPort.getUid()) != null)
                            passPort.setPassWord(AccountUtil.getPassportByUid(context, passPort.getUid()).getPassWord());
                        // Removing before saving replaces the stored record for this uid instead
                        // of adding a second one. It must run after the password lookup above, or
                        // that lookup would no longer find the old record.
                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), JSON.toJSONString(passPort));
                        eventBus.post(new BJMGFSdkEvent(3, "2"));
                        if (iBaseView != null)
                            iBaseView.showSuccess();
                    }
                    break;

                    case 3: {// 账号注册
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, "bjmgf_sdk_account_register_page", ViewConstants.sdk_event_success, "");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        // The server reply is stored with the password the user typed at
                        // registration, taken from registerPwd.
                        passPort.setPassWord(registerPwd);
                        // Clears the expired-token flag that the 10001 branch sets, so the new
                        // session is not treated as expired.
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), JSON.toJSONString(passPort));
                        eventBus.post(new BJMGFSdkEvent(10, "1"));
                        eventBus.post(new BJMGFSdkEvent(3, "1"));
                        if (iBaseView != null)
                            iBaseView.showSuccess();
                    }
                    break;

                    case 8: {// 账号登录
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, "bjmgf_sdk_account_login_page", ViewConstants.sdk_event_success, "");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        // Uses tempPwd from the last login() call. A second login started before
                        // this reply arrives would overwrite it.
                        passPort.setPassWord(tempPwd);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), JSON.toJSONString(passPort));
                        eventBus.post(new BJMGFSdkEvent(3, "5"));
                        // With no view attached, event 44 is posted in place of showSuccess.
                        // Requests 43, 84 and 85 follow the same pattern.
                        if (iBaseView != null)
                            iBaseView.showSuccess();
                        else
                            eventBus.post(new BJMGFSdkEvent(44));
                    }
                    break;

                    case 10: {
                        if (iBaseView != null)
                            iBaseView.showSuccess();
                    }
                    break;

                    case 43: {
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_success, "");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), JSON.toJSONString(passPort));
                        // An empty isFirst value posts one event, (3, "17"). Any other value posts
                        // two events, (10, "6") and then (3, "6"). Requests 84 and 85 follow the
                        // same split with their own event strings.
                        if (TextUtils.isEmpty(passPort.getIsFirst())) {
                            eventBus.post(new BJMGFSdkEvent(3, "17"));
                        } else {
                            eventBus.post(new BJMGFSdkEvent(10, "6"));
                            eventBus.post(new BJMGFSdkEvent(3, "6"));
                        }
                        if (iBaseView != null)
                            iBaseView.showSuccess();
                        else
                            eventBus.post(new BJMGFSdkEvent(44));
                    }
                    break;

                    case 84: {// facebook 登录
                        LogProxy.i(TAG, "facebook login success");
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_success, "");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);

                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;

                        AccountUtil.remove(context, passPort.getUid());
                        // Stores the server's obj string as received, not the re-serialized
                        // PassPort. The stored record therefore holds only what the server sent,
                        // with no password set by this code.
                        AccountUtil.saveAccount(context, passPort.getUid(), backResultBean.getObj());
                        if (TextUtils.isEmpty(passPort.getIsFirst())) {
                            eventBus.post(new BJMGFSdkEvent(3, "18"));
                        } else {
                            eventBus.post(new BJMGFSdkEvent(10, "11"));
                            eventBus.post(new BJMGFSdkEvent(3, "11"));
                        }
                        // The SDK callback runs after the passport is stored and the events are
                        // posted, and before the view is told.
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback
                                .onSuccess("facebook_login");

                        if (iBaseView != null)
                            iBaseView.showSuccess();
                        else
                            eventBus.post(new BJMGFSdkEvent(44));
                    }
                    break;

                    case 85: {// google 登录
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, ViewConstants.bjmgf_sdk_splash_page, ViewConstants.sdk_event_success, "");
                        LogProxy.i(TAG, "GOOGLE login success");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;

                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), backResultBean.getObj());

                        if (TextUtils.isEmpty(passPort.getIsFirst())) {
                            eventBus.post(new BJMGFSdkEvent(3, "19"));
                        } else {
                            eventBus.post(new BJMGFSdkEvent(10, "12"));
                            eventBus.post(new BJMGFSdkEvent(3, "12"));
                        }

                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess("google_login");

                        if (iBaseView != null)
                            iBaseView.showSuccess();
                        else
                            eventBus.post(new BJMGFSdkEvent(44));
                    }
                    break;

                    case 107: {// 第三方账号绑定
                        LogProxy.i(TAG, "global account bind success");
                        // Read before setCurrentPassPort below, so loginType holds the passport
                        // type in effect before this bind reply replaces the current passport.
                        loginType = BaseSdkTools.getInstance().getCurrentPassportType(context);//当前绑定账号类型
                        LogProxy.i(TAG, "global account bind" + loginType);
                        LogProxy.i(TAG, "global save account");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        //保存数据库密码数据
                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), JSON.toJSONString(passPort));
                        eventBus.post(new BJMGFSdkEvent(17, "7"));

                        // Read after the new passport is set. The code it returns is passed to the
                        // SDK bind callback as the success tag.
                        String currentPassportTypeCode = SdkUtils.getCurrentPassportTypeCode();
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess(currentPassportTypeCode);

                        if (iBaseView != null)
                            iBaseView.showSuccess();
                    }
                    break;

                    case 104: {// wish 账号绑定
                        LogProxy.i(TAG, "wish account bind success");
                        loginType = BaseSdkTools.getInstance().getCurrentPassportType(context);//当前绑定账号类型
                        LogProxy.i(TAG, "wish account bind" + loginType);
                        LogProxy.i(TAG, "wish save account");
                        PassPort passPort = JSON.parseObject(backResultBean.getObj(), PassPort.class);
                        // Attaches the password saved by bindWishNewAccount, so the re-saved
                        // account keeps it.
                        passPort.setPassWord(bindPwd);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        //保存数据库密码数据
                        AccountUtil.remove(context, passPort.getUid());
                        AccountUtil.saveAccount(context, passPort.getUid(), JSON.toJSONString(passPort));
                        eventBus.post(new BJMGFSdkEvent(17, "7"));

                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess("wish_account_bind");

                        if (iBaseView != null)
                            iBaseView.showSuccess();
                    }
                    break;

                    case 106: {// 账号绑定列表
                        LogProxy.i(TAG, "global account bind list,"+backResultBean.getObj());
                        // Passes the raw obj string straight to the list callback. No view is
                        // notified and no local state changes.
                        BJMGFSdk.getInstance().mAccountBindListCallback.onSuccess(backResultBean.getObj());
                    }
                    break;

                    case 44: {// 更新当前账号名
                        // Copies the name held in BJMGFSDKTools.currentAccountName into the
                        // current passport's pp field. The account list is refreshed before the
                        // stored record for this uid is replaced.
                        PassPort currentPassPort = BaseSdkTools.getInstance().getCurrentPassPort();
                        currentPassPort.setPp(BJMGFSDKTools.getInstance().currentAccountName);
                        BaseSdkTools.getInstance().setCurrentPassPort(currentPassPort);
                        AccountSDUtil.getInstance().updateAccountList(context);
                        AccountUtil.remove(context, currentPassPort.getUid());
                        AccountUtil.saveAccount(context, currentPassPort.getUid(), JSON.toJSONString(currentPassPort));
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        eventBus.post(new BJMGFSdkEvent(42, "7"));
                        WarnUtil.clearTryWarn(context);
                        if (iBaseView != null)
                            iBaseView.showSuccess();
                    }
                    break;

                    case 46: {// 邮箱找回密码
                        // Parses obj with org.json. A missing "emailKey" makes getString throw
                        // JSONException, which the outer catch shows as an error.
                        JSONObject emailResult = new JSONObject(backResultBean.getObj());
                        if (iBaseView != null)
                            ((ISendEmailView) iBaseView).showSendEmailSuccess(emailResult.getString("emailKey"));
                        break;
                    }
                    // Request codes with no case here get no success handling at all.
                    default:
                        break;
                }

            } else {
                // Result codes are checked before request codes. For example, a 25300 reply to
                // request 107 only shows the bind dialog. It never reaches the request-107 branch,
                // so the bind callback's onError is not called.
                if (backResultBean.getCode().intValue() == 10001) {
                    //token 过期，做标记并清空 token
                    SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "1");
                    // Blanks the stored token along with raising the expired flag. The view must
                    // implement IAuthView to receive tokenExpired.
                    SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
                    if (iBaseView != null)
                        ((IAuthView) iBaseView).tokenExpired(backResultBean.getMsg());
                    else {
                        ToastUtil.showMessage(context, backResultBean.getMsg());
                    }

                } else if (backResultBean.getCode().intValue() == 25300) {
                    LogProxy.i(TAG,"result code = "+backResultBean.getCode());
                    // Both 25300 and 25301 show a localized dialog. The text is loaded by key, and
                    // the dialog also gets the last bind platform.
                    String msg = LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_account_bind");
                    SdkUtils.hintDialog(msg, context, mBindPlatform, iBaseView);
                } else if (backResultBean.getCode().intValue() == 25301) {
                    String msg = LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_account_unbind");
                    SdkUtils.hintDialog(msg, context, mBindPlatform, iBaseView);
                } else if (requestCode == 106) {
                    // Bind-list failures go only to the list callback. The server's code is passed
                    // as text and obj as the detail, with no toast or view message.
                    BJMGFSdk.getInstance().mAccountBindListCallback.onError(String.valueOf(backResultBean.getCode()), backResultBean.getObj());
                } else if (requestCode == 107) {
                    LogProxy.i(TAG, "account bind error");
                    BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onError(String.valueOf(backResultBean.getCode()), backResultBean.getObj());
                    if (iBaseView != null)
                        iBaseView.showError(backResultBean.getMsg());
                    else
                        ToastUtil.showMessage(context, backResultBean.getMsg());
                } else if (requestCode == 85 && !isHasBindParams) {
                    if (iBaseView != null) {
                        ((ILoginInitView) iBaseView).showGoogleLoginFail(backResultBean.getMsg());
                    } else
                        ToastUtil.showMessage(context, backResultBean.getMsg());
                } else {
                    if (iBaseView != null)
                        iBaseView.showError(backResultBean.getMsg());
                    else
                        ToastUtil.showMessage(context, backResultBean.getMsg());
                }

                // Runs after whichever error branch was taken. Request 9 failures always post (7,
                // "2"), and the same event is posted for network failures in onError.
                if (requestCode == 9) {
                    eventBus.post(new BJMGFSdkEvent(7, "2"));
                }
                AcquisitionTools.getInstance().collectErrorToEventHelper(context, requestCode, backResultBean.getMsg());
                // Reports against BJMGFSdk's stored context rather than this presenter's context.
                // It uses error type "3" with the server's code and message.
                AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, urlAPI, "3",
                        String.valueOf(backResultBean.getCode()), backResultBean.getMsg());
            }
        } catch (Exception e) {
            // The exception message may be null, and it is still shown or toasted as-is.
            LogProxy.e(TAG, e.getMessage());
            if (iBaseView != null) {
                iBaseView.showError(e.getMessage());
            } else {
                ToastUtil.showMessage(context, e.getMessage());
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, String code, Exception exception, int requestCode, String urlAPI) {

        try {
            if (iBaseView != null) {
                INetExceptionView netExceptionView = (INetExceptionView) iBaseView;
                netExceptionView.showNetExceptionView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == 9) {
            eventBus.post(new BJMGFSdkEvent(7, "2"));
        }
        AcquisitionTools.getInstance().collectErrorToEventHelper(context, requestCode, exception.getMessage());
        AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, urlAPI, "3", code, exception.getMessage());
    }


    @Override
    public void login(Context context, String userName, String password) {
        // Saved before the request is sent, so the request-8 success branch can attach it to the
        // stored passport.
        this.tempPwd = password;
        iAccountModel.login(context, userName, password, this);
    }

    @Override
    public void tryPlay(Context context) {
        // Each trial login uses a fresh key from BaseSdkTools rather than any stored credential.
        iAccountModel.tryLogin(context, BaseSdkTools.getInstance().getNewTryKey(context), this);
    }

    @Override
    public void autoLogin(Context context,int viewFlag,String token,String uid,String currentPp) {
        // viewFlag and currentPp are only kept on this presenter. Just the token and uid go to the
        // model.
        this.viewFlag = viewFlag;
        this.currentPp=currentPp;
        iAccountModel.autoLogin(context, token, uid, this);
    }

    @Override
    public void requestFacebookLogin(final Context context, String accessToken) {
        iAccountModel.requestFacebookLogin(context, accessToken, this);
    }

    @Override
    public void requestGooglePlayLogin(Context context, boolean canUserAddAccount, String idToken, String serverClientId) {
        iAccountModel.requestGooglePlayLogin(context, canUserAddAccount, idToken, serverClientId, this);
    }

    @Override
    public void bindWishNewAccount(final Context context, String email, String code, String password, String emailKey) {

        // Kept so the request-104 success branch can write it into the saved account after a
        // successful bind.
        bindPwd = password;
        iAccountModel.bindWishNewAccount(context, email, code, password, emailKey, this);
    }

    @Override
    public void getEmailVerificationCode(Context context, String email) {
        iAccountModel.getEmailVerificationCode(context, email, this);
    }

    @Override
    public void GlobalAccountBinding(Context context, String platform, String credential) {

        // Recorded before the request so the 25300/25301 dialog can name the platform. It is not
        // cleared afterwards, so a later failure may still see it.
        mBindPlatform = platform;
        iAccountModel.GlobalAccountBinding(context, platform, credential, this);


    }

    @Override
    public void getAccountBindingList(Context context) {

        iAccountModel.getAccountBindingList(context, this);

    }

    @Override
    public void getRegisterEmailVerificationCode(Context context, String email) {

        iAccountModel.getRegisterEmailVerificationCode(context, email, this);

    }

    @Override
    public void registerWishAccount(Context context, String email, String code, String password, String emailKey) {
        // Saved for the request-3 success branch, which attaches it to the newly registered
        // passport.
        registerPwd = password;

        iAccountModel.registerWishAccount(context, email, code, password, emailKey, this);

    }

    @Override
    public void emailFindPsw(Context context, String email) {
        // The reply arrives through onSuccess like every other request. A 46 reply casts the view
        // to ISendEmailView to deliver the email key.
        iAccountModel.emailFindPsw(context, email, this);
    }

    @Override
    public void emailResetPsw(Context context, String email, String password, String code) {
        // Unlike login, registration and binding, the new password is not stored on this
        // presenter.
        iAccountModel.emailResetPsw(context, email, password, code, this);
    }

}
