/*
 * Holds two resource ids as non-final public static ints.
 */
package com.bradezo.gamespack;

public abstract class BoolIds
{
    public static int boolIdA =2131034117;

    public static int isTablet = 2131034118;
}
