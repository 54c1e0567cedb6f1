/*
 * Wraps the platform VideoView so playback starts once prepared, and errors or completion reach
 * one listener as dkplayer state numbers.
 */
package com.quareria.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 系统播放器：准备好后自动播放，出错和播放完成以 dkplayer 的状态值通知监听
 */
public class YYSGVideoView extends VideoView {

    private IYYSGVideoPlayerListener listener;

    public YYSGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> start());
        setOnErrorListener((mp, what, extra) -> {
            notifyState(xyz.doikki.videoplayer.player.VideoView.STATE_ERROR);
            // Returning true marks the error as handled, so the platform shows no error dialog and
            // skips the completion listener; only STATE_ERROR is reported.
            return true;
        });
        setOnCompletionListener(mp -> notifyState(xyz.doikki.videoplayer.player.VideoView.STATE_PLAYBACK_COMPLETED));
    }

    public void setChangeStatusListener(IYYSGVideoPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener set, states are dropped.
     */
    private void notifyState(int state) {
        if (listener != null) listener.onPlayStateChanged(state);
    }

    public void destroy() {
        stopPlayback();
    }

    public interface IYYSGVideoPlayerListener {
        void onPlayStateChanged(int playState);
    }
}
