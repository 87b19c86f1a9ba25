/*
 * Runs a timed yes-or-no quiz: it shows a puzzle picture and a word, and the player answers
 * whether they match. Each round picks matching indices about half the time and two distinct ones
 * otherwise, then starts a CountDownTimer that fills timerBar. A correct answer calls
 * nextQuestion, which cancels the timer, shortens the time limit and draws a new round. A wrong
 * answer or a timeout calls endGame, which shows an ad and closes the activity. The click
 * listeners, the timer callbacks and these methods all share shownIndex, correctIndex, timer and
 * progress.
 */
package com.bradezo.gamespack.words_games;

import config.AppConfig;
import util.ScreenSizes;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradezo.gamespack.AnimIds;
import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.Start;
import com.bradezo.gamespack.ViewIds;

import puzzle.PuzzleEntry;
import puzzle.PuzzleSet;

import loader.PuzzleLoader;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;

public class WordYesNo extends Activity {

    static Activity activity;
    /**
     * Rounds passed since onCreate reset it to zero; nextQuestion adds one for each correct
     * answer.
     */
    static int questionCount;
    private int screenWidth;
    private float density;
    private String[] words;
    private Random random;
    PuzzleSet puzzleSet;
    String ImageShown;
    String ImageCorrect;
    int shownIndex;
    int correctIndex;
    CountDownTimer timer;
    int progn;
    boolean res;
    private ProgressBar timerBar;
    private TextView wordText;
    private int progress = 0;
    ImageView pic;
    int timeLimit;
    int tileSize;
    private int screenHeight;
    int tw;

    /**
     * These static accessors let the anonymous timer callbacks read and change progress and reach
     * timerBar.
     */
    public static int getProgressOf(WordYesNo wordYesNo) {
        return wordYesNo.progress;
    }

    public static int setProgressOf(WordYesNo wordYesNo, int p) {
        wordYesNo.progress = p;
        return p;
    }

    public static int addProgressOf(WordYesNo wordYesNo, int n) {
        wordYesNo.progress += n;
        return wordYesNo.progress;
    }

    public static ProgressBar timerBarOf(WordYesNo wordYesNo) {
        return wordYesNo.timerBar;
    }

    private void loadScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    /**
     * Same rule as in WordMain: the stored "NoLevels" is raised to the set's count when it is
     * smaller or missing, and the larger value is returned.
     */
    private int syncLevelCount(int currentCount) {
        int stored = GameState.preferences.getInt("NoLevels", -1);
        if (stored < 0 || stored < currentCount) {
            GameState.preferencesEditor.putInt("NoLevels", currentCount);
            GameState.preferencesEditor.commit();
            return currentCount;
        }
        return stored;
    }

    /**
     * Cancelling the timer keeps onFinish from calling endGame again after a wrong answer. The
     * activity finishes whether or not showing the ad throws NumberFormatException.
     */
    public void endGame() {
        res = true;
        timer.cancel();
        try {
            Start.showAd();
            finish();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            finish();
        }
    }

