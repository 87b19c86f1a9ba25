package com.bradezo.gamespack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradezo.gamespack.dot_game.DotMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void openShowsStartMenuAndButtonsOpenGames() {
        Start start = AppLaunch.launchStart().get();
        assertEquals(View.VISIBLE, start.findViewById(ViewIds.memoryButton).getVisibility());
        assertEquals(View.GONE, start.findViewById(ViewIds.sumButton).getVisibility());

        // The host's clock starts near 0, inside the double-tap window of the first tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        start.findViewById(ViewIds.memoryButton).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(levels.class.getName(), intent.getComponent().getClassName());
        assertEquals(Start.GameType.MEMORY.ordinal(), intent.getIntExtra("Game", -1));

        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        start.findViewById(ViewIds.dotButton).performClick();
        assertEquals(DotMain.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
