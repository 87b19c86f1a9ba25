/*
 * Runs a falling-tiles round inside an activity. onCreate sets up a full-screen portrait layout,
 * reads the stored best and places the first Tile. onStart then posts a Runnable on the
 * main-thread Handler that repeats every 100 - speedDelay ms. Each step moves every tile, scores
 * consumed hits, ends on a wrong tap, adds a tile once the newest reaches its line, and drops the
 * oldest when it leaves the screen, ending the game if it was missed. The tiles list, score and
 * speedDelay are shared by the loop and the helpers. endGame clears running so the loop stops
 * reposting, and onStop removes any pending step.
 */
package com.bradezo.gamespack;

import config.AppConfig;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * Falling tile game: tap the target tiles, avoid the others and miss no target. The best score is
 * kept in preferences.
 */
public class FallingTilesMain extends AppCompatActivity implements View.OnClickListener {

    /**
     * The display size in pixels, read once in onCreate and passed to every new Tile.
     */
    private float screenWidth, screenHeight;
    /**
     * speedDelay is taken off the 100 ms step. best is the value read at start, and endGame
     * compares score against it.
     */
    private int score, best, speedDelay = 0;
    /**
     * A raw list of Tile in oldest-first order. New tiles go to the end and only index 0 is
     * removed, so the newest is always at size - 1.
     */
    private final ArrayList tiles = new ArrayList();
    private Context context;
    private ConstraintLayout layout;
    private TextView scoreView;

    /**
     * Only endGame clears this flag, and this class never sets it back. After that, a later
     * onStart still runs one immediate step but posts no more.
     */
    private boolean running = true;
    private final Handler handler = new Handler();
    /**
     * Kept so onStop can remove the pending post. Each onStart replaces it with a new Runnable.
     */
    private Runnable step;

    private void endGame(final String tag) {
        // Stops the game loop from posting its next step.
        running = false;
        // Best is written only when beaten. commit writes synchronously.
        if (best < score) {
            // onCreate reads the value back under the same key, so the two strings must stay
            // identical.
            GameState.preferencesEditor.putInt("IsSpecificThingBest", score);
            GameState.preferencesEditor.commit();
        }
        // finish() does not stop the step that is running. The loop body carries on to its end,
        // and only the running flag stops the next post.
        finish();
    }

    private String toText(final int value)
    {
        return Integer.toString(value);
    }

    public void removeFirstTile() {
        // The game loop runs on the main thread, so this change happens at once rather than being
        // queued.
        runOnUiThread(() -> {
            // Removes by index, so the list must not be empty. The loop calls this only after
            // reading index 0 in the same step.
            tiles.remove(0);
        });
    }

    public void addTile() {
        // The loop calls this only after its for-each over tiles has finished. Adding to the list
        // during that iteration would throw ConcurrentModificationException.
        runOnUiThread(() -> {
            // The new tile is appended, which keeps the list in oldest-first order.
            tiles.add(new Tile(context, this, layout, screenWidth, screenHeight));
        });
    }

    /**
     * Both image lists must be filled first, because nextInt throws on an empty list.
     */
    public Integer pickTileImage(boolean isTarget) {
        int index;
        Random randomize = new Random();
        if (isTarget) {
            index = randomize.nextInt(GameState.tileImageIdsPrimary.size());
            // The lists are raw, so this cast throws ClassCastException if anything other than an
            // Integer was stored in them.
            return (Integer) GameState.tileImageIdsPrimary.get(index);
        }
        index = randomize.nextInt(GameState.tileImageIdsSecondary.size());
        return (Integer) GameState.tileImageIdsSecondary.get(index);
    }

    @Override
    public void onClick(View v) {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // requestWindowFeature has to come before setContentView below. Called after it, it
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.fallingTilesMain);

        // These lookups depend on the content view set above. Before that call they return null.
        TextView bestLabelView = (TextView) findViewById(ViewIds.bestLabelText);
        bestLabelView.setText(AppConfig.bestLabel);
        layout = (ConstraintLayout) findViewById(ViewIds.gameLayout);
        layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        DisplayMetrics metrics = new DisplayMetrics();
        // The display size is read once. Orientation is locked to portrait above, so width and
        // height keep their roles for the whole game.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        context = this;
        scoreView = (TextView) findViewById(ViewIds.scoreText);
        TextView bestView = (TextView) findViewById(ViewIds.bestText);

        // Returns 0 when no best has been stored yet, so the first game that ends with any
        // positive score is saved.
        best = GameState.preferences.getInt("IsSpecificThingBest", 0);
        bestView.setText("Best: " +	best);
        // The game starts with one tile, and the loop adds the rest.
        tiles.add(new Tile(context, this, layout, screenWidth, screenHeight));
        score = 0;
        layout.setOnClickListener(view -> {
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Any key, not only back, ends the game and finishes the activity.
        endGame("");
        // endGame runs before the default key handling, so the activity is already finishing when
        // super receives the key.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The game loop runs on the main thread. The first step runs at once, and later steps
        // every 100 - speedDelay ms.
        handler.postDelayed(step = new Runnable() {
            public void run() {
                // Guards the get calls below, which would throw on an empty list. An empty step
                // still reposts while running is true.
                if (!tiles.isEmpty()) {
                    for (Object obj : tiles) {
                        Tile tile = (Tile)obj;
                        tile.moveDown();
                        // A tapped target scores only once. continue skips the wrong-tap check for
                        // it.
                        if (tile.consumeHit()) {
                            score++;
                            scoreView.setText(toText(score));
                            // Speed rises every 5 points: score 5 gives 98 ms per step and score
                            // 25 gives 90 ms. From score 250 the delay is 0 or less.
                            if (score % 5 == 0) speedDelay = 2 * (score / 5);
                            continue;
                        }
                        // Tapping a non-target ends the game, but the rest of this step still
                        // runs.
                        if (tile.isWrongTap()) {
                            endGame("clickedwrong");
                        }
                    }
                    // Read after every tile has moved, so the line check uses the newest tile's
                    // position after this step.
                    Tile last = (Tile)tiles.get(tiles.size() - 1);
                    // A tile starts at -500 and falls 20 per step, so it passes 10 after 26 steps.
                    // New tiles therefore appear 520 px apart.
                    if (last.hasReachedLine()) {
                        addTile();
                    }
                    // Read after addTile, which appends, so index 0 is still the oldest tile.
                    Tile first = (Tile)tiles.get(0);
                    // Only the oldest tile is checked, so at most one tile is removed per step. An
                    // untapped target leaving the screen ends the game.
                    if (first.isOffScreen()) {
                        // endGame does not leave the step early, so the missed tile is still
                        // removed on the next line.
                        if (first.isMissed()) {
                            endGame("missedclick");
                        }
                        removeFirstTile();
                    }
                }
                if (running) {
                    // A delay of zero or less makes the next step run as soon as the message queue
                    // allows.
                    handler.postDelayed(this, 100 - speedDelay);
                }
            }
        }, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // No step runs while the screen is away, and the next onStart posts the loop again.
        handler.removeCallbacks(step);
    }
}
