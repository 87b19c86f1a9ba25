/*
 * Holds static grid and level fields shared with other screens; levelSizes and levelData start as
 * empty arrays.
 */
package com.bradezo.gamespack.match;

import android.app.Activity;

/**
 * The matching game, whose code is not in this tree: only the members Start and levels use, with no
 * levels of its own yet.
 */
public class MatchMain extends Activity {
    /**
     * CardState has no constants, so every cardStates entry can only be null.
     */
    public enum CardState {}

    public static int maxRows;
    public static int maxColumns;
    public static CardState[][] cardStates;
    public static int[][] cardIds;
    public static int[][] levelSizes = {};
    public static int[] bestScores;
    public static int[][] levelData = {};
    public static int maxLevel;
    public static int levelIndex;
}
