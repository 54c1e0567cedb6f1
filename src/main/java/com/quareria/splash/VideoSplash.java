/*
 * Plays one asset video as a splash inside an inflated RelativeLayout and reports a single result:
 * completion, playback error or timeout. start schedules a one-second tick Timer and plays the
 * asset in the IjkVideoView. On its first error, the same asset is copied to app storage and given
 * to the YYSGVideoView, and any later error is reported as failure. The Timer thread counts
 * unpaused ticks and posts the timeout to the main looper. complete lets only the first result
 * through and cancels the timer.
 */
package com.quareria.splash;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.splash.policy.R;
import com.quareria.util.HandlerUtil;
import com.quareria.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 功能：视频闪屏（包含两种播放器，一个是ijkplayer播放器，一个是系统自带播放器）
 */

public class VideoSplash implements YYSGVideoView.IYYSGVideoPlayerListener, VideoView.OnStateChangeListener{

    private Activity activity;
    private VideoSplashComplete callback;
    private RelativeLayout relativeLayout;
    private Timer timer;
    public static final String PLAY_TIMEOUT = "播放超时";
    public static final String PLAY_ERROR = "播放失败";
    public static final String PLAY_COMPLETE = "播放完成";

    /**
     * Counts unpaused ticks from 0 and is written only on the Timer thread.
     */
    private int timeIndex = 0;
    private int timeoutTotal;
    private boolean isPause = false;

    private String fileName;
    /**
     * Stays 0 until complete has delivered a result and then becomes 1, so every later result is
     * dropped.
     */
    private int callNum = 0;
    /**
     * Changes from 0 to 1 once, on the first playback error. After that, any error ends the
     * splash.
     */
    private int playerType = 0; // 0：IJKPlayer, 1:系统自带视频播放器

    private IjkVideoView mIjkVideoView;
    private YYSGVideoView mSystemVideView;

    public VideoSplash(Activity act, int timeoutTotal){
        this.activity = act;
        this.timeoutTotal = timeoutTotal;
        timer = new Timer();
        relativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.splash_view, null);
    }

    public View start(String file, VideoSplashComplete call) throws IOException {
        this.callback = call;
        this.fileName = file;
        // The timer starts before the player does, so a player that never reports a state still
        // ends in a timeout.
        timer.schedule(timerTask, 100, 1000);
        try {
            useIjkPlayer(file);
        } catch (IOException e) {
            // The caller reports this failure, so no timeout follows it.
            timer.cancel();
            throw e;
        }
        return relativeLayout;
    }

    private void useIjkPlayer(String file) throws IOException {
        mIjkVideoView = relativeLayout.findViewById(R.id.ijkPlayer);
        mIjkVideoView.setVisibility(View.VISIBLE);
        // openFd throws IOException when the asset cannot be opened as a descriptor. start then
        // cancels the timer and rethrows.
        mIjkVideoView.setAssetFileDescriptor(activity.getAssets().openFd(file));
        mIjkVideoView.setEnableMediaCodec(true);
        mIjkVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mIjkVideoView.setOnStateChangeListener(this);
        mIjkVideoView.start();
    }

    private void useSystemPlayer(String file) throws IOException {
        // The asset is copied to one fixed file name. A copy that already exists is reused as it
        // is, whatever fileName is; a copy that failed half way is deleted.
        String filePath = activity.getFilesDir() + "/" + "logo.mp4";
        File temp = new File(filePath);
        try (InputStream is = activity.getAssets().open(file)) {
            if (!temp.exists()){
                try (FileOutputStream fos = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1){
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                } catch (IOException e) {
                    temp.delete();
                    throw e;
                }
            }
        }

        mSystemVideView = relativeLayout.findViewById(R.id.systemPlayer);
        mSystemVideView.setVisibility(View.VISIBLE);
        mSystemVideView.setChangeStatusListener(this);
        mSystemVideView.setVideoURI(Uri.fromFile(temp));
    }

    public void onPause(){
        isPause = true;
        if (mIjkVideoView != null) mIjkVideoView.pause();
        if (mSystemVideView != null) mSystemVideView.pause();
    }

    public void onResume() {
        isPause = false;
        // resume is called only for a player that is not already playing.
        if (mIjkVideoView != null && !mIjkVideoView.isPlaying()) mIjkVideoView.resume();
        if (mSystemVideView != null && !mSystemVideView.isPlaying()) mSystemVideView.resume();
    }

    public void clearVideoPlayer(){
        // A closed splash reports no timeout.
        timer.cancel();
        if (mIjkVideoView != null){
            // The fields are set to null after release so that later onPause and onResume calls
            // skip them.
            mIjkVideoView.release();
            mIjkVideoView = null;
        }
        if (mSystemVideView != null){
            mSystemVideView.destroy();
            mSystemVideView = null;
        }
    }


    /**
     * 定时任务
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // isPause is set on the main thread and read here. While it is true the count freezes,
            // so paused time does not count against timeoutTotal.
            if (!isPause)
            {
                // 播放超时，回调用户
                if (timeIndex == timeoutTotal){
                    // With timeoutTotal 5, ticks at 100 ms, 1100 ms and so on reach index 5 at
                    // about 5.1 s, and the post runs 100 ms later. complete therefore runs on the
                    // main looper, not on the Timer thread.
                    HandlerUtil.getInstance().sendPost(() -> complete(false, PLAY_TIMEOUT), 100);
                }
                Logger.d("正在计时", "" + timeIndex);
                timeIndex++;
            }
        }
    };


    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR){
            // 播放失败
            Logger.d("视频播放失败");
            if (playerType == 0){
                Logger.d("IJKPlay播放失败，使用系统播放器");
                playerType = 1;
                // The IJK view is only hidden here. It is released later by clearVideoPlayer.
                mIjkVideoView.setVisibility(View.INVISIBLE);
                try {
                    useSystemPlayer(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.d("系统播放器播放失败");
                    // No third player exists, so a failed copy or open of the fallback ends the
                    // splash here.
                    complete(false, PLAY_ERROR);
                }
            }else {
                complete(false, PLAY_ERROR);
            }
        }else if (playState == VideoView.STATE_PLAYBACK_COMPLETED){
            Logger.d("视频播放完成");
            complete(true, PLAY_COMPLETE);
        }
    }

    private void complete(boolean result, String msg){
        // A timeout posted just before playback completes is dropped if the completion runs first,
        // and the reverse is also true.
        if (callNum == 0){
            callback.videoSplashComplete(result, msg);
            callNum = 1;
            timer.cancel();
        }
    }

    /**
     * result is true only with PLAY_COMPLETE. PLAY_TIMEOUT and PLAY_ERROR always come with false.
     */
    public interface VideoSplashComplete{
        void videoSplashComplete(boolean result, String message);
    }

}
