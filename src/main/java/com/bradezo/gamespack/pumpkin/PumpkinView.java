/*
 * Paints the pumpkin face by taking, for each part, the drawable id at the chosen index in that
 * part's list and stretching it over a fixed share of the view. selectImage stores an index for
 * whichever part PumpkinMain.selectedPart names and then asks for a redraw.
 */
package com.bradezo.gamespack.pumpkin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * Draws the pumpkin with the picture chosen for each part: eyes above, nose in the middle and the
 * mouth below.
 */
public class PumpkinView extends View {

    /**
     * The chosen picture of each part, indexed by Part ordinal.
     */
    final int[] chosen = new int[PumpkinMain.Part.values().length];

    public PumpkinView(Context context) {
        super(context);
    }

    public void selectImage(int index) {
        // Every index starts at 0, so each part shows its first picture until another is chosen;
        // an index past the end of the list throws when the part is drawn.
        chosen[PumpkinMain.selectedPart.ordinal()] = index;
        invalidate();
    }

    private void drawPart(Canvas canvas, List images, PumpkinMain.Part part, Rect bounds) {
        Drawable drawable = getContext().getDrawable((Integer) images.get(chosen[part.ordinal()]));
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The pumpkin fills the whole view and is drawn first so the features land on top; in a
        // 400 by 500 view the eyes take (100,100)-(300,200), the nose (160,200)-(240,275) and the
        // mouth (100,300)-(300,400).
        drawPart(canvas, PumpkinMain.pumpkinImages, PumpkinMain.Part.pumpkin, new Rect(0, 0, w, h));
        drawPart(canvas, PumpkinMain.eyeImages, PumpkinMain.Part.glaza, new Rect(w / 4, h / 5, w * 3 / 4, h * 2 / 5));
        drawPart(canvas, PumpkinMain.noseImages, PumpkinMain.Part.nos, new Rect(w * 2 / 5, h * 2 / 5, w * 3 / 5, h * 11 / 20));
        drawPart(canvas, PumpkinMain.mouthImages, PumpkinMain.Part.rot, new Rect(w / 4, h * 3 / 5, w * 3 / 4, h * 4 / 5));
    }
}
