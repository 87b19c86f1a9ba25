/*
 * Holds static grid and level fields shared with other screens; levelData starts as an empty
 * array.
 */
package com.bradezo.gamespack.repeat;

import android.app.Activity;

/**
 * The repeat game, whose code is not in this tree: only the members Start and levels use, with no
 * levels of its own yet.
 */
public class RepeatMain extends Activity {
    /**
     * CardState has no constants, so every cardStates entry can only be null.
     */
    public enum CardState {}

    public static int maxRows;
    public static int maxColumns;
    public static CardState[][] cardStates;
    public static int[][] cardIds;
    public static int[][] levelData = {};
    public static int maxLevel;
    public static int levelIndex;
}
