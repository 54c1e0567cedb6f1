package com.quareria.splash;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频闪屏的首选播放器（dkplayer）
 */
public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The player this view builds on (dkplayer's default, the system MediaPlayer) picks its
     * decoder itself, so there is no option to set.
     */
    public void setEnableMediaCodec(boolean enable) {
    }
}
