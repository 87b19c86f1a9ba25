/*
 * Global static settings read across the app; apart from bestLabel, every field starts at its Java
 * default until something assigns it.
 */
package config;

/**
 * App-wide settings, filled by Open. The show flags decide which game buttons Start shows.
 */
public abstract class AppConfig {
    public static String packageName;
    /**
     * The scale factors are 0 until they are assigned, so anything multiplied by them before then
     * comes out as 0.
     */
    public static float widthScale;
    public static float heightScale;
    public static boolean foreground;
    public static boolean exitConfirmed;
    public static String bestLabel = "Your best";

    /**
     * Every show flag starts false, so each game stays hidden until its flag is set to true.
     */
    public static boolean showMemory;
    public static boolean showMatch;
    public static boolean showRepeat;
    public static boolean showMahjong;
    public static boolean showJigsaw;
    public static boolean showRotate;
    public static boolean showSum;
    public static boolean showMath;
    public static boolean showPuzzle2248;
    public static boolean showHexagon;
    public static boolean showPuzzleN;
    public static boolean showShape;
    public static boolean showRotateOnly;
    public static boolean showDot;
    public static boolean showScratch;
    public static boolean showSokoban;
    public static boolean showPumpkin;
    public static boolean showAttack;
    public static boolean showGomoku;
    public static boolean showWordYesNo;
    public static boolean showWord;
    public static boolean showCount;
    public static boolean showIo;
}
