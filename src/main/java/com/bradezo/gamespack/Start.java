/*
 * Runs the main menu of the games pack: it shows one button per game, starts each game, and
 * manages background music and interstitial ads. onCreate works in a fixed order. It reads saved
 * sound, effect and level progress from GameState.preferences into static fields of the game
 * classes, then starts and binds the music service and starts LevelPlay. After that it wires and
 * sizes every button that its AppConfig flag shows, and sets up the shared card grids and bitmaps.
 * onComplete creates the interstitial that the static showAd and loadInterstitialAd use from any
 * screen. onDestroy saves the sound and effect flags and stops the music service.
 */
package com.bradezo.gamespack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import config.AdKeys;
import config.AppConfig;
import util.DisplayUtil;
import utils.ServiceBridge;

import com.bradezo.gamespack.ball_color.BallColorMain;
import com.bradezo.gamespack.dot_game.DotMain;
import com.bradezo.gamespack.gomoku.GomokuMain;
import com.bradezo.gamespack.halloween_attack.HalloweenAttackMain;
import com.bradezo.gamespack.hexagon.Hexagon;
import com.bradezo.gamespack.mahjong.MahjongMain;
import com.bradezo.gamespack.match.MatchMain;
import com.bradezo.gamespack.math_expression.MathExpressionActivity;
import com.bradezo.gamespack.memory.MemoryMain;
import com.bradezo.gamespack.pumpkin.PumpkinMain;
import com.bradezo.gamespack.puzzle.PuzzleMain;
import com.bradezo.gamespack.puzzle2248.Puzzle2248Activity;
import com.bradezo.gamespack.puzzle8.Puzzle8Main;
import com.bradezo.gamespack.repeat.RepeatMain;
import com.bradezo.gamespack.rotate.RotateMain;
import com.bradezo.gamespack.rotate_puzzle.RotatePuzzleMain;
import com.bradezo.gamespack.scratch.ScratchMain;
import com.bradezo.gamespack.shape.ShapeMain;
import com.bradezo.gamespack.sokoban.SokobanMain;
import com.bradezo.gamespack.sum_game.SumActivity;
import com.bradezo.gamespack.words_games.WordMain;
import com.bradezo.gamespack.words_games.WordYesNo;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Every game button shares the onClick method below, while the sound, effect and scroll buttons
 * get their own lambdas. Callback supplies onComplete, and this activity is handed to the
 * LevelPlay InitializationListener as that Callback.
 */
public class Start extends Activity implements View.OnClickListener, Callback {
    /**
     * onClick sends a constant's ordinal to the levels screen as the "Game" extra, so the order of
     * these constants is the contract: MEMORY is 0, MATCH is 4, SOCOBAN is 6 and COUNT is 11.
     * Inserting or reordering a constant changes the numbers that screen receives.
     */
    public enum GameType {
        MEMORY, JIGSAW, ROTATE, SHAPE, MATCH, REPEAT, SOCOBAN, ATTACK, MAHJONG, PUZZLE_N, ROTATE_ONLY, COUNT
    }

    /**
     * Equals 120000 ms, or two minutes. showAd compares it against SystemClock.elapsedRealtime
     * differences, so changes to the wall clock do not affect it.
     */
    public static long adIntervalMs = 2 * 60 * 1000;
    /**
     * Counts down once for each showAd call that finds an ad ready, and is reset to 5 after every
     * show. An ad therefore appears at least on the fifth ready call, even if two minutes have not
     * passed.
     */
    public static int adShowCounter = 5;
    /**
     * Set to the wall-clock time on each showAd call that finds an ad ready, whether or not the ad
     * is then shown.
     */
    public static Date lastAdShowDate = null;
    /**
     * Holds an elapsedRealtime value. onCreate seeds it, so the first two-minute interval counts
     * from the moment the menu is created, not from zero.
     */
    public static long lastAdShownTime;
    public static LevelPlayBannerAdView bannerAdView;
    /**
     * A ThreadLocal returns only the value set on the same thread. showAd therefore gets this
     * activity only when it runs on the thread that called setCurrentActivity, which is the main
     * thread in onCreate.
     */
    public static final ThreadLocal currentActivity = new ThreadLocal();
    /**
     * Stays null until onComplete runs, and every use below checks for null first.
     */
    private static LevelPlayInterstitialAd interstitialAd;
    /**
     * Read from a boolean resource in onCreate. It picks 90 dp instead of 50 dp for the sound,
     * effect and scroll buttons.
     */
    static boolean isTablet;
    /**
     * Each Animation is loaded once and started on several buttons, so buttons that share one move
     * in step.
     */
    Animation bounceAnim, zoomAnim, rotateAnim, pulseAnim, shakeAnim;
    View memoryButton, matchButton, repeatButton, mahjongButton, jigsawButton,
            rotateButton, puzzleNButton, shapeButton,
            rotateOnlyButton, dotButton, sokobanButton, scratchButton,
            pumpkinButton, attackButton, gomokuButton,
            countButton, wordYesNoButton, wordButton,
            ioButton, hexagonButton, sumButton, mathButton, puzzle2248Button;
    RelativeLayout mainLayout;
    Configuration currentConfiguration;
    ScrollView scrollView;
    /**
     * Holds the elapsedRealtime of the last accepted game click; onClick uses it to drop clicks
     * that come less than 1000 ms after the last accepted one.
     */
    private long lastClickTime = 0;
    private Button soundButton, effectButton;
    /**
     * Passed to bindService in onCreate and to unbindService in onDestroy. It must be the same
     * instance for the unbind to match the bind.
     */
    private final ServiceBridge serviceBridge = new ServiceBridge();

