/*
 * Holds drawable resource ids as public static ints that callers pass wherever Android expects a
 * drawable id; levels, for example, hands levelOpen and levelLocked to
 * BitmapFactory.decodeResource. The fields are not final, so the compiler does not inline them and
 * they cannot be switch case labels. Values in the first group are scattered. From soundOn on, the
 * values rise by one through secondaryTile57, so arithmetic on one field in that run reaches its
 * neighbours.
 */
package com.bradezo.gamespack;

public abstract class DrawableIds
{
    /**
     * levels.onCreate decodes this id and scales it to a tile a quarter of the screen wide. It
     * then copies that tile for each open level cell and paints the level number on the copy, so
     * this drawable itself stays unmarked.
     */
    public static int levelOpen = 2131231337;
    /**
     * Sits one below soundOn, where the consecutive run starts.
     */
    public static int drawableIdB = 2131231340;

    /**
     * The lower-lettered ids do not form one unbroken run. For example, drawableIdLowerB is
     * 2131230879 and drawableIdLowerC is 2131230881, so adding one to a field here does not
     * reliably give the next field.
     */
    public static int drawableIdLowerA = 2131230878;
    public static int drawableIdLowerB = 2131230879;
    public static int drawableIdLowerC = 2131230881;
    public static int drawableIdLowerD = 2131230912;
    public static int drawableIdLowerE = 2131230918;
    public static int drawableIdLowerF = 2131230949;
    public static int drawableIdLowerG = 2131230950;
    public static int drawableIdLowerH = 2131230951;
    public static int dotLanguage = 2131231000;
    /**
     * levels.onCreate decodes and scales this id once, and the resulting bitmap is shown unchanged
     * in every cell past the game's highest open level.
     */
    public static int levelLocked = 2131231001;
    public static int drawableIdLowerK = 2131231025;
    public static int drawableIdLowerL = 2131231065;
    public static int drawableIdLowerM = 2131231066;
    public static int dotNext = 2131231145;
    public static int drawableIdLowerO = 2131231304;
    public static int drawableIdLowerP = 2131231305;
    public static int drawableIdLowerQ = 2131231306;
    public static int dotPrev = 2131231309;
    public static int drawableIdLowerS = 2131231310;
    public static int drawableIdLowerT = 2131231311;
    public static int drawableIdLowerU = 2131231312;
    public static int drawableIdLowerV = 2131231314;
    public static int dotLevel = 2131231317;
    public static int drawableIdLowerX = 2131231318;
    public static int drawableIdLowerY = 2131231321;
    public static int drawableIdLowerZ = 2131231322;

