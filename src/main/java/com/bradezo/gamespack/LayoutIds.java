package com.bradezo.gamespack;

/**
 * Layout resource ids. Each must equal the generated id of its layout.
 */
public abstract class LayoutIds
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

    /**
     * A layout id (type 0x7F0C), numbered after LayoutIds2's.
     */
    public static int isSpecificThing = 2131493059;
}
