/*
 * Holds a countdown timer that runs on the main looper's handler. start records the
 * elapsed-realtime start and posts the first tick one interval later. Each tick reports the time
 * left and reposts itself. Once none is left, it calls onFinish instead and stops posting. cancel
 * removes the pending tick.
 */
package app.ads.bidding.sdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Base64Codec {

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /** Ticks on the main thread every interval until the total time has run. */
    public static class CountdownTimer {
        public final long totalMillis;
        public final long intervalMillis;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public TickListener listener;
        public long startTime;

        public final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // Example: with 3000 ms in total and a 1000 ms interval, the tick 1000 ms after
                // start reports 2000. The tick near 3000 ms finds 0 or less and finishes.
                long left = totalMillis - getRemaining();
                if (left <= 0) {
                    listener.onFinish();
                    return;
                }
                listener.onTick(left);
                handler.postDelayed(this, intervalMillis);
            }
        };

        public CountdownTimer(long totalMillis, long intervalMillis) {
            this.totalMillis = totalMillis;
            this.intervalMillis = intervalMillis;
        }

        public void setTickListener(TickListener listener) {
            this.listener = listener;
        }

        /**
         * A listener must be set before the first tick runs, because run calls it without a check.
         */
        public void start() {
            startTime = SystemClock.elapsedRealtime();
            handler.postDelayed(tick, intervalMillis);
        }

        public void cancel() {
            handler.removeCallbacks(tick);
        }

        // How long the timer has run: the time taken off the countdown so far.
        public long getRemaining() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }
}