    /**
     * Numbered on from drawableIdB.
     */
    public static int soundOn = 2131231341;
    /**
     * soundOff is soundOn + 1. Each field from here to the end is its predecessor plus one, so
     * declaration order matches value order.
     */
    public static int soundOff = 2131231342;
    public static int effectOn = 2131231343;
    public static int effectOff = 2131231344;
    public static int scrollDown = 2131231345;
    public static int primaryImage = 2131231346;
    public static int secondaryImage = 2131231347;
    public static int letterTile = 2131231348;
    public static int filledTile = 2131231349;
    public static int spaceTile = 2131231350;
    public static int memoryBackground = 2131231351;
    public static int matchBackground = 2131231352;
    public static int repeatBackground = 2131231353;
    public static int mahjongBackground = 2131231354;
    public static int jigsawBackground = 2131231355;
    public static int rotateBackground = 2131231356;
    public static int puzzleNBackground = 2131231357;
    public static int shapeBackground = 2131231358;
    public static int rotateOnlyBackground = 2131231359;
    public static int dotBackground = 2131231360;
    public static int scratchBackground = 2131231361;
    public static int pumpkinBackground = 2131231362;
    public static int attackBackground = 2131231363;
    public static int gomokuBackground = 2131231364;
    public static int sokobanBackground = 2131231365;
    public static int countBackground = 2131231366;
    public static int wordYesNoBackground = 2131231367;
    public static int wordBackground = 2131231368;
    public static int mainBackground = 2131231369;
    public static int ioBackground = 2131231370;
    public static int sumBackground = 2131231371;
    public static int puzzle2248Background = 2131231372;
    public static int hexagonBackground = 2131231373;
    public static int buttonBackground = 2131231374;
    public static int cardBack = 2131231375;
    public static int finishedButtonBackground = 2131231376;
    public static int gameValueV = 2131231377;
    public static int gameValueW = 2131231378;
    public static int gameValueX = 2131231379;
    /**
     * primaryTile1 through primaryTile47 are consecutive, so primaryTile1 + (n - 1) equals
     * primaryTileN for n from 1 to 47. For n = 10 that is 2131231380 + 9 = 2131231389, the value
     * of primaryTile10.
     */
    public static int primaryTile1 = 2131231380;
    public static int primaryTile2 = 2131231381;
    public static int primaryTile3 = 2131231382;
    public static int primaryTile4 = 2131231383;
    public static int primaryTile5 = 2131231384;
    public static int primaryTile6 = 2131231385;
    public static int primaryTile7 = 2131231386;
    public static int primaryTile8 = 2131231387;
    public static int primaryTile9 = 2131231388;
    public static int primaryTile10 = 2131231389;
    public static int primaryTile11 = 2131231390;
    public static int primaryTile12 = 2131231391;
    public static int primaryTile13 = 2131231392;
    public static int primaryTile14 = 2131231393;
    public static int primaryTile15 = 2131231394;
    public static int primaryTile16 = 2131231395;
    public static int primaryTile17 = 2131231396;
    public static int primaryTile18 = 2131231397;
    public static int primaryTile19 = 2131231398;
    public static int primaryTile20 = 2131231399;
    public static int primaryTile21 = 2131231400;
    public static int primaryTile22 = 2131231401;
    public static int primaryTile23 = 2131231402;
    public static int primaryTile24 = 2131231403;
    public static int primaryTile25 = 2131231404;
    public static int primaryTile26 = 2131231405;
    public static int primaryTile27 = 2131231406;
    public static int primaryTile28 = 2131231407;
    public static int primaryTile29 = 2131231408;
    public static int primaryTile30 = 2131231409;
    public static int primaryTile31 = 2131231410;
    public static int primaryTile32 = 2131231411;
    public static int primaryTile33 = 2131231412;
    public static int primaryTile34 = 2131231413;
    public static int primaryTile35 = 2131231414;
    public static int primaryTile36 = 2131231415;
    public static int primaryTile37 = 2131231416;
    public static int primaryTile38 = 2131231417;
    public static int primaryTile39 = 2131231418;
    public static int primaryTile40 = 2131231419;
    public static int primaryTile41 = 2131231420;
    public static int primaryTile42 = 2131231421;
    public static int primaryTile43 = 2131231422;
    public static int primaryTile44 = 2131231423;
    public static int primaryTile45 = 2131231424;
    public static int primaryTile46 = 2131231425;
    /**
     * primaryTile47 is 2131231426 and secondaryTile1 is 2131231427, so the two runs meet with no
     * gap between them.
     */
    public static int primaryTile47 = 2131231426;
    /**
     * secondaryTile1 through secondaryTile57 are consecutive, so secondaryTile1 + (n - 1) equals
     * secondaryTileN for n from 1 to 57. For n = 57 that is 2131231427 + 56 = 2131231483, the
     * value of secondaryTile57.
     */
    public static int secondaryTile1 = 2131231427;
    public static int secondaryTile2 = 2131231428;
    public static int secondaryTile3 = 2131231429;
    public static int secondaryTile4 = 2131231430;
    public static int secondaryTile5 = 2131231431;
    public static int secondaryTile6 = 2131231432;
    public static int secondaryTile7 = 2131231433;
    public static int secondaryTile8 = 2131231434;
    public static int secondaryTile9 = 2131231435;
    public static int secondaryTile10 = 2131231436;
    public static int secondaryTile11 = 2131231437;
    public static int secondaryTile12 = 2131231438;
    public static int secondaryTile13 = 2131231439;
    public static int secondaryTile14 = 2131231440;
    public static int secondaryTile15 = 2131231441;
    public static int secondaryTile16 = 2131231442;
    public static int secondaryTile17 = 2131231443;
    public static int secondaryTile18 = 2131231444;
    public static int secondaryTile19 = 2131231445;
    public static int secondaryTile20 = 2131231446;
    public static int secondaryTile21 = 2131231447;
    public static int secondaryTile22 = 2131231448;
    public static int secondaryTile23 = 2131231449;
    public static int secondaryTile24 = 2131231450;
    public static int secondaryTile25 = 2131231451;
    public static int secondaryTile26 = 2131231452;
    public static int secondaryTile27 = 2131231453;
    public static int secondaryTile28 = 2131231454;
    public static int secondaryTile29 = 2131231455;
    public static int secondaryTile30 = 2131231456;
    public static int secondaryTile31 = 2131231457;
    public static int secondaryTile32 = 2131231458;
    public static int secondaryTile33 = 2131231459;
    public static int secondaryTile34 = 2131231460;
    public static int secondaryTile35 = 2131231461;
    public static int secondaryTile36 = 2131231462;
    public static int secondaryTile37 = 2131231463;
    public static int secondaryTile38 = 2131231464;
    public static int secondaryTile39 = 2131231465;
    public static int secondaryTile40 = 2131231466;
    public static int secondaryTile41 = 2131231467;
    public static int secondaryTile42 = 2131231468;
    public static int secondaryTile43 = 2131231469;
    public static int secondaryTile44 = 2131231470;
    public static int secondaryTile45 = 2131231471;
    public static int secondaryTile46 = 2131231472;
    public static int secondaryTile47 = 2131231473;
    public static int secondaryTile48 = 2131231474;
    public static int secondaryTile49 = 2131231475;
    public static int secondaryTile50 = 2131231476;
    public static int secondaryTile51 = 2131231477;
    public static int secondaryTile52 = 2131231478;
    public static int secondaryTile53 = 2131231479;
    public static int secondaryTile54 = 2131231480;
    public static int secondaryTile55 = 2131231481;
    public static int secondaryTile56 = 2131231482;
    /**
     * This is the highest value in the class and closes the consecutive run that starts at
     * soundOn.
     */
    public static int secondaryTile57 = 2131231483;
}
