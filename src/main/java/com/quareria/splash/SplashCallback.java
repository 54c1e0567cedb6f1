/*
 * Reports how a splash ended: a success flag plus message.
 */
package com.quareria.splash;

/**
 * 闪屏播放结束回调
 */
public interface SplashCallback {
    void splashComplete(boolean success, String msg);
}
