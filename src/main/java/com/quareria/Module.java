/*
 * Base for the policy and splash screens: each subclass gets the activity, the shared config and
 * an inflater from the constructor, and implements start. Subclasses show their views through
 * showView, which wraps a view in a full-screen dialog that cannot be cancelled and shows it after
 * a 200 ms post. onPause and onResume do nothing here, so a subclass overrides them only when it
 * needs lifecycle hooks.
 */
package com.quareria;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.splash.policy.R;
import com.quareria.util.HandlerUtil;

/**
 *
 * @description: Module基类
 */
public abstract class Module {
    protected Activity activity;
    protected PolicySplashConfig config;
    /**
     * Taken from the activity once in the constructor, so a null activity fails there with a
     * NullPointerException.
     */
    protected LayoutInflater layoutInflater;

    public Module(Activity activity, PolicySplashConfig config) {
        this.activity = activity;
        this.config = config;
        layoutInflater = activity.getLayoutInflater();
    }

    /**
     * The dialog is returned before it is visible: showDialog runs in the posted callback 200 ms
     * later, so code using the returned dialog at once is working with one not yet shown.
     */
    protected XXDialog showView(View view) {
        XXDialog dialog = new XXDialog(activity, view, R.style.dialog_style) {
            @Override
            public void convert(DialogViewHolder holder) {

            }
        };
        Window window = dialog.getWindow();
        // getParams builds fresh LayoutParams, so this replaces the window's attributes outright
        // rather than adjusting them.
        window.setAttributes(getParams(window));
        //开启硬件加速
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Neither the back key nor a tap outside closes the dialog, so only code that calls
        // dismiss on it can remove it.
        dialog.setCancelAble(false).setCanceledOnTouchOutside(false);
        HandlerUtil.getInstance().sendPost(new HandlerUtil.HandlerListener() {
            @Override
            public void callback() {
                dialog.showDialog();
            }
        }, 200);//延迟200ms显示Dialog

        return dialog;
    }

    private WindowManager.LayoutParams getParams(Window window) {
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.format = PixelFormat.RGBA_8888;
        wlp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // From Android 9 on, content extends under a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
            wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        wlp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return wlp;
    }

    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 判断横竖屏
     */
    protected boolean screenOrientation(Activity activity) {
        // Only ORIENTATION_LANDSCAPE gives true; portrait and undefined both give false.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;//横屏
        } else {
            return false;
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public abstract void start();
}
