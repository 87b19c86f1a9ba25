package com.bradezo.gamespack.hexagon;

import android.app.Activity;

/**
 * The hexagon game, whose code is not in this tree: the Activity Start opens, and
 * nothing more.
 */
public class Hexagon extends Activity {
}
