/*
 * Shows the level grid for one game, chosen in onCreate by the "Game" extra, which holds a
 * Start.GameType ordinal. LevelAdapter takes the cell count from that game's level table and the
 * highest open level from that game's static field. Open cells show a cached copy of the open tile
 * with the level number drawn on it, and locked cells share one locked tile. A tap on an open cell
 * writes the position into the game's static level field and starts its activity, and the
 * launching flag ignores further taps until onResume. onDestroy recycles every bitmap made here.
 */
package com.bradezo.gamespack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bradezo.gamespack.ball_color.BallColorMain;
import com.bradezo.gamespack.halloween_attack.HalloweenAttackMain;
import com.bradezo.gamespack.mahjong.MahjongMain;
import com.bradezo.gamespack.match.MatchMain;
import com.bradezo.gamespack.memory.MemoryMain;
import com.bradezo.gamespack.puzzle.PuzzleMain;
import com.bradezo.gamespack.puzzle8.Puzzle8Main;
import com.bradezo.gamespack.repeat.RepeatMain;
import com.bradezo.gamespack.rotate.RotateMain;
import com.bradezo.gamespack.rotate_puzzle.RotatePuzzleMain;
import com.bradezo.gamespack.shape.ShapeMain;
import com.bradezo.gamespack.sokoban.SokobanMain;

import board.BoardLayout;
import sokobandata.LevelList;
import util.DisplayUtil;

public class levels extends Activity
{
    /**
     * onResume consumes this flag: when it is true, onResume resets it to false and rebinds the
     * grid, so each time it is set the grid is redrawn once, on the next resume.
     */
    public static boolean needsRefresh = false;

    /**
     * Binds one grid cell per level of the game fixed in onCreate, reaching that game and the tile
     * bitmaps through the outer activity; it keeps only the Context used to create new cells.
     */
    public class LevelAdapter extends BaseAdapter
    {
        public LevelAdapter(Context context)
        { this.context = context; }

        /**
         * Twelve games have a level table. Any other GameType returns 0, so its grid has no cells.
         * SOCOBAN counts entries in a list, while the others use an array length.
         */
        public int getCount()
        {
            switch ( getGame ( levels.this ) )
            {
                case MEMORY:
                    return(MemoryMain.levelSizes.length);
                case JIGSAW:
                    return(PuzzleMain.levelData.length);
                case ROTATE:
                    return(RotatePuzzleMain.levelData.length);
                case PUZZLE_N:
                    return(Puzzle8Main.levelData.length);
                case SHAPE:
                    return(ShapeMain.gridSizes.length);
                case ROTATE_ONLY:
                    return(RotateMain.levelData.length);
                case MATCH:
                    return(MatchMain.levelData.length);
                case REPEAT:
                    return(RepeatMain.levelData.length);
                case MAHJONG:
                    return(BoardLayout.layouts.length);
                case ATTACK:
                    return(HalloweenAttackMain.levelData.length);
                case SOCOBAN:
                    return(LevelList.levels.size());
                case COUNT:
                    return(BallColorMain.levelData.length);
            }

            return(0);
        }

        public Object getItem(int position)
        { return(position); }

        public long getItemId(int position)
        { return(position); }

