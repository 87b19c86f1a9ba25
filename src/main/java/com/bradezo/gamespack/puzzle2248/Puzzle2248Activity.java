package com.bradezo.gamespack.puzzle2248;

import android.app.Activity;

/**
 * The 2248 game, whose code is not in this tree: the Activity Start opens, and
 * nothing more.
 */
public class Puzzle2248Activity extends Activity {
}
