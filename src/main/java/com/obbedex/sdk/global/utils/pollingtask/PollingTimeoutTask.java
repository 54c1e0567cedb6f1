/*
 * Builds a daemon Timer on each startPolling and counts one period per run, so the timeout comes
 * from the number of runs, not from the clock.
 */
package com.obbedex.sdk.global.utils.pollingtask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls onExecute every period ms (after delay ms) on a timer thread until maxTimeout ms have
 * passed, then onTimeout once.
 */
public class PollingTimeoutTask {
    private final int period;
    private final int delay;
    private final int maxTimeout;
    private final PollingListener listener;

    public interface PollingListener {
        void onTimeout();

        void onExecute();
    }

    public PollingTimeoutTask(int period, int delay, int maxTimeout, PollingListener listener) {
        this.period = period;
        this.delay = delay;
        this.maxTimeout = maxTimeout;
        this.listener = listener;
    }

    public void startPolling() {
        final Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            private int elapsed;

            @Override
            public void run() {
                // Example: period 1000, delay 0, maxTimeout 5000 gives onExecute at 0, 1000, 2000
                // and 3000 ms and onTimeout at 4000 ms. If maxTimeout is at most period, the first
                // run times out at once.
                elapsed += period;
                if (elapsed >= maxTimeout) {
                    timer.cancel();
                    listener.onTimeout();
                } else {
                    listener.onExecute();
                }
            }
        }, delay, period);
    }
}
