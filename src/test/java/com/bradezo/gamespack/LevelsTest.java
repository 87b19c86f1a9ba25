/*
 * Checks levels, the level-select screen, for several games. open launches the app and builds
 * levels with the game's ordinal in the Game extra. tileColour reads a cell's bitmap from the
 * adapter without layout, shownColour reads it from the laid-out grid, and tap clicks a position
 * and returns the activity started, or null. Each game's highest open level lives in a static
 * field on its main class, which the tests set directly.
 */
package com.bradezo.gamespack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bradezo.gamespack.mahjong.MahjongMain;
import com.bradezo.gamespack.memory.MemoryMain;
import com.bradezo.gamespack.shape.ShapeMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bradezo.princess.pack.AppLaunch;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    private static ActivityController<levels> open(Start.GameType game) {
        AppLaunch.launchStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), levels.class).putExtra("Game", game.ordinal());
        return Robolectric.buildActivity(levels.class, intent).setup();
    }

    private static GridView grid(levels screen) {
        return screen.findViewById(ViewIds.levelGrid);
    }

    /**
     * The colour of a cell's tile near its corner, away from the number drawn on it.
     */
    private static int tileColour(GridView grid, int position) {
        // getView with a null convertView builds a fresh cell. It reflects the adapter's current
        // state even when the grid on screen has not been redrawn.
        ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
        Bitmap bitmap = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        return bitmap.getPixel(3, 3);
    }

    private static Intent tap(levels screen, int position) {
        GridView grid = grid(screen);
        // The click goes to the grid's item-click listener with a null view and with position
        // doubling as id.
        grid.performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void memoryLevelsOpenUpToTheHighestAndStartTheChosenOne() {
        ActivityController<levels> controller = open(Start.GameType.MEMORY);
        // Set after setup and still honoured, so cells read the level field when they are drawn.
        // With 2, cells 0 to 2 share the open colour and cell 3 is locked, while all 44 cells are
        // listed.
        MemoryMain.maxLevel = 2;
        levels screen = controller.get();
        GridView grid = grid(screen);
        assertEquals(44, grid.getAdapter().getCount());
        int open = tileColour(grid, 0);
        assertEquals(open, tileColour(grid, 2));
        int locked = tileColour(grid, 3);
        assertEquals(false, open == locked);

        // A locked cell starts nothing. Tapping cell 2 starts MemoryMain and stores 2 in
        // MemoryMain.levelIndex.
        assertNull(tap(screen, 4));
        Intent started = tap(screen, 2);
        assertEquals(MemoryMain.class.getName(), started.getComponent().getClassName());
        assertEquals(2, MemoryMain.levelIndex);
        // After one start, taps are ignored until the screen is paused and resumed, which lets
        // cell 0 start the game again.
        assertNull("a second quick tap starts nothing", tap(screen, 1));
        controller.pause().resume();
        assertEquals(MemoryMain.class.getName(), tap(screen, 0).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    private static int shownColour(GridView grid, int position) {
        // Measuring and laying out at 320 by 470 px makes the grid create its child views.
        // getChildAt then returns the cell actually shown, not a freshly built one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 470);
        ImageView cell = (ImageView) grid.getChildAt(position);
        return ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(3, 3);
    }

    @Test
    public void backWithRefreshSetRebuildsTheGridOnce() {
        ShapeMain.highestOpenLevel = 0;
        ActivityController<levels> controller = open(Start.GameType.SHAPE);
        GridView grid = grid(controller.get());
        int locked = shownColour(grid, 1);
        ShapeMain.highestOpenLevel = 1;
        // Resume alone leaves the shown cells as they were, even though level 1 is now open.
        controller.pause().resume();
        assertEquals("no refresh asked: the cell is not redrawn", locked, shownColour(grid, 1));

        controller.pause();
        // A static flag. Resume consumes it, rebuilds the grid once and clears it.
        levels.needsRefresh = true;
        controller.resume();
        assertEquals(false, levels.needsRefresh);
        assertEquals(false, locked == shownColour(grid, 1));
        // cellBitmaps keeps one numbered bitmap per open level, so levels 0 and 1 give 2 entries,
        // not one per redraw.
        assertEquals("one numbered copy for each open level, however often it is shown", 2,
                controller.get().cellBitmaps.size());
    }

    @Test
    public void eachGameGetsItsOwnLevelField() {
        ActivityController<levels> shape = open(Start.GameType.SHAPE);
        // Set after setup and still read, as with memory above. The shape grid lists one cell per
        // gridSizes entry.
        ShapeMain.highestOpenLevel = 3;
        assertEquals(ShapeMain.gridSizes.length, grid(shape.get()).getAdapter().getCount());
        assertEquals(ShapeMain.class.getName(), tap(shape.get(), 3).getComponent().getClassName());
        assertEquals(3, ShapeMain.currentLevel);

        ActivityController<levels> mahjong = open(Start.GameType.MAHJONG);
        // Mahjong uses its own fields, highestLevel and currentLevel, and one cell per
        // BoardLayout.layouts entry. Level 2 is past the highest open level 1, so tapping it
        // starts nothing.
        MahjongMain.highestLevel = 1;
        assertEquals(board.BoardLayout.layouts.length, grid(mahjong.get()).getAdapter().getCount());
        assertNull(tap(mahjong.get(), 2));
        assertEquals(MahjongMain.class.getName(), tap(mahjong.get(), 1).getComponent().getClassName());
        assertEquals(1, MahjongMain.currentLevel);
    }
}
