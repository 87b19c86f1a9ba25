/*
 * One falling button in the tile game. The constructor places a 400 by 500 button above the screen
 * at a random x and picks at random whether it is a target. It then asks FallingTilesMain for the
 * matching image. The game calls moveDown each step and polls the state queries to score hits,
 * misses and wrong taps.
 */
package com.bradezo.gamespack;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Random;

class Tile implements View.OnClickListener {

    private final Button button;
    private final float screenHeight;
    private final boolean isTarget;
    private boolean clicked = false;
    private boolean counted = false;
    private float positionY;

    /**
     * Returns true at most once per clicked target, so repeated polling never scores the same hit
     * twice.
     */
    public boolean consumeHit() {
        if ((clicked) && (isTarget) && (!counted)) {
            counted = true;
            return true;
        }
        return false;
    }

    public boolean isMissed() {
        return (!clicked && (isTarget));
    }

    public boolean isOffScreen() {
        // With screenHeight 1920, the tile counts as gone once its top passes 2330.
        return positionY > screenHeight + 410;
    }

    public boolean hasReachedLine() {
        return positionY > 10;
    }

    public void moveDown() {
        // From the start at -500, the 25th move gives 0 and the 26th reaches 20, which is when
        // hasReachedLine turns true.
        positionY += 20.0f;
        button.setY(positionY);
    }

    public boolean isWrongTap() {
        return clicked && !isTarget;
    }

    @Override
    public void onClick(View v) {
        clicked = true;
        if (!isTarget) {
            return;
        }
        button.setText("✔");
        button.setTextSize(50.0f);
        button.setTextColor(Color.GREEN);
    }

    public Tile(Context context, FallingTilesMain activity, ConstraintLayout layout, float screenWidth, float screenHeight) {
        this.button = new Button(context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(400, 500);
        this.button.setLayoutParams(params);
        this.screenHeight = screenHeight;
        Random randomize = new Random();
        // Keeps the whole 400-px-wide button on screen: with width 1080, x falls in [0, 680).
        float x = randomRange(0.0f, screenWidth - 400.0f);
        this.positionY = -500.0f;
        this.button.setX(x);
        this.button.setY(this.positionY);
        this.button.setOnClickListener(this);
        layout.addView(this.button);
        this.isTarget = randomize.nextBoolean();
        button.setBackgroundResource(activity.pickTileImage(isTarget));
        button.setText("");
    }

    private float randomRange(float minF, float maxF) {
        return (maxF - minF) * new Random().nextFloat() + minF;
    }
}
