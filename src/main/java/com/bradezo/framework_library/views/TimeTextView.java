package com.bradezo.framework_library.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class TimeTextView extends AppCompatTextView {

    /**
     * Each view picks one period at construction, so views tick on different periods.
     */
    private final static long[] INTERVALS = new long[] {29, 31, 33, 37, 39, 41, 43, 47, 49};

    private boolean running = false;
    private long timeMillis = 0;
    protected long interval = 37;

    // The timer task runs on its own thread, so the text is updated through this handler
    private final Handler handler = new Handler((Message msg) -> {
        if (msg.what == 1) {
            setText(formatTime(getTimeMillis()));
        }
        return true;
    });

    private Timer timer = new Timer();

    private TimerTask task = null;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private long getRandomInterval() {
        // The index is 0 to 8, and the modulo keeps it in that range.
        int index = (int)(Math.random() * (double) INTERVALS.length) % INTERVALS.length;
        return INTERVALS[index];
    }

    private void initView() {
        setText(formatTime(timeMillis));
        setGravity(Gravity.CENTER);
        interval = getRandomInterval();
        createTask();
    }

    /**
     * Does nothing while a task exists. A TimerTask can be scheduled only once, so a new one is
     * made only after cancelTask.
     */
    private void createTask() {
        if (task != null) {
            return;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                onTick();
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
    }

    public String formatTime(long millis) {
        // One decimal place is shown: 1234 ms becomes "1.2".
        double total = millis / 1000.0d;
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(total);
    }

    protected synchronized void onTick() {
        if (running) {
            // A paused view keeps its value.
            timeMillis += interval;
        }
    }

    public synchronized long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Written from the timer thread in onTick and read when the handler formats the text; a tick
     * and a set on the main thread take turns on this view's lock.
     */
    public synchronized void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    protected void cancelTask() {
        if (task != null) {
            task.cancel();
            // Cleared so that start builds a fresh task.
            task = null;
        }
    }

    // In case the running timer is not cancelled
    // This api call will terminate the timer
    public void release() {
        // A cancelled Timer cannot be reused, so start must not be called after release.
        timer.cancel();
        timer = null;
        cancelTask();
    }

    public void pause() {
        running = false;
        cancelTask();
    }

    public void start() {
        // Schedules only when not running, so repeated start calls add no tasks. The first tick
        // comes after one interval, then one every interval.
        if (!running) {
            // recreate the task if it has been cancelled
            if (task == null) {
                createTask();
            }
            timer.scheduleAtFixedRate(task, interval, interval);
        }
        running = true;
    }
}
