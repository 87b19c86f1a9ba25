/*
 * Shown after a WordMain level is solved. Its next button either advances the shared
 * WordMain.level, or restarts from level 1 once the level count saved under "NoLevels" is reached.
 * When it advances, it stores the new level as "Level_en" if that beats the saved value. Both
 * paths, and the back key, return to WordMain with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.bradezo.gamespack.words_games;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.ViewIds;

import java.util.Calendar;
import java.util.Date;

public class WordSuccess extends Activity {

    static Activity activity;
    Date completedAt;

    /**
     * Records the current time in completedAt each time the next button is pressed.
     */
    private void stampCompletion() {
        completedAt = Calendar.getInstance().getTime();
        completedAt.getTime();
    }

    private int getSavedLevel() {
        return GameState.preferences.getInt("Level_en", 0);
    }

    /**
     * A missing count reads as -1, so the check in onCreate then takes the restart branch.
     */
    private int getLevelCount() {
        return GameState.preferences.getInt("NoLevels", -1);
    }

    /**
     * Writes through the shared editor in GameState and commits at once.
     */
    private void saveLevel(int level) {
        GameState.preferencesEditor.putInt("Level_en", level);
        GameState.preferencesEditor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.wordSuccess);
        activity = this;
        Button playAgain = (Button) findViewById(ViewIds.nextButton);
        // The advancing branch is taken only while WordMain.level is below the saved level count.
        if (WordMain.level < getLevelCount()) {
            playAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with a saved count of 20: level 19 becomes 20 and is saved if it is
                    // higher than "Level_en"; after the next success, 20 is not below 20, so the
                    // restart branch is taken.
                    WordMain.level++;
                    if (WordMain.level > getSavedLevel()) {
                        saveLevel(WordMain.level);
                    }
                    stampCompletion();
                    Intent nextLevel = new Intent(WordSuccess.this, WordMain.class);
                    nextLevel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextLevel);
                }
            });
        } else {
            // The finished background marks that no further level follows.
            playAgain.setBackgroundResource(GameState.finishedButtonBackground);
            playAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WordMain.level = 1;
                    stampCompletion();
                    Intent restart = new Intent(WordSuccess.this, WordMain.class);
                    restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(restart);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Intent home = new Intent(this, WordMain.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
    }
}
