/*
 * Runs a connect the dots board: the numbered dots sit clockwise on an oval starting from the top,
 * touches are hit tested against them, and the count of joined dots decides what onDraw paints.
 * reload must run before a level is played, because it decodes the level picture and resets the
 * count, and release frees that picture. The dot bitmap arrays, DotMain's sizes and DotMain's line
 * paint are static state filled from elsewhere, and onDraw skips the lines or the dots while they
 * are null.
 */
package com.bradezo.gamespack.dot_game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradezo.gamespack.GameState;

/**
 * Connect the dots: difficulty numbered dots sit on an oval around the picture of
 * GameState.pictureImages[DotMain.levelIndex]. Tapping the next number joins it to the last one
 * and turns it green; another number turns red and joins nothing. With every dot joined the
 * picture shows.
 */
public class DotView extends View {

    /**
     * The number of dots on the board; each bitmap array needs at least this many entries, since
     * dot i uses entry i.
     */
    public static int difficulty = 20;
    public static Bitmap[] dotBitmaps;
    public static Bitmap[] wrongDotBitmaps;
    public static Bitmap[] connectedDotBitmaps;
    static int language;

    Bitmap picture;
    /**
     * The number of dots joined so far, counted from dot 0 upward; it only grows one at a time, so
     * it never passes difficulty.
     */
    int connected;
    /**
     * The index of the last dot tapped ahead of its turn, or -1 when no dot is marked.
     */
    int wrongDot = -1;
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static void setLanguage(int language) {
        DotView.language = language;
    }

    public boolean isComplete() {
        return connected == difficulty;
    }

    float dotX(int i) {
        // Dot 0 sits at the top centre and the later dots go clockwise round an oval spanning 80%
        // of the view; with width 1000 and 20 dots, dot 0 has x 500 and dot 5 has x 900.
        return getWidth() / 2f + getWidth() * 0.4f * (float) Math.sin(2 * Math.PI * i / difficulty);
    }

    float dotY(int i) {
        // The cosine is subtracted because screen y grows downward; with height 800, dot 0 has y
        // 80 and dot 5 has y 400.
        return getHeight() / 2f - getHeight() * 0.4f * (float) Math.cos(2 * Math.PI * i / difficulty);
    }

    /**
     * Starts the board of the current level. The next button plays no part in building it.
     */
    public void reload(View nextButton) {
        // The previous level's picture is recycled first, so its pixels are freed before the next
        // picture is decoded.
        release();
        picture = BitmapFactory.decodeResource(getResources(), (Integer) GameState.pictureImages.get(DotMain.levelIndex));
        connected = 0;
        wrongDot = -1;
        DotMain.repaintPending = false;
    }

    public void release() {
        if (picture != null) {
            picture.recycle();
            picture = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < difficulty; i++) {
                // A tap hits a dot when it falls inside a box the size of one dot bitmap, centred
                // on that dot; the first hit in index order wins.
                if (Math.abs(event.getX() - dotX(i)) <= DotMain.bitmapWidth / 2f
                        && Math.abs(event.getY() - dotY(i)) <= DotMain.bitmapHeight / 2f) {
                    if (i == connected) {
                        connected++;
                        wrongDot = -1;
                    } else if (i > connected) {
                        wrongDot = i;
                    }
                    DotMain.repaintPending = false;
                    break;
                }
            }
        }
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (isComplete() && picture != null) {
            // The finished picture is stretched into the middle 80% of the view, which leaves a
            // 10% margin on every side.
            canvas.drawBitmap(picture, null, new Rect((int) (getWidth() * 0.1f), (int) (getHeight() * 0.1f),
                    (int) (getWidth() * 0.9f), (int) (getHeight() * 0.9f)), null);
        }
        // Line k joins dots k-1 and k, so with 3 dots joined two lines are drawn, 0 to 1 and 1 to
        // 2.
        for (int i = 1; i < connected && DotMain.linePaint != null; i++) {
            canvas.drawLine(dotX(i - 1), dotY(i - 1), dotX(i), dotY(i), DotMain.linePaint);
        }
        numberPaint.setTextSize(DotMain.bitmapHeight / 2f);
        for (int i = 0; i < difficulty && dotBitmaps != null; i++) {
            // A joined dot is drawn from the connected set first; otherwise the marked dot uses
            // the wrong set, and every other dot uses the plain set.
            Bitmap dot = i < connected ? connectedDotBitmaps[i] : i == wrongDot ? wrongDotBitmaps[i] : dotBitmaps[i];
            canvas.drawBitmap(dot, dotX(i) - dot.getWidth() / 2f, dotY(i) - dot.getHeight() / 2f, null);
            // Labels count from 1, and the baseline is lowered by a third of the text size so that
            // the number sits about centred on the dot.
            canvas.drawText(String.valueOf(i + 1), dotX(i), dotY(i) + numberPaint.getTextSize() / 3, numberPaint);
        }
    }
}
