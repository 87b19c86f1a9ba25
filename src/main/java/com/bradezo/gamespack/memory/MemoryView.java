/*
 * Draws the memory board and turns taps into card flips, reading and writing the game state kept
 * in MemoryMain's static fields. A tap on a card back opens it. A tap on a second back counts a
 * try, compares the two card ids and schedules a one-second timer whose task posts a message to
 * FlipHandler. FlipHandler.flipBackCards then removes a matched pair from play and lowers
 * MemoryMain.pairsLeft, or turns a mismatched pair face down again. A third tap before the timer
 * fires resolves the open pair at once.
 */
package com.bradezo.gamespack.memory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class MemoryView extends View {
    /**
     * Monitor held by both the flip task and handleMessage around the flip-back step.
     */
    private static final Object lock = new Object();
    /**
     * Packed cell of the first open card, (row << 8) + column, or -1 when none. For row 2, column
     * 3 it is 515, which decodes by >> 8 to 2 and by & 0xFF to 3. Columns up to 13 fit well within
     * the low 8 bits.
     */
    private static int firstIndex = -1;
    private static int secondIndex = -1;
    /**
     * Set when the two open cards share an id. flipBackCards reads it and clears it.
     */
    static boolean matched = false;

    /**
     * Created in the constructor, so its messages run on the thread that built the view.
     * cancelTimers sets it to null.
     */
    private MemoryView.FlipHandler handler;
    TimerTask flipTask;
    /**
     * Timer for the pending flip-back. Each new second flip cancels the previous timer and
     * replaces it.
     */
    Timer flipTimer;
    private static final ThreadLocal contextHolder = new ThreadLocal();

    public MemoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        handler = new MemoryView.FlipHandler();
        // reset also sets MemoryMain.phase to PLAY whenever a view is built.
        reset();
    }

    /**
     * Draws one cell at its pixel position below the header. A face, three quarters of the cell
     * tall, is shifted down by an eighth of the cell, and on wide cells also right by half the
     * spare width: tileWidth 300 and tileHeight 200 give a face 200 wide drawn 50 px in. Matched
     * cards draw nothing.
     */
    private void drawCard(Canvas canvas, int column, int row) {
        int x = column * MemoryMain.tileWidth;
        int y = row * MemoryMain.tileHeight;

        try {
            switch (MemoryMain.cardStates[row][column]) {
                case SHIRT:
                    canvas.drawBitmap(MemoryMain.shirtBitmap, x, MemoryMain.headerHeight + y,
                            null);
                    break;
                case FACE:
                    if (MemoryMain.tileWidth < MemoryMain.tileHeight) {
                        canvas.drawBitmap(MemoryMain.faceBitmaps[MemoryMain.cardIds[row][column]], x,
                                MemoryMain.headerHeight + y + MemoryMain.tileHeight / 8.0F, null);
                    } else {
                        canvas.drawBitmap(MemoryMain.faceBitmaps[MemoryMain.cardIds[row][column]],
                                x + (MemoryMain.tileWidth - MemoryMain.tileHeight) / 2.0F, MemoryMain.headerHeight
                                        + y + MemoryMain.tileHeight / 8.0F, null);
                    }
                    break;
                case NON_VISIBLE:
                    break;
                default:
                    break;
            }
        } catch (NullPointerException npe) {
            // A null bitmap or grid only logs and leaves the cell blank.
            Log.d("Error", "Ups");
        }
    }

    /**
     * Forgets any open cards and returns to PLAY. Card states are left as they are.
     */
    public void reset() {
        firstIndex = -1;
        secondIndex = -1;
        MemoryMain.phase = MemoryMain.GamePhase.PLAY;
    }

    public void cancelTimers() {
        // With the handler nulled, a flip task that still runs gets a null handler, and the task
        // swallows that exception instead of posting a flip.
        handler = null;

        if (flipTask != null) {
            flipTask.cancel();
            flipTask = null;
        }

        if (flipTimer != null) {
            flipTimer.cancel();
            flipTimer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            canvas.drawColor(Color.BLACK);
            // The header shows tries, the 1-based level, and the best score only when one exists.
            // Its baseline sits 3 px above the board.
            String curText = "Tries: " + MemoryMain.tries + "  Level: " + (MemoryMain.levelIndex + 1);
            if (MemoryMain.bestScores[MemoryMain.levelIndex] != 0) {
                curText = curText + "  Best: " + MemoryMain.bestScores[MemoryMain.levelIndex];
            }
            canvas.drawText(curText, 0, MemoryMain.headerHeight - 3, MemoryMain.paint);

            // Only the current rows by columns area is drawn, although the grids are 13 by 13.
            for (int row = 0; row < MemoryMain.rows; row++) {
                for (int column = 0; column < MemoryMain.columns; column++) {
                    drawCard(canvas, column, row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int eventAction = event.getAction();
        // column and row hold pixels here, not cell indexes.
        int column = (int) event.getX();
        // These are raw pixel positions. They are divided by the tile size below to get a cell; a
        // tap in the header gives a negative row, which finds no card.
        int row = (int) event.getY() - MemoryMain.headerHeight;

        // Only ACTION_UP acts, so a card flips on release. Returning true keeps the view receiving
        // the rest of the gesture.
        switch (eventAction) {
            case MotionEvent.ACTION_UP:
                // floorDiv maps any tap in the header to row -1, which throws and is caught below.
                // After this check, row is therefore non-negative and plain division gives the
                // same cell. Taps on FACE or NON_VISIBLE cells do nothing.
                try {
                    // User wants to flip only SHIRT cards
                    if (MemoryMain.cardStates[Math.floorDiv(row, MemoryMain.tileHeight)][column
                            / MemoryMain.tileWidth] == MemoryMain.CardState.SHIRT) {

                        // Two cards are already open: resolve them before
                        // flipping another one
                        if (firstIndex != -1 && secondIndex != -1) {
                            // Settles the open pair immediately and clears both indexes, so this
                            // tap becomes the new first card.
                            FlipHandler.flipBackCards();
                        }

                        // Here every card is hidden still
                        if (firstIndex == -1) {
                            // First open card: its packed index is stored and the card turns face
                            // up.
                            firstIndex = ((row / MemoryMain.tileHeight) << 8)
                                    + column / MemoryMain.tileWidth;
                            MemoryMain.cardStates[row / MemoryMain.tileHeight][column
                                    / MemoryMain.tileWidth] = MemoryMain.CardState.FACE;
                        }
                        // First card is open, flip the second one
                        else if (secondIndex == -1) {
                            secondIndex = ((row / MemoryMain.tileHeight) << 8)
                                    + column / MemoryMain.tileWidth;
                            // Equal indexes mean the same cell, in which case the second slot is
                            // cleared and no try is counted.
                            if (firstIndex != secondIndex) {
                                MemoryMain.tries++;
                                MemoryMain.cardStates[row / MemoryMain.tileHeight][column
                                        / MemoryMain.tileWidth] = MemoryMain.CardState.FACE;
                                // The flag only records the comparison. Both cards stay face up
                                // until the flip-back.
                                if (MemoryMain.cardIds[firstIndex >> 8][firstIndex & 0x00FF] == MemoryMain.cardIds[secondIndex >> 8][secondIndex & 0x00FF]) {
                                    matched = true;
                                }
                                // After one second the task runs on the timer thread and only
                                // posts a message, so the flip itself happens on the handler's
                                // thread.
                                flipTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            synchronized (getLock()) {
                                                getHandler(MemoryView.this).sendEmptyMessage(0);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                };
                                // The timer of a pair settled early by a third tap must not flip
                                // this pair back, so it is cancelled with its thread.
                                if (flipTimer != null) {
                                    flipTimer.cancel();
                                }
                                // Non-daemon timer with a single one-shot task.
                                flipTimer = new Timer(false);
                                flipTimer.schedule(flipTask, 1000);
                            } else {
                                secondIndex = -1;
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException aioube) {

                }
                // Redraws after every release, whether or not a card changed.
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return true;
    }

    public void setContext(Context context) {
        contextHolder.set(context);
    }

    /**
     * The lock is static, so every view shares the same object.
     */
    public static Object getLock() {
        return lock;
    }

    public static MemoryView.FlipHandler getHandler(MemoryView view) {
        return view.handler;
    }

    public static int getFirstIndex() {
        return firstIndex;
    }

    public static int getSecondIndex() {
        return secondIndex;
    }

    /**
     * Returns the value it stores, so setFirstIndex(setSecondIndex(-1)) clears both indexes in one
     * expression.
     */
    public static int setFirstIndex(int firstIndex) {
        MemoryView.firstIndex = firstIndex;
        return firstIndex;
    }

    public static int setSecondIndex(int secondIndex) {
        MemoryView.secondIndex = secondIndex;
        return secondIndex;
    }

    /**
     * Resolves the open pair. It is called from handleMessage after the flip timer fires and from
     * onTouchEvent when a third card is tapped.
     */
    public static class FlipHandler extends Handler {
        /**
         * When fewer than two cards are open and there is no match, only a redraw happens. This is
         * the case for a timer left over from a pair that a tap already settled.
         */
        public static void flipBackCards() {
            try {
                // If the two cards match, remove them from the board
                if (MemoryView.matched) {
                    // Reset matched flag
                    MemoryView.matched = false;
                    // Make cards non visible
                    MemoryMain.cardStates[MemoryView.getFirstIndex() >> 8][MemoryView.getFirstIndex() & 0x00FF] = MemoryMain.cardStates[MemoryView.getSecondIndex() >> 8][MemoryView.getSecondIndex() & 0x00FF] = MemoryMain.CardState.NON_VISIBLE;
                    // Reset indexes
                    MemoryView.setFirstIndex(MemoryView.setSecondIndex(-1));
                    // Two fewer cards left on the board
                    MemoryMain.pairsLeft -= 2;
                }
                // Two cards were visible but did not match
                else if (MemoryView.getFirstIndex() != -1 && MemoryView.getSecondIndex() != -1) {
                    // Hide both cards
                    MemoryMain.cardStates[MemoryView.getFirstIndex() >> 8][MemoryView.getFirstIndex() & 0x00FF] = MemoryMain.cardStates[MemoryView.getSecondIndex() >> 8][MemoryView.getSecondIndex() & 0x00FF] = MemoryMain.CardState.SHIRT;
                    // Reset indexes
                    MemoryView.setFirstIndex(MemoryView.setSecondIndex(-1));
                }
                ((MemoryView) MemoryMain.viewHolder.get()).invalidate();
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the handler's thread and holds the shared lock while the pair is resolved.
            synchronized (MemoryView.getLock()) {
                MemoryView.FlipHandler.flipBackCards();
            }
        }
    }
}
