/*
 * Plays the memory card activity under Robolectric with ACTION_UP taps at cell centres, reading
 * and setting MemoryMain's static board, score and level fields. Flips are settled partly by the
 * next tap and partly by a timer on the main looper, so tests mix Thread.sleep, which lets real
 * time pass, with idling the looper. Progress is kept in preferences, which launchStart() reads
 * back.
 */
package com.bradezo.gamespack.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.levels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    private static ActivityController<MemoryMain> play(int level) {
        AppLaunch.launchStart();
        MemoryMain.levelIndex = level;
        return Robolectric.buildActivity(MemoryMain.class).setup();
    }

    private static void tap(int row, int column) {
        // Rows start below headerHeight; for example, row 1, column 0 with tiles 100 wide and 150
        // tall and a header of 80 is tapped at (50, 305).
        float x = column * MemoryMain.tileWidth + MemoryMain.tileWidth / 2f;
        float y = MemoryMain.headerHeight + row * MemoryMain.tileHeight + MemoryMain.tileHeight / 2f;
        MemoryMain.boardView.dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * {row, column} of the two cards with this id.
     */
    private static int[][] pair(int id) {
        int[][] cells = new int[2][];
        int found = 0;
        for (int row = 0; row < MemoryMain.rows; row++) {
            for (int column = 0; column < MemoryMain.columns; column++) {
                if (MemoryMain.cardIds[row][column] == id) {
                    // Expects exactly two cards with this id: a third would overflow the two-entry
                    // array and a missing one leaves null.
                    cells[found++] = new int[]{row, column};
                }
            }
        }
        return cells;
    }

    /**
     * Plays the 2 x 2 board: a miss, then both pairs; every tap after the second of a pair settles it.
     */
    private static void playTwoByTwoWithOneMiss() throws InterruptedException {
        int[][] a = pair(0);
        int[][] b = pair(1);
        tap(a[0][0], a[0][1]);
        tap(b[0][0], b[0][1]);
        assertEquals("a miss is one try", 1, MemoryMain.tries);
        tap(a[1][0], a[1][1]);
        assertEquals("the third tap turned the miss back", MemoryMain.CardState.SHIRT, MemoryMain.cardStates[b[0][0]][b[0][1]]);
        tap(a[0][0], a[0][1]);
        tap(b[0][0], b[0][1]);
        assertEquals("the third tap removed the pair", MemoryMain.CardState.NON_VISIBLE, MemoryMain.cardStates[a[0][0]][a[0][1]]);
        tap(b[1][0], b[1][1]);
        assertEquals("six flips, three tries", 3, MemoryMain.tries);
        // Sleeps over a second of real time, then runs the looper, so the settle of the last pair
        // is due and pairsLeft reaches 0.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, MemoryMain.pairsLeft);
    }

    private static void twoTicks() {
        // Advances the looper one second in two half steps, enough for the finished level to be
        // scored and the next one dealt.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void finishingALevelKeepsTheBestAndDealsTheNext() throws InterruptedException {
        ActivityController<MemoryMain> controller = play(0);
        MemoryMain.maxLevel = 0;
        levels.needsRefresh = false;
        playTwoByTwoWithOneMiss();
        twoTicks();
        assertEquals(3, MemoryMain.bestScores[0]);
        assertEquals(1, MemoryMain.levelIndex);
        assertEquals(1, MemoryMain.maxLevel);
        assertTrue(levels.needsRefresh);
        // The second level deals 6 cards, all face down.
        assertEquals(6, MemoryMain.rows * MemoryMain.columns);
        assertEquals(MemoryMain.CardState.SHIRT, MemoryMain.cardStates[0][0]);
        controller.pause().stop().destroy();
    }

    @Test
    public void afterTheLastLevelTheFirstComesAgain() {
        ActivityController<MemoryMain> controller = play(MemoryMain.levelSizes.length - 1);
        MemoryMain.maxLevel = MemoryMain.levelSizes.length - 1;
        // With pairsLeft at 0 on the last level, the timer has to deal level 0 with 4 cards while
        // maxLevel stays put.
        MemoryMain.pairsLeft = 0;
        twoTicks();
        assertEquals(0, MemoryMain.levelIndex);
        assertEquals(MemoryMain.levelSizes.length - 1, MemoryMain.maxLevel);
        assertEquals(MemoryMain.GamePhase.PLAY, MemoryMain.phase);
        assertEquals(4, MemoryMain.rows * MemoryMain.columns);
        controller.pause().stop().destroy();
    }

    @Test
    public void aHeaderTapFlipsNothingAndASettledPairsTimerLeavesTheNextPairOpen() throws InterruptedException {
        ActivityController<MemoryMain> controller = play(0);
        MemoryMain.boardView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, MemoryMain.tileWidth / 2f, MemoryMain.headerHeight / 2f, 0));
        assertEquals(MemoryMain.CardState.SHIRT, MemoryMain.cardStates[0][0]);

        int[][] a = pair(0);
        int[][] b = pair(1);
        tap(a[0][0], a[0][1]);
        tap(b[0][0], b[0][1]);
        // These timings give the first miss 1200 ms before the looper runs and the second only 500
        // ms, so only the first miss's timer is due. a[1] and b[1] hold different ids, making a
        // second miss that has to stay face up.
        Thread.sleep(700);
        tap(a[1][0], a[1][1]);
        tap(b[1][0], b[1][1]);
        // The first miss's second has passed; the second miss's has not.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(MemoryMain.CardState.FACE, MemoryMain.cardStates[a[1][0]][a[1][1]]);
        assertEquals(MemoryMain.CardState.FACE, MemoryMain.cardStates[b[1][0]][b[1][1]]);
        controller.pause().stop().destroy();
    }

    @Test
    public void bestScoreOnlyImprovesAndProgressSurvivesARestart() throws InterruptedException {
        ActivityController<MemoryMain> controller = play(0);
        // A best of 2 beats the 3 tries played below, so it must not be overwritten.
        MemoryMain.bestScores[0] = 2;
        playTwoByTwoWithOneMiss();
        twoTicks();
        assertEquals(2, MemoryMain.bestScores[0]);
        int reached = MemoryMain.maxLevel;
        controller.pause().stop().destroy();

        // Clearing the statics and running launchStart() again shows the level and best score come
        // back from preferences alone.
        MemoryMain.maxLevel = 0;
        MemoryMain.bestScores[0] = 0;
        AppLaunch.launchStart();
        assertEquals(reached, MemoryMain.maxLevel);
        assertEquals(2, MemoryMain.bestScores[0]);
        assertEquals(reached, GameState.preferences.getInt("MemoryLastOpenLevel", -1));
    }
}
