/*
 * Plays the shape puzzle activity under Robolectric by dragging piece groups with touch events,
 * idling the main looper for its timed work and reading ShapeMain's static level, colour and
 * sound-request fields. A level is solved once every group is dropped near its target and locks;
 * the timed step then loads the next level, wrapping from the last to the first.
 */
package com.bradezo.gamespack.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.levels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {

    private static ShapeMain play(int level) {
        AppLaunch.launchStart();
        ShapeMain.currentLevel = level;
        // Setting both the current and the highest open level lets any level be played directly.
        ShapeMain.highestOpenLevel = level;
        return Robolectric.buildActivity(ShapeMain.class).setup().get();
    }

    private static void touch(ShapeView view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A point of the group's first piece where the picture is drawn.
     */
    private static int[] grip(ShapeView view, ShapeView.Group group) {
        Bitmap piece = view.pieceBitmaps[group.pieceAt(0)];
        // Searches from the piece's centre row downward, each row from its centre rightward, for
        // the first pixel that is not 0, so the touch lands on drawn picture; adding the group's
        // left and top turns it into a view point.
        for (int y = piece.getHeight() / 2; y < piece.getHeight() - 1; y++) {
            for (int x = piece.getWidth() / 2; x < piece.getWidth() - 1; x++) {
                if (piece.getPixel(x, y) != 0) {
                    return new int[]{group.getLeft() + x, group.getTop() + y};
                }
            }
        }
        throw new AssertionError("empty piece");
    }

    /**
     * Drags the group to dx, dy from its home, in one move.
     */
    private static void drag(ShapeView view, ShapeView.Group group, int dx, int dy) {
        int[] at = grip(view, group);
        touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // The move shifts the finger by target + d - left, so the group's left lands at targetX +
        // dx. For example, left 100, targetX 40 and dx 3 move the finger by -57 and leave the
        // group at 43; the release at 0, 0 does not move it again.
        touch(view, MotionEvent.ACTION_MOVE, at[0] + group.getTargetX() + dx - group.getLeft(),
                at[1] + group.getTargetY() + dy - group.getTop());
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void solvingALevelLoadsTheNext() {
        ShapeMain main = play(0);
        levels.needsRefresh = false;
        GameState.effectsEnabled = false;
        ShapeView view = main.findViewById(ViewIds.shapeView);
        assertTrue(view.groups.size() > 1);
        for (Object group : view.groups) {
            drag(view, (ShapeView.Group) group, 3, 3);
            assertTrue(((ShapeView.Group) group).isLocked());
        }
        // Locking the last group only raises musicRequested; the level changes when the looper
        // runs 500 ms later.
        assertTrue(ShapeMain.musicRequested);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, ShapeMain.currentLevel);
        assertEquals(1, ShapeMain.highestOpenLevel);
        assertTrue(levels.needsRefresh);
        assertFalse(((ShapeView.Group) view.groups.get(0)).isLocked());
    }

    @Test
    public void afterTheLastLevelTheFirstComesAgain() {
        play(ShapeMain.gridSizes.length - 1);
        GameState.effectsEnabled = false;
        ShapeMain.musicRequested = true;
        // Raising musicRequested by hand does what the solved level did above, here on the last
        // level.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, ShapeMain.currentLevel);
        assertEquals(ShapeMain.gridSizes.length - 1, ShapeMain.highestOpenLevel);
        assertEquals(ShapeMain.gridSizes[0][0], ShapeMain.gridRows);
    }

    /**
     * A microphone picture cut 6 x 7 leaves edge pieces whose flagged neighbours never join a
     * group. It loads on a thread of its own, so that a load that never ends fails the test.
     */
    @Test
    public void aPictureWithPiecesThatCanJoinNoGroupStillLoads() throws InterruptedException {
        ShapeMain main = play(0);
        ShapeView view = main.findViewById(ViewIds.shapeView);
        // Entries of gridSizes are {rows, columns}. The thread is a daemon so a load that never
        // ends cannot keep the test JVM alive after join gives up at 20 seconds.
        ShapeMain.currentImageRes = android.R.drawable.ic_btn_speak_now;
        ShapeMain.gridRows = ShapeMain.gridSizes[30][0];
        ShapeMain.gridColumns = ShapeMain.gridSizes[30][1];
        Thread loading = new Thread(() -> {
            main.setContext(main.backgroundView);
            view.reload();
        });
        loading.setDaemon(true);
        loading.start();
        loading.join(20000);
        assertFalse("the load ends", loading.isAlive());
        assertTrue(view.groups.size() > 1);
    }

    @Test
    public void aSoundStillPlayingWhenTheNextStartsIsFreedWhenItEnds() {
        ShapeMain main = play(0);
        GameState.effectsEnabled = true;
        // Every media source reports 700 ms, so the first sound is still playing when the second
        // is requested and has to reach END once it finishes within the next second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(700, 0));
        ShapeMain.effectRequested = true;
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        MediaPlayer first = main.mediaPlayer;
        ShapeMain.effectRequested = true;
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void groupsSnapWithinFivePixelsAndLockedOnesCannotBePicked() {
        ShapeMain main = play(0);
        ShapeView view = main.findViewById(ViewIds.shapeView);
        ShapeView.Group group = (ShapeView.Group) view.groups.get(0);
        // Six pixels off, the group stays where dropped and unlocked; five pixels off, it snaps to
        // the target and locks.
        drag(view, group, 6, 6);
        assertFalse(group.isLocked());
        assertEquals(group.getTargetX() + 6, group.getLeft());
        drag(view, group, 5, 5);
        assertTrue(group.isLocked());
        assertEquals(group.getTargetX(), group.getLeft());
        assertTrue("the snap asks for its sound", ShapeMain.effectRequested);

        int[] at = grip(view, group);
        // A locked group cannot be picked, even at a point on its drawn piece.
        assertFalse(view.pickGroup(at[0], at[1]));
    }

    @Test
    public void colourPickerOkSetsTheColourAndCancelKeepsIt() {
        ShapeMain main = play(0);
        ShapeMain.selectedColor = 0xff00243d;
        main.findViewById(ViewIds.colorButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup sliders = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) sliders.getChildAt(1)).setProgress(255);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xff00243d, ShapeMain.selectedColor);

        main.findViewById(ViewIds.colorButton).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        sliders = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) sliders.getChildAt(1)).setProgress(255);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(0xff00243d, ShapeMain.selectedColor);
        // Only bits 16 to 23 change, 0x00 to 0xff, the red byte of an ARGB colour, so slider 1
        // drives red and only OK applies it.
        assertEquals(0xffff243d, ShapeMain.selectedColor);
    }
}
