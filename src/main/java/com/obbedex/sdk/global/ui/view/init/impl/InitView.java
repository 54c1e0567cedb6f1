/*
 * Drives the init dialog with InitSDKPresenterImpl and an EventBus subscription that lasts from
 * onCreateView until the dialog is dismissed. A BaseReceiveEvent with code 1 triggers appCheck;
 * any other code shows the event's message with a retry button. Retry clears the first-request
 * flag and starts again from appCollocation rather than from the check. showSuccess posts event 15
 * and dismisses the dialog, which also ends the subscription.
 */
package com.obbedex.sdk.global.ui.view.init.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.event.BaseReceiveEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.presenter.init.impl.InitSDKPresenterImpl;
import com.obbedex.sdk.global.ui.view.init.IInitView;

import de.greenrobot.event.EventBus;

/**
 * Page 1, shown while the SDK inits. On the init result it runs the app check; a passed check
 * ends init (SDK event 15) and closes the dialog. A failure shows its message and a retry button.
 */
public class InitView extends BaseDialogPage implements IInitView {
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private Button mRetryButton;
    private final InitSDKPresenterImpl presenter;

    public InitView(Context context, PageManager manager, BJMGFDialog dialog) {
        super(R.layout.bjmgf_sdk_init_page, context, manager, dialog);
        presenter = new InitSDKPresenterImpl(context, this);
    }

    @Override
    public void onCreateView(View view) {
        mTextView = view.findViewById(R.id.bjmgf_sdk_init_dialog_textView);
        mProgressBar = view.findViewById(R.id.bjmgf_sdk_init_dialog_progressBar);
        mRetryButton = view.findViewById(R.id.bjmgf_sdk_init_dialog_BtnByone);
        mRetryButton.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_retry"));
        mRetryButton.setOnClickListener(v -> {
            showLoading();
            BaseSdkTools.getInstance().setGetFirstRequestSuccess(false);
            presenter.appCollocation(context);
        });
        // The listener is set before registering, so however the dialog closes, the page stops
        // receiving events.
        dialog.setOnDismissListener(d -> EventBus.getDefault().unregister(this));
        EventBus.getDefault().register(this);
        super.onCreateView(view);
    }

    @Override
    public void setView() {
        showLoading();
    }

    private void showLoading() {
        mTextView.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_init"));
        mProgressBar.setVisibility(View.VISIBLE);
        mRetryButton.setVisibility(View.GONE);
    }

    /**
     * EventBus delivers methods of this name on the main thread, so views may be touched here.
     */
    public void onEventMainThread(BaseReceiveEvent event) {
        if (event.getCode() == 1) {
            presenter.appCheck(context);
        } else {
            // Any code other than 1 counts as a failure; a null or empty message falls back to the
            // network error text in showError.
            showError(event.getMsg());
        }
    }

    @Override
    public void showSuccess() {
        EventBus.getDefault().post(new BJMGFSdkEvent(15));
        dialog.dismiss();
    }

    @Override
    public void showError(String message) {
        // Null and empty messages both show bjmgf_sdk_net_error, so every failure leaves readable
        // text.
        mTextView.setText(message == null || message.isEmpty()
                ? LanguageLoader.getInstance().getString("bjmgf_sdk_net_error") : message);
        mProgressBar.setVisibility(View.GONE);
        mRetryButton.setVisibility(View.VISIBLE);
    }

    /** A forced update: the game cannot go on with this version. */
    @Override
    public void openUpdateView(UpdateBean updateBean) {
        // The retry button is not made visible here, so this state offers no way onward on this
        // page.
        mTextView.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_update_tip"));
        mProgressBar.setVisibility(View.GONE);
    }
}
