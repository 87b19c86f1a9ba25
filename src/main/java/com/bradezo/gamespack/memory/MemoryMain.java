/*
 * Runs a memory card game as an Android activity and keeps the whole game state in static fields
 * that MemoryView reads and writes directly. onCreate takes the board size from levelSizes by
 * levelIndex, allocates the card grids, starts a 500 ms repeating timer, inflates the layout and
 * deals the first board through setupBoard. The view flips cards and lowers pairsLeft. The timer
 * sees it reach zero, records the best score, and on its next tick advances the level, shows an ad
 * and deals a new board. onDestroy writes the best scores and the highest reached level to
 * preferences, and the back key stops the timers and recycles the bitmaps before finishing.
 */
package com.bradezo.gamespack.memory;

import util.BitmapLoader;
import util.DisplayUtil;
import util.RepeatingTimer;
import util.ScreenSizes;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.Start;
import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.levels;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import java.lang.reflect.Array;
import java.util.Random;

public class MemoryMain extends Activity {

    /**
     * Per-cell state: SHIRT shows the card back and is the only state that reacts to a tap, FACE
     * shows the image, and NON_VISIBLE marks a matched card that is no longer drawn.
     */
    public enum CardState {SHIRT, FACE, NON_VISIBLE}

    /**
     * Once the board is cleared, a single timer tick sets COMPLETE and then FINISHED. The next
     * tick deals the next level and puts the phase back to PLAY.
     */
    public enum GamePhase {PLAY, COMPLETE, FINISHED}

    /**
     * Holds the board view only for the thread that called registerView, which is the one running
     * onCreate. FlipHandler.flipBackCards reads it back, so it finds the view only on that same
     * thread.
     */
    public static final ThreadLocal viewHolder = new ThreadLocal();

    public static FrameLayout bannerLayout;

    /**
     * Shared paint for the header text, white at 25 scaled pixels. It is created in onCreate and
     * cleared in exitGame.
     */
    public static Paint paint;

    /**
     * Current board width in cards, taken from the first value of a levelSizes entry.
     */
    public static int columns;
    /**
     * Current board height in cards, taken from the second value of a levelSizes entry.
     */
    public static int rows;
    /**
     * Dimensions of the card grids, which onCreate allocates once. Every board in levelSizes fits
     * within 13 by 13.
     */
    public static int maxRows = 13;
    public static int maxColumns = 13;

    public static Bitmap shirtBitmap;
    /**
     * One face image per pair, indexed by card id. Its length is half the card count of the
     * current board.
     */
    public static Bitmap[] faceBitmaps;
    /**
     * Indexed [row][column]. Only the top-left rows by columns cells belong to the current board.
     */
    public static CardState[][] cardStates;
    /**
     * Card id per cell, from 0 to the pair count minus one. The two cells holding the same id form
     * a pair.
     */
    public static int[][] cardIds;
    /**
     * Number of second flips on the current board. Lower is better, and the value becomes the best
     * score when it beats the stored one.
     */
    public static int tries;
    /**
     * Counts cards still on the board, not pairs: it starts at rows times columns and drops by two
     * per match, so a 4 by 4 board reaches 0 after 8 matches. The timer then sets it to -1 so
     * completion is handled once.
     */
    public static int pairsLeft;
    public static GamePhase phase;
    /**
     * Game loop ticking every 500 ms. It is stopped in onPause and exitGame and restarted in
     * onResume.
     */
    RepeatingTimer timer;
    public Context context;
    Configuration configuration;
    /**
     * Each entry is {columns, rows}. The list index is the level index used by bestScores and by
     * the saved preference keys, so reordering entries would attach saved scores to other sizes.
     * Every entry has an even card count, so the cards split into pairs exactly.
     */
    public static int[][] levelSizes = {
            // never change these values!
            {2, 2}, {3, 2}, {2, 3}, {2, 4}, {4, 2}, {4, 3}, {3, 4}, {4, 4},
            {5, 4}, {4, 5}, {6, 4}, {4, 6}, {6, 5}, {5, 6}, {6, 6},
            {7, 6}, {6, 7}, {8, 6}, {6, 8}, {8, 7}, {7, 8}, {6, 9},
            {9, 6}, {8, 8}, {8, 9}, {9, 8}, {7, 10}, {10, 7}, {8, 10},
            {10, 8}, {9, 10}, {10, 9}, {10, 10}, {11, 8}, {8, 11}, {10, 11},
            {11, 10}, {10, 12}, {12, 10}, {10, 13}, {13, 10}, {11, 12}, {12, 11},
            {12, 12}};
    /**
     * Zero-based index into levelSizes of the level being played. It is shown to the player plus
     * one.
     */
    public static int levelIndex;
    /**
     * Highest level index reached so far. It only grows and is saved as MemoryLastOpenLevel in
     * onDestroy.
     */
    public static int maxLevel;
    /**
     * Fewest tries per level index, where 0 means the level has no score yet.
     */
    public static int[] bestScores;
    static Random random;
    /**
     * Pixel height given to the ad container: 50 dp by default, 60 dp from the 480 screen bucket
     * and 90 dp from the 728 bucket.
     */
    public static int tileSize;
    /**
     * Pixel size of one card cell. setupBoard sets it from the screen size, and MemoryView reads
     * it to draw cards and to map taps to cells.
     */
    public static int tileWidth;
    public static int tileHeight;
    /**
     * Height of the text strip above the board, 30 dp in pixels. Both drawing and touch mapping
     * start below it.
     */
    public static int headerHeight;
    private FrameLayout boardLayout;
    /**
     * Board view shared with the timer callback, which redraws it and resets it between levels.
     */
    static MemoryView boardView;

