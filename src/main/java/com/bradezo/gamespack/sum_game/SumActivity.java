package com.bradezo.gamespack.sum_game;

import android.app.Activity;

/**
 * The sum game, whose code is not in this tree: the Activity Start opens, and
 * nothing more.
 */
public class SumActivity extends Activity {
}
