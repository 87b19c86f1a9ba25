package com.bradezo.framework_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * Renders and updates on its own thread from surface creation until surface destruction.
 */
public abstract class BaseSurfaceViewFPS extends BaseSurfaceView implements Runnable {

    protected volatile boolean running = false;
    private Thread thread;
    protected int fps = 60;

    protected long frameCount = 0;

    protected abstract void update();

    public BaseSurfaceViewFPS(Context context) {
        super(context);
    }

    @Override
    public void run() {
        long delayTime;
        long startTime;
        long frameTime;

        while(this.running)
        {
            synchronized(BaseSurfaceViewFPS.class.getSimpleName())
            {
                // Integer division: at 60 fps the frame budget is 16 ms, not 16.7. fps must not be
                // 0.
                delayTime = 1000 / fps;
                startTime = System.currentTimeMillis();
                frameCount++;
                render();
                update();
                long finish = System.currentTimeMillis();

                // Only the rest of the budget is slept, so a slow frame starts the next one at
                // once.
                frameTime = finish - startTime;

                try
                {
                    if(frameTime < delayTime)
                    {
                        Thread.sleep(delayTime - frameTime);
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        this.running = true;
        // Every surface creation starts a new thread. Destruction clears running and waits for the
        // loop to finish its current frame, so no frame is drawn on a destroyed surface.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        this.running = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public BaseSurfaceViewFPS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSurfaceViewFPS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
