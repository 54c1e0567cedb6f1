package com.jalvivel.sdkrule

import android.content.Context
import android.util.Patterns

import com.dratetor.language.loader.LanguageLoader
import com.jalvivel.foundation.utils.ToastUtil

/**
 * Input rules of the account pages: a refused input toasts why and answers false.
 */
object AccountAndPassportRuleHelper {
    /** The rules need no set-up. */
    fun init(context: Context) {
    }

    private fun refuse(context: Context, key: String): Boolean {
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString(key), true)
        return false
    }

    fun isLoginAllowed(context: Context, account: String, pwd: String): Boolean = when {
        account.isEmpty() -> refuse(context, "ft_sdk_rule_login_dialog_invalid_account")
        pwd.isEmpty() -> refuse(context, "ft_sdk_rule_login_dialog_invalid_password")
        else -> true
    }

    /** confirm: the address is checked for the final request rather than for sending the code. */
    fun isEmailAllowed(context: Context, email: String, confirm: Boolean): Boolean = when {
        email.isEmpty() -> refuse(context, "ft_sdk_rule_login_dialog_correct_mail")
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> refuse(context, "ft_sdk_rule_login_dialog_invalid_mail")
        else -> true
    }

    fun isPasswordAllowed(context: Context, account: String, pwd: String): Boolean = when {
        pwd.length !in 6..20 -> refuse(context, "ft_sdk_rule_login_dialog_invalid_password_length")
        else -> true
    }

    fun isCheckCodeAllowed(context: Context, code: String, pwd: String, confirmPwd: String, confirm: Boolean): Boolean = when {
        code.isEmpty() -> refuse(context, "ft_sdk_rule_login_dialog_invalid_check_code")
        pwd != confirmPwd -> refuse(context, "ft_sdk_rule_login_dialog_confirm_password_unequal")
        else -> true
    }
}
