package com.jalvivel.foundation.ui.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivel.foundation.widget.dialog.BJMGFDialog;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The stack of pages of one dialog: the top page shows, back returns to the one under it.
 */
public class PageManager {
    private final BJMGFDialog dialog;
    private final ViewGroup container;
    private final Deque<BaseDialogPage> pages = new ArrayDeque<>();

    public PageManager(BJMGFDialog dialog, ViewGroup container) {
        this.dialog = dialog;
        this.container = container;
    }

    public void addPage(BaseDialogPage page) {
        BaseDialogPage top = pages.peek();
        if (top != null) {
            top.onPause();
            top.rootView.setVisibility(View.GONE);
        }
        pages.push(page);
        page.rootView = LayoutInflater.from(container.getContext()).inflate(page.layoutResId, container, false);
        page.onCreateView(page.rootView);
        container.addView(page.rootView);
        show(page);
    }

    /** The number of pages under the top one. */
    public int pageCount() {
        return Math.max(pages.size() - 1, 0);
    }

    /** Closes the top page; the last one closes the dialog. */
    public void goBack() {
        if (pages.size() <= 1) {
            dialog.dismiss();
            return;
        }
        pop();
        show(pages.peek());
    }

    /** Returns to the first page of the dialog. */
    public void backToTopPage(String tag) {
        while (pages.size() > 1) {
            pop();
        }
        show(pages.peek());
    }

    private void pop() {
        BaseDialogPage page = pages.pop();
        page.onPause();
        container.removeView(page.rootView);
    }

    private void show(BaseDialogPage page) {
        page.rootView.setVisibility(View.VISIBLE);
        page.setView();
        page.onResume();
    }
}