    /**
     * Takes the method name at index 4 of the current thread's stack trace, a position that
     * includes the getStackTrace frames and this method itself. With fewer than five elements it
     * returns an empty string, so the log line never fails on a short trace.
     */
    private static String getCallerMethodName() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return stackTrace.length >= 5 ? stackTrace[4].getMethodName() : "";
    }

    /**
     * Requests a load. It does nothing until onComplete has created the interstitial.
     */
    public static void loadInterstitialAd() {
        if (interstitialAd != null) {
            logIronSource("loadAd for interstitial");
            interstitialAd.loadAd();
        }
    }

    private void initLayoutHook() {
    }

    /**
     * Writes a debug line under the fixed "IRON_SOURCE" tag, which makes the ad flow easy to
     * filter in logcat.
     */
    public static void logIronSource(String message) {
        Log.d("IRON_SOURCE", message);
    }

    /**
     * The pattern becomes "%s " followed by format, and it is filled with exactly two values: the
     * caller's name and Arrays.toString(args) as one string. For example, format "args=%s" with
     * args 1 and 2 logs "callerName args=[1, 2]". Because only two values are passed, format may
     * hold at most one specifier.
     */
    public static void logFormatted(String tag, String format, Object... args) {
        Log.d(tag, String.format("%s " + format, getCallerMethodName(), Arrays.toString(args)));
    }

    /**
     * The first argument is ignored and the result is always 0. The context is cast to Activity,
     * so passing a context that is not an Activity throws ClassCastException.
     */
    public static int setContentViewAndReturn(int unused, int layoutId, Context context) {
        ((Activity) context).setContentView(layoutId);
        return 0;
    }

    /**
     * The COPPA metadata and the impression listener are registered before LevelPlay.init is
     * called, with the request built from AdKeys.appKey. The listener given to init receives this
     * activity.
     */
    private void initLevelPlay() {
        LevelPlay.setMetaData("UnityAds_coppa", "enable");
        LevelPlay.addImpressionDataListener(new ImpressionListener());
        LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(AdKeys.appKey).build();
        logIronSource("init levelPlay SDK with appKey: " + AdKeys.appKey);
        LevelPlay.init(this, initRequest, new InitializationListener(this));
    }

    /**
     * When an ad is ready, the counter is decremented first, and then either a count of zero or
     * two minutes since the last show triggers it. The || stops early, so the time is checked only
     * when the count is not zero. Example: after a show at 0 s, ready calls at 10, 20, 30 and 40 s
     * take the count from 5 to 1, and the call at 50 s reaches 0 and shows the ad. A single ready
     * call at 130 s would show it instead, because 130000 ms is at least 120000 ms.
     */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            lastAdShowDate = Calendar.getInstance().getTime();
            if ((--adShowCounter == 0 || SystemClock.elapsedRealtime() - lastAdShownTime >= adIntervalMs)) {
                // Both throttles restart here, so the next show again needs five ready calls or
                // two more minutes.
                lastAdShownTime = SystemClock.elapsedRealtime();
                adShowCounter = 5;
                logIronSource("showAd for interstitial");
                // Uses whatever activity this thread last stored with setCurrentActivity.
                interstitialAd.showAd((Activity) currentActivity.get());
                // Requests the next interstitial right after one is shown, so a later showAd can
                // find one ready.
                loadInterstitialAd();
            }
        } else {
            // With no ad ready, this only asks for a load. Before onComplete, that load is skipped
            // by the null check.
            loadInterstitialAd();
        }
    }

    public static void onStopHook() {
    }

    public static void onStartHook() {
    }

    @Override
    public void onComplete() {
        // This replaces any earlier interstitial and requests its first load. Until this runs,
        // interstitialAd is null, and showAd and loadInterstitialAd do nothing beyond their null
        // check.
        interstitialAd = new LevelPlayInterstitialAd(AdKeys.interstitialAdKey);
        // The listener gets this activity, and it is attached before the first load below is
        // requested.
        interstitialAd.setListener(new InterstitialAdListener(this));
        loadInterstitialAd();
    }

    /**
     * The dialog cannot be cancelled, so the back key or a touch outside it leaves it open and the
     * user must choose. Yes sets AppConfig.exitConfirmed and then finishes the menu; no just
     * dismisses the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(StringIds.exitMessage));
        builder.setCancelable(false);
        builder.setPositiveButton(
                getString(StringIds.yes),
                (dialog, id) -> {
                    // The flag is set before finish() is called, so it is already true by the time
                    // the activity's teardown begins.
                    AppConfig.exitConfirmed = true;
                    finish();
                }
        );
        builder.setNegativeButton(
                getString(StringIds.no),
                (dialog, id) -> dialog.cancel()
        );
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Stores the activity for the calling thread only; showAd reads it back on the same thread.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity.set(activity);
    }

    @Override
    public void onClick(View button) {
        // Runs on every click, including clicks that the debounce below then drops.
        System.gc();

        // Example: an accepted click at 5000 ms sets lastClickTime to 5000. A click at 5600 ms is
        // dropped because 600 is less than 1000, and one at 6100 ms is accepted. lastClickTime
        // starts at 0 and elapsedRealtime counts from boot, so the first click passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Games with levels open the levels activity, passing their GameType ordinal under the
        // "Game" key. The other games open their own activity directly, with no extra. Every
        // branch adds FLAG_ACTIVITY_NEW_TASK, and an id that matches no branch does nothing.
        int buttonId = button.getId();
        Intent intent;

        if (buttonId == ViewIds.memoryButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.MEMORY.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.matchButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.MATCH.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.repeatButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.REPEAT.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.mahjongButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.MAHJONG.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.jigsawButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.JIGSAW.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.rotateButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.ROTATE.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.puzzleNButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.PUZZLE_N.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.shapeButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.SHAPE.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.rotateOnlyButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.ROTATE_ONLY.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.dotButton) {
            // The dot game opens DotMain directly, without going through the levels screen.
            intent = new Intent(this, DotMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.scratchButton) {
            intent = new Intent(this, ScratchMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.pumpkinButton) {
            intent = new Intent(this, PumpkinMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.attackButton) {
            // The attack game goes through the levels screen with ordinal 7.
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.ATTACK.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.gomokuButton) {
            intent = new Intent(this, GomokuMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.countButton) {
            // The count game goes through the levels screen with ordinal 11.
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.COUNT.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.wordYesNoButton) {
            intent = new Intent(this, WordYesNo.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.wordButton) {
            intent = new Intent(this, WordMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.sokobanButton) {
            intent = new Intent(this, levels.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Game", GameType.SOCOBAN.ordinal());
            startActivity(intent);
        } else if (buttonId == ViewIds.ioButton) {
            // The io button opens FallingTilesMain.
            intent = new Intent(this, FallingTilesMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.puzzle2248Button) {
            intent = new Intent(this, Puzzle2248Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.sumButton) {
            intent = new Intent(this, SumActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.mathButton) {
            intent = new Intent(this, MathExpressionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (buttonId == ViewIds.hexagonButton) {
            intent = new Intent(this, Hexagon.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which Android enforces by
        // throwing if the order is reversed. Fullscreen is set on the window at the same early
        // point.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        System.gc();
        // Both flags default to true when no value is stored. GameState.preferences must already
        // be set when this runs, because it is used here without a null check.
        GameState.soundEnabled = GameState.preferences.getBoolean("SoundIsOn", true);
        GameState.effectsEnabled = GameState.preferences.getBoolean("EffectIsOn", true);
        // Seeding this here means the first interstitial needs either two minutes from now or five
        // ready showAd calls.
        lastAdShownTime = SystemClock.elapsedRealtime();
        currentConfiguration = getResources().getConfiguration();
        // The layout must be set before any findViewById below, because otherwise every lookup
        // would return null.
        setContentView(LayoutIds.startScreen);
        // The music service plays while any screen of the app is in front; see AppLifecycleTracker.
        Intent music = new Intent(this, BackgroundSoundService.class);
        // The service is both started and bound, so it keeps running after the binding goes away.
        // onDestroy unbinds it and then stops it.
        startService(music);
        bindService(music, serviceBridge, Context.BIND_AUTO_CREATE);
        
        // Starts the LevelPlay SDK
        initLevelPlay();
        
        // Set on the main thread, so showAd calls made on the main thread find this activity.
        setCurrentActivity(this);
        isTablet = getResources().getBoolean(BoolIds.isTablet);
        // The arrays are sized to levelSizes. Preference keys are 1-based, so index 0 is read from
        // "MemoryBestScoreLevel1", the key MemoryMain writes. A missing key gives 0.
        MemoryMain.bestScores = new int[MemoryMain.levelSizes.length];
        // A fresh install has no key and starts at level 0.
        MemoryMain.maxLevel = GameState.preferences.getInt("MemoryLastOpenLevel", 0);
        int i;
        for (i = 0; i < MemoryMain.levelSizes.length; i++) {
            MemoryMain.bestScores[i] = GameState.preferences.getInt("MemoryBestScoreLevel" + (i + 1), 0);
        }
        MatchMain.bestScores = new int[MatchMain.levelSizes.length];
        MatchMain.maxLevel = GameState.preferences.getInt("MatchLastOpenLevel", 0);
        for (i = 0; i < MatchMain.levelSizes.length; i++) {
            MatchMain.bestScores[i] = GameState.preferences.getInt("MatchBestScoreLevel" + (i + 1), 0);
        }
        // These games keep only their highest open level, each under its own key and defaulting to
        // 0.
        RepeatMain.maxLevel = GameState.preferences.getInt("RepeatLastOpenLevel", 0);
        MahjongMain.highestLevel = GameState.preferences.getInt("MahjongLastOpenLevel", 0);
        PuzzleMain.maxLevel = GameState.preferences.getInt("JigsawLastOpenLevel", 0);
        RotatePuzzleMain.maxLevel = GameState.preferences.getInt("RotateJigsawLastOpenLevel", 0);
        ShapeMain.highestOpenLevel = GameState.preferences.getInt("ShapeLastOpenLevel", 0);
        RotateMain.maxLevel = GameState.preferences.getInt("RotateLastOpenLevel", 0);
        SokobanMain.maxLevel = GameState.preferences.getInt("SokobanLastOpenLevel", 0);
        HalloweenAttackMain.maxLevel = GameState.preferences.getInt("AttackLastOpenLevel", 0);
        BallColorMain.maxLevel = GameState.preferences.getInt("CountLastOpenLevel", 0);
        Puzzle8Main.maxLevel = GameState.preferences.getInt("Puzzle8LastOpenLevel", 0);
        // The five animations are dealt to the buttons in a repeating order of bounce, zoom,
        // rotate, pulse and shake.
        bounceAnim = AnimationUtils.loadAnimation(this, AnimIds.bounce);
        zoomAnim = AnimationUtils.loadAnimation(this, AnimIds.zoom);
        rotateAnim = AnimationUtils.loadAnimation(this, AnimIds.rotate);
        pulseAnim = AnimationUtils.loadAnimation(this, AnimIds.pulse);
        shakeAnim = AnimationUtils.loadAnimation(this, AnimIds.shake);
        mainLayout = findViewById(ViewIds.mainLayout);
        memoryButton = findViewById(ViewIds.memoryButton);
        // Each button is either wired and animated, or set to View.GONE so it takes no space
        // in the layout. Hidden buttons get no click listener.
        if (AppConfig.showMemory) {
            memoryButton.setOnClickListener(this);
            memoryButton.startAnimation(bounceAnim);
        } else {
            memoryButton.setVisibility(View.GONE);
        }

        matchButton = findViewById(ViewIds.matchButton);
        if (AppConfig.showMatch) {
            matchButton.setOnClickListener(this);
            matchButton.startAnimation(zoomAnim);
        } else {
            matchButton.setVisibility(View.GONE);
        }

        repeatButton = findViewById(ViewIds.repeatButton);
        if (AppConfig.showRepeat) {
            repeatButton.setOnClickListener(this);
            repeatButton.startAnimation(rotateAnim);
        } else {
            repeatButton.setVisibility(View.GONE);
        }

        mahjongButton = findViewById(ViewIds.mahjongButton);
        if (AppConfig.showMahjong) {
            mahjongButton.setOnClickListener(this);
            mahjongButton.startAnimation(pulseAnim);
        } else {
            mahjongButton.setVisibility(View.GONE);
        }

        jigsawButton = findViewById(ViewIds.jigsawButton);
        if (AppConfig.showJigsaw) {
            jigsawButton.setOnClickListener(this);
            jigsawButton.startAnimation(shakeAnim);
        } else {
            jigsawButton.setVisibility(View.GONE);
        }

        rotateButton = findViewById(ViewIds.rotateButton);
        if (AppConfig.showRotate) {
            rotateButton.setOnClickListener(this);
            rotateButton.startAnimation(bounceAnim);
        } else {
            rotateButton.setVisibility(View.GONE);
        }

        puzzleNButton = findViewById(ViewIds.puzzleNButton);
        if (AppConfig.showPuzzleN) {
            puzzleNButton.setOnClickListener(this);
            puzzleNButton.startAnimation(zoomAnim);
        } else {
            puzzleNButton.setVisibility(View.GONE);
        }

        shapeButton = findViewById(ViewIds.shapeButton);
        if (AppConfig.showShape) {
            shapeButton.setOnClickListener(this);
            shapeButton.startAnimation(rotateAnim);
        } else {
            shapeButton.setVisibility(View.GONE);
        }

        rotateOnlyButton = findViewById(ViewIds.rotateOnlyButton);
        if (AppConfig.showRotateOnly) {
            rotateOnlyButton.setOnClickListener(this);
            rotateOnlyButton.startAnimation(pulseAnim);
        } else {
            rotateOnlyButton.setVisibility(View.GONE);
        }

        dotButton = findViewById(ViewIds.dotButton);
        if (AppConfig.showDot) {
            dotButton.setOnClickListener(this);
            dotButton.startAnimation(shakeAnim);
        } else {
            dotButton.setVisibility(View.GONE);
        }


        scratchButton = findViewById(ViewIds.scratchButton);
        if (AppConfig.showScratch) {
            scratchButton.setOnClickListener(this);
            scratchButton.startAnimation(bounceAnim);
        } else {
            scratchButton.setVisibility(View.GONE);
        }


        sokobanButton = findViewById(ViewIds.sokobanButton);
        if (AppConfig.showSokoban) {
            sokobanButton.setOnClickListener(this);
            sokobanButton.startAnimation(zoomAnim);
        } else {
            sokobanButton.setVisibility(View.GONE);
        }


        pumpkinButton = findViewById(ViewIds.pumpkinButton);
        if (AppConfig.showPumpkin) {
            pumpkinButton.setOnClickListener(this);
            pumpkinButton.startAnimation(rotateAnim);
        } else {
            pumpkinButton.setVisibility(View.GONE);
        }


        attackButton = findViewById(ViewIds.attackButton);
        if (AppConfig.showAttack) {
            attackButton.setOnClickListener(this);
            attackButton.startAnimation(pulseAnim);
        } else {
            attackButton.setVisibility(View.GONE);
        }


        gomokuButton = findViewById(ViewIds.gomokuButton);
        if (AppConfig.showGomoku) {
            gomokuButton.setOnClickListener(this);
            gomokuButton.startAnimation(shakeAnim);
        } else {
            gomokuButton.setVisibility(View.GONE);
        }


        wordYesNoButton = findViewById(ViewIds.wordYesNoButton);
        if (AppConfig.showWordYesNo) {
            wordYesNoButton.setOnClickListener(this);
            wordYesNoButton.startAnimation(bounceAnim);
        } else {
            wordYesNoButton.setVisibility(View.GONE);
        }


        wordButton = findViewById(ViewIds.wordButton);
        if (AppConfig.showWord) {
            wordButton.setOnClickListener(this);
            wordButton.startAnimation(zoomAnim);
        } else {
            wordButton.setVisibility(View.GONE);
        }


        countButton = findViewById(ViewIds.countButton);
        if (AppConfig.showCount) {
            countButton.setOnClickListener(this);
            countButton.startAnimation(rotateAnim);
        } else {
            countButton.setVisibility(View.GONE);
        }


        ioButton = findViewById(ViewIds.ioButton);
        if (AppConfig.showIo) {
            ioButton.setOnClickListener(this);
            ioButton.startAnimation(pulseAnim);
        } else {
            ioButton.setVisibility(View.GONE);
        }

        sumButton = findViewById(ViewIds.sumButton);
        if (AppConfig.showSum) {
            sumButton.setOnClickListener(this);
            sumButton.startAnimation(shakeAnim);
        } else {
            sumButton.setVisibility(View.GONE);
        }

        mathButton = findViewById(ViewIds.mathButton);
        if (AppConfig.showMath) {
            mathButton.setOnClickListener(this);
            mathButton.startAnimation(pulseAnim);
        } else {
            mathButton.setVisibility(View.GONE);
        }
        
        puzzle2248Button = findViewById(ViewIds.puzzle2248Button);
        if (AppConfig.showPuzzle2248) {
            puzzle2248Button.setOnClickListener(this);
            puzzle2248Button.startAnimation(pulseAnim);
        } else {
            puzzle2248Button.setVisibility(View.GONE);
        }
        
        hexagonButton = findViewById(ViewIds.hexagonButton);
        if (AppConfig.showHexagon) {
            hexagonButton.setOnClickListener(this);
            hexagonButton.startAnimation(shakeAnim);
        } else {
            hexagonButton.setVisibility(View.GONE);
        }

        // The backgrounds are applied in a second pass under the same flags, so hidden buttons get
        // no background.
        if (AppConfig.showMemory)
            memoryButton.setBackgroundResource(GameState.memoryBackground);

        if (AppConfig.showMatch)
            matchButton.setBackgroundResource(GameState.matchBackground);

        if (AppConfig.showRepeat)
            repeatButton.setBackgroundResource(GameState.repeatBackground);

        if (AppConfig.showMahjong)
            mahjongButton.setBackgroundResource(GameState.mahjongBackground);

        if (AppConfig.showJigsaw)
            jigsawButton.setBackgroundResource(GameState.jigsawBackground);

        if (AppConfig.showRotate)
            rotateButton.setBackgroundResource(GameState.rotateBackground);

        if (AppConfig.showPuzzleN)
            puzzleNButton.setBackgroundResource(GameState.puzzleNBackground);

        if (AppConfig.showShape)
            shapeButton.setBackgroundResource(GameState.shapeBackground);

        if (AppConfig.showRotateOnly)
            rotateOnlyButton.setBackgroundResource(GameState.rotateOnlyBackground);

        if (AppConfig.showDot)
            dotButton.setBackgroundResource(GameState.dotBackground);


        if (AppConfig.showScratch)
            scratchButton.setBackgroundResource(GameState.scratchBackground);


        if (AppConfig.showPumpkin)
            pumpkinButton.setBackgroundResource(GameState.pumpkinBackground);


        if (AppConfig.showAttack)
            attackButton.setBackgroundResource(GameState.attackBackground);


        if (AppConfig.showGomoku)
            gomokuButton.setBackgroundResource(GameState.gomokuBackground);


        if (AppConfig.showSokoban)
            sokobanButton.setBackgroundResource(GameState.sokobanBackground);


        if (AppConfig.showCount)
            countButton.setBackgroundResource(GameState.countBackground);

        if (AppConfig.showWordYesNo)
            wordYesNoButton.setBackgroundResource(GameState.wordYesNoBackground);

        if (AppConfig.showWord)
            wordButton.setBackgroundResource(GameState.wordBackground);

        // The main layout gets its background whatever the AppConfig flags say.
        mainLayout.setBackgroundResource(GameState.mainBackground);

        if (AppConfig.showIo)
            ioButton.setBackgroundResource(GameState.ioBackground);

        if (AppConfig.showSum)
            sumButton.setBackgroundResource(GameState.sumBackground);
            
        // The math button uses GameState.ioBackground.
        if (AppConfig.showMath)
            mathButton.setBackgroundResource(GameState.ioBackground);

        if (AppConfig.showPuzzle2248)
            puzzle2248Button.setBackgroundResource(GameState.puzzle2248Background);
            
        if (AppConfig.showHexagon)
            hexagonButton.setBackgroundResource(GameState.hexagonBackground);

        // i is reused here as one third of the screen width in pixels. Each shown button becomes i
        // times widthScale wide and i times heightScale high, cut down to whole pixels. For
        // example, at 1080 px wide, i is 360, and a scale of 0.9 gives 324 px.
        i = DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 3;

        if (AppConfig.showMemory) {
            // The params object is changed in place without calling setLayoutParams. Because this
            // is still onCreate, before the first layout pass, the new size applies when the view
            // is first measured.
            ViewGroup.LayoutParams params = memoryButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showMatch) {
            ViewGroup.LayoutParams params = matchButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        if (AppConfig.showRepeat) {
            ViewGroup.LayoutParams params = repeatButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        if (AppConfig.showMahjong) {
            ViewGroup.LayoutParams params = mahjongButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        if (AppConfig.showJigsaw) {
            ViewGroup.LayoutParams params = jigsawButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        if (AppConfig.showRotate) {
            ViewGroup.LayoutParams params = rotateButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        if (AppConfig.showPuzzleN) {
            ViewGroup.LayoutParams params = puzzleNButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showShape) {
            ViewGroup.LayoutParams params = shapeButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showDot) {
            ViewGroup.LayoutParams params = dotButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showRotateOnly) {
            ViewGroup.LayoutParams params = rotateOnlyButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showScratch) {
            ViewGroup.LayoutParams params = scratchButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showSokoban) {
            ViewGroup.LayoutParams params = sokobanButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showPumpkin) {
            ViewGroup.LayoutParams params = pumpkinButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showAttack) {
            ViewGroup.LayoutParams params = attackButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showGomoku) {
            ViewGroup.LayoutParams params = gomokuButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showWordYesNo) {
            ViewGroup.LayoutParams params = wordYesNoButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }


        if (AppConfig.showWord) {
            ViewGroup.LayoutParams params = wordButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showCount) {
            ViewGroup.LayoutParams params = countButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showIo) {
            ViewGroup.LayoutParams params = ioButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        if (AppConfig.showSum) {
            ViewGroup.LayoutParams params = sumButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        
        if (AppConfig.showMath) {
            ViewGroup.LayoutParams params = mathButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        
        if (AppConfig.showPuzzle2248) {
            ViewGroup.LayoutParams params = puzzle2248Button.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }
        
        if (AppConfig.showHexagon) {
            ViewGroup.LayoutParams params = hexagonButton.getLayoutParams();
            params.width = (int) (i * AppConfig.widthScale);
            params.height = (int) (i * AppConfig.heightScale);
        }

        // The icon starts from the flag read from preferences.
        soundButton = findViewById(ViewIds.soundButton);
        if (GameState.soundEnabled) {
            soundButton.setBackgroundResource(DrawableIds.soundOn);
        } else {
            soundButton.setBackgroundResource(DrawableIds.soundOff);
        }

        // Each tap flips GameState.soundEnabled and swaps the icon to match. The new value is
        // written to preferences only in onDestroy.
        soundButton.setOnClickListener(button -> {
            if (GameState.soundEnabled) {
                soundButton.setBackgroundResource(DrawableIds.soundOff);
                GameState.soundEnabled = false;
            } else {
                soundButton.setBackgroundResource(DrawableIds.soundOn);
                GameState.soundEnabled = true;
            }
        });

        // The sound button is hidden (View.GONE) but still sized. It gets 90 dp on tablets
        // and 50 dp on phones, so at density 3.0 a phone gets 150 px.
        ViewGroup.LayoutParams params = soundButton.getLayoutParams();
        // The size set below has no visible effect while the button stays GONE.
        soundButton.setVisibility(View.GONE);
        if (isTablet) {
            // applyDimension converts dp to pixels using the display density, for example 90 dp at
            // density 2.0 gives 180 px. The cast drops any fraction.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0f, getResources().getDisplayMetrics());
            params.width = params.height;
        } else {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
            params.width = params.height;
        }
        initLayoutHook();

        if (isTablet) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0f, getResources().getDisplayMetrics());
            params.width = params.height;
        } else {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
            params.width = params.height;
        }

        // Like the sound button, the icon starts from the flag that was read from preferences.
        effectButton = findViewById(ViewIds.effectButton);
        if (GameState.effectsEnabled) {
            effectButton.setBackgroundResource(DrawableIds.effectOn);
        } else {
            effectButton.setBackgroundResource(DrawableIds.effectOff);
        }


        // The effect button toggles GameState.effectsEnabled, which is stored under "EffectIsOn".
        effectButton.setOnClickListener(button -> {
            if (GameState.effectsEnabled) {
                effectButton.setBackgroundResource(DrawableIds.effectOff);
                GameState.effectsEnabled = false;
            } else {
                effectButton.setBackgroundResource(DrawableIds.effectOn);
                GameState.effectsEnabled = true;
            }
        });

        // The effect button gets the same square size as the sound button: 90 dp on tablets and 50
        // dp on phones.
        ViewGroup.LayoutParams params2 = effectButton.getLayoutParams();
        if (isTablet) {
            params2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0f, getResources().getDisplayMetrics());
            params2.width = params2.height;
        } else {
            params2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
            params2.width = params2.height;
        }

        // The down button scrolls this view; it is looked up here so the lambda below can reach
        // it.
        scrollView = findViewById(ViewIds.scrollView);
        Button downButton = findViewById(ViewIds.downButton);

        downButton.setBackgroundResource(DrawableIds.scrollDown);


        // Each tap scrolls down by twice a third of the screen width, measured when tapped. For
        // example, at 1080 px this is (1080 / 3) * 2 = 720 px, which is roughly two button heights
        // at a scale of 1.
        downButton.setOnClickListener(button -> scrollView.scrollBy(0, (DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 3) * 2));
        ViewGroup.LayoutParams params3 = downButton.getLayoutParams();

        // These start after all three buttons have been looked up and given their listeners.
        soundButton.startAnimation(rotateAnim);
        effectButton.startAnimation(pulseAnim);
        downButton.startAnimation(bounceAnim);

        // The down button gets the same 90 dp or 50 dp square as the other two controls.
        if (isTablet) {
            params3.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0f, getResources().getDisplayMetrics());
            params3.width = params3.height;
        } else {
            params3.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
            params3.width = params3.height;
        }

        // The card grids for Memory, Match and Repeat are allocated at their largest size, so
        // every level fits in the same arrays. If an Exception is thrown, the outer catch sizes
        // the Memory and Match grids from the last entry of levelSizes instead. An
        // OutOfMemoryError is an Error, not an Exception, so it reaches only the inner handler.
        try {
            MemoryMain.cardStates = new MemoryMain.CardState[MemoryMain.maxRows][MemoryMain.maxColumns];
            MemoryMain.cardIds = new int[MemoryMain.maxRows][MemoryMain.maxColumns];
            MatchMain.cardStates = new MatchMain.CardState[MatchMain.maxRows][MatchMain.maxColumns];
            MatchMain.cardIds = new int[MatchMain.maxRows][MatchMain.maxColumns];
            RepeatMain.cardStates = new RepeatMain.CardState[RepeatMain.maxRows][RepeatMain.maxColumns];
            RepeatMain.cardIds = new int[RepeatMain.maxRows][RepeatMain.maxColumns];

            try {
                // Both images are scaled to a square half the screen width, for example 540 by 540
                // px at 1080 px wide. The screen width is read again for each dimension.
                GameState.primaryBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.primaryImage), DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, true);
                GameState.secondaryBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.secondaryImage), DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, true);
            } catch (OutOfMemoryError e2) {
                // One garbage collection, then one retry of both decodes.
                System.gc();
                try {
                    GameState.primaryBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.primaryImage), DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, true);
                    GameState.secondaryBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.secondaryImage), DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / 2, true);
                } catch (OutOfMemoryError e3) {
                    // A second failure closes the menu, and onCreate then returns without setting
                    // the bitmaps.
                    finish();
                }
            }
        } catch (Exception e) {
            System.gc();
            // The last row of levelSizes gives rows at [0] and columns at [1]. An entry of {6, 4},
            // for example, gives a 6 by 4 grid.
            MemoryMain.cardStates = new MemoryMain.CardState[MemoryMain.levelSizes[MemoryMain.levelSizes.length - 1][0]][MemoryMain.levelSizes[MemoryMain.levelSizes.length - 1][1]];
            MemoryMain.cardIds = new int[MemoryMain.levelSizes[MemoryMain.levelSizes.length - 1][0]][MemoryMain.levelSizes[MemoryMain.levelSizes.length - 1][1]];
            MatchMain.cardStates = new MatchMain.CardState[MatchMain.levelSizes[MatchMain.levelSizes.length - 1][0]][MatchMain.levelSizes[MatchMain.levelSizes.length - 1][1]];
            MatchMain.cardIds = new int[MatchMain.levelSizes[MatchMain.levelSizes.length - 1][0]][MatchMain.levelSizes[MatchMain.levelSizes.length - 1][1]];
        }
    }

    /**
     * The two toggles are saved here, and commit writes synchronously before the service is
     * unbound and stopped. super.onDestroy runs last, after this cleanup.
     */
    @Override
    public void onDestroy() {
        GameState.preferencesEditor.putBoolean("SoundIsOn", GameState.soundEnabled);
        GameState.preferencesEditor.putBoolean("EffectIsOn", GameState.effectsEnabled);
        GameState.preferencesEditor.commit();
        unbindService(serviceBridge);
        stopService(new Intent(this, BackgroundSoundService.class));
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit dialog and goes no further, so only the dialog's yes finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The hook runs after the framework's own onStart work.
        super.onStart();
        onStartHook();
    }

    @Override
    public void onStop() {
        // The hook runs after the framework's own onStop work.
        super.onStop();
        onStopHook();
    }
}