    private void initLayout(int layoutId) {
        try {
            tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            // The 728 bucket is checked before 480, so the larger size wins when both hold.
            if (ScreenSizes.isScreenAtLeast(728, getResources())) {
                tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
            } else if (ScreenSizes.isScreenAtLeast(480, getResources())) {
                tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            }
            // Inflating first is needed because the ad container and board frame are looked up in
            // the new layout.
            this.setContentView(layoutId);
            LinearLayout adZone = findViewById(ViewIds.adContainer);
            android.view.ViewGroup.LayoutParams layoutParams = adZone.getLayoutParams();
            layoutParams.height = tileSize;

            boardLayout = (FrameLayout) findViewById(ViewIds.boardFrame);

        } catch (Exception e) {
            // Any failure while building the layout closes the activity.
            this.finish();
        }
    }


    /**
     * Detaches the shared banner ad view from bannerLayout and drops the layout reference. If
     * either one is missing, it only logs.
     */
    public static void removeBanner() {
        if (bannerLayout != null) {
            LevelPlayBannerAdView bannerAdView = Start.bannerAdView;
            if (bannerAdView != null) {
                bannerLayout.removeView(bannerAdView);
                bannerLayout = null;
                Start.logIronSource("Banner ad disconnected from layout.");
                return;
            }
        }
        Start.logIronSource("No active banner layout or banner ad to disconnect.");
    }

