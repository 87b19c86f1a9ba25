/*
 * A SurfaceView that registers itself as the callback of its own SurfaceHolder, so subclasses
 * receive surface events without wiring them up. The three callbacks do nothing here, and render()
 * is left to subclasses. Nothing in this class calls render().
 */
package com.bradezo.framework_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that listens to its own surface and draws a frame in render().
 */
public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    protected abstract void render();

    public BaseSurfaceView(Context context) {
        super(context);
        // Every constructor makes the same registration, so surface events reach the view
        // whichever constructor is used.
        getHolder().addCallback(this);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