        /**
         * Binds one cell and returns the view it bound. tileSize is a quarter of the screen width,
         * so 1080 px gives 270 px cells, the same size onCreate scales the two tile bitmaps to.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // currentLevel has no initial value, but every path through the switch below assigns
            // it, default included, which satisfies Java's definite-assignment rule.
            int currentLevel ,
                    screenWidth = DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels;

            int tileSize=screenWidth/4;
            // cellView is a single field shared by all bindings. Each call first points it at the
            // cell being bound and then reads it back through getCellView, so it always refers to
            // the most recent cell.
            if (convertView == null)
            {
                setCellView
                        ( levels.this, new ImageView(context));
                getCellView
                        ( levels.this ).setLayoutParams
                        ( new GridView.LayoutParams ( tileSize, tileSize ) );

                getCellView
                        ( levels.this ).setScaleType
                        ( ImageView.ScaleType.CENTER_CROP );

                getCellView
                        ( levels.this ).setPadding
                        ( 2, 2, 2, 2 );
            }
            else
                setCellView
                        ( levels.this, (ImageView) convertView );

            // highest level the player may open in the current game
            switch ( getGame ( levels.this ) )
            {
                // For a game not listed here only position 0 counts as open. getCount returns 0
                // for these same games, so normally no cell is bound for them.
                default:
                    currentLevel
                            = 0;
                    break;
                case MEMORY:
                    currentLevel
                            = MemoryMain.maxLevel;
                    break;
                case JIGSAW:
                    currentLevel
                            = PuzzleMain.maxLevel;
                    break;
                case ROTATE:
                    currentLevel
                            = RotatePuzzleMain.maxLevel;
                    break;
                case PUZZLE_N:
                    currentLevel
                            = Puzzle8Main.maxLevel;
                    break;
                case SHAPE:
                    currentLevel
                            = ShapeMain.highestOpenLevel;
                    break;
                case ROTATE_ONLY:
                    currentLevel
                            = RotateMain.maxLevel;
                    break;
                case MATCH:
                    currentLevel
                            = MatchMain.maxLevel;
                    break;
                case REPEAT:
                    currentLevel
                            = RepeatMain.maxLevel;
                    break;
                case MAHJONG:
                    currentLevel
                            = MahjongMain.highestLevel;
                    break;
                case ATTACK:
                    currentLevel
                            = HalloweenAttackMain.maxLevel;
                    break;
                case SOCOBAN:
                    currentLevel
                            = SokobanMain.maxLevel;
                    break;
                case COUNT:
                    currentLevel
                            = BallColorMain.maxLevel;
                    break;
            }

            // The open-level values are zero-based indexes. A value of 2 opens the first three
            // cells, labelled 1 to 3. A level's numbered copy is made on its first bind and shown
            // again on later ones, so scrolling or refreshing the grid makes no new copies.
            if ( position <= currentLevel && cellBitmaps.get ( position ) != null )
                getCellView
                        ( levels.this ).setImageDrawable
                        ( new BitmapDrawable
                                ( getCellView ( levels.this ).getContext ().getResources (),
                                        cellBitmaps.get ( position ) ) );
            else if ( position <= currentLevel )
            {
                // open levels show a copy of the tile with the level number drawn on it
                try
                {
                    // copy(..., true) makes a mutable bitmap, which the Canvas below needs because
                    // a Canvas cannot draw into an immutable bitmap. This keeps the shared
                    // unlocked tile free of numbers.
                    cellBitmaps.put
                            ( position,
                                    getUnlockedBitmap
                                            ( levels.this )
                                            .copy
                                            ( Bitmap.Config
                                                    .ARGB_8888, true ) );
                }
                catch ( OutOfMemoryError outOfMemoryError )
                {
                    // After one OutOfMemoryError, the code asks the runtime to collect garbage and
                    // tries the copy once more. System.gc is only a request, so the second attempt
                    // can still fail.
                    System.gc();
                    try
                    {
                        cellBitmaps.put
                                ( position,
                                        getUnlockedBitmap
                                                ( levels.this )
                                                .copy
                                                ( Bitmap.Config
                                                        .ARGB_8888,
                                                true ) );
                    }
                    catch ( OutOfMemoryError anotherOutOfMemoryError )
                    {
                        // finish does not end this method, so the return keeps the code below from
                        // drawing on a copy that was never stored. The caller gets the cell with
                        // whatever image it already had.
                        finish();
                        return getCellView ( levels.this );
                    }
                }

                // The Canvas draws into the cached copy itself, so the number stays on it for
                // every later bind of this position.
                Canvas canvas = new Canvas
                        ( cellBitmaps.get ( position ) );
                Paint paint = new Paint();
                paint.setColor(Color.BLUE);
                paint.setAntiAlias(true);
                // The size is worked out as an int product divided by a float: a 270 px tile gives
                // 270 * 9 = 2430, and 2430 / 30.0 = 81 px.
                paint.setTextSize
                        ( tileSize
                                * 9 / 30.0f );
                paint.setStrokeWidth (20);
                // With CENTER alignment, the x passed to drawText is the horizontal middle of the
                // text.
                paint.setTextAlign(Paint.Align.CENTER);

                // Position 0 is labelled "1". For a 270 px tile, the text is centred at x = 90
                // with its baseline at y = 202.5, which puts it in the lower left part of the
                // tile.
                canvas.drawText ( String.valueOf ( position + 1 ),
                        tileSize / 3.0f,
                        3 * tileSize / 4.0f,
                        paint );

                // Each bind wraps the cached copy in a new BitmapDrawable built with the cell's
                // Resources, while the copy itself is shared across binds.
                getCellView
                        ( levels.this ).setImageDrawable
                        ( new BitmapDrawable
                                ( getCellView
                                         ( levels.this
                                                 ).getContext
                                                 ().getResources
                                                 (),
                                        cellBitmaps.get
                                                 ( position ) ) );
            }
            else
                getCellView
                        ( levels.this ).setImageDrawable
                        ( new BitmapDrawable
                            ( getCellView
                                ( levels.this ).getContext
                                ().getResources
                                (), getLockedBitmap
                                ( levels.this ) ) );

            return (
                    getCellView
                            ( levels.this )
            );
        }

        private final Context context;
    }

    /**
     * Sets up a portrait full-screen grid, then creates the two scaled tile bitmaps and the cache
     * of numbered copies. The grid only starts drawing cells after onCreate returns, so these
     * exist by then.
     */
    public void onCreate
            ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        setRequestedOrientation
                ( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );

