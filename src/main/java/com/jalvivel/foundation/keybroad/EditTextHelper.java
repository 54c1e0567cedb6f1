/*
 * Shows a floating input bar just above the soft keyboard, inside the top tracked dialog, and
 * copies what is typed there back to the EditText that was tapped. addShowDialog and removeDialog
 * keep a Stack of dialogs, and the top one hosts the bar. init or initOnlyListenSoftInput must run
 * before anything is shown, because it creates the KeyboardHeightProvider whose height callbacks
 * place or remove the bar and notify an optional OnKeyboardListener. All state is static and
 * shared, so each init first calls release to drop the previous activity's references. In
 * listen-only mode, touches and keyboard callbacks only fire the listener and record the tapped
 * field.
 */
package com.jalvivel.foundation.keybroad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvivel.foundation.R;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.ScreenUtil;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_logger.LogProxy;

import java.util.Stack;

public class EditTextHelper {

    public static final String TAG = "EditTextHelper";
    private static boolean isInit = false;
    private static KeyboardHeightProvider provider;
    private static OnKeyboardListener onKeyboardListener;
    private static EditText originEditText;
    private static Activity activity;
    private static EditText etEditText;
    private static ViewGroup etContainer;
    private static ViewGroup llContainer;
    private static int keybroadHeight;
    private static Dialog showDialog;

