/*
 * Holds one piece's bitmap together with two points, its current place and the place it was cut
 * from. The constructor stores the given Point objects themselves, so any later change to them
 * also changes the piece.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One cut piece of the shape picture: its bitmap, where it is now and where it was cut from.
 */
public class PieceDrawable {

    private Bitmap bitmap;
    final Point position;
    final Point original;

    public PieceDrawable(Bitmap bitmap, Point position, Point original) {
        this.bitmap = bitmap;
        this.position = position;
        this.original = original;
    }

    /**
     * Called before a picture is cut. Pieces share no cache, so there is nothing to set up.
     */
    public static void prepare() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * ShapeView recycles the piece bitmap itself; this drops the reference.
     */
    public void recycle() {
        // After this, getBitmap returns null, so callers must not draw the piece again.
        bitmap = null;
    }
}
