/*
 * Shows a full-screen grid of images for the pumpkin part chosen in PumpkinMain.selectedPart, such
 * as the pumpkin itself, mouth, nose or eyes. BookAdapter reads selectedPart on every call and
 * takes the count from the matching list's size and each cell's drawable id from that list. A tap
 * hands the cell position to the current pumpkin view's selectImage and then closes this screen,
 * so the chosen index goes straight back to the pumpkin game without any result Intent.
 */
package com.bradezo.gamespack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import util.DisplayUtil;

import com.bradezo.gamespack.pumpkin.PumpkinMain;
import com.bradezo.gamespack.pumpkin.PumpkinView;

public class choose_book extends Activity
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView; Android throws an
        // AndroidRuntimeException if it is called after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.grid);

        final GridView gridView = findViewById(ViewIds.levelGrid);
        final BookAdapter adapter = new BookAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // When no pumpkin view is available, the tap still closes the screen without choosing
            // an image.
            if (PumpkinMain.pumpkinView.get() != null)
            {
                PumpkinView pumpkinView = PumpkinMain.pumpkinView.get();

                pumpkinView.selectImage(position);
            }
            finish();
        });
    }

    public void onPause()
    { super.onPause(); }

    public void onRestoreInstanceState(Bundle bundle)
    { super.onRestoreInstanceState(bundle); }

    public void onResume()
    { super.onResume(); }

    public void onUserLeaveHint()
    { super.onUserLeaveHint(); }

    public class BookAdapter extends BaseAdapter
    {
        public BookAdapter(Context localContext)
        { context = localContext; }

        /**
         * Returns the size of the list for the selected part, and 0 for any other part value. A
         * null selectedPart makes the switch throw NullPointerException, as does a null list; both
         * are caught here, so the grid shows no cells instead of crashing.
         */
        public int getCount()
        {
            try
            {
                switch (PumpkinMain.selectedPart)
                {
                    default:
                        break;
                    case pumpkin:
                        return (PumpkinMain.pumpkinImages.size());
                    case rot:
                        return (PumpkinMain.mouthImages.size());
                    case nos:
                        return (PumpkinMain.noseImages.size());
                    case glaza:
                        return (PumpkinMain.eyeImages.size());
                }
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }

            return (0);
        }

        /**
         * The item is the boxed position itself; the click handler works with the position
         * directly.
         */
        public Object getItem(int position)
        { return (position); }

        public long getItemId(int position)
        { return (position); }

        /**
         * Cells are square and a quarter of the screen width wide: 1080 px gives 270 px cells.
         * Layout, crop mode and padding are set only on newly created views, while a recycled
         * convertView keeps them and just gets a new image.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView;
            int tileSize = DisplayUtil.getDisplayMetrics(getWindowManager())
                    .widthPixels / 4;

            if (convertView == null)
            {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new GridView.LayoutParams(tileSize, tileSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(2, 2, 2, 2);
            }
            else
                imageView = (ImageView) convertView;

            switch (PumpkinMain.selectedPart)
            {
                case pumpkin:
                    // The list elements are cast to Integer and unboxed into the drawable resource
                    // id that setImageResource expects. The position must be below the size
                    // reported by getCount.
                    imageView.setImageResource((Integer) PumpkinMain.pumpkinImages.get
                            (position));
                    break;
                case rot:
                    imageView.setImageResource((Integer) PumpkinMain.mouthImages.get
                            (position));
                    break;
                case nos:
                    imageView.setImageResource((Integer) PumpkinMain.noseImages.get
                            (position));
                    break;
                case glaza:
                    imageView.setImageResource((Integer) PumpkinMain.eyeImages.get
                            (position));
                    break;
            }

            return (imageView);
        }

        private final Context context;
    }
}
