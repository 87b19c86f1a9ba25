/*
 * Plays the mahjong activity under Robolectric by tapping tiles at computed screen points and by
 * editing its board array directly, then checks pair removal, undo, blocked tiles, hints and how
 * clearing a layout moves on. Tiles are addressed as {layer, row, column} triples from
 * BoardLayout.layouts, and the private GameLogic is read by reflection for its hint, removed count
 * and undo. Direct board edits are followed by checkGameState() before the test taps or asks for a
 * hint.
 */
package com.bradezo.gamespack.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import board.BoardLayout;
import board.MahjongUtil;
import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class MahjongTest {

    /**
     * currentLevel is a static set before the activity is built; idling the main looper afterwards
     * runs whatever setup posted before the first tap.
     */
    private static MahjongMain play(int level) {
        AppLaunch.launchStart();
        MahjongMain.currentLevel = level;
        MahjongMain main = Robolectric.buildActivity(MahjongMain.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static GameLogic game(MahjongMain main) throws Exception {
        java.lang.reflect.Field field = MahjongMain.class.getDeclaredField("game");
        field.setAccessible(true);
        return (GameLogic) field.get(main);
    }

    /**
     * Taps the middle of the tile at {layer, row, column}, in the board's tap coordinates.
     */
    private static void tap(MahjongMain main, int[] tile) {
        // Columns and rows count in half tiles and each layer is drawn layerShift right and up.
        // For example, with tileWidth 40, tile {1, 2, 4} is tapped at x = boardLeft + layerShift +
        // 4 * 20 + 20, the centre of its span.
        int x = main.boardLeft + main.layerShift * tile[0] + tile[2] * (main.tileWidth / 2) + main.tileWidth / 2;
        int y = main.boardTop - main.layerShift * tile[0] + tile[1] * (main.tileHeight / 2) + main.tileHeight / 2;
        main.findViewById(ViewIds.mahjongView).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static int at(MahjongMain main, int[] tile) {
        return main.board[tile[0]][tile[1]][tile[2]];
    }

    /**
     * Moves the face of tile a onto tile b too, by a swap, so that a and b make a pair.
     */
    private static void makePair(MahjongMain main, int[] a, int[] b) {
        // Finds the other tile already showing a's face and gives it b's face, then gives b a's
        // face, so every face keeps its count while a and b now match. slot != a compares by
        // identity, so a has to be an element of the layout array itself, as every caller passes.
        for (int[] slot : BoardLayout.layouts[MahjongMain.currentLevel]) {
            if (at(main, slot) == at(main, a) && slot != a) {
                main.board[slot[0]][slot[1]][slot[2]] = at(main, b);
                main.board[b[0]][b[1]][b[2]] = at(main, a);
                break;
            }
        }
        main.checkGameState();
    }

    @Test
    public void twoTapsRemoveAPairAndUndoPutsItBack() throws Exception {
        MahjongMain main = play(0);
        makePair(main, BoardLayout.layouts[0][0], BoardLayout.layouts[0][5]);
        main.findViewById(ViewIds.hintButton).performClick();
        int[][] pair = game(main).hinted;
        assertNotNull(pair);
        int face = at(main, pair[0]);
        assertEquals(face, at(main, pair[1]));
        tap(main, pair[0]);
        tap(main, pair[1]);
        // A taken tile reads -4 in board, and one removed pair counts as two.
        assertEquals(-4, at(main, pair[0]));
        assertEquals(-4, at(main, pair[1]));
        assertEquals(2, game(main).getRemovedCount());

        main.findViewById(ViewIds.undoButton).performClick();
        assertEquals(face, at(main, pair[0]));
        assertEquals(face, at(main, pair[1]));
        assertEquals(0, game(main).getRemovedCount());
    }

    @Test
    public void aBlockedTileCannotBeTakenAndHintsPickFreePairs() throws Exception {
        MahjongMain main = play(1);
        int[] covered = {0, 0, 2};
        // A face, zero or more, in board[1][1][1] is what the test takes as blocking the covered
        // tile.
        assertTrue(main.board[1][1][1] >= 0);
        int face = at(main, covered);
        int[] partner = null;
        for (int[] slot : BoardLayout.layouts[1]) {
            // Coordinates are compared by value here because covered is a fresh array; the loop
            // keeps the last matching slot.
            if (at(main, slot) == face && (slot[0] != 0 || slot[1] != 0 || slot[2] != 2)) {
                partner = slot;
            }
        }
        tap(main, covered);
        tap(main, partner);
        assertEquals(face, at(main, covered));
        // The taps may have taken a free pair beside the covered tile: put it back, with nothing selected.
        while (game(main).getRemovedCount() > 0) {
            game(main).undo();
        }
        main.clearSelection();

        makePair(main, BoardLayout.layouts[1][22], BoardLayout.layouts[1][23]);
        game(main).hint();
        int[][] pair = game(main).hinted;
        assertEquals(at(main, pair[0]), at(main, pair[1]));
        tap(main, pair[0]);
        tap(main, pair[1]);
        assertEquals("only free tiles can be taken", -4, at(main, pair[0]));
        assertEquals(-4, at(main, pair[1]));
    }

    /**
     * Empties the board as if every pair had been taken, then lets the game check it.
     */
    private static void clearBoard(MahjongMain main) throws Exception {
        // Records tileTypeCount moves, one per pair of a layout holding 2 * tileTypeCount tiles,
        // as layout 0 does by the last test's check.
        for (int i = 0; i < MahjongUtil.tileTypeCount; i++) {
            game(main).recordMove(i, 0, 0, 0, i, 0, 2, 0);
        }
        for (int[] slot : BoardLayout.layouts[MahjongMain.currentLevel]) {
            main.board[slot[0]][slot[1]][slot[2]] = -4;
        }
        main.checkGameState();
        // Emptying the board opens a dialog; its positive button moves on, and idling the looper
        // runs what that click posts.
        AlertDialog finished = ShadowAlertDialog.getLatestAlertDialog();
        finished.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewGameStartsWithNoMovesSoClearingItOpensTheNextLayout() throws Exception {
        MahjongMain main = play(0);
        makePair(main, BoardLayout.layouts[0][0], BoardLayout.layouts[0][5]);
        game(main).hint();
        tap(main, game(main).hinted[0]);
        tap(main, game(main).hinted[1]);
        assertEquals(2, game(main).getRemovedCount());
        // The pair removed above must no longer count once resetGame(true) starts a new game.
        main.resetGame(true);
        assertEquals(0, game(main).getRemovedCount());
        clearBoard(main);
        assertEquals(1, MahjongMain.currentLevel);
    }

    @Test
    public void clearingALayoutSavesTheNextAndTheLastWrapsToTheFirst() throws Exception {
        int last = BoardLayout.layouts.length - 1;
        // highestLevel starts at 0 so the checks can show it rising to last and then staying there
        // when the level wraps to 0.
        MahjongMain.highestLevel = 0;
        MahjongMain main = play(last - 1);
        clearBoard(main);
        assertEquals(last, MahjongMain.currentLevel);
        assertEquals(last, GameState.preferences.getInt("MahjongLastOpenLevel", -1));
        clearBoard(main);
        assertEquals(0, MahjongMain.currentLevel);
        assertEquals(last, MahjongMain.highestLevel);
        assertEquals(2 * MahjongUtil.tileTypeCount, BoardLayout.layouts[0].length);
    }
}
