/*
 * Holds only a static level count and the current level index, and both start at 0.
 */
package com.bradezo.gamespack.sokoban;

import android.app.Activity;

/**
 * The Sokoban game, whose code is not in this tree: only the members Start and levels use, with no
 * levels of its own yet.
 */
public class SokobanMain extends Activity {
    public static int maxLevel;
    public static int levelIndex;
}
