/*
 * A title-less dialog whose content is one FrameLayout handed to a PageManager, which then adds
 * pages to it. The constructor only stores the host activity and the type of the first page; the
 * frame and manager are built in onCreate.
 */
package com.jalvivel.foundation.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.jalvivel.foundation.ui.page.PageManager;

/**
 * The SDK's dialog: a frame whose pages the manager stacks; pageType names the first page.
 */
public class BJMGFDialog extends Dialog {
    private final Activity activity;
    private final int pageType;
    /**
     * This stays null until onCreate runs at the first show, so subclasses must not use it before
     * then.
     */
    protected PageManager manager;

    public BJMGFDialog(Context context, Activity activity, int pageType) {
        super(context);
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        FrameLayout frame = new FrameLayout(getContext());
        setContentView(frame);
        manager = new PageManager(this, frame);
    }

    public int getPageType() {
        return pageType;
    }

    public Activity getActivity() {
        return activity;
    }
}
