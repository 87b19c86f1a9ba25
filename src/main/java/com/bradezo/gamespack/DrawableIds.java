package com.bradezo.gamespack;

/**
 * Drawable resource ids. decodeResource and setImageResource take these numbers as they are, so
 * each must equal its drawable's generated id.
 */
public abstract class DrawableIds
{
    /**
     * levels scales this drawable to cell size as the open-level tile.
     */
    public static int drawableIdA = 2131231337;
    public static int drawableIdB = 2131231340;

    public static int drawableIdLowerA = 2131230878;
    public static int drawableIdLowerB = 2131230879;
    public static int drawableIdLowerC = 2131230881;
    public static int drawableIdLowerD = 2131230912;
    public static int drawableIdLowerE = 2131230918;
    public static int drawableIdLowerF = 2131230949;
    public static int drawableIdLowerG = 2131230950;
    public static int drawableIdLowerH = 2131230951;
    public static int drawableIdLowerI = 2131231000;
    /**
     * levels scales this drawable to cell size as the locked-level tile.
     */
    public static int drawableIdLowerJ = 2131231001;
    public static int drawableIdLowerK = 2131231025;
    public static int drawableIdLowerL = 2131231065;
    public static int drawableIdLowerM = 2131231066;
    public static int drawableIdLowerN = 2131231145;
    public static int drawableIdLowerO = 2131231304;
    public static int drawableIdLowerP = 2131231305;
    public static int drawableIdLowerQ = 2131231306;
    public static int drawableIdLowerR = 2131231309;
    public static int drawableIdLowerS = 2131231310;
    public static int drawableIdLowerT = 2131231311;
    public static int drawableIdLowerU = 2131231312;
    public static int drawableIdLowerV = 2131231314;
    public static int drawableIdLowerW = 2131231317;
    public static int drawableIdLowerX = 2131231318;
    public static int drawableIdLowerY = 2131231321;
    public static int drawableIdLowerZ = 2131231322;
}
