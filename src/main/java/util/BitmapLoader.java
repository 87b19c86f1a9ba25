/*
 * Reads only the image bounds first, then doubles the sample size while the image, shrunk once
 * more, would still be at least width by height, and decodes again with the size it settled on.
 */
package util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a drawable at the smallest power-of-two sample size that still covers the wanted size.
 */
public abstract class BitmapLoader {

    public static Bitmap decodeSampledBitmap(Resources resources, int id, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        int sampleSize = 1;
        // A 2000x1500 image with a 400x300 target: 2 gives 1000x750, 4 gives 500x375, and 8 would
        // give 250x187, which is too narrow, so 4 is used.
        while (options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(resources, id, options);
    }
}
