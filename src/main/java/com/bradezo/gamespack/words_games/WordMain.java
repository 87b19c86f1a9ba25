/*
 * Runs one picture-spelling level. It loads the puzzle set, picks the entry for the static level,
 * and shows the picture above a row of answer slots and a grid of letter tiles. Tapping a letter
 * tile calls placeLetter, which fills the leftmost empty slot, hides the tile and records the
 * pairing in letterIndexBySlot; tapping a filled slot calls clearSlot, which undoes that pairing.
 * typedLetters, answerButtons and letterIndexBySlot share slot indices, which are the positions of
 * characters in the answer. The answer is checked only when no empty slot remains, and a match
 * opens WordSuccess.
 */
package com.bradezo.gamespack.words_games;

import config.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradezo.gamespack.AnimIds;
import com.bradezo.gamespack.DrawableIds;
import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.RawIds;

import puzzle.PuzzleEntry;
import puzzle.PuzzleSet;

import loader.PuzzleLoader;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;

public class WordMain extends Activity {

    /**
     * Level number that onCreate reads to choose the puzzle. WordSuccess changes it before
     * relaunching this activity, and being static it outlives each instance.
     */
    public static int level;
    private Random random;
    private int screenWidth;
    private float density;
    /**
     * Letters placed so far, one per answer position. Positions holding a space stay null because
     * they are never filled or checked.
     */
    private String[] typedLetters;
    private Button[] answerButtons;
    private Button[] letterButtons;
    private PuzzleEntry puzzle;
    /**
     * Maps an answer slot index (the slot's tag) to the index of the letter tile placed in it, so
     * clearSlot can show the right tile again.
     */
    private final SparseIntArray letterIndexBySlot = new SparseIntArray();
    private final Handler handler = new Handler();
    /**
     * Posted with a delay by placeLetter after a correct answer, so the win sound starts and the
     * last letter shows before WordSuccess opens.
     */
    private final Runnable launchSuccess = new Runnable() {
        @Override
        public void run() {
            Intent launch = new Intent(WordMain.this, WordSuccess.class);
            startActivity(launch);
        }
    };
    private int screenHeight;
    /**
     * Base for generated view ids. Answer slots use idBase * 2 + index; onCreate then moves the
     * base to the letter row's id plus 1000 for the letter tiles, so RIGHT_OF and BELOW rules can
     * name neighbours by id.
     */
    private int idBase = 1000;

    /**
     * Compares each non-space answer character with the typed letter, ignoring case, and stops at
     * the first mismatch. When effects are on, it plays the wrong or right sound through a
     * MediaPlayer that releases itself on completion. It is called only after placeLetter finds no
     * empty slot, so each non-space position already holds a typed letter.
     */
    private boolean isAnswerCorrect() {
        for (int index = 0; index < puzzle.getLetters().length; index++) {
            // A first byte of 32 is the space character; those positions get space tiles, not
            // slots.
            if (puzzle.getLetters()[index].getBytes()[0] != 32) {
                if (!typedLetters[index].equalsIgnoreCase(puzzle.getLetters()[index])) {
                    if (GameState.effectsEnabled) {
                        MediaPlayer lose = MediaPlayer.create(WordMain.this,
                                RawIds.wrongSound);
                        lose.setOnCompletionListener(new MediaPlayer
                                .OnCompletionListener() {
                            public void onCompletion(MediaPlayer player) {
                                player.release();
                            }
                        });
                        lose.start();
                    }
                    return false;
                }
            }
        }
        if (GameState.effectsEnabled) {
            MediaPlayer win = MediaPlayer.create(WordMain.this,
                    RawIds.rightSound);
            win.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            win.start();
        }
        return true;
    }

