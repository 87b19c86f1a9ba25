/*
 * Countdown variant of the ticking time view. The starting milliseconds come from the layout, each
 * tick subtracts the interval, and formatting adds a prefix and fires the time-up listener.
 */
package com.bradezo.framework_library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class CountDownTextView extends TimeTextView {

    private static final int[] ANGLE_ATTRS = new int[]{
            android.R.attr.angle
    };

    private boolean timeUpNotified = false;

    private OnTimeUpListener onTimeUpListener;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // get the default time from the attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ANGLE_ATTRS);
        // The attribute is read as a float and truncated to milliseconds, and is 0 when absent;
        // 30000 shows Remains: 30.0.
        long time = (long)typedArray.getFloat(0, 0);
        setTimeMillis(time);
        typedArray.recycle();
        setText(formatTime(time));
    }

    @Override
    public String formatTime(long milliSeconds) {
        // Below zero the listener is notified only once, the countdown pauses, and the text reads
        // "Remains: 0.0".
        if (milliSeconds < 0) {
            // time is over
            if (!timeUpNotified && onTimeUpListener != null) {
                timeUpNotified = true;
                onTimeUpListener.onTimeUp();
            }
            pause();
            milliSeconds = 0;
        }
        return "Remains: " + super.formatTime(milliSeconds);
    }

    @Override
    protected synchronized void onTick() {
        // Starting from 1000 with interval 37, the 28th tick gives -36, and the next handler
        // update fires the listener.
        setTimeMillis(getTimeMillis() - interval);
    }

    /**
     * Leaves the view paused and re-arms the one-time notification; start must be called again to
     * resume counting.
     */
    public void resetTimer(long time) {
        pause();
        super.setTimeMillis(time);
        timeUpNotified = false;
        setText(formatTime(time));
    }

    public void setOnTimeUpListener(OnTimeUpListener onTimeUpListener) {
        this.onTimeUpListener = onTimeUpListener;
    }

    public interface OnTimeUpListener {
        public void onTimeUp();
    }

}
