/*
 * Static helpers for the Mahjong board. fillRandomValues deals face numbers into an array in
 * shuffled adjacent pairs. createTileBitmap paints a blank tile with a darker side edge.
 * showDialog shows a prompt that cannot be dismissed. Only the deal reads the mutable
 * tileTypeCount, so that value must be set before dealing. The other two methods stand alone.
 */
package board;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MahjongUtil {

    /**
     * Faces in play: the first pictures of GameState.pictureImages.
     */
    public static int tileTypeCount = 12;

    /**
     * Every face once in a random order, each written twice in a row, repeated to the end.
     */
    public static void fillRandomValues(int[] values) {
        List<Integer> faces = new ArrayList<>();
        for (int i = 0; i < tileTypeCount; i++) {
            faces.add(i);
        }
        Collections.shuffle(faces);
        for (int i = 0; i < values.length; i++) {
            // i / 2 gives each face two neighbouring entries, and % tileTypeCount wraps around
            // once every face has been used. With 24 values and 12 faces, entries 0 and 1 get
            // faces[0] and entries 22 and 23 get faces[11]. An empty array leaves nothing to do.
            // If values is not empty and tileTypeCount is 0, the modulo throws
            // ArithmeticException.
            values[i] = faces.get(i / 2 % tileTypeCount);
        }
    }

    /**
     * The tile body at (shift, 0) and its darker side at (0, shift) below it.
     */
    public static Bitmap createTileBitmap(int width, int height, int shift) {
        // The bitmap is shift pixels larger on both axes, so the side can stick out to the left of
        // the body and below it.
        Bitmap bitmap = Bitmap.createBitmap(width + shift, height + shift, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(150, 130, 100));
        // The side is drawn first, so the body painted next covers all of it except an L-shaped
        // strip along the left and bottom.
        canvas.drawRect(0, shift, width, height + shift, paint);
        paint.setColor(Color.rgb(250, 245, 225));
        canvas.drawRect(shift, 0, shift + width, height, paint);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // The right and bottom edges are pulled in by one pixel so the outline lands on the body's
        // last pixels rather than past them.
        canvas.drawRect(shift, 0, shift + width - 1, height - 1, paint);
        return bitmap;
    }

    /**
     * The level-finished or the new-game message, with one button that calls the listener.
     */
    public static void showDialog(Activity activity, boolean levelFinished, DialogInterface.OnClickListener listener) {
        // Because the dialog is not cancelable, back and outside taps cannot close it. The
        // button's listener is the only way to go on.
        new AlertDialog.Builder(activity)
                .setMessage(levelFinished ? "Level finished!" : "No more pairs. Start a new game?")
                .setPositiveButton(levelFinished ? "Next level" : "New game", listener)
                .setCancelable(false)
                .show();
    }
}