    /**
     * Stores the display size in pixels and its density; onCreate needs these before sizing tiles.
     */
    private void loadScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    /**
     * Only a slot whose text is empty can take a letter, so space tiles, whose text is " ", are
     * skipped. Example: for "CAT" with C already placed, tapping A fills slot 1, then the loop
     * meets empty slot 2 and returns before any check. If no slot is empty, nothing changes and
     * the tile stays visible.
     */
    private void placeLetter(Integer letterIndex) {
        String letter = letterButtons[letterIndex].getText().toString();
        boolean inserted = false;
        for (int index = 0; index < answerButtons.length; index++) {
            if (answerButtons[index].getText().length() == 0) {
                if (inserted) {
                    // more empty slots remain; check only once the answer is complete
                    return;
                }
                // The slot shows the letter, the tile is hidden and the slot-to-tile link is
                // stored, so clearSlot can reverse each of these steps.
                answerButtons[index].setText("" + letter);
                answerButtons[index].setBackgroundResource(DrawableIds.filledTile);
                typedLetters[index] = letter;
                letterIndexBySlot.put((Integer) answerButtons[index].getTag(), letterIndex);
                letterButtons[letterIndex].setVisibility(View.INVISIBLE);
                inserted = true;
            }
        }
        // inserted is still true here only when the letter went into the last empty slot, so the
        // whole answer is checked.
        if (inserted) {
            if (isAnswerCorrect()) {
                handler.postDelayed(launchSuccess, 500);
            } else {
                // On a wrong answer every slot and the picture area play the wrong-answer
                // animation; the letters stay in place for the player to clear.
                Animation wrong = AnimationUtils.loadAnimation(this, AnimIds.wrongAnswer);
                for (Button button : answerButtons) {
                    button.startAnimation(wrong);
                }
                RelativeLayout container = (RelativeLayout)
                        findViewById(ViewIds.pictureLayout);
                container.startAnimation(AnimationUtils.loadAnimation
                        (this, AnimIds.wrongAnswer));
            }
        }
    }

    /**
     * Empties a slot and shows its letter tile again. The tile index comes from letterIndexBySlot
     * with -1 as the default, so tapping a slot that was never filled, or was already cleared,
     * only resets its text and background.
     */
    private void clearSlot(Integer slotIndex) {
        answerButtons[slotIndex].setText("");
        answerButtons[slotIndex].setBackgroundResource(DrawableIds.letterTile);
        int letterIndex = letterIndexBySlot.get(slotIndex, -1);
        letterIndexBySlot.delete(slotIndex);
        if (letterIndex >= 0) {
            letterButtons[letterIndex].setVisibility(View.VISIBLE);
        }
        typedLetters[slotIndex] = "";
    }

