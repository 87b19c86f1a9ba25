/*
 * Global static store shared by every game: the SharedPreferences handle, image and id lists,
 * background resource ids, bitmaps and the sound and effects switches. Nothing here is
 * synchronized, so any screen that reads a field sees what the last writer set. Callers set
 * preferencesName and then call initState with an activity. initState opens the preferences and
 * gives four of the lists fresh empty instances.
 */
package com.bradezo.gamespack;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public abstract class GameState {

    /**
     * Must be assigned before initState, which opens the preferences file under this name.
     */
    public static String preferencesName;

    /**
     * One editor is made per initState call and shared by all callers; edits persist only after
     * apply or commit.
     */
    public static SharedPreferences.Editor preferencesEditor;
    public static SharedPreferences preferences;

    public static Integer[] spriteIds;

    // Background music resource id. It starts as the id Open sets, so a music service the system
    // recreates in a new process still finds its music.
    public static Integer musicResId = RawIds.backgroundMusic;

    /**
     * Raw lists with no element type, so readers must cast what they take out; they stay null
     * until assigned.
     */
    public static List pictureImages = null;
    public static List cardImages = null;
    public static List numberImages = null;
    public static List redNumberImages = null;
    public static List greenNumberImages = null;
    public static List pictureIds = null;
    public static List itemsG = null;

    /**
     * Static booleans start false, so effects and sound stay off until code sets them.
     * BackgroundSoundService reads soundEnabled on each timer tick and each start command.
     */
    public static boolean effectsEnabled;

    // Determines whether sounds shall be played
    public static boolean soundEnabled;

    /**
     * Android never hands out 0 as a resource id, so 0 here marks a background that has not been
     * assigned.
     */
    public static int memoryBackground = 0;
    public static int matchBackground = 0;
    public static int repeatBackground = 0;
    public static int mahjongBackground = 0;
    public static int jigsawBackground = 0;
    public static int rotateBackground = 0;
    public static int puzzleNBackground = 0;
    public static int shapeBackground = 0;
    public static int rotateOnlyBackground = 0;
    public static int dotBackground = 0;
    public static int scratchBackground = 0;
    public static int pumpkinBackground = 0;
    public static int attackBackground = 0;
    public static int gomokuBackground = 0;
    public static int sokobanBackground = 0;
    public static int countBackground = 0;
    public static int wordYesNoBackground = 0;
    public static int wordBackground = 0;
    public static int gameCounterZ = 0;
    public static int mainBackground = 0;
    public static int ioBackground = 0;
    public static int gameValueC0 = 0;
    public static int gameValueD0 = 0;
    public static int gameValueE0 = 0;
    public static int gameValueF0 = 0;
    public static int gameValueG0 = 0;
    public static int gameValueH0 = 0;
    public static int gameValueI0 = 0;
    public static int gameValueJ0 = 0;
    public static int gameValueK0 = 0;
    public static int gameValueL0 = 0;
    public static int gameValueM0 = 0;
    public static int sumBackground = 0;
    public static int gameValueI = 0;
    public static int gameValueJ = 0;
    public static int gameValueK = 0;
    public static int gameValueL = 0;
    public static int gameValueM = 0;
    public static int gameValueN = 0;
    public static int gameValueO = 0;
    public static int puzzle2248Background = 0;
    public static int hexagonBackground = 0;
    public static int buttonBackground = 0;
    public static int cardBack = 0;
    public static int finishedButtonBackground = 0;
    public static int gameValueU = 0;
    public static int gameValueV = 0;
    public static int gameValueW = 0;
    public static int gameValueX = 0;
    /**
     * Null until some screen assigns a bitmap.
     */
    public static Bitmap primaryBitmap = null;
    public static Bitmap secondaryBitmap = null;

    public enum TileState {
        GONE,
        INVISIBLE,
        STATE_EMPTY,
        STATE_HAS_COLOR,
        STATE_NEED_ELIMINATE,
        STATE_TEMP_COLOR
    }

    /**
     * Null until initState. FallingTilesMain needs both lists filled before a game starts.
     */
    public static ArrayList tileImageIdsPrimary = null;
    public static ArrayList tileImageIdsSecondary = null;

    /**
     * Call this before any game reads preferences or tile images. It replaces pictureIds, itemsG and
     * both tile image lists with new empty lists, while the other lists keep their values.
     */
    public static void initState(Activity activity) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        preferences = activity.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // A second call drops whatever the previous lists held, since each reference gets a new
        // list.
        pictureIds = new ArrayList<>();
        itemsG = new ArrayList<>();
        tileImageIdsPrimary = new ArrayList<>();
        tileImageIdsSecondary = new ArrayList<>();
    }

}
