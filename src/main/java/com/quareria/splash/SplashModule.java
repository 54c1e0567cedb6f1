/*
 * Picks and runs the splash for a policy config. An IMAGE type plays images only and a VIDEO type
 * plays video only. Any other type plays images and then video, or video alone when the image list
 * is empty. Each part is shown as a dialog through showView, and every outcome reaches the
 * SplashCallback through splashComplete without a null check, so setSplashCallback must come
 * before start. closeSplash sets closed, dismisses the current dialog and releases the video,
 * while onPause and onResume pass through to the video.
 */
package com.quareria.splash;

import android.app.Activity;
import android.view.View;

import com.luoshihai.xxdialog.XXDialog;
import com.quareria.PolicySplashConfig;
import com.quareria.SplashTypeEnum;
import com.quareria.util.Logger;

import java.io.IOException;

/**
 * 功能：闪屏模块
 */
public class SplashModule extends com.quareria.Module implements ImageSplash.ImagePlayComplete, VideoSplash.VideoSplashComplete {

    private XXDialog xxDialog;
    private VideoSplash videoSplash;
    private View splashView;
    private boolean closed = false;

    private SplashCallback callback;
    public void setSplashCallback(SplashCallback callback){
        this.callback = callback;
    }

    public SplashModule(Activity activity, PolicySplashConfig config) {
        super(activity, config);
    }

    @Override
    public void start(){
        Logger.d("开始播放闪屏");
        if (config.getTypeEnum() == SplashTypeEnum.IMAGE){
            // For the IMAGE type an empty list ends the splash at once as a failure, and no video
            // is tried.
            if (config.getImageList().size() > 0){
                loadImageSplash();
            }else {
                Logger.d("图片列表为空");
                callback.splashComplete(false, "图片列表为空");
            }
        }else if (config.getTypeEnum() == SplashTypeEnum.VIDEO){
            loadVideoSplash();
        }else {
            if (config.getImageList().size() > 0){
                loadImageSplash();
            }else {
                loadVideoSplash();
            }
        }
    }

    private void loadImageSplash(){
        Logger.d("开始播放图片闪屏");
        ImageSplash imageSplash = new ImageSplash(activity, config.getImageList());
        splashView = imageSplash.start(config.getImageSplashDelay(), this);
        xxDialog = showView(splashView);
    }

    @Override
    public void imageComplete() {
        // A splash closed while its images played ends there.
        if (closed) return;
        // The image dialog is cancelled here because loadVideoSplash overwrites xxDialog, after
        // which closeSplash could no longer reach the old dialog.
        if (config.getTypeEnum() != SplashTypeEnum.IMAGE){
            if (xxDialog != null) xxDialog.cancelDialog();
            loadVideoSplash();
        }else {
            callback.splashComplete(true, "");
        }
    }

    /**
     * 加载视频闪屏
     */
    private void loadVideoSplash(){
        Logger.d("开始播放视频");
        try {
            // splashTimeout is the number of unpaused one-second ticks that VideoSplash counts
            // before it reports a timeout.
            videoSplash = new VideoSplash(activity, config.getSplashTimeout());
            splashView = videoSplash.start(config.getVideoName(), this);
            xxDialog = showView(splashView);
        } catch (IOException e) {
            Logger.d("视频播放失败");
            e.printStackTrace();
            callback.splashComplete(false, "播放失败");
        }
    }

    @Override
    public void videoSplashComplete(boolean result, String message) {
        // VideoSplash passes on at most one result per instance, so this forwards one video
        // outcome.
        callback.splashComplete(result, message);
    }


    public void closeSplash(){
        closed = true;
        // The video is released only when a dialog exists. If closeSplash runs before any dialog
        // is shown, videoSplash is left as it is.
        if (xxDialog != null){
            xxDialog.cancelDialog();
            if (videoSplash != null){
                Logger.d("闪屏已关闭");
                videoSplash.clearVideoPlayer();
                videoSplash = null;
            }
        }
    }

    @Override
    public void onPause() {
        if (videoSplash != null) videoSplash.onPause();
    }

    @Override
    public void onResume() {
        if (videoSplash != null) videoSplash.onResume();
    }
}
