package com.bradezo.gamespack.gomoku;

import android.app.Activity;

/**
 * The Gomoku game, whose code is not in this tree: the Activity Start opens, and
 * nothing more.
 */
public class GomokuMain extends Activity {
}
