/*
 * Runs a two-step reset through AccountPresenterImpl. The send button checks and trims the email,
 * asks for a mail, and stores the email key from the answer; the confirm button checks email,
 * password and code, and sends the reset only once a key is held. The presenter reports back
 * through showSendEmailSuccess, showSuccess or showError, and each of these closes the progress
 * dialog opened before the request. On success the trimmed email is written to preferences and the
 * page goes back.
 */
package com.obbedex.sdk.global.ui.view.account.findpwd.impl;

import android.content.Context;
import android.view.View;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.jalvivel.foundation.widget.EditTextWithVisPwd;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.config.SysConstant;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.ui.view.account.findpwd.ISendEmailView;

/**
 * Forgotten password: mails a code to the account's address, then sets the new password with
 * it and goes back to the login page with the account filled in.
 */
public class FindPasswordPage extends BaseDialogPage implements ISendEmailView {
    private ClearEditTextAccHint mEmailEd;
    private ClearEditTextAccHint mCodeEd;
    private EditTextWithVisPwd mPasswordEd;
    /**
     * Null until a send succeeds; it gates the confirm button but is never sent with the reset.
     */
    private String mEmailKey;
    private final IAccountPresenter iAccountPresenter;

    public FindPasswordPage(Context context, PageManager manager, BJMGFDialog dialog) {
        super(R.layout.bjmgf_sdk_find_password_page, context, manager, dialog);
        // The page itself is the view the presenter answers, so the callbacks below run for this
        // page's requests.
        iAccountPresenter = new AccountPresenterImpl(context, this);
    }

    @Override
    public void onCreateView(View view) {
        mEmailEd = view.findViewById(R.id.bjmgf_sdk_find_pwd_email_ed);
        mCodeEd = view.findViewById(R.id.bjmgf_sdk_find_pwd_code_ed);
        mPasswordEd = view.findViewById(R.id.bjmgf_sdk_find_pwd_password_ed);
        mEmailEd.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_bindEmail_hint"));
        mCodeEd.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_checkCode_hint"));
        mPasswordEd.getEdit().setHint(LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_invalid_password"));
        view.findViewById(R.id.bjmgf_sdk_find_pwd_send_bt).setOnClickListener(v -> {
            // Trimmed before checking and sending; the confirm button trims the email the same
            // way, while code and password are taken as typed.
            String email = mEmailEd.getEditText().trim();
            if (AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(context, email, false)) {
                // Opened before the request; the presenter's answer closes it in
                // showSendEmailSuccess or showError.
                showProgressDialog();
                iAccountPresenter.emailFindPsw(context, email);
            }
        });
        view.findViewById(R.id.bjmgf_sdk_find_pwd_confirm_btn).setOnClickListener(v -> {
            String email = mEmailEd.getEditText().trim();
            String code = mCodeEd.getEditText();
            String password = mPasswordEd.getEditText();
            // If any of the three rules fails, nothing is sent and no progress dialog opens.
            if (!AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(context, email, true)
                    || !AccountAndPassportRuleHelper.INSTANCE.isPasswordAllowed(context, "", password)
                    || !AccountAndPassportRuleHelper.INSTANCE.isCheckCodeAllowed(context, code, password, password, true)) {
                return;
            }
            // A code that passes the rules is still refused until a mail has been sent
            // successfully during this page's life, since only showSendEmailSuccess sets the key.
            if (StringUtility.isEmpty(mEmailKey)) {
                ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_correct_check_code"), true);
            } else {
                showProgressDialog();
                iAccountPresenter.emailResetPsw(context, email, password, code);
            }
        });
        super.onCreateView(view);
    }

    @Override
    public void setView() {
        showBack();
    }

    @Override
    public void showSendEmailSuccess(String emailKey) {
        dismissProgressDialog();
        mEmailKey = emailKey;
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_send_mail_to_check"), true);
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        // Saved before goBack, so the stored name is in place when the previous page shows again.
        SpUtil.setStringValue(context, SysConstant.MODIFY_PASSWORD_USER_NAME, mEmailEd.getEditText().trim());
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("bjmgf_sdk_reset_password_success"), true);
        goBack();
    }

    @Override
    public void showError(String message) {
        dismissProgressDialog();
        ToastUtil.showMessage(context, message, true);
    }
}
