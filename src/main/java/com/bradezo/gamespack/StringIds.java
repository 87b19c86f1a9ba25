/*
 * Holds integer ids as static fields on an abstract class, so callers read them as StringIds.name
 * without creating an instance.
 */
package com.bradezo.gamespack;

// Resource ids.

public abstract class StringIds {

    /**
     * The fields are not final, so any assignment elsewhere changes the value every later reader
     * sees; within this class the values rise in declaration order.
     */
    public static int stringIdLowerA = 2131755044;
    public static int stringIdLowerB = 2131755064;
    public static int stringIdLowerC = 2131755075;
    public static int dotLevelTitle = 2131755100;
    public static int stringIdLowerE = 2131755103;
    public static int stringIdLowerF = 2131755109;
    public static int stringIdLowerG = 2131755118;
    public static int stringIdLowerH = 2131755123;
    public static int stringIdLowerI = 2131755131;
    public static int stringIdLowerJ = 2131755132;

    /**
     * This group starts well above stringIdLowerJ, and stringIdLowerQ through stringIdLowerW are
     * consecutive, running from 2131755302 to 2131755308.
     */
    public static int stringIdLowerK = 2131755252;
    public static int stringIdLowerL = 2131755253;
    public static int stringIdLowerM = 2131755255;
    public static int stringIdLowerN = 2131755276;
    public static int stringIdLowerO = 2131755282;
    public static int stringIdLowerP = 2131755300;
    public static int stringIdLowerQ = 2131755302;
    public static int stringIdLowerR = 2131755303;
    public static int stringIdLowerS = 2131755304;
    public static int stringIdLowerT = 2131755305;
    public static int stringIdLowerU = 2131755306;
    public static int stringIdLowerV = 2131755307;
    public static int stringIdLowerW = 2131755308;
    public static int stringIdLowerX = 2131755316;

    /**
     * Numbered on from stringIdLowerX.
     */
    public static int exitMessage = 2131755317;
    /**
     * yes and no take the next two values after exitMessage, 2131755318 and 2131755319.
     */
    public static int yes = 2131755318;
    public static int no = 2131755319;
}
