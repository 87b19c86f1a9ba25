/*
 * Posts one Runnable, tick, to a Handler on the main looper. Each tick runs the task and posts
 * itself again, so a single chain of posts stays alive while running is true, and stop both clears
 * the flag and removes the pending post.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every delay milliseconds, from start() until stop(). The first
 * run comes one delay after start.
 */
public class RepeatingTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    /**
     * Read at every re-post, so setDelay changes the period from the next scheduling on. A tick
     * that is already posted keeps its old delay.
     */
    private long delay;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // If stop() is called from inside the task, this tick still re-posts itself once. This
            // check turns that last post into a no-op.
            if (running) {
                task.run();
                handler.postDelayed(this, delay);
            }
        }
    };

    public RepeatingTimer(long delay, Runnable task) {
        this.delay = delay;
        this.task = task;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Does nothing while already running, so repeated calls schedule one task.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, delay);
        }
    }

    public void stop() {
        // Clearing the flag as well as removing callbacks covers a tick that is running at the
        // moment stop() is called.
        running = false;
        handler.removeCallbacks(tick);
    }
}
