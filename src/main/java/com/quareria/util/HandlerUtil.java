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

    private HandlerListener listener;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.callback();
        }
    };

    /**
     * @param listen 回调监听
     * @param time 延迟时间
     */
    public void sendPost(HandlerListener listen, int time){
        // There is only one runnable and one listener field. A sendPost made before an earlier one
        // has run replaces the listener, so every pending post calls the latest one.
        this.listener = listen;
        handler.postDelayed(runnable, time);
    }

    public interface HandlerListener{
        void callback();
    }
}
