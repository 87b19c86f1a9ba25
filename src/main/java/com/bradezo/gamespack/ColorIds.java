/*
 * Holds ten colour resource ids as non-final public static ints, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package com.bradezo.gamespack;

public abstract class ColorIds
{
    public static int colorIdA =2131099689;
    public static int colorIdB =2131099709;
    public static int colorIdC =2131099710;
    public static int colorIdD =2131099714;
    public static int colorIdE =2131099716;
    public static int colorIdF =2131099717;
    public static int colorIdG =2131099722;
    public static int colorIdH =2131099826;
    public static int colorIdI =2131100666;
    public static int colorIdJ =2131100668;
}