        // requestWindowFeature must come before setContentView; Android throws an
        // AndroidRuntimeException once the content has been set.
        requestWindowFeature
                ( Window.FEATURE_NO_TITLE );
        getWindow().setFlags
                ( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView ( LayoutIds.grid );

        Intent intent = getIntent ();
        // The extra must hold a valid GameType ordinal. If it is missing, the default -1 indexes
        // values() out of range and onCreate throws ArrayIndexOutOfBoundsException.
        game =
                Start.GameType.values
                        () [intent.getIntExtra
                        ( "Game", -1 ) ];

        // Taps are accepted from the start; a tap that launches a game sets this to true.
        launching =
                false;

        gridView = findViewById ( ViewIds.levelGrid );
        adapter = new LevelAdapter ( this );
        gridView.setAdapter
                ( adapter );

        final Activity activity = this;
        gridView.setOnItemClickListener
                ( new AdapterView.OnItemClickListener ()
                      {
                          public void onItemClick ( AdapterView<?> parent,
                                                    View view, int position, long id )
                          {
                              // Once a tap launches a game, later taps are ignored until onResume
                              // clears the flag, so a quick double tap starts the game only once.
                              if ( !launching )
                              {
                                  switch ( game )
                                  {
                                      // Games without a case ignore taps.
                                      default:
                                          break;
                                      case MEMORY:
                                          // Only cells up to the open level launch anything; taps
                                          // on locked cells do nothing. The chosen position goes
                                          // into MemoryMain.levelIndex before the activity starts,
                                          // and the Intent itself carries no level.
                                          if ( position <= MemoryMain.maxLevel )
                                          {
                                              launching =
                                                 true;
                                              MemoryMain.levelIndex =
                                                      position;
                                              Intent memoryIntent = new Intent
                                                      ( activity, MemoryMain.class );
                                              memoryIntent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( memoryIntent );
                                          }
                                          break;
                                      // The other cases follow the same steps as MEMORY, each with
                                      // its own open-level field, level field and activity class.
                                      // SHAPE compares with highestOpenLevel and MAHJONG with
                                      // highestLevel, and both store into currentLevel instead of
                                      // levelIndex.
                                      case JIGSAW:
                                          if ( position <= PuzzleMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              PuzzleMain.levelIndex =
                                                  position;
                                              Intent intent = new Intent
                                                      ( activity, PuzzleMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case ROTATE:
                                          if ( position <= RotatePuzzleMain.maxLevel )
                                          {
                                              launching =
                                                  true;
                                              RotatePuzzleMain.levelIndex =
                                                  position;
                                              Intent intent = new Intent
                                                      ( activity, RotatePuzzleMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case PUZZLE_N:
                                          if ( position <= Puzzle8Main.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              Puzzle8Main.levelIndex =
                                                  position;
                                              Intent intent = new Intent
                                                      ( activity, Puzzle8Main.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case SHAPE:
                                          if ( position <= ShapeMain.highestOpenLevel )
                                          {
                                              launching =
                                                      true;
                                              ShapeMain.currentLevel =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, ShapeMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case ROTATE_ONLY:
                                          if ( position <= RotateMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              RotateMain.levelIndex =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, RotateMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case MATCH:
                                          if ( position <= MatchMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              MatchMain.levelIndex =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, MatchMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case REPEAT:
                                          if ( position <= RepeatMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              RepeatMain.levelIndex =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, RepeatMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case MAHJONG:
                                          if ( position <= MahjongMain.highestLevel )
                                          {
                                              launching =
                                                  true;
                                              MahjongMain.currentLevel =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, MahjongMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case ATTACK:
                                          if ( position <= HalloweenAttackMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              HalloweenAttackMain.levelIndex =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, HalloweenAttackMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case SOCOBAN:
                                          if ( position <= SokobanMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              SokobanMain.levelIndex =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, SokobanMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                      case COUNT:
                                          if ( position <= BallColorMain.maxLevel )
                                          {
                                              launching =
                                                      true;
                                              BallColorMain.levelIndex =
                                                      position;
                                              Intent intent = new Intent
                                                      ( activity, BallColorMain.class );
                                              intent.addFlags
                                                      ( Intent.FLAG_ACTIVITY_NEW_TASK );
                                              activity.startActivity
                                                      ( intent );
                                          }
                                          break;
                                  }
                              }
                          }
                      } );

        // The same quarter-width formula as getView, so a 1080 px wide screen gives 270 x 270
        // tiles that match the cells exactly.
        final int screenWidth = DisplayUtil.getDisplayMetrics(getWindowManager())
                .widthPixels,
                tileSize = screenWidth / 4;

        // The resource is decoded at its own size and then scaled to exactly tileSize on each side
        // with filtering. These two bitmaps are shared by every cell and are recycled in
        // onDestroy.
        unlockedBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                        getResources(),
                        DrawableIds.levelOpen), tileSize, tileSize, true);
        lockedBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                        getResources(),
                        DrawableIds.levelLocked), tileSize, tileSize, true);

        // getView puts its copies here, so this must exist before the grid draws its first cell.
        cellBitmaps = new SparseArray<>();
    }

    /**
     * Releases what this activity made: it drops the adapter and cell references, recycles the two
     * tile bitmaps and every cached numbered copy, and then detaches the drawables still held by
     * the grid's child views.
     */
    public void onDestroy()
    {
        super.onDestroy();

        adapter = null;
        cellView = null;

        lockedBitmap.recycle
                ();
        lockedBitmap = null;
        unlockedBitmap.recycle
                ();
        unlockedBitmap = null;

        // Recycles every numbered copy made by getView.
        for ( int c = 0; c < cellBitmaps.size
                (); c++ )
            cellBitmaps.valueAt
                    ( c ).recycle
                    ();
        cellBitmaps = null;

        GridView gridView = findViewById(ViewIds.levelGrid);

        int i;
        ImageView imageView;

        // getCount is the adapter's item count, but getChildAt only returns views that are
        // currently attached and returns null for any index past the last one. The null check
        // skips those indexes.
        int numChildren = gridView.getCount();
        for (
                i = 0;
                i < numChildren; ++i
            )
        {
            imageView =
                    (ImageView) gridView.getChildAt ( i );
            if (imageView == null || imageView.getDrawable () == null)
                continue;

            // Clearing the callback drops the drawable's reference back to its view before the
            // image is removed.
            imageView.getDrawable ().setCallback ( null );
            imageView.setImageDrawable ( null );
        }
    }

    public void onResume()
    {
        super.onResume();

        // Coming back from a game makes the grid respond to taps again.
        launching = false;

        // notifyDataSetChanged followed by setAdapter rebinds every visible cell, so each cell
        // rereads the game's open-level field. Cached copies stay in cellBitmaps, and a newly
        // opened level gets its numbered copy on its first bind.
        if ( needsRefresh )
        {
            needsRefresh
                    = false;
            adapter.notifyDataSetChanged();
            gridView.setAdapter ( adapter );
        }
    }

    /**
     * The mutable copy made for each open level, by position. All of them are recycled in
     * onDestroy.
     */
    SparseArray<Bitmap> cellBitmaps;

    /**
     * These static accessors take the levels instance explicitly; LevelAdapter uses them to reach
     * the outer activity's state.
     */
    public static Start.GameType getGame(levels object)
    { return object.game; }

    public static ImageView getCellView ( levels object )
    { return object.cellView; }

    /**
     * Stores the view as the current cell and returns it, so the caller can use the result
     * directly.
     */
    public static ImageView setCellView
            (levels object, ImageView imageView )
    {
        object.cellView = imageView;

        return imageView;
    }

    public static Bitmap getUnlockedBitmap ( levels object )
    { return object.unlockedBitmap; }

    public static Bitmap getLockedBitmap ( levels object )
    { return object.lockedBitmap; }

    /**
     * Both are scaled to the tile size in onCreate and recycled in onDestroy. The unlocked one is
     * only a source for copies, and the locked one is drawn directly in locked cells.
     */
    private Bitmap lockedBitmap, unlockedBitmap;
    private ImageView cellView;

    private GridView gridView;
    private LevelAdapter adapter;
    /**
     * Fixed once in onCreate from the intent and read by every adapter call and by the click
     * handler.
     */
    private Start.GameType game;
    /**
     * True from a launching tap until the next onResume.
     */
    private boolean launching;
}
