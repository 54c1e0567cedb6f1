/*
 * Process-wide entry point that runs the privacy-policy step and then the splash step. initSDK
 * must come first to store the activity, config and listener. start then either runs PolicyModule
 * or, with the switch off, reports an empty result at once. The instance registers itself as the
 * callback of both modules and forwards each result to the listener, starting the splash after the
 * policy result when autoPlaySplash is set. closeSplash, onPause and onResume reach the splash
 * only after one has been started.
 */
package com.quareria;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import com.quareria.policy.PolicyCallbck;
import com.quareria.policy.PolicyModule;
import com.quareria.splash.SplashCallback;
import com.quareria.splash.SplashModule;
import com.quareria.util.Logger;

/**
 * 描述： 隐私政策闪屏SDK启动
 */
public class PolicySplashSDK implements PolicyCallbck, SplashCallback {

    private static PolicySplashSDK instance;
    private Activity activity;
    private PolicySplashConfig config;
    private PolicySplashListener listener;
    private SplashModule splashModule;

    private PolicySplashSDK() {
    }

    /**
     * The lock covers every call, not just the first, so concurrent first calls still build a
     * single instance.
     */
    public static PolicySplashSDK getInstance() {
        synchronized (PolicySplashSDK.class) {
            if (instance == null) {
                instance = new PolicySplashSDK();
            }
            return instance;
        }
    }


    /**
     * 初始化SDK:需在Activity中调用
     *
     * @param activity 上下文
     * @param config   参数配置
     * @param listener 监听
     */
    public void initSDK(Activity activity, PolicySplashConfig config, PolicySplashListener listener) {
        // Each argument is logged through toString, so none of them may be null.
        this.activity = activity;
        this.config = config;
        this.listener = listener;
        Logger.d("隐私政策闪屏插件开始初始化");
        Logger.d("activity", activity.toString());
        Logger.d("config", config.toString());
        Logger.d("listener", listener.toString());
    }


    public void start() {
        Logger.d("policy start");
        if (!config.isPolicySwitch()) {
            Logger.d("隐私政策功能开关未打开");
            policyResult(new JSONObject());
        } else {
            PolicyModule policyModule = new PolicyModule(activity, config);
            policyModule.setPolicyCallback(this);
            policyModule.start();
        }
    }

    @Override
    public void policyResult(JSONObject data) {
        listener.policyResult(data);
        if (config.isAutoPlaySplash()) {
            // 如果配置了自动启动闪屏，隐私同意后将启动闪屏，否则需要手动调用startSplash方法去启动闪屏。
            startSplash();
        }
    }

    public void startSplash() {
        // Each call builds a new module and drops the reference to the previous one.
        splashModule = new SplashModule(activity, config);
        splashModule.setSplashCallback(this);
        splashModule.start();
    }

    @Override
    public void splashComplete(boolean success, String msg) {
        listener.splashResult(success, msg);

    }

    public void closeSplash() {
        if (splashModule != null) splashModule.closeSplash();
    }

    public void onPause() {
        if (splashModule != null) {
            splashModule.onPause();
        }
    }

    public void onResume() {
        if (splashModule != null) {
            splashModule.onResume();
        }
    }

}
