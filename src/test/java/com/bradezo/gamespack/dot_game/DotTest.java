/*
 * Drives the connect-the-dots activity under Robolectric with real touch events, button clicks and
 * dialog picks, then checks progress, level bounds and saved settings through the static fields of
 * DotMain and DotView. Those statics outlive an activity, so the last test overwrites them before
 * reopening, and only stored values can then bring them back.
 */
package com.bradezo.gamespack.dot_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class DotTest {

    private static ActivityController<DotMain> open() {
        AppLaunch.launchStart();
        return Robolectric.buildActivity(DotMain.class).setup();
    }

    private static DotView board(DotMain main) {
        return main.findViewById(ViewIds.dotView);
    }

    private static void tapDot(DotView view, int i) {
        // One ACTION_DOWN at the dot's own coordinates, taken from dotX and dotY, is the whole
        // tap; no UP follows, so the view has to act on the press.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, view.dotX(i), view.dotY(i), 0));
    }

    @Test
    public void connectingEveryDotInOrderShowsThePicture() {
        DotView view = board(open().get());
        assertEquals(20, DotView.difficulty);
        for (int i = 0; i < DotView.difficulty; i++) {
            assertFalse(view.isComplete());
            tapDot(view, i);
            assertFalse("the view asks for a repaint", DotMain.repaintPending);
        }
        assertTrue(view.isComplete());
        assertEquals(DotView.difficulty, view.connected);
    }

    @Test
    public void aWrongNumberConnectsNothing() {
        DotView view = board(open().get());
        tapDot(view, 0);
        // Dot 5 is out of order after dot 0, so it is only remembered in wrongDot while connected
        // stays at 1; the next correct dot, 1, resets wrongDot to -1.
        tapDot(view, 5);
        assertEquals(1, view.connected);
        assertEquals(5, view.wrongDot);
        tapDot(view, 1);
        assertEquals(2, view.connected);
        assertEquals(-1, view.wrongDot);
    }

    @Test
    public void prevStopsAtTheFirstPictureAndNextAtTheLast() {
        DotMain main = open().get();
        main.findViewById(ViewIds.dotPrevButton).performClick();
        assertEquals(0, DotMain.levelIndex);
        // Starting at the second-to-last picture, the first Next reaches size - 1 and the second
        // has to leave it there.
        DotMain.levelIndex = GameState.pictureImages.size() - 2;
        main.findViewById(ViewIds.dotNextButton).performClick();
        main.findViewById(ViewIds.dotNextButton).performClick();
        assertEquals(GameState.pictureImages.size() - 1, DotMain.levelIndex);
        main.findViewById(ViewIds.dotPrevButton).performClick();
        assertEquals(GameState.pictureImages.size() - 2, DotMain.levelIndex);
    }

    @Test
    public void savedLevelAndLanguageComeBackOnReopening() {
        ActivityController<DotMain> controller = open();
        DotMain main = controller.get();
        main.findViewById(ViewIds.dotLevelButton).performClick();
        AlertDialog levels = ShadowAlertDialog.getLatestAlertDialog();
        levels.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(10, DotView.difficulty);

        main.findViewById(ViewIds.dotLanguageButton).performClick();
        main.findViewById(ViewIds.dotLanguageButton).performClick();
        // The shown dialogs also include the level dialog opened above, hence the minus one: the
        // second click must not open a second language dialog.
        assertEquals("one language dialog at a time", 1, ShadowAlertDialog.getShownDialogs().size() - 1);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();

        // Overwriting the statics after destroy means the checks below pass only if level 10 and
        // language 2 were stored and read back on reopening.
        DotView.difficulty = 20;
        DotView.setLanguage(0);
        open();
        assertEquals(10, DotView.difficulty);
        assertEquals(2, DotView.language);
    }
}
