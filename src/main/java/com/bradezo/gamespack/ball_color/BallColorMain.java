/*
 * Holds static level fields that other screens read and write; levelData starts as an empty array
 * and both ints start at 0.
 */
package com.bradezo.gamespack.ball_color;

import android.app.Activity;

/**
 * The counting game, whose code is not in this tree: only the members Start and levels use, with no
 * levels of its own yet.
 */
public class BallColorMain extends Activity {
    public static int[][] levelData = {};
    public static int maxLevel;
    public static int levelIndex;
}
