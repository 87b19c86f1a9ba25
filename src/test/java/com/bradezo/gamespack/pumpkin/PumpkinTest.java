/*
 * Checks the pumpkin part chooser: a part button opens choose_book through a started intent, and a
 * grid pick stores the picture index for that part on the pumpkin view and closes the chooser. The
 * second test shows a pick still closes the chooser when no pumpkin view is held.
 */
package com.bradezo.gamespack.pumpkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.choose_book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class PumpkinTest {

    @Test
    public void thePictureChosenForThePartShowsOnThePumpkin() {
        AppLaunch.launchStart();
        PumpkinMain main = Robolectric.buildActivity(PumpkinMain.class).setup().get();
        // The first child of the content view holds a row of part buttons in Part order, so a
        // part's ordinal is its button index.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(PumpkinMain.Part.nos.ordinal()).performClick();
        assertEquals(PumpkinMain.Part.nos, PumpkinMain.selectedPart);
        Intent intent = shadowOf(main).getNextStartedActivity();

        choose_book book = Robolectric.buildActivity(choose_book.class, intent).setup().get();
        GridView grid = book.findViewById(ViewIds.levelGrid);
        assertEquals(PumpkinMain.noseImages.size(), grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertTrue(book.isFinishing());
        PumpkinView view = PumpkinMain.pumpkinView.get();
        assertEquals(2, view.chosen[PumpkinMain.Part.nos.ordinal()]);
        assertEquals(0, view.chosen[PumpkinMain.Part.glaza.ordinal()]);
    }

    @Test
    public void aTapWithNoPumpkinOnlyClosesTheChooser() {
        AppLaunch.launchStart();
        // Removing the held view and starting choose_book without an intent covers a chooser
        // opened with no pumpkin behind it.
        PumpkinMain.pumpkinView.remove();
        PumpkinMain.selectedPart = PumpkinMain.Part.glaza;
        choose_book book = Robolectric.buildActivity(choose_book.class).setup().get();
        ((GridView) book.findViewById(ViewIds.levelGrid)).performItemClick(null, 1, 1);
        assertTrue(book.isFinishing());
    }
}
