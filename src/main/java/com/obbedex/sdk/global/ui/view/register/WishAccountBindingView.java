/*
 * Dialog page that collects an email, a verification code and a password, then either binds a new
 * account or registers one, depending on flag. Pressing the code button checks the email, shows
 * progress and asks the presenter to send a code. The presenter reports back through
 * showSendEmailSuccess, which stores the email key and starts a countdown; PollingTimeoutTask
 * ticks post messages to handler, which updates the button. The confirm button validates all
 * inputs and needs a stored key before it calls the presenter. showSuccess and showError close the
 * progress dialogs and show a toast.
 */
package com.obbedex.sdk.global.ui.view.register;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.DialogUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.jalvivel.foundation.widget.EditTextWithVisPwd;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.ui.view.account.findpwd.ISendEmailView;
import com.obbedex.sdk.global.ui.view.login.impl.AccountLoginView;
import com.obbedex.sdk.global.utils.pollingtask.PollingTimeoutTask;
import com.dratetor.language.loader.LanguageLoader;

public class WishAccountBindingView extends BaseDialogPage implements ISendEmailView, IBaseView {

    private final String TAG = WishAccountBindingView.class.getSimpleName();

    private ClearEditTextAccHint mRegisterEmailEd;
    private TextView mRegisterEmailTv;
    private ClearEditTextAccHint mRegisterCheckCodeEd;
    private EditTextWithVisPwd mRegisterPsdEd;
    private EditTextWithVisPwd mRegisterConfirmPsdEd;
    private Button mRegisterConfirmBtn;
    private Button mRegisterCheckCodeBtn;
    private TextView mRegisterCheckCodeTv;
    private TextView mRegisterPsdTv;
    private TextView mRegisterConfirmPsdTv;
    private TextView mHasAccountTv;
    /**
     * Set only in showSendEmailSuccess; while it is empty the confirm button shows a toast instead
     * of submitting, so a code must have been sent from this page first.
     */
    private String mEmailKey;
    /**
     * Seconds shown on the code button; set back to 60 at each countdown start and lowered by one
     * after each tick message is sent.
     */
    private int mResetTime = 60;
    /**
     * With Reset_Period of 1000 ms, a 60 000 ms timeout gives about sixty ticks, matching the
     * starting value of mResetTime.
     */
    private final int Reset_Max_Timeout = 60 * 1000;
    private final int Reset_Period = 1000;
    private PollingTimeoutTask pollingTask;

    IAccountPresenter iAccountPresenter;
    /**
     * When false, the page requests codes with getEmailVerificationCode and submits with
     * bindWishNewAccount; when true, it uses getRegisterEmailVerificationCode and
     * registerWishAccount, and showSuccess also opens the welcome page.
     */
    boolean flag;

