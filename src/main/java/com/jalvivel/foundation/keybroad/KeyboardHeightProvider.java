/*
 * The constructor sets up a transparent popup with zero width and full height, in resize mode, and
 * listens for layout passes on its content view. start() posts the showing so that it runs after
 * the content view has a window token. Each later layout pass calls measure, which compares the
 * screen height with the bottom of the visible frame. The observer is called only when that
 * difference changes, and close() drops the observer before dismissing.
 */
package com.jalvivel.foundation.keybroad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup that the keyboard resizes, and
 * tells the observer each time the height changes (0 when the keyboard hides).
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private KeyboardHeightObserver observer;
    private int keyboardHeight = 0;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        // Resize mode shrinks the popup's window above the keyboard, which moves the bottom of the
        // visible frame up.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup out of sight on the activity, while the full height lets the
        // keyboard resize it.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::measure);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /**
     * Shows the popup once the activity's window is attached.
     */
    public void start() {
        final View parent = activity.findViewById(android.R.id.content);
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Skips a second show and a window not yet attached; in the latter case nothing is
                // shown until start is called again.
                if (!isShowing() && parent.getWindowToken() != null) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
    }

    public void close() {
        observer = null;
        dismiss();
    }

    private void measure() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // E.g. a 2400 px screen with the visible bottom at 1500 gives 900; the result is clamped
        // at 0 when the frame reaches past the screen height.
        int height = Math.max(0, activity.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
