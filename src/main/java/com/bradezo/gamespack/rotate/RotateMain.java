/*
 * Holds static level fields that other screens read and write; levelData starts empty and both
 * ints start at 0.
 */
package com.bradezo.gamespack.rotate;

import android.app.Activity;

/**
 * The turn the tiles game, whose code is not in this tree: only the members Start and levels use, with no
 * levels of its own yet.
 */
public class RotateMain extends Activity {
    public static int[][] levelData = {};
    public static int maxLevel;
    public static int levelIndex;
}