    public void nextQuestion() {
        timer.cancel();
        timer = null;
        questionCount++;
        // The limit drops by 200 ms each round and goes back to 5000 once it falls below 2000.
        // Starting at 5000, the 16th call gives 1800, which resets to 5000.
        timeLimit -= 200;
        if (timeLimit < 2000) {
            timeLimit = 5000;
        }
        // About half the rounds show the word's own picture. The rest pick two different entries,
        // which needs at least two entries for the loop to end.
        if (random.nextBoolean()) {
            correctIndex = random.nextInt(words.length);
            shownIndex = correctIndex;
            ImageShown = ((PuzzleEntry) puzzleSet.getEntries().get(correctIndex)).getImageName();
            ImageCorrect = ((PuzzleEntry) puzzleSet.getEntries().get(correctIndex)).getImageName();
        } else {
            while (true) {
                correctIndex = random.nextInt(words.length);
                shownIndex = random.nextInt(words.length);
                if (correctIndex != shownIndex) {
                    break;
                }
            }
            ImageShown = ((PuzzleEntry) puzzleSet.getEntries().get(shownIndex)).getImageName();
            ImageCorrect = ((PuzzleEntry) puzzleSet.getEntries().get(correctIndex)).getImageName();
        }
        int resId = getResources().getIdentifier(ImageShown.trim(), "drawable", AppConfig.packageName);
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), resId);
        pic.setImageBitmap(bitmap1);
        wordText = (TextView) findViewById(ViewIds.wordText);
        // The word always comes from correctIndex, so the right answer is yes exactly when
        // shownIndex equals it.
        wordText.setText(words[correctIndex]);
        wordText.setTextSize(tw);
        progress = 0;
        timerBar.setProgress(0);
        progn = 0;
        // Progress is ticks times 10000 over the limit, so it climbs to about 100 as the limit
        // runs out. Example: with a limit of 4800, tick 24 gives 24 * 10000 / 4800 = 50.
        timer = new CountDownTimer(timeLimit, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                progn++;
                setProgressOf(WordYesNo.this, progn * 10000 / timeLimit);
                timerBarOf(WordYesNo.this).setProgress(getProgressOf(WordYesNo.this));
            }

            @Override
            public void onFinish() {
                endGame();
            }
        };
        timer.start();
    }

    @Override
    public void onBackPressed() {
        // Cancelling first stops the timer from calling endGame after the activity has gone.
        timer.cancel();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.wordYesNo);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Points the shared preferences at the "Learn2Spell" file before syncLevelCount reads it.
        GameState.preferences = getSharedPreferences("Learn2Spell",
                MODE_PRIVATE);
        try {
            puzzleSet = PuzzleLoader.load(this);
        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
        int totalLevels = puzzleSet.getLevelCount();
        syncLevelCount(totalLevels);
        res = false;
        // words[i] holds the word of entry i, so one index picks both a word and its picture.
        words = new String[puzzleSet.getEntries().size()];
        for (int i = 0; i < puzzleSet.getEntries().size(); i++) {
            words[i] = ((PuzzleEntry) puzzleSet.getEntries().get(i)).getWord();
        }
        pic = (ImageView) findViewById(ViewIds.picture);
        questionCount = 0;
        loadScreenMetrics();
        activity = this;
        random = new Random();
        // Tile size is 50dp, raised to 90dp or 60dp when ScreenSizes.isScreenAtLeast reports 728
        // or 480. tw is two thirds of the tile divided by density. Example: 60dp at density 2 is
        // 120 px, giving tw = (120 - 40) / 2 = 40.
        tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        if (ScreenSizes.isScreenAtLeast(728, getResources())) {
            tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                    getResources().getDisplayMetrics());
        } else if (ScreenSizes.isScreenAtLeast(480, getResources())) {
            tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    getResources().getDisplayMetrics());
        }
        tw = (int) ((tileSize - tileSize / 3) / density);
        RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(ViewIds.pictureLayout);
        relativeLayout1.startAnimation(AnimationUtils.loadAnimation
                (this, AnimIds.layoutIntro));
        ViewGroup.LayoutParams layoutParams = relativeLayout1.getLayoutParams();
        layoutParams.height = screenHeight - tileSize * 4;
        // The first round uses the same picking as nextQuestion.
        if (random.nextBoolean()) {
            correctIndex = random.nextInt(words.length);
            shownIndex = correctIndex;
            ImageShown = ((PuzzleEntry) puzzleSet.getEntries().get(correctIndex)).getImageName();
            ImageCorrect = ((PuzzleEntry) puzzleSet.getEntries().get(correctIndex)).getImageName();
        } else {
            while (true) {
                correctIndex = random.nextInt(words.length);
                shownIndex = random.nextInt(words.length);
                if (correctIndex != shownIndex) {
                    break;
                }
            }
            ImageShown = ((PuzzleEntry) puzzleSet.getEntries().get(shownIndex)).getImageName();
            ImageCorrect = ((PuzzleEntry) puzzleSet.getEntries().get(correctIndex)).getImageName();
        }
        int resId = getResources().getIdentifier(ImageShown.trim(), "drawable", AppConfig.packageName);
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), resId);
        pic.setImageBitmap(bitmap1);
        RelativeLayout relativeLayout2 = (RelativeLayout)
                findViewById(ViewIds.progressLayout);
        layoutParams = relativeLayout2.getLayoutParams();
        layoutParams.height = tileSize / 2;
        timerBar = (ProgressBar)
                findViewById(ViewIds.progressBar);
        timerBar.setProgress(progress);
        timeLimit = 5000;
        // The first round runs 5000 ms with a tick every 100 ms, each adding 2. About 50 ticks
        // bring progress to about 100, the same scale nextQuestion computes.
        timer = new CountDownTimer(timeLimit, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                addProgressOf(WordYesNo.this, 2);
                timerBarOf(WordYesNo.this).setProgress(getProgressOf(WordYesNo.this));
            }

            @Override
            public void onFinish() {
                endGame();
            }
        };
        timer.start();
        relativeLayout1 = (RelativeLayout) findViewById(ViewIds.answerRow);
        wordText = (TextView) findViewById(ViewIds.wordText);
        wordText.setText(words[correctIndex]);
        wordText.setTextSize(tw);
        wordText.setPadding(0, 0, 0, 0);
        layoutParams = relativeLayout1.getLayoutParams();
        layoutParams.height = tileSize;
        RelativeLayout relativeLayout3 = (RelativeLayout)
                findViewById(ViewIds.lettersRow);
        layoutParams = relativeLayout3.getLayoutParams();
        layoutParams.height = tileSize;
        Button yesButton = (Button) findViewById(ViewIds.yesButton);
        ViewGroup.LayoutParams layoutParams2 = yesButton.getLayoutParams();
        // Both answer buttons are square, one tile on each side.
        layoutParams2.height = layoutParams2.width = tileSize;
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes is right when the picture and the word match.
                if (shownIndex == correctIndex) {
                    nextQuestion();
                    return;
                }
                endGame();
            }
        });
        Button noButton = (Button) findViewById(ViewIds.noButton);
        layoutParams2 = noButton.getLayoutParams();
        layoutParams2.height = layoutParams2.width = tileSize;
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No is right only when they differ.
                if (shownIndex == correctIndex) {
                    endGame();
                } else {
                    nextQuestion();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
