/*
 * Plays the word-spelling activity under Robolectric by clicking letter tiles and answer slots,
 * then idles half a second of looper time to see whether the success screen was started.
 * WordSuccess is also built directly to check how its next button moves the static level on past
 * the last word.
 */
package com.bradezo.gamespack.words_games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class WordMainTest {

    private static WordMain play(int level) {
        AppLaunch.launchStart();
        WordMain.level = level;
        return Robolectric.buildActivity(WordMain.class).setup().get();
    }

    /**
     * Taps a visible letter tile showing this letter.
     */
    private static void type(WordMain main, char letter) {
        // A clicked tile turns invisible, so searching only visible tiles makes a repeated letter
        // take its next copy.
        ViewGroup tiles = main.findViewById(ViewIds.lettersRow);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            Button tile = (Button) tiles.getChildAt(i);
            if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals(String.valueOf(letter))) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + letter);
    }

    private static Button slot(WordMain main, int index) {
        return (Button) ((ViewGroup) main.findViewById(ViewIds.answerRow)).getChildAt(index);
    }

    /**
     * Returns null when nothing was started, as after a wrong answer.
     */
    private static Intent afterHalfASecond(WordMain main) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void spellingTheWordOpensSuccess() {
        WordMain main = play(1);
        // The word at level 1 is dog, one slot per letter.
        for (char letter : "dog".toCharArray()) {
            type(main, letter);
        }
        assertEquals("dog", slot(main, 0).getText().toString() + slot(main, 1).getText() + slot(main, 2).getText());
        assertEquals(WordSuccess.class.getName(), afterHalfASecond(main).getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerOpensNothingAndClearingASlotGivesTheTileBack() {
        WordMain main = play(0);
        ViewGroup tiles = main.findViewById(ViewIds.lettersRow);
        type(main, 'c');
        type(main, 'a');
        Button wrong = null;
        // Level 0 is cat, so after c and a any visible tile other than t fills the last slot
        // wrongly.
        for (int i = 0; i < tiles.getChildCount() && wrong == null; i++) {
            Button tile = (Button) tiles.getChildAt(i);
            if (tile.getVisibility() == View.VISIBLE && !tile.getText().toString().equals("t")) {
                wrong = tile;
            }
        }
        wrong.performClick();
        assertEquals(View.INVISIBLE, wrong.getVisibility());
        assertNull(afterHalfASecond(main));

        // Clicking a filled slot empties it and shows its tile again, so the right letter can
        // follow.
        slot(main, 2).performClick();
        assertEquals("", slot(main, 2).getText().toString());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        type(main, 't');
        assertEquals(WordSuccess.class.getName(), afterHalfASecond(main).getComponent().getClassName());
    }

    @Test
    public void gapsAreSkipped() {
        WordMain main = play(4);
        for (char letter : "icecream".toCharArray()) {
            type(main, letter);
        }
        // Slot 3 is a gap holding a space; typing skips it, so the fourth letter, c, lands in slot
        // 4.
        assertEquals(" ", slot(main, 3).getText().toString());
        assertEquals("c", slot(main, 4).getText().toString());
        assertEquals(WordSuccess.class.getName(), afterHalfASecond(main).getComponent().getClassName());
    }

    @Test
    public void afterTheLastWordTheGameStartsOverAndGoesOn() {
        play(0);
        // play(0) runs launchStart(), after which NoLevels can be read.
        int words = GameState.preferences.getInt("NoLevels", -1);
        WordMain.level = words - 1;
        WordSuccess success = Robolectric.buildActivity(WordSuccess.class).setup().get();
        success.findViewById(ViewIds.nextButton).performClick();
        // From the last index, words - 1, next moves to words; from words it goes back to 1, not
        // 0, and the stored word count stays the same.
        assertEquals(words, WordMain.level);

        success = Robolectric.buildActivity(WordSuccess.class).setup().get();
        success.findViewById(ViewIds.nextButton).performClick();
        assertEquals(1, WordMain.level);
        assertEquals(words, GameState.preferences.getInt("NoLevels", -1));
    }
}
