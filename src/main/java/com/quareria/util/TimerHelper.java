/*
 * Counts seconds on its own Timer thread. After time unpaused ticks it posts timeOver to the main
 * looper and stops. createTimer builds the helper and start schedules it, first after 100 ms and
 * then every second. pause and resume only gate the counting, and destroy cancels the timer
 * without calling timeOver.
 */
package com.quareria.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：计时器
 */
public class TimerHelper extends TimerTask {

    private int count;
    private int time;
    private TimeOver timeOver;
    private Timer timer;
    private boolean isRunning = false;
    private boolean isPause;

    private TimerHelper(int time, TimeOver timeOver){
        this.time = time;
        this.timeOver = timeOver;
        timer = new Timer();
    }

    public static TimerHelper createTimer(int time, TimeOver timeOver){
        return new TimerHelper(time, timeOver);
    }

    public void start(){
        isRunning = true;
        // A TimerTask can be scheduled only once, so a second call to start throws
        // IllegalStateException.
        timer.schedule(this, 100, 1000);
    }

    public void pause(){ isPause = true; }
    public void resume(){ isPause = false; }
    public void destroy(){ timer.cancel(); }

    @Override
    public void run() {
        if (!isPause )
        {
            // With time 3, three ticks raise count to 3 and the fourth unpaused tick fires, about
            // 3.1 s after start plus the 10 ms post.
            if (count < time)
            {
                count++;
            }
            else
            {
                HandlerUtil.getInstance().sendPost(new HandlerUtil.HandlerListener() {
                    @Override
                    public void callback() {
                        timeOver.timeOver();
                    }
                }, 10);
                timer.cancel();
                isRunning = false;
            }
        }

        Logger.d(count + "/" + time);
    }


    public interface TimeOver{
        void timeOver();
    }
}
