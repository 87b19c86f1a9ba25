/*
 * Holds five array resource ids as mutable statics. Their numbers are not consecutive, so ids in
 * between, such as 2130903041, have no name here.
 */
package com.bradezo.gamespack;

/**
 * Array resource ids. Each must equal the generated id of its array.
 */
public abstract class ArrayIds
{
    public static int arrayIdA =
            2130903040;
    public static int arrayIdB =
            2130903044;
    public static int dotLevels =
            2130903047;
    public static int arrayIdD =
            2130903048;
    public static int dotLanguages =
            2130903049;
}
