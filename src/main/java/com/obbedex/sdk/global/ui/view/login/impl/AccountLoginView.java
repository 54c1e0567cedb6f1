/*
 * Dialog page that takes an account name and password and either signs in or binds an account,
 * depending on the constructor flag. onCreateView looks up the widgets, sets the click handlers
 * and prefills the last saved account. setView then applies one-shot prefill values from shared
 * preferences and creates the presenter that the login button relies on. The presenter reports
 * back through showError and showSuccess, which close the progress dialog and then either show a
 * toast or finish the flow.
 */
package com.obbedex.sdk.global.ui.view.login.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bojoy.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.AccountSharePUtils;
import com.jalvivel.foundation.utils.BJMInputFilter;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.jalvivel.foundation.widget.EditTextWithVisPwd;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.ui.view.account.findpwd.impl.FindPasswordPage;
import com.obbedex.sdk.global.ui.view.register.WishAccountBindingView;
import com.dratetor.language.loader.LanguageLoader;

import java.util.List;

public class AccountLoginView extends BaseDialogPage implements IBaseView {

	private final String TAG = AccountLoginView.class.getSimpleName();
	
	/**
	 * Shows a localized toast each time it receives any broadcast and ignores the intent's
	 * contents.
	 */
	private BroadcastReceiver receiverMessage = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("bjmgf_sdk_receiveMessageSuccessedStr"));
		}
	};
	
	private ClearEditTextAccHint mAccountEditText = null;//账号输入框
	
	private EditTextWithVisPwd mPwdEditText = null; //密码输入框
	
	private TextView mForgetPwdTv = null;// 忘记密码的文本
	
	private Button mAccountLoginButton = null;//登录的button
	
	private LinearLayout mBackLayout = null;//返回的LinearLayout
	
	/**
	 * Created in setView, so the login button's handler assumes setView has already run.
	 */
	IAccountPresenter iAccountPresenter;
	
	private String userAccount;

	private TextView mGoRegister;// 转账号按钮
	
	/**
	 * When true the page works in binding mode: the register link is shown and the button calls
	 * GlobalAccountBinding instead of login.
	 */
	boolean flag;
	
	/**
	 * 帐号登录界面的构造函数
	 * @param context
	 * @param manager
	 * @param dialog
	 */
	public AccountLoginView(Context context, PageManager manager,
			BJMGFDialog dialog,boolean flag) {
		super(R.layout.bjmgf_sdk_account_login_page, context, manager, dialog);
		this.flag = flag;
		// Reads the last account name from the "loginUser" preferences, falling back to an empty
		// string when none is saved.
		userAccount = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).getString("userAccount", "");
	}
	
	
	public void onCreateView(View view) {

		View textViewAccount = view.findViewById(R.id.bjmgf_sdk_login_page_account_tv);
		
		View textViewPwd = view.findViewById(R.id.bjmgf_sdk_login_page_pwd_tv);
		
		// Measures the password label with unspecified constraints so its natural width can be
		// copied to the account label, which keeps the two labels the same width.
		textViewPwd.measure(0, 0);
		
		textViewAccount.getLayoutParams().width = textViewPwd.getMeasuredWidth();
		
		textViewAccount.setLayoutParams(textViewAccount.getLayoutParams());
		mBackLayout = view.findViewById(R.id.bjmgf_sdk_back);
		
		mAccountLoginButton = view.findViewById(R.id.bjmgf_sdk_account_login_buttonId);
		
		mAccountEditText = view.findViewById(R.id.bjmgf_sdk_account_login_nameEditTextId);
		mPwdEditText = view.findViewById(R.id.bjmgf_sdk_account_login_passwordEditTextId);
		
		mForgetPwdTv = view.findViewById(R.id.bjmgf_sdk_account_login_txt_forget_pwd);
		mGoRegister= view.findViewById(R.id.bjmgf_sdk_login_use_other_account);
		// The register link is visible only in binding mode.
		if(!flag){
			mGoRegister.setVisibility(View.GONE);
		}else{
			mGoRegister.setVisibility(View.VISIBLE);
		}
		
		mForgetPwdTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context,
						"bjmgf_sdk_account_login_page",
						"bjmgf_sdk_account_login_forgetTextViewId", "");
				dealShowPwd();
			}
		});
		// The saved account is filled in before the hint is set, so the hint shows only when no
		// account was saved.
		if(userAccount!=null){
			mAccountEditText.setEditText(userAccount);
		}
		mAccountEditText.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_bindEmail_hint"));
		mPwdEditText.getEdit().setHint(LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_invalid_password"));
		// Sets up the rule helper that isLoginAllowed checks before any request is sent.
		AccountAndPassportRuleHelper.INSTANCE.init(getContext());
		mGoRegister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WishAccountBindingView reg = new WishAccountBindingView(context, manager, dialog,true);
				manager.addPage(reg);
			}
		});
		
		mAccountLoginButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Only the account name is trimmed; the password is sent exactly as typed.
                String name = mAccountEditText.getEditText().trim();
                String pwd = mPwdEditText.getEditText();
				// If the rule check fails, no progress dialog is shown and no request is made.
				if (AccountAndPassportRuleHelper.INSTANCE.isLoginAllowed(context, name, pwd)) {
					showProgressDialog();
					if(!flag){
						iAccountPresenter.login(context, name,pwd);
					}else{
						String typeCode = "10";
						// Joins the name and password with a backtick, so name "abc" and password
						// "xyz" become "abc`xyz".
						String accountPassword = name+"`"+pwd;
						iAccountPresenter.GlobalAccountBinding(context, typeCode, accountPassword);
					}

				}
			}
		});
		
		/*账号输入框不支持输入特殊字符*/
		mAccountEditText.getEdit().setFilters(new InputFilter[]{new BJMInputFilter()});
		
		
		super.onCreateView(view);
	}

	/**
	 * 设置View
	 */
	public void setView(){
		// Only the exact value "1" triggers this, and the flag is cleared here so the stored
		// account is prefilled once.
		if(SpUtil.getStringValue(context,"CURR_PASSPORT_IS_EXPIRED", "").equals("1")){
			if (AccountSharePUtils.getLocalAccountList(context) != null) {
				SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
				List<PassPort> passPorts = AccountSharePUtils.getLocalAccountList(context);
				// Uses the index held in BaseSdkTools, which must be a valid position in the
				// stored account list.
				mAccountEditText.setEditText(passPorts.get(BaseSdkTools.getInstance().accountListItemPosition).getPp());
			}
		}

		//将在重置密码界面修改成功的账号返回到登录界面进行展示
		if(!TextUtils.isEmpty(SpUtil.getStringValue(context, "MODIFY_PASSWORD_USER_NAME", ""))){
			mAccountEditText.setEditText(SpUtil.getStringValue(context, "MODIFY_PASSWORD_USER_NAME", ""));
			SpUtil.setStringValue(context, "MODIFY_PASSWORD_USER_NAME", "");
		}
		if(!SpUtil.getStringValue(context, "GHOST_CHANGE_AUTH_USER_NAME", "").equals("")){
			mAccountEditText.setEditText(SpUtil.getStringValue(context, "GHOST_CHANGE_AUTH_USER_NAME", ""));
			SpUtil.setStringValue(context, "GHOST_CHANGE_AUTH_USER_NAME", "");
			}
		// The close button dismisses the whole dialog, not just this page.
		closeDialogView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss(); 
				
			}
		});
		
		// When an account is already filled in, focus jumps to the password box.
		if(mAccountEditText.getEditText().length()!=0){
			mPwdEditText.requestFocus();
		}	
		isDisplayBackIcon();
		iAccountPresenter = new AccountPresenterImpl(context, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Makes the dialog cancelable again every time this page comes back to the front.
		dialog.setCancelable(true);
	}
	
	private void isDisplayBackIcon() {
		// The back icon is shown only when the page manager holds other pages.
		if(manager.pageCount()>0){
			showBack();
		}else{
			hideBack();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void showError(String message) {
		// The progress dialog is always closed, but a toast appears only for a non-empty message.
		dismissProgressDialog();
		if(!TextUtils.isEmpty(message)){
			ToastUtil.showMessage(context, message, true);
		}
	}

	@Override
	public void goBack() {
		manager.backToTopPage("login");
	}
	
	private void openWelcome() {
		dismissProgressDialog();
		openWelcomePage();
	}

	public void showSuccess() {
		// In plain login mode the welcome page opens first; in binding mode the dialog just
		// closes.
		if (!flag){
			openWelcome();
		}
		dismissProgressDialog();
		dialog.dismiss();
	}
	/**
	 * 忘记密码按钮点击事件处理，进入忘记密码页面
	 */
	private void dealShowPwd() {
		if (!StringUtility.isEmpty(mAccountEditText.getEditText())) {
            FindPasswordPage findPasswordPage = new FindPasswordPage(context, manager, dialog);
            manager.addPage(findPasswordPage);
		} else {
			FindPasswordPage findPasswordPage = new FindPasswordPage(context, manager, dialog);
			manager.addPage(findPasswordPage);
		}
	}
}
