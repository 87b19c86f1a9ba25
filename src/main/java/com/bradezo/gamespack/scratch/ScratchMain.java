package com.bradezo.gamespack.scratch;

import android.app.Activity;

/**
 * The scratch picture game, whose code is not in this tree: the Activity Start opens, and
 * nothing more.
 */
public class ScratchMain extends Activity {
}