    /**
     * Swaps each cell of the current board with a randomly chosen cell of the same board. Only the
     * rows by columns area is mixed, and because every step is a swap, each id still appears
     * exactly twice.
     */
    public void shuffleCards() {
        int tmpId;
        int tmpC;
        int tmpR;

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                tmpC = random.nextInt(columns);
                tmpR = random.nextInt(rows);
                tmpId = cardIds[row][column];
                cardIds[row][column] = cardIds[tmpR][tmpC];
                cardIds[tmpR][tmpC] = tmpId;
            }
        }
    }

    /**
     * Deals a fresh board for the current rows and columns. It resets the counters, sizes the
     * cells to the screen below the header, scales the card back and one face per pair, lays the
     * pairs out in order and then shuffles them. cardStates and cardIds must already be allocated.
     */
    public void setupBoard() {
        int tempNumber;
        tries = 0;
        pairsLeft = rows * columns;

        headerHeight = (int) (30 * DisplayUtil.getDisplayMetrics(getWindowManager()).density);
        // Example: a 1080 by 1920 screen at density 3 with 4 columns and 3 rows gives headerHeight
        // 90, tileWidth 270 and tileHeight (1920 - 90) / 3 = 610.
        tileWidth = DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels / columns;
        tileHeight = (DisplayUtil.getDisplayMetrics(getWindowManager()).heightPixels - headerHeight)
                / rows;
        shirtBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), GameState.cardBack),
                tileWidth, tileHeight, true);

        // Number of pairs. The division is exact because every levelSizes entry has an even card
        // count.
        tempNumber = rows * columns / 2;
        faceBitmaps = new Bitmap[tempNumber];
        for (int i = 0; i < tempNumber; i++) {

            // Set both counterparts in CardStates and CardIds
            cardStates[i / columns][i % columns] = CardState.SHIRT;
            // Card i sits at row-major position i and its partner at i plus the pair count. With 4
            // columns and 3 rows, pair 0 takes position 0 (row 0, column 0) and position 6 (row 1,
            // column 2).
            cardStates[(i + tempNumber) / columns][(i + tempNumber) % columns] = CardState.SHIRT;

            // Tall cells get a face as wide as the cell. Wide cells get a face tileHeight wide,
            // which MemoryView centres horizontally. Either way the face is three quarters of the
            // cell height, leaving an eighth of the cell above and below.
            if (tileWidth < tileHeight) {
                faceBitmaps[i] = Bitmap.createScaledBitmap(
                        BitmapLoader.decodeSampledBitmap(getResources(), (Integer) GameState.cardImages.get(i),
                                tileWidth, tileHeight * 3 / 4), tileWidth,
                        tileHeight * 3 / 4, true);
            } else {
                faceBitmaps[i] = Bitmap.createScaledBitmap(
                        BitmapLoader.decodeSampledBitmap(getResources(), (Integer) GameState.cardImages.get(i),
                                tileHeight, tileHeight * 3 / 4), tileHeight,
                        tileHeight * 3 / 4, true);
            }

            // Set the pairs in the CardsIds array
            cardIds[i / columns][i % columns] = cardIds[(i + tempNumber) / columns][(i + tempNumber)
                    % columns] = i;
        }
        // The shuffle runs only after every pair is written, so each swap moves a real id.
        shuffleCards();
        tries = 0;
        pairsLeft = rows * columns;
    }

    /**
     * Back-key exit: it cancels the view's flip timer and stops the game timer so neither starts
     * new work, then recycles the card bitmaps and finishes with RESULT_OK.
     */
    public void exitGame() {
        paint = null;

        if (boardView != null) {
            boardView.cancelTimers();
            boardView = null;
        }

        if (shirtBitmap != null) {
            shirtBitmap.recycle();
        }
        shirtBitmap = null;
        if (faceBitmaps != null) {
            for (int i = 0; i < faceBitmaps.length; i++) {
                if (faceBitmaps[i] != null) {
                    faceBitmaps[i].recycle();
                    faceBitmaps[i] = null;
                }
            }
            faceBitmaps = null;
        }
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        setResult(RESULT_OK);
        // finish is called through super, and Android then runs onDestroy, which saves progress.
        super.finish();
    }

    /**
     * The view is visible through viewHolder only on the thread making this call.
     */
    public void registerView(MemoryView view) {
        viewHolder.set(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // Removing the title must happen before setContentView, which initLayout calls later.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Keep the current configuration
            configuration = getResources().getConfiguration();
            random = new Random();

            System.gc();
            // levelIndex is static and keeps its value across activity instances, so the board
            // opens at whatever level it holds.
            columns = levelSizes[levelIndex][0];
            rows = levelSizes[levelIndex][1];

            // Grids are allocated once at the maximum size, so later levels reuse them.
            cardStates = (CardState[][]) Array.newInstance(CardState.class, maxRows, maxColumns);
            cardIds = (int[][]) Array.newInstance(int.class, maxRows, maxColumns);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(25 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);

            // When the view has removed the last card, a single tick marks the level COMPLETE,
            // records the score, switches to FINISHED and redraws. The cleared board therefore
            // stays on screen until the next tick deals the next level. Any exception inside a
            // tick is dropped.
            timer = new RepeatingTimer(500, () -> {
                try {
                    // Game is complete
                    if (pairsLeft == 0) {
                        phase = GamePhase.COMPLETE;
                        // Setting -1 keeps this check from firing again until setupBoard resets
                        // the count.
                        pairsLeft = -1;
                    }
                    if (phase == GamePhase.COMPLETE) {

                        phase = GamePhase.FINISHED;

                        // Update best score if better
                        if (bestScores[levelIndex] == 0) {
                            // A zero entry means no score yet, so the first completion always
                            // stores its tries. Later, a stored 12 is replaced by 10 tries but
                            // kept against 15.
                            bestScores[levelIndex] = tries;
                        } else if (tries < bestScores[levelIndex]) {
                            bestScores[levelIndex] = tries;
                        }

                        // At this point view the last tried combination before
                        // continue
                        boardView.invalidate();
                    } else if (phase == GamePhase.FINISHED) {

                        // The finished board's face images are released before setupBoard decodes
                        // the set for the next size.
                        for (int i = 0; i < rows * columns / 2; i++) {
                            faceBitmaps[i].recycle();
                            faceBitmaps[i] = null;
                        }
                        faceBitmaps = null;

                        // Game won. After the last size in the table the game wraps to level 0.
                        levelIndex++;
                        if (levelIndex >= levelSizes.length) {
                            levelIndex = 0;
                        }

                        // levels.needsRefresh is set only when a higher level than ever before is
                        // reached.
                        if (levelIndex > maxLevel) {
                            maxLevel = levelIndex;
                            levels.needsRefresh = true;
                        }

                        columns = levelSizes[levelIndex][0];
                        rows = levelSizes[levelIndex][1];

                        Start.showAd();

                        // The new board is dealt first, then reset clears any open-card indexes
                        // left in the view.
                        setupBoard();
                        boardView.reset();

                        phase = GamePhase.PLAY;
                        boardView.invalidate();
                    }
                } catch (Exception e) {
                }
            });
            timer.setDelay(500);
            timer.start();

            initLayout(LayoutIds.memoryMain);
            // The board view comes from the inflated layout, so it is looked up after initLayout.
            // setupBoard needs it registered and the grids allocated above.
            boardView = (MemoryView) findViewById(ViewIds.memoryView);
            this.registerView(boardView);
            context = this.getApplicationContext();
            setupBoard();
            boardView.reset();

        } catch (NullPointerException npe) {
            // A null reference anywhere in setup ends the activity with RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The banner ad view is destroyed before removeBanner detaches it from its layout.
        if (Start.bannerAdView != null) {
            Start.bannerAdView.destroy();
        }
        super.onDestroy();
        removeBanner();
        try {
            // Progress is saved on every destroy: the highest level goes under MemoryLastOpenLevel
            // and each best score under a 1-based key, so level index 0 is stored as
            // MemoryBestScoreLevel1. A null editor or score array skips saving.
            GameState.preferencesEditor.putInt("MemoryLastOpenLevel", maxLevel);
            for (int i = 0; i < levelSizes.length; i++) {
                GameState.preferencesEditor.putInt("MemoryBestScoreLevel" + (i + 1), bestScores[i]);
            }
            // Commit changes
            GameState.preferencesEditor.commit();
            System.gc();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and ends the game through exitGame instead of the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the timer stopped, no level transition runs while paused. onResume starts it again.
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 0=2X2, 1=3X2, 2=2X3, 3=2X4, 4=4X2, 5=4X3, 6=3X4, 7=4X4, 8=5X4, 9=4X5,
     * 10=6X4, 11=4X6, 12=6X5, 13=5X6, 14=6X6, 15=7X6, 16=6X7, 17=8X6,
     * 18=6X8, 19=8X7, 20=7X8, 21=6X9, 22=9X6, 23=8X8, 24=8X9, 25=9X8, 26=7X10,
     * 27=10X7, 28=8X10, 29=10X8, 30=9X10, 31=10X9, 32=10X10, 33=11X8, 34=8X11,
     * 35=10X11, 36=11X10, 37=10X12, 38=12X10, 39=10X13, 40=13X10, 41=11X12,
     * 42=12X11, 43=12X12
     */

}
