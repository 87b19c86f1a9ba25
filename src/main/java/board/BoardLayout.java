/*
 * Turns one of three fixed slot tables into the size of a board. The constructor picks
 * layouts[level] and makes one pass over its slots to record how many layers there are and how
 * many half-cell rows and columns the tiles span. The getters return those counts. The spare
 * counts equal the layer count. hasSlot checks whether a tile starts at an exact layer, row and
 * column. All state is set once in the constructor and never changes afterwards.
 */
package board;

import android.content.Context;

/**
 * The Mahjong layouts. Slots lie on a grid of half tiles, so a tile at (row, column) covers rows
 * row and row + 1 and columns column and column + 1. Each layout has exactly
 * 2 * MahjongUtil.tileTypeCount slots, one pair of each face.
 */
public class BoardLayout {

    /**
     * Each slot is {layer, row, column}.
     */
    public static final int[][][] layouts = {
            // four rows of six tiles
            {{0, 0, 0}, {0, 0, 2}, {0, 0, 4}, {0, 0, 6}, {0, 0, 8}, {0, 0, 10},
             {0, 2, 0}, {0, 2, 2}, {0, 2, 4}, {0, 2, 6}, {0, 2, 8}, {0, 2, 10},
             {0, 4, 0}, {0, 4, 2}, {0, 4, 4}, {0, 4, 6}, {0, 4, 8}, {0, 4, 10},
             {0, 6, 0}, {0, 6, 2}, {0, 6, 4}, {0, 6, 6}, {0, 6, 8}, {0, 6, 10}},
            // three rows of six with a bridge of six on top
            {{0, 0, 0}, {0, 0, 2}, {0, 0, 4}, {0, 0, 6}, {0, 0, 8}, {0, 0, 10},
             {0, 2, 0}, {0, 2, 2}, {0, 2, 4}, {0, 2, 6}, {0, 2, 8}, {0, 2, 10},
             {0, 4, 0}, {0, 4, 2}, {0, 4, 4}, {0, 4, 6}, {0, 4, 8}, {0, 4, 10},
             {1, 1, 1}, {1, 1, 3}, {1, 1, 5}, {1, 1, 7}, {1, 3, 3}, {1, 3, 5}},
            // a pyramid of three layers
            {{0, 0, 0}, {0, 0, 2}, {0, 0, 4}, {0, 0, 6}, {0, 2, 0}, {0, 2, 2}, {0, 2, 4}, {0, 2, 6},
             {0, 4, 0}, {0, 4, 2}, {0, 4, 4}, {0, 4, 6}, {0, 6, 0}, {0, 6, 2}, {0, 6, 4}, {0, 6, 6},
             {1, 1, 1}, {1, 1, 3}, {1, 1, 5}, {1, 3, 1}, {1, 3, 3}, {1, 3, 5},
             {2, 2, 2}, {2, 2, 4}}
    };

    /**
     * Holds the same array object as layouts[level] rather than a copy, so a change to that static
     * table also shows here.
     */
    private final int[][] slots;
    private final int layers, rows, columns;

    public BoardLayout(Context context, int level) {
        // level must be 0, 1 or 2, because there are three tables. Any other value throws
        // ArrayIndexOutOfBoundsException before any count is set.
        slots = layouts[level];
        // Each extent is one past the highest index used. A layer adds 1, and a tile adds 2 half
        // cells in each direction. Pyramid: max layer 2, row 6 and column 6 give 3 layers, 8 rows
        // and 8 columns. The bridge table gives 2 layers, 6 rows and 12 columns.
        int l = 0, r = 0, c = 0;
        for (int[] slot : slots) {
            l = Math.max(l, slot[0] + 1);
            r = Math.max(r, slot[1] + 2);
            c = Math.max(c, slot[2] + 2);
        }
        layers = l;
        rows = r;
        columns = c;
    }

    public int getLayerCount() { return layers; }

    public int getRowCount() { return rows; }

    public int getColumnCount() { return columns; }

    /**
     * Room for the layer shift: each layer is drawn one shift up and to the right.
     */
    public int getSpareColumnCount() { return layers; }

    public int getSpareRowCount() { return layers; }

    /**
     * Makes a linear scan of the whole table on every call. It matches only the top-left half cell
     * that starts a tile, not the other three cells the tile covers. Any position outside the
     * table returns false.
     */
    public boolean hasSlot(int layer, int row, int column) {
        for (int[] slot : slots) {
            if (slot[0] == layer && slot[1] == row && slot[2] == column) {
                return true;
            }
        }
        return false;
    }
}