    /**
     * Dialogs in registration order, with the top one as the host window for the bar;
     * addShowDialog skips null and duplicates, so each dialog appears at most once.
     */
    private static Stack<Dialog> dialogs = new Stack<>();
    public static void addShowDialog(Dialog dialog) {
        if(dialog == null) {
            return;
        }
        if(dialogs.contains(dialog)) {
            return;
        }
        // When isRNSdkRunning is true, the window is told not to resize for the keyboard and, on
        // API 28 and up, to extend into the short-edge cutout, so adjustEditTextLocation does the
        // positioning itself. A failure here is only printed, and the dialog is still pushed.
        try {
            if (BaseSdkTools.getInstance().isRNSdkRunning()) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                dialog.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogs.push(dialog);
        showDialog = dialog;
    }

    public static void removeDialog(Dialog dialog) {
        try {
            if(dialog == null) {
                return;
            }
            // Removing a dialog that is not in the stack changes nothing, but showDialog is still
            // reset to the current top, or null when the stack is empty.
            dialogs.remove(dialog);
            if(dialogs.isEmpty()) {
                showDialog = null;
            } else {
                showDialog = dialogs.peek();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setShowDialog(Dialog dialog) {
        addShowDialog(dialog);
    }

    /**
     * A short tap after init records the field as originEditText and opens the bar, consuming the
     * ACTION_UP. Presses held at least the long-press timeout fall through, so the EditText keeps
     * its own long-press handling. ACTION_DOWN is never consumed.
     */
    public static void setOnTouchListener(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {

            long downTime = 0L;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long time = System.currentTimeMillis() - downTime;
                    if(time >= ViewConfiguration.getLongPressTimeout()) {
                        return false;
                    }
                    if(isInit()) {
                        try {
                            setOriginEditText((EditText) v);
                            if (!EditTextHelper.isOnlyListenSoftInput) {
                                showEditText();
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });
    }

    //是否仅仅监听软键盘的弹出和收起
    private static boolean isOnlyListenSoftInput = false;
    public static void init(Activity activity) {
        isOnlyListenSoftInput = false;
        commonInit(activity);
    }
    public static void initOnlyListenSoftInput(Activity activity) {
        isOnlyListenSoftInput = true;
        commonInit(activity);
    }

    private static void commonInit(Activity activity) {
        // Release comes first so that a second init closes the old provider instead of leaving two
        // running.
        release();

        EditTextHelper.activity = activity;
        //获取真实状态栏的高度
        realStatusBarHeight = ScreenUtil.instance(activity).getStatusBarHeight();
        isInit = true;
        provider = new KeyboardHeightProvider(activity);
        provider.setKeyboardHeightObserver(new KeyboardHeightObserver() {
            @Override
            public void onKeyboardHeightChanged(int height, int orientation) {
                LogProxy.d(TAG, "onKeyboardHeightChanged " + height + "   " + orientation);


                // Only heights above a third of the screen count as the keyboard showing; on a
                // 2400px-high screen, 801 or more shows the bar, and anything up to 800, including
                // 0, is treated as hidden.
                int maxHeight = EditTextHelper.activity.getResources().getDisplayMetrics().heightPixels / 3;
                if(height > maxHeight) {
                    int offSetHeight = height - keybroadHeight;
                    //如果高度的变化量相当于状态栏的高度
                    if (offSetHeight == realStatusBarHeight) {
                        isShowStatusBar = true;
                    }
                    // Stored before adjustEditTextLocation reads it, and never reset on hide, so a
                    // later showEditText can place the bar at once with the last known height.
                    keybroadHeight = height;
                    if (onKeyboardListener != null) {
                        onKeyboardListener.onKeyboardShow(originEditText);
                    }
                    if(!EditTextHelper.isOnlyListenSoftInput) {
                        adjustEditTextLocation();
                    }
                } else {
                    if (onKeyboardListener != null) {
                        onKeyboardListener.onKeyboardHide(originEditText);
                    }
                    if(!EditTextHelper.isOnlyListenSoftInput) {
                        removeEditText();
                    }
                }
            }
        });
        provider.start();
    }

    private static int realStatusBarHeight = 0;
    private static boolean isShowStatusBar = false;
    /**
     * Sets etContainer's top padding so that llContainer ends exactly at the keyboard's top edge;
     * it needs both a host dialog and an inflated container.
     */
    private static void adjustEditTextLocation() {
        if(showDialog == null) {
            return;
        }
        if(etContainer == null) {
            return;
        }
        try {
            int[] location = new int[2];
            View decorView = showDialog.getWindow().getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);
            // Height of the decor view not covered by the content view, added back into the
            // padding below.
            final int increaseStatusBar = decorView.getHeight() - contentView.getHeight();

            //保存当前位置
            contentView.getLocationInWindow(location);
            final int contentY = location[1];

            contentView.getLocationOnScreen(location);
            // Vertical offset of the dialog window on screen; for example, content at y 0 in its
            // window and y 100 on screen gives 100.
            final int dialogY = location[1] - contentY;
            // Posted so llContainer has been measured after being attached to the decor view.
            etContainer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int llHeight = llContainer.getMeasuredHeight();
                        // Example: a 2400px screen, dialogY 0, keyboard 900, llHeight 150 and
                        // increaseStatusBar 0 give padding 1350, so the bar spans 1350 to 1500,
                        // ending where the keyboard begins at 2400 - 900.
                        int padding = activity.getResources().getDisplayMetrics().heightPixels - dialogY - keybroadHeight - llHeight + increaseStatusBar;
                        if(isShowStatusBar) {
                            padding += realStatusBarHeight;
                        }
                        LogProxy.d(TAG, "etContainerY = " + padding);
                        LogProxy.d(TAG, "statusBarHeight = " + ScreenUtil.instance(activity).getStatusBarHeight());
                        etContainer.setPadding(0, padding, 0, 0);
                        etContainer.setVisibility(View.VISIBLE);

                        // Focus is requested again at 150ms and 250ms, each time only if the field
                        // still lacks it.
                        etContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (etEditText != null && etEditText.isFocused() == false) {
                                    etEditText.requestFocus();
                                }
                            }
                        }, 150);
                        etContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (etEditText != null && etEditText.isFocused() == false) {
                                    etEditText.requestFocus();
                                }
                            }
                        }, 250);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Leaves keybroadHeight, llContainer and the dialog stack as they are; showDialog goes back to
     * the top of the stack.
     */
    public static void release() {
        isInit = false;
        if (provider != null) {
            provider.close();
            provider = null;
        }
        onKeyboardListener = null;
        // Clearing etContainer makes the next showEditText inflate a fresh bar from the next
        // activity's inflater.
        etEditText = null;
        originEditText = null;
        etContainer = null;
        activity = null;
        showDialog = dialogs.isEmpty() ? null : dialogs.peek();
        isShowStatusBar = false;
    }

    public static void setOriginEditText(EditText originET) {
        originEditText = originET;
    }

    public static void setOnKeyboardListener(OnKeyboardListener listener) {
        onKeyboardListener = listener;
    }

    /**
     * Does nothing until init has run and a host dialog exists. The bar is inflated once per init
     * and reused; later calls refresh its content from originEditText and reattach it to the
     * current top dialog.
     */
    public static void showEditText() {
        if (!isInit) {
            LogProxy.d(TAG, "EditTextHelper is not inited");
            return;
        }
        if(showDialog == null) {
            LogProxy.d(TAG, "showDialog is null, don't show edittext");
            return;
        }
        if (etContainer == null) {
            etContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ft_foundation_layout_edittext, null);
            etEditText = etContainer.findViewById(R.id.et_dialog);
            llContainer = etContainer.findViewById(R.id.ll_container);
            // 8dp padding goes around llContainer unless isRNSdkRunning is true and the activity
            // is in landscape.
            if (!BaseSdkTools.getInstance().isRNSdkRunning()
                    || (BaseSdkTools.getInstance().isRNSdkRunning() && !isLandscape(activity)) ) {
                int padding = ScreenUtil.instance(activity).dip2px(8);
                llContainer.setPadding(padding, padding, padding, padding);
            }
            TextView btnOk = etContainer.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭键盘
                    Utility.hideInputMethod(activity, etEditText);
                }
            });

            etEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Copying runs one way only, from the bar to the original field. Setting the bar's
                // text below also fires this, writing the same text straight back.
                @Override
                public void afterTextChanged(Editable s) {
                    // 同步文本到原输入框
                    if (originEditText != null) {
                        originEditText.setText(s);
                    }
                }
            });
        }
        ViewGroup decorView = (ViewGroup) showDialog.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.bottomMargin = 0;
        if (originEditText != null) {
            etEditText.setHint(originEditText.getHint());
            etEditText.setFilters(originEditText.getFilters());
            etEditText.setText(originEditText.getText());
            etEditText.setInputType(originEditText.getInputType());
            // Puts the cursor at the end of the copied text.
            etEditText.setSelection(etEditText.getText().length());
        }
        // With no keyboard height yet, the bar is attached but hidden until the first height
        // callback positions it and makes it visible.
        if (keybroadHeight == 0) {
            etContainer.setVisibility(View.INVISIBLE);
        }
        // A View can have only one parent, so detaching it from any earlier window keeps addView
        // from throwing IllegalStateException.
        if (etContainer.getParent() != null) {
            ((ViewGroup) etContainer.getParent()).removeView(etContainer);
        }
        decorView.removeView(etContainer);
        decorView.addView(etContainer, layoutParams);
        if (keybroadHeight != 0) {
            adjustEditTextLocation();
        }
        // After 100ms, the bar's field takes focus and the input method is opened for it.
        etEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A release before this runs leaves nothing to focus.
                if (etEditText == null) {
                    return;
                }
                etEditText.requestFocus();
                Utility.showInputMethod(activity, etEditText);
            }
        }, 100);
    }

    public static boolean isInit() {
        return isInit;
    }

    /**
     * Runs when the keyboard hides: the bar loses focus and is detached, and after 100ms the
     * original field regains focus with its cursor at the end.
     */
    private static void removeEditText() {
        if (etEditText != null) {
            etEditText.clearFocus();
        }
        // Removed from the window it was added to, which need not be the top dialog's any more.
        if (etContainer != null && etContainer.getParent() != null) {
            ((ViewGroup) etContainer.getParent()).removeView(etContainer);
        }
        if (originEditText != null) {
            originEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // ReactEditTextPlus instances are focused through callSuperRequestFocus
                        // rather than their own requestFocus.
                        if (originEditText instanceof ReactEditTextPlus) {
                            ((ReactEditTextPlus) originEditText).callSuperRequestFocus(View.FOCUS_UP, null);
                        } else {
                            originEditText.requestFocus(View.FOCUS_UP);
                        }
                        originEditText.setSelection(originEditText.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    }

    /**
     * 判断当前是否是横屏
     *
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; //获取屏幕方向

    }
}
