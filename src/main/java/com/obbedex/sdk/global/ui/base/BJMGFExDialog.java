/*
 * A base dialog that, once created, builds one page view chosen by its page type and adds it to
 * the inherited manager; the constructor's flag goes only to the login and binding pages.
 */
package com.obbedex.sdk.global.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.sdk.global.ui.view.init.impl.InitView;
import com.obbedex.sdk.global.ui.view.login.impl.AccountLoginView;
import com.obbedex.sdk.global.ui.view.login.impl.LoginInitView;
import com.obbedex.sdk.global.ui.view.register.WishAccountBindingView;

public class BJMGFExDialog extends BJMGFDialog {
    /**
     * Read only when AddView builds page types 20 and 21.
     */
    boolean flag;

    public BJMGFExDialog(Context context, Activity activity, int pageType, boolean flag) {
        super(context, activity, pageType);
        this.flag = flag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the page is added once the base dialog has been set up.
        AddView();
    }

    private void AddView() {
        int pageType = getPageType();
        // Page types other than 7, 20, 1 and 21 add no page here.
        switch (pageType) {
            case 7://老的飘窗
                LoginInitView loginInitView = new LoginInitView(getContext(), manager, this, getActivity());
                manager.addPage(loginInitView);
                break;
            case 20://弹窗登录
                AccountLoginView loginView = new AccountLoginView(getContext(), manager, this, flag);
                manager.addPage(loginView);
                break;
            case 1://初始化
                InitView initView = new InitView(getContext(), manager, this);
                manager.addPage(initView);
                break;
            case 21://新的弹窗绑定
                WishAccountBindingView wishAccountBindingView = new WishAccountBindingView(getContext(), manager, this, getActivity(), flag);
                manager.addPage(wishAccountBindingView);
                break;
        }
    }
}
