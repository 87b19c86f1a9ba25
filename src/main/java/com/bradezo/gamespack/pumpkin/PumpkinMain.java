/*
 * Builds a row of four part buttons above a PumpkinView. Each button stores its part in
 * selectedPart and opens choose_book. The view is kept in pumpkinView for the life of the activity
 * and draws from the four image lists. selectedPart is static, so whatever reads it next sees the
 * last button that was pressed.
 */
package com.bradezo.gamespack.pumpkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradezo.gamespack.choose_book;

import java.util.Arrays;
import java.util.List;

import bradezo.princess.pack.R;

/**
 * Dress the pumpkin: one button per part opens choose_book with that part's pictures, and the
 * picture chosen there shows on the PumpkinView.
 */
public class PumpkinMain extends Activity {

    /**
     * The parts: the pumpkin itself, its mouth, nose and eyes.
     */
    public enum Part {pumpkin, rot, nos, glaza}

    /**
     * Stays pumpkin until a button is pressed.
     */
    public static Part selectedPart = Part.pumpkin;

    /**
     * Each list holds three drawable ids, and PumpkinView picks one by index, so the valid indices
     * are 0 to 2.
     */
    public static List pumpkinImages = Arrays.asList(R.drawable.pumpkin1, R.drawable.pumpkin2, R.drawable.pumpkin3);
    public static List mouthImages = Arrays.asList(R.drawable.mouth1, R.drawable.mouth2, R.drawable.mouth3);
    public static List noseImages = Arrays.asList(R.drawable.nose1, R.drawable.nose2, R.drawable.nose3);
    public static List eyeImages = Arrays.asList(R.drawable.eyes1, R.drawable.eyes2, R.drawable.eyes3);

    /**
     * Set on the main thread, where choose_book's tap handler reads it.
     */
    public static final ThreadLocal<PumpkinView> pumpkinView = new ThreadLocal<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(this);
        // Labels are looked up by Part ordinal, so this array must keep the enum's order and
        // length.
        String[] names = {"Pumpkin", "Mouth", "Nose", "Eyes"};
        for (Part part : Part.values()) {
            Button button = new Button(this);
            button.setText(names[part.ordinal()]);
            button.setOnClickListener(v -> {
                // The lambda captures this pass's part, so each button stores its own part.
                selectedPart = part;
                startActivity(new Intent(this, choose_book.class));
            });
            buttons.addView(button);
        }
        layout.addView(buttons);
        PumpkinView view = new PumpkinView(this);
        // Zero height with weight 1 lets the view take all the height left below the buttons.
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // A ThreadLocal value belongs to one thread, so only code on the thread that ran onCreate
        // sees this view.
        pumpkinView.set(view);
        setContentView(layout);
    }

    @Override
    public void onDestroy() {
        // Removing the entry drops the view reference once the activity is destroyed.
        pumpkinView.remove();
        super.onDestroy();
    }
}
