/*
 * Drives FallingTilesMain through the launched app. play stores a best score before the activity
 * is built. tile reaches the private tiles list and sets a tile's isTarget by reflection, so
 * outcomes do not depend on the random draw. step advances the main looper in 100 ms slices so the
 * game's timed steps run. Scores and bests are read back from the views and from the shared
 * preferences.
 */
package com.bradezo.gamespack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class FallingTilesMainTest {

    private static FallingTilesMain play(int best) {
        AppLaunch.launchStart();
        // commit writes synchronously, so the activity built on the next line reads the stored
        // best.
        GameState.preferencesEditor.putInt("IsSpecificThingBest", best).commit();
        FallingTilesMain game = Robolectric.buildActivity(FallingTilesMain.class).setup().get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException here.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Tile number index, made a target or not (the game draws this at random).
     */
    private static Button tile(FallingTilesMain game, int index, boolean target) throws Exception {
        Tile tile = (Tile) ((List) field(game, "tiles")).get(index);
        Field isTarget = Tile.class.getDeclaredField("isTarget");
        isTarget.setAccessible(true);
        isTarget.setBoolean(tile, target);
        return (Button) field(tile, "button");
    }

    private static void step(int count) {
        for (int i = 0; i < count; i++) {
            // Each call moves the looper clock 100 ms and runs whatever falls due, so step(n) is n
            // times 100 ms of game time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static String score(FallingTilesMain game) {
        return ((TextView) game.findViewById(ViewIds.scoreText)).getText().toString();
    }

    @Test
    public void tappingATargetScoresOnce() throws Exception {
        FallingTilesMain game = play(0);
        assertEquals("Your best", ((TextView) game.findViewById(ViewIds.bestLabelText)).getText().toString());
        Button target = tile(game, 0, true);
        target.performClick();
        // The tick mark shows at once. The score changes only at the next step, and a later step
        // does not count the same tile again.
        assertEquals("✔", target.getText().toString());
        step(1);
        assertEquals("1", score(game));
        step(1);
        assertEquals("1", score(game));
        assertFalse(game.isFinishing());
    }

    @Test
    public void aWrongTapEndsAndSavesABeatenBest() throws Exception {
        FallingTilesMain game = play(0);
        tile(game, 0, true).performClick();
        step(27);
        // The wrong tap ends the game at the next step. The score of 1 beats the stored 0, so 1 is
        // saved under IsSpecificThingBest.
        tile(game, 1, false).performClick();
        step(1);
        assertTrue(game.isFinishing());
        assertEquals(1, GameState.preferences.getInt("IsSpecificThingBest", 0));
    }

    @Test
    public void afterStopAndStartTheTilesFallAtTheSameSpeed() throws Exception {
        AppLaunch.launchStart();
        ActivityController<FallingTilesMain> controller = Robolectric.buildActivity(FallingTilesMain.class).setup();
        ShadowLooper.idleMainLooper();
        Button tile = tile(controller.get(), 0, false);
        float before = tile.getY();
        step(5);
        // Five steps move the tile 100 pixels, which is 20 per step.
        assertEquals(100, tile.getY() - before, 0);
        controller.pause().stop();
        float away = tile.getY();
        // The looper clock still advances while the activity is paused and stopped, yet the tile
        // must stay where it was.
        step(5);
        assertEquals("no step while the screen is away", away, tile.getY(), 0);
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        float back = tile.getY();
        step(5);
        // After restart, five steps must again move the tile 100 pixels, so stopping and starting
        // leaves the speed unchanged.
        assertEquals(100, tile.getY() - back, 0);
    }

    @Test
    public void aMissedTargetEndsAndABestNotBeatenStays() throws Exception {
        FallingTilesMain game = play(5);
        assertEquals("Best: 5", ((TextView) game.findViewById(ViewIds.bestText)).getText().toString());
        // Tile 0 is a target that is never tapped. 60 steps (6 s) have not yet ended the game, but
        // 70 steps (7 s) have. The final score of 0 does not beat 5, so 5 stays.
        tile(game, 0, true);
        step(60);
        assertFalse(game.isFinishing());
        step(10);
        assertTrue(game.isFinishing());
        assertEquals(5, GameState.preferences.getInt("IsSpecificThingBest", 0));
    }
}
