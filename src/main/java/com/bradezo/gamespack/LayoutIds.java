/*
 * Holds layout resource ids as non-final public static ints that activities pass to
 * setContentView; choose_book and levels both use grid. Because the fields are not final they are
 * read at run time rather than inlined, and they cannot be switch case labels.
 */
package com.bradezo.gamespack;

// Resource ids.

public abstract class LayoutIds {

    /**
     * layoutIdUpperA through layoutIdUpperM run from 2131492947 to 2131492959 in steps of one.
     * After that the values jump, for example to 2131492962 for layoutIdUpperN and 2131492972 for
     * layoutIdUpperO.
     */
    public static int layoutIdUpperA = 2131492947;
    public static int layoutIdUpperB = 2131492948;
    public static int layoutIdUpperC = 2131492949;
    public static int layoutIdUpperD = 2131492950;
    public static int layoutIdUpperE = 2131492951;
    public static int layoutIdUpperF = 2131492952;
    public static int layoutIdUpperG = 2131492953;
    public static int layoutIdUpperH = 2131492954;
    public static int layoutIdUpperI = 2131492955;
    public static int layoutIdUpperJ = 2131492956;
    public static int layoutIdUpperK = 2131492957;
    public static int layoutIdUpperL = 2131492958;
    public static int layoutIdUpperM = 2131492959;
    public static int layoutIdUpperN = 2131492962;
    public static int layoutIdUpperO = 2131492972;
    public static int layoutIdUpperP = 2131492990;
    public static int layoutIdUpperQ = 2131493038;
    public static int layoutIdUpperR = 2131493039;
    public static int layoutIdUpperS = 2131493043;
    public static int layoutIdUpperT = 2131493044;
    public static int layoutIdUpperU = 2131493049;
    public static int layoutIdUpperV = 2131493050;
    public static int layoutIdUpperW = 2131493051;

    /**
     * This group has gaps as well. layoutIdLowerE is 2131492897, two above layoutIdLowerD, so
     * adding one to a field does not always reach the next field.
     */
    public static int layoutIdLowerA = 2131492892;
    public static int layoutIdLowerB = 2131492893;
    public static int layoutIdLowerC = 2131492894;
    public static int layoutIdLowerD = 2131492895;
    public static int layoutIdLowerE = 2131492897;
    /**
     * Both choose_book.onCreate and levels.onCreate set this layout and then look up
     * ViewIds.levelGrid in it, so that view must exist in this layout.
     */
    public static int grid = 2131492901;
    public static int layoutIdLowerG = 2131492921;
    public static int layoutIdLowerH = 2131492925;
    public static int layoutIdLowerI = 2131492927;
    public static int layoutIdLowerJ = 2131492929;
    public static int layoutIdLowerK = 2131492930;
    public static int layoutIdLowerL = 2131492931;
    public static int layoutIdLowerM = 2131492932;
    public static int layoutIdLowerN = 2131492933;
    public static int dotMain = 2131492934;
    public static int layoutIdLowerP = 2131492935;
    public static int mahjongMain = 2131492936;
    public static int layoutIdLowerR = 2131492937;
    public static int layoutIdLowerS = 2131492938;
    public static int layoutIdLowerT = 2131492939;
    public static int layoutIdLowerU = 2131492941;
    public static int layoutIdLowerV = 2131492942;
    public static int layoutIdLowerW = 2131492943;
    public static int layoutIdLowerX = 2131492944;
    public static int layoutIdLowerY = 2131492945;
    public static int layoutIdLowerZ = 2131492946;

    /**
     * Numbered on from layoutIdUpperW. shapeLayout is only passed as the ignored first argument of
     * Start.setContentViewAndReturn, so no layout carries it.
     */
    public static int startScreen = 2131493052;
    /**
     * Each field in this run is its predecessor plus one, ending at fallingTilesMain, which is
     * startScreen + 7.
     */
    public static int memoryMain = 2131493053;
    public static int shapeLayout = 2131493054;
    public static int shapeLayoutAlt = 2131493055;
    public static int wordMain = 2131493056;
    public static int wordSuccess = 2131493057;
    public static int wordYesNo = 2131493058;
    public static int fallingTilesMain = 2131493059;
}
