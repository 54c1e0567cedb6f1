package com.quareria.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide singleton that runs callbacks on the main thread.
 */
public class HandlerUtil {

    private static HandlerUtil instance;
    private Handler handler;

    public static HandlerUtil getInstance(){
        synchronized (HandlerUtil.class){
            if (instance == null) instance = new HandlerUtil();
        }
        return instance;
    }

    private HandlerUtil(){ handler = new Handler(Looper.getMainLooper()); }

    /**
     * @param listen 回调监听
     * @param time 延迟时间
     */
    public void sendPost(HandlerListener listen, int time){
        // Each post runs its own listener, so a later sendPost does not replace a pending one.
        handler.postDelayed(listen::callback, time);
    }

    public interface HandlerListener{
        void callback();
    }
}
