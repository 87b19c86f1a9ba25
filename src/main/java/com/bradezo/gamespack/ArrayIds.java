package com.bradezo.gamespack;

/**
 * Array resource ids. Each must equal the generated id of its array.
 */
public abstract class ArrayIds
{
    public static int layoutIdA =
            2130903040;
    public static int layoutIdB =
            2130903044;
    public static int dotLevels =
            2130903047;
    public static int layoutIdD =
            2130903048;
    public static int dotLanguages =
            2130903049;
}
