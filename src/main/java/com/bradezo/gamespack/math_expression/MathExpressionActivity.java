package com.bradezo.gamespack.math_expression;

import android.app.Activity;

/**
 * The maths game, whose code is not in this tree: the Activity Start opens, and
 * nothing more.
 */
public class MathExpressionActivity extends Activity {
}
