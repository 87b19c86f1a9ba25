/*
 * Drives the WordYesNo activity under Robolectric, building it fresh for each test and answering
 * through its real yes and no buttons, then checks whether it finishes and how its time limit,
 * question count and word change. Time passes only by idling the main looper, so the timer runs on
 * simulated milliseconds.
 */
package com.bradezo.gamespack.words_games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bradezo.gamespack.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class WordYesNoTest {

    private static WordYesNo play() {
        AppLaunch.launchStart();
        return Robolectric.buildActivity(WordYesNo.class).setup().get();
    }

    private static void answer(WordYesNo game, boolean right) {
        // Yes is right when the shown index equals the correct one, so asking for a wrong answer
        // presses the other button.
        boolean belongs = game.shownIndex == game.correctIndex;
        game.findViewById(belongs == right ? ViewIds.yesButton : ViewIds.noButton).performClick();
    }

    @Test
    public void aRightAnswerAsksTheNextQuestionWithLessTime() {
        WordYesNo game = play();
        assertEquals(((puzzle.PuzzleEntry) game.puzzleSet.getEntries().get(game.correctIndex)).getWord(), ((TextView) game.findViewById(ViewIds.wordText)).getText().toString());
        answer(game, true);
        assertFalse(game.isFinishing());
        assertEquals(4800, game.timeLimit);
        assertEquals(1, WordYesNo.questionCount);
        assertEquals(((puzzle.PuzzleEntry) game.puzzleSet.getEntries().get(game.correctIndex)).getWord(), ((TextView) game.findViewById(ViewIds.wordText)).getText().toString());
    }

    @Test
    public void aWrongAnswerCloses() {
        WordYesNo game = play();
        answer(game, false);
        assertTrue(game.isFinishing());
    }

    @Test
    public void runningOutOfTimeCloses() {
        WordYesNo game = play();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(game.isFinishing());
        assertTrue(WordYesNo.timerBarOf(game).getProgress() > 0);
        // 2500 plus 2600 puts the clock at 5100 ms, just past five seconds, while at 2500 the bar
        // still had time left.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theLimitWrapsBackToFiveSeconds() {
        WordYesNo game = play();
        // 2000 is forced in so that a right answer would go lower still, and the test expects the
        // limit to reset to 5000 instead.
        game.timeLimit = 2000;
        answer(game, true);
        assertEquals(5000, game.timeLimit);
    }
}
