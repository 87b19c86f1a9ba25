/*
 * Checks Start, the menu screen, after a full launch: which game buttons show, scrolling, the
 * one-second guard against a quick second tap, the effects toggle saved to preferences, the dot
 * button's background, the exit dialog and the ad counter. pastDoubleTapWindow moves Robolectric's
 * system clock 1001 ms forward, one past the window, so the next tap is accepted.
 */
package com.bradezo.gamespack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.bradezo.gamespack.dot_game.DotMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import bradezo.princess.pack.AppLaunch;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void pastDoubleTapWindow() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
    }

    @Test
    public void openShowsStartMenuAndButtonsOpenGames() {
        Start start = AppLaunch.launchStart().get();
        assertEquals(View.VISIBLE, start.findViewById(ViewIds.memoryButton).getVisibility());
        assertEquals(View.GONE, start.findViewById(ViewIds.sumButton).getVisibility());
        start.findViewById(ViewIds.downButton).performClick();
        // The down button scrolls by two thirds of the screen width in pixels, dividing first: on
        // a 320 px wide screen 320 / 3 = 106, times 2 = 212.
        assertEquals(util.DisplayUtil.getDisplayMetrics(start.getWindowManager()).widthPixels / 3 * 2,
                start.findViewById(ViewIds.scrollView).getScrollY());

        // The host's clock starts near 0, inside the double-tap window of the first tap.
        pastDoubleTapWindow();
        start.findViewById(ViewIds.memoryButton).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(levels.class.getName(), intent.getComponent().getClassName());
        // The chosen game reaches levels as the enum's ordinal in the Game extra.
        assertEquals(Start.GameType.MEMORY.ordinal(), intent.getIntExtra("Game", -1));

        pastDoubleTapWindow();
        start.findViewById(ViewIds.dotButton).performClick();
        // The dot button starts DotMain directly, with no levels screen in between.
        assertEquals(DotMain.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondTapWithinASecondOpensNothing() {
        Start start = AppLaunch.launchStart().get();
        pastDoubleTapWindow();
        start.findViewById(ViewIds.shapeButton).performClick();
        assertEquals(Start.GameType.SHAPE.ordinal(), shadowOf(start).getNextStartedActivity().getIntExtra("Game", -1));
        // 999 ms after the first tap is still inside the window, so the mahjong tap starts
        // nothing. The window is measured on the clock the test moves.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        start.findViewById(ViewIds.mahjongButton).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void effectToggleIsSavedOnDestroyAndReadBack() {
        ActivityController<Start> controller = AppLaunch.launchStart();
        Start start = controller.get();
        assertTrue(GameState.effectsEnabled);
        start.findViewById(ViewIds.effectButton).performClick();
        assertFalse(GameState.effectsEnabled);
        // Turning effects off also hides the sound button.
        assertEquals(View.GONE, start.findViewById(ViewIds.soundButton).getVisibility());
        // The toggle is written to preferences on destroy. Setting the static back to true and
        // launching again shows it is read back from EffectIsOn.
        controller.destroy();

        GameState.effectsEnabled = true;
        AppLaunch.launchStart();
        assertFalse(GameState.effectsEnabled);
        assertFalse(GameState.preferences.getBoolean("EffectIsOn", true));
    }

    @Test
    public void theDotButtonsBackgroundFollowsTheDotGame() {
        AppLaunch.launchStart();
        AppConfig.showShape = false;
        // A second Start is built with showShape turned off. Its dot button must still use
        // GameState.dotBackground as its background resource.
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals(GameState.dotBackground,
                shadowOf(start.findViewById(ViewIds.dotButton).getBackground()).getCreatedFromResId());
    }

    @Test
    public void exitDialogYesFinishesAndNoStays() {
        Start start = AppLaunch.launchStart().get();
        // The key is sent here through dispatchKeyEvent, down then up, as a device sends it. Later
        // the test calls onKeyDown directly, which also shows the dialog.
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("the back key itself only asks", start.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        // Cleared first, so the positive button is seen to set it.
        AppConfig.exitConfirmed = false;
        start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppConfig.exitConfirmed);
        assertTrue(start.isFinishing());
    }

    @Test
    public void adShowsOnFifthReadyCallOrAfterTheInterval() {
        AppLaunch.launchStart();
        // Start from 5 with the clock just marked. Four calls count down to 4, 3, 2 and 1, and the
        // fifth call resets to 5, which is where the ad shows.
        Start.adShowCounter = 5;
        Start.lastAdShownTime = SystemClock.elapsedRealtime();
        for (int call = 1; call < 5; call++) {
            Start.showAd();
            assertEquals(5 - call, Start.adShowCounter);
        }
        Start.showAd();
        assertEquals(5, Start.adShowCounter);

        // A new cycle starts at 4. Moving the clock by adIntervalMs then makes the next call reset
        // to 5 early, which is the interval case.
        Start.showAd();
        assertEquals(4, Start.adShowCounter);
        ShadowSystemClock.advanceBy(Duration.ofMillis(Start.adIntervalMs));
        Start.showAd();
        assertEquals(5, Start.adShowCounter);
    }
}
