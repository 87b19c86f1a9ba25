/*
 * Shows the bitmap handed to setZBuffer at the top left without scaling, and passes each touch
 * down point on to the hosting MahjongMain.
 */
package com.bradezo.gamespack.mahjong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the board bitmap MahjongMain draws and hands taps back to it.
 */
public class MahjongView extends View {

    private Bitmap board;

    public MahjongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZBuffer(Bitmap board) {
        this.board = board;
        // invalidate schedules a redraw so that the new bitmap shows.
        invalidate();
    }

    public void release() {
        // Only the reference is dropped; the bitmap is not recycled here.
        board = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A missing or recycled bitmap leaves the view blank instead of being drawn.
        if (board != null && !board.isRecycled()) {
            canvas.drawBitmap(board, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((MahjongMain) getContext()).onTileTap((int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