    public WishAccountBindingView(Context context, PageManager manager, BJMGFDialog dialog, boolean isRegisterAndBind) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_wish_account_register_page"), context, manager, dialog);
        LogProxy.d(TAG, "init indexview");
        flag = isRegisterAndBind;

    }

    public WishAccountBindingView(Context context, PageManager manager, BJMGFDialog dialog, Activity activity, boolean isRegisterAndBind) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_wish_account_register_page"), context, manager, dialog);
        LogProxy.d(TAG, "init indexview");
        flag = isRegisterAndBind;
    }


    @Override
    public void onCreateView(View view) {
        Log.i("asd","主线程编号"+Thread.currentThread().getId());
        LogProxy.d(TAG, "oncreateView");
        // 获取控件
        mRegisterEmailEd = (ClearEditTextAccHint) getView("bjmgf_sdk_register_email_ed");
        mRegisterCheckCodeEd = (ClearEditTextAccHint) getView("bjmgf_sdk_register_checkCode_ed");
        mRegisterPsdEd = (EditTextWithVisPwd) getView("bjmgf_sdk_register_password_ed");
        mRegisterConfirmPsdEd = (EditTextWithVisPwd) getView("bjmgf_sdk_register_confirm_password_ed");
        mRegisterCheckCodeBtn = (Button) getView("bjmgf_sdk_register_get_checkCode_bt");
        mRegisterConfirmBtn = (Button) getView("bjmgf_sdk_register_confirm_btn");
        mHasAccountTv = view.findViewById(R.id.bjmgf_sdk_login_has_account);
        mRegisterEmailTv = (TextView) getView("bjmgf_sdk_register_email_tv");
        mRegisterCheckCodeTv = (TextView) getView("bjmgf_sdk_register_checkCode_tv");
        mRegisterPsdTv = (TextView) getView("bjmgf_sdk_register_password_tv");
        mRegisterConfirmPsdTv = (TextView) getView("bjmgf_sdk_register_confirm_password_tv");
        // Measuring with 0, 0 (unspecified specs) gives the label's natural width before layout;
        // the three labels below take that width so all field labels line up.
        mRegisterConfirmPsdTv.measure(0, 0);
        mRegisterEmailTv.getLayoutParams().width = mRegisterConfirmPsdTv.getMeasuredWidth();
        mRegisterEmailTv.setLayoutParams(mRegisterEmailTv.getLayoutParams());
        mRegisterCheckCodeTv.getLayoutParams().width = mRegisterConfirmPsdTv.getMeasuredWidth();
        mRegisterCheckCodeTv.setLayoutParams(mRegisterCheckCodeTv.getLayoutParams());
        mRegisterPsdTv.getLayoutParams().width = mRegisterConfirmPsdTv.getMeasuredWidth();
        mRegisterPsdTv.setLayoutParams(mRegisterPsdTv.getLayoutParams());

        mRegisterEmailEd.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_bindEmail_hint"));
        mRegisterCheckCodeEd.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_checkCode_hint"));
        mRegisterPsdEd.getEdit().setHint(LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_invalid_password"));
        mRegisterConfirmPsdEd.getEdit().setHint(LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_invalid_confirm_password"));
        // The presenter gets this page as its view, so its results come back through showError,
        // showSendEmailSuccess and showSuccess.
        iAccountPresenter = new AccountPresenterImpl(context,this);
        super.onCreateView(view);
    }

    private void isDisplayBackIcon() {
        // The back icon appears only when the manager holds other pages to return to.
        if (manager.pageCount() > 0) {
            showBack();
        } else {
            hideBack();
        }
    }

    @Override
    public void setView() {
        LogProxy.d(TAG, "setview");
        // 判断是否需要显示返回按钮
        isDisplayBackIcon();

        // 设置控件事件
        mRegisterCheckCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View newview) {
                String email = mRegisterEmailEd.getEditText().trim();// 邮箱地址
                // If the email fails the rule check nothing is sent, and no progress dialog is
                // opened.
                if (AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(newview.getContext(), email, false)) {
                    // This progress dialog stays up until the presenter calls showError or
                    // showSendEmailSuccess.
                    showProgressDialog();
                    if(!flag) {
                        iAccountPresenter.getEmailVerificationCode(getContext(), email);
                    } else {
                        iAccountPresenter.getRegisterEmailVerificationCode(getContext(), email);
                    }
                }
            }
        });

        // 已有账号，进入登录界面
        mHasAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountLoginView login = new AccountLoginView(context, manager, dialog,true);
                // The login page is pushed onto the same manager and dialog, so back navigation
                // can return here.
                manager.addPage(login);
            }
        });

        // 注册确定
        mRegisterConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 邮箱
                String email = mRegisterEmailEd.getEditText().trim();
                // 验证码
                String checkCode = mRegisterCheckCodeEd.getEditText();
                // 密码
                String password = mRegisterPsdEd.getEditText();
                // 确认密码
                String conPassword = mRegisterConfirmPsdEd.getEditText();
                // 判断邮箱是否符合规则
                if (!AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(getContext(), email, true)) {
                    return;
                }
                // 判断密码是否符合规则
                if (!AccountAndPassportRuleHelper.INSTANCE.isPasswordAllowed(getContext(),"", password)) {
                    return;
                }
                // 判断验证码是否符合规则
                if (!AccountAndPassportRuleHelper.INSTANCE.isCheckCodeAllowed(getContext(),checkCode, password,
                        conPassword, true)) {
                    return;
                }
                LogProxy.i(TAG, "mEmailKey = " + mEmailKey);
                // Example: if the user types a code without pressing the code button, mEmailKey is
                // still null, so a toast appears and no request is made.
                if (StringUtility.isEmpty(mEmailKey)) {
                    ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_correct_check_code"),
                            true);
                } else {
                    showProgressDialog();
                    if(!flag) {
                        iAccountPresenter.bindWishNewAccount(getContext(), email, checkCode, password, mEmailKey);
                    } else {
                        iAccountPresenter.registerWishAccount(getContext(), email, checkCode, password, mEmailKey);
                    }
                }

            }
        });
    }


    // 倒计时
    public void setPollingResetStart() {
        Log.i("asd","倒计时线程编号"+Thread.currentThread().getId());
        // Each countdown starts from a full 60, and message 1 is sent at once so the button is
        // disabled and greyed before the first tick arrives.
        mResetTime = 60;
        // 立即更新按钮时间
        Message msgstart = new Message();
        msgstart.what = 1;
        handler.sendMessage(msgstart);
        // Ticks every Reset_Period ms until Reset_Max_Timeout. The callbacks only post messages,
        // so every button change runs on handler's thread.
        pollingTask = new PollingTimeoutTask(Reset_Period, 0, Reset_Max_Timeout, new PollingTimeoutTask.PollingListener() {
            @Override
            public void onTimeout() {
                Message msgtop = new Message();
                msgtop.what = 2;
                handler.sendMessage(msgtop);
            }
            @Override
            public void onExecute() {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
                // The button text reads mResetTime when the message is handled, not when it is
                // sent, so the number shown depends on when the handler runs relative to this
                // decrement.
                mResetTime--;
            }
        });
        pollingTask.startPolling();

    }

    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates this
     * page. Code 1 starts the countdown display, 2 ends it and 3 refreshes the number.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 开始倒计时
                    // 灰色背景
                    mRegisterCheckCodeBtn.setEnabled(false);
                    mRegisterCheckCodeBtn.setBackgroundResource(R.drawable.bjmgf_sdk_btn_gray_normal_big);
                    mRegisterCheckCodeBtn.setText(resetTimeText());
                    break;
                case 2:
                    // 倒计时任务结束
                    mRegisterCheckCodeBtn.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_resend"));
                    mRegisterCheckCodeBtn.setEnabled(true);
                    mRegisterCheckCodeBtn.setBackgroundResource(R.drawable.bjmgf_sdk_blue_button_big_selector);
                    break;
                case 3:
                    mRegisterCheckCodeBtn.setText(resetTimeText());
                    break;
                default:
                    break;
            }
        }
    };

    protected String resetTimeText() {
        // The localized pattern takes the remaining seconds, for example 59, as its single format
        // argument.
        return String.format(LanguageLoader.getInstance().getString("bjmgf_sdk_register_dialog_checkCodeReSetBtnStr"), mResetTime);
    }

    @Override
    public void showError(String mess) {
        // Both the shared DialogUtil progress dialog and the page's own progress dialog are
        // closed, since either may have been opened.
        DialogUtil.dismissProgressDialog();
        dismissProgressDialog();
        ToastUtil.showMessage(context, mess);
    }

    @Override
    public void showSendEmailSuccess(String emailKey) {
        dismissProgressDialog();
        DialogUtil.dismissProgressDialog();
        ToastUtil.showMessage(context,
                LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_send_mail_to_check"), true);
        // The countdown starts only after a successful send, so a failed request leaves the button
        // enabled for an immediate retry.
        setPollingResetStart();
        mEmailKey = emailKey;
        LogProxy.i(TAG, "onSuccess mEmailKey = " + mEmailKey);
    }

    private void openWelcome() {
        DialogUtil.dismissProgressDialog();
        dismissProgressDialog();
        openWelcomePage();
    }

    @Override
    public void showSuccess() {
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("bjmgf_sdk_register_sucess"), true);
        // In register mode the welcome page opens before the dialog is dismissed; in bind mode the
        // dialog simply closes after the toast.
        if(flag){
            openWelcome();
        }
        DialogUtil.dismissProgressDialog();
        dismissProgressDialog();
        // In both modes the whole dialog is closed, along with this page and any pages stacked on
        // it.
        dialog.dismiss();
    }
}