    /**
     * Keeps the stored "NoLevels" count at least as large as the puzzle set's count and returns
     * the larger of the two. Example: a stored 30 against a set of 25 returns 30 unchanged; a
     * stored 20 against 25 writes and returns 25; a missing key reads as -1 and is replaced.
     */
    private int syncLevelCount(int currentCount) {
        int stored = GameState.preferences.getInt("NoLevels", -1);
        if (stored < 0 || stored < currentCount) {
            SharedPreferences.Editor editor = GameState.preferences.edit();
            editor.putInt("NoLevels", currentCount);
            editor.commit();
            return currentCount;
        }
        return stored;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.wordMain);
        PuzzleSet puzzleSet;
        try {
            // A load failure is rethrown unchecked, so the activity cannot start without puzzles.
            puzzleSet = PuzzleLoader.load(this);
        } catch (JSONException | IOException e) {
            throw new RuntimeException(e);
        }
        int totalLevels = syncLevelCount(puzzleSet.getLevelCount());
        // after the last level start over; a level beyond the count uses the count itself
        int levelIndex = totalLevels;
        // Example with 20 levels: level 7 uses entry 7, level 20 uses entry 0, and level 25 uses
        // index 20.
        if (WordMain.level < totalLevels) {
            levelIndex = WordMain.level;
        } else if (WordMain.level == totalLevels) {
            levelIndex = 0;
        }
        PuzzleEntry puzzle;
        // When the chosen index is past the end of the entry list, as 20 is for a list of 20
        // entries, the first entry is used instead.
        try {
            puzzle = (PuzzleEntry) puzzleSet.getEntries().get(levelIndex);
        } catch (IndexOutOfBoundsException ignored) {
            puzzle = (PuzzleEntry) puzzleSet.getEntries().get(0);
        }
        this.puzzle = puzzle;
        ImageView pictureView = (ImageView) findViewById(ViewIds.picture);
        loadScreenMetrics();
        random = new Random();
        // Tiles start at 60dp and shrink so the slot row fits. The row must hold 8 tiles, or the
        // word length plus one when the word is longer than 8, within the screen width less 18 px.
        // Example: 720 px wide, density 2, 10-letter word: 60dp is 120 px, the cap is 702 / 11 =
        // 63, so tiles are 63 px.
        int tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        int minTiles = puzzle.getWord().length() > 8
                ? puzzle.getWord().length() + 1 : 8;
        int maxTile = (screenWidth - 18) / minTiles;
        if (tileSize > maxTile) {
            tileSize = maxTile;
        }
        // The text takes two thirds of the tile, scaled back by density; for 63 px at density 2
        // that is (63 - 21) / 2 = 21.
        float answerTextSize = (tileSize - tileSize / 3) / density;
        RelativeLayout answerRow = (RelativeLayout) findViewById(ViewIds.pictureLayout);
        answerRow.startAnimation(AnimationUtils.loadAnimation
                (this, AnimIds.layoutIntro));
        // The picture area gets the height left after four tile heights; the answer row takes one
        // and the letter grid two.
        answerRow.getLayoutParams().height = screenHeight - tileSize * 4;
        this.typedLetters = new String[puzzle.getWord().length()];
        answerButtons = new Button[puzzle.getWord().length()];
        letterButtons = new Button[puzzle.getLetterChoices(puzzleSet.getLetterPool()).length];
        String pictureName = puzzle.getImageName();
        // The picture is looked up by its trimmed name among the drawable resources of the
        // configured package.
        int drawableId = getResources().getIdentifier
                (pictureName.trim(), "drawable", AppConfig.packageName);
        Bitmap pictureBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        pictureView.setImageBitmap(pictureBitmap);
        RelativeLayout topRow = (RelativeLayout) findViewById(ViewIds.answerRow);
        topRow.getLayoutParams().height = tileSize;
        RelativeLayout bottomRow = (RelativeLayout) findViewById(ViewIds.lettersRow);
        bottomRow.getLayoutParams().height = tileSize * 2;
        String[] answerChars = puzzle.getLetters();
        // Builds one tile per answer character in a single chain, each placed right of the
        // previous id. A space gets a space tile with text " " and no click listener, so
        // placeLetter never fills it.
        for (int index = 0; index < answerChars.length; index++) {
            if (answerChars[index].getBytes()[0] != 32) {
                Button slot = new Button(this);
                slot.setText("");
                slot.setTextSize(answerTextSize);
                slot.setIncludeFontPadding(false);
                slot.setId(idBase * 2 + index);
                // The tag is the answer index, which clearSlot and letterIndexBySlot use as the
                // slot key.
                slot.setTag(index);
                slot.setBackgroundResource(DrawableIds.letterTile);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams
                        (tileSize, tileSize);
                if (index > 0) {
                    layout.addRule(RelativeLayout.RIGHT_OF, idBase * 2 + index - 1);
                } else {
                    layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                layout.setMargins(3, -2, 3, 2);
                slot.setLayoutParams(layout);
                answerButtons[index] = slot;
                slot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearSlot((Integer) view.getTag());
                    }
                });
                topRow.addView(slot);
            } else {
                Button space = new Button(this);
                space.setText(" ");
                space.setId(idBase * 2 + index);
                space.setTag(index);
                space.setBackgroundResource(DrawableIds.spaceTile);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams
                        (tileSize, tileSize);
                if (index > 0) {
                    layout.addRule(RelativeLayout.RIGHT_OF, idBase * 2 + index - 1);
                } else {
                    layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                layout.setMargins(3, -2, 3, 2);
                space.setLayoutParams(layout);
                answerButtons[index] = space;
                topRow.addView(space);
            }
        }
        // Moves the id base past the letter row's own id before numbering the letter tiles.
        idBase = bottomRow.getId() + 1000;
        String[] lettersSet = puzzle.getLetterChoices(puzzleSet.getLetterPool());
        for (int index = 0; index < lettersSet.length; index++) {
            Button letter = new Button(this);
            letter.setText("" + lettersSet[index]);
            letter.setTextSize(answerTextSize);
            letter.setIncludeFontPadding(false);
            letter.setBackgroundResource(DrawableIds.letterTile);
            letter.setId(idBase + index);
            // The tag is the tile index that placeLetter records against the slot it fills.
            letter.setTag(index);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams
                    (tileSize, tileSize);
            // Letter tiles go eight to a row. From index 8 on, a tile sits below the first-row
            // tile at index % 8, and right of its predecessor except at the row start. Example:
            // tile 9 is below tile 1 and right of tile 8.
            if (index > 7) {
                layout.addRule(RelativeLayout.BELOW, idBase + (index % 8));
                if (index % 8 > 0) {
                    layout.addRule(RelativeLayout.RIGHT_OF, idBase + index - 1);
                }
            } else if (index > 0) {
                layout.addRule(RelativeLayout.RIGHT_OF, idBase + index - 1);
            } else {
                layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            layout.setMargins(2, 2, 2, 2);
            letter.setLayoutParams(layout);
            letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    placeLetter((Integer) view.getTag());
                }
            });
            letterButtons[index] = letter;
            bottomRow.addView(letter);
        }
    }

    /**
     * Touches that no view takes are consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
