package com.jalvivel.foundation.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.R;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.utils.DialogUtil;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;

import de.greenrobot.event.EventBus;

/**
 * One page of a BJMGFDialog, inflated from its layout by the PageManager. onCreateView runs once;
 * setView and onResume each time the page comes on top. A page's back view (id bjmgf_sdk_back)
 * goes back, its close view (bjmgf_sdk_close) closes the dialog.
 */
public abstract class BaseDialogPage implements IBaseView, INetExceptionView, IAuthView {
    final int layoutResId;
    View rootView;
    protected Context context;
    protected PageManager manager;
    protected BJMGFDialog dialog;
    protected View closeDialogView;
    private View backView;
    private Dialog progressDialog;

    public BaseDialogPage(int layoutResId, Context context, PageManager manager, BJMGFDialog dialog) {
        this.layoutResId = layoutResId;
        this.context = context;
        this.manager = manager;
        this.dialog = dialog;
    }

    public void onCreateView(View view) {
        backView = view.findViewById(R.id.bjmgf_sdk_back);
        closeDialogView = view.findViewById(R.id.bjmgf_sdk_close);
        if (backView != null) {
            backView.setOnClickListener(v -> goBack());
        }
        if (closeDialogView != null) {
            closeDialogView.setOnClickListener(v -> dialog.dismiss());
        }
    }

    public void setView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void goBack() {
        manager.goBack();
    }

    public void hideBack() {
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
    }

    public void showBack() {
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }

    /** Leaves the dialog: the flow goes on without it. */
    public void quit() {
        dialog.dismiss();
    }

    public void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = DialogUtil.createTransparentProgressDialog(context, "");
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Closes the dialog and has the SDK greet the signed-in account. */
    public void openWelcomePage() {
        dialog.dismiss();
        EventBus.getDefault().post(new BJMGFSdkEvent(44));
    }

    public Context getContext() {
        return context;
    }

    /** The view of this page with the id named idName. */
    public View getView(String idName) {
        return rootView.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    @Override
    public void showNetExceptionView() {
        dismissProgressDialog();
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("bjmgf_sdk_net_error"));
    }

    @Override
    public void tokenExpired(String msg) {
        showError(msg);
    }
}
