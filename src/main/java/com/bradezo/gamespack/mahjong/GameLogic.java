/*
 * Keeps an undo stack of removed tile pairs for a Mahjong board owned by MahjongMain, and reads
 * and writes that activity's board array, free tile list and layout fields directly. recordMove
 * pushes one entry for each removed pair. undo pops the newest entry, writes both tile values
 * back, then has MahjongMain clear its selection and check the game again. hint looks for a
 * matching free pair and paints a green outline for it into MahjongMain's board bitmap.
 */
package com.bradezo.gamespack.mahjong;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Stack;

/**
 * The moves of one Mahjong deal: each removed pair is kept so it can be put back, and a hint
 * marks a free pair on the board.
 */
public class GameLogic {

    /**
     * The activity whose state every method here reads and changes.
     */
    private final MahjongMain main;
    /**
     * Each move is {newValue, newLayer, newColumn, newRow, oldValue, oldLayer, oldColumn, oldRow}.
     */
    private final Stack<int[]> moves = new Stack<>();
    private boolean busy;
    /**
     * The last hinted pair as two {layer, row, column}, or null when no free pair was found.
     */
    int[][] hinted;

    public GameLogic(MahjongMain main) {
        this.main = main;
    }

    public void recordMove(int newValue, int newLayer, int newColumn, int newRow,
                           int oldValue, int oldLayer, int oldColumn, int oldRow) {
        moves.push(new int[]{newValue, newLayer, newColumn, newRow, oldValue, oldLayer, oldColumn, oldRow});
    }

    /**
     * Puts the last removed pair back and redraws.
     */
    public void undo() {
        if (moves.isEmpty()) {
            return;
        }
        int[] move = moves.pop();
        // The board is indexed by layer, row and column, but each move stores the column before
        // the row, so indices 3 and 2 are swapped here.
        main.board[move[1]][move[3]][move[2]] = move[0];
        main.board[move[5]][move[7]][move[6]] = move[4];
        main.clearSelection();
        main.checkGameState();
    }

    /**
     * Outlines the first free pair of equal faces on the board bitmap. MahjongMain keeps its free
     * tiles sorted by face, so a pair stands side by side.
     */
    public void hint() {
        hinted = null;
        // The loop stops at the first pair of equal neighbours; with fewer than two free tiles it
        // never runs and hinted stays null.
        for (int i = 0; i < main.freeTiles.size() - 1 && hinted == null; i++) {
            MahjongMain.Tile first = (MahjongMain.Tile) main.freeTiles.get(i);
            MahjongMain.Tile second = (MahjongMain.Tile) main.freeTiles.get(i + 1);
            if (first.value == second.value) {
                hinted = new int[][]{{first.layer, first.row, first.column}, {second.layer, second.row, second.column}};
            }
        }
        if (hinted != null && main.boardBitmap != null) {
            Canvas canvas = new Canvas(main.boardBitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(main.strokeWidth);
            for (int[] tile : hinted) {
                // Columns and rows step by half a tile, and each higher layer shifts right and up;
                // with boardLeft 10, layerShift 4, tileWidth 40, layer 1 and column 3, x is 10 + 8
                // + 60 = 78.
                int x = main.boardLeft + main.layerShift * (tile[0] + 1) + tile[2] * (main.tileWidth / 2);
                int y = main.boardTop - main.layerShift * tile[0] + tile[1] * (main.tileHeight / 2);
                // The outline is inset by one pixel and painted into the board bitmap itself, so
                // it stays there until that bitmap is drawn again.
                canvas.drawRect(x + 1, y + 1, x + main.tileWidth - 1, y + main.tileHeight - 1, paint);
            }
        }
    }

    public int getRemovedCount() {
        // Each entry is one pair, so three recorded moves mean six removed tiles.
        return moves.size() * 2;
    }

    /**
     * While busy the board is being refilled, and checkGameState leaves it alone.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isFinished() {
        return busy;
    }

    /**
     * A new deal: no moves to undo, and the board is checked again.
     */
    public void reset() {
        moves.clear();
        busy = false;
    }
}
