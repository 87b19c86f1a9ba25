/*
 * Runs one Mahjong solitaire level on a layered half-tile grid. The screen shows the board as an
 * offscreen bitmap handed to the board view, and taps select and remove matching free tiles.
 * setupGame loads face bitmaps, sizes the board, wires the shuffle, hint and undo buttons, and
 * calls resetGame, which fills the slots from random values and shuffles them in dealTiles. After
 * each change, checkGameState redraws, rebuilds the free-tile list and counts available pairs.
 * With no pair left it either offers a new game or advances and saves the level. The layout, board
 * and view must exist before any drawing or hit testing.
 */
package com.bradezo.gamespack.mahjong;

import util.DisplayUtil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.Start;
import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.levels;

import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.Vector;

import board.BoardLayout;
import board.MahjongUtil;

public class MahjongMain extends Activity {
	/**
	 * Face bitmaps indexed by tile value, so every board value must be below
	 * MahjongUtil.tileTypeCount.
	 */
	Bitmap[] tileFaces;
	/**
	 * Indexed [layer][row][column] on a grid that advances half a tile, so each tile spans two
	 * cells each way; values of 0 or more are tile types and -4 marks an empty slot.
	 */
	int[][][] board;
	/**
	 * Holds at most one tile, because selectTileAt clears it before adding and adds only once.
	 */
	private final Vector selectedTiles = new Vector();
	/**
	 * Free tiles of the current board, sorted by value after countMatches runs.
	 */
	final Vector freeTiles = new Vector();
	private GameLogic game;
	private BoardLayout layout;
	private Button shuffleButton;
	private Button hintButton;
	private Button undoButton;
	private MahjongView boardView;
	protected Handler handler = new Handler();
	static Random random;
	/**
	 * Pixels left for the banner; subtracted from the screen height when sizing the board.
	 */
	private static int bannerHeight;
	private Configuration configuration;
	/**
	 * Number of equal-value neighbour pairs among the sorted free tiles; zero means no move is
	 * left.
	 */
	private int matchCount;
	/**
	 * Highest level reached, saved to preferences whenever currentLevel passes it.
	 */
	public static int highestLevel;
	/**
	 * Index into BoardLayout.layouts; advanced and wrapped in checkGameState.
	 */
	public static int currentLevel;
	
	protected Bitmap tileBitmap;
	protected Bitmap boardBitmap;
	protected int tileWidth, tileHeight;
	/**
	 * Pixels each higher layer is drawn right and up, also used as the tile edge thickness.
	 */
	protected int layerShift;
	/**
	 * Top-left of layer 0 inside boardBitmap; higher layers are offset from it by layerShift.
	 */
	protected int boardLeft, boardTop;
	protected int strokeWidth = 2;
	/**
	 * Initial tile values, consumed in slot order; only the first 200 slots of a layout get a
	 * tile.
	 */
	protected int[] shuffledValues = new int[200];

	/**
	 * Decides whether drawBoard paints a tile's face. The top layer is always shown, and a tile is
	 * hidden when another sits straight above it. It is also hidden when both vertical neighbours,
	 * both horizontal neighbours or all four diagonal neighbours are filled.
	 */
	private boolean isTileVisible(int layer, int row, int column) {
		if (layer == getDepth() - 1)
			return true;
		if (board[layer + 1][row][column] >= 0)
			return false;
		// True only for rows that have a row above and a row below inside the range checked.
		boolean depth = row > 0 && row < getRows() - 2;
		if (depth && 
				board[layer][row - 1][column] >= 0 &&
				board[layer][row + 1][column] >= 0 )
			return false;
		if (column > 0 && column < getColumns() - 2) {
			if (board[layer][row][column - 1] >= 0 &&
					board[layer][row][column + 1] >= 0)
				return false;
			if (depth && board[layer][row - 1][column - 1] >= 0 &&
					board[layer][row - 1][column + 1] >= 0 &&
					board[layer][row + 1][column - 1] >= 0 &&
					board[layer][row + 1][column + 1] >= 0)
				return false;
		}
		return true;
	}

	/**
	 * Matches on position only, not value, against the single selected tile.
	 */
	public boolean isSelected(int layer, int row, int column) {
		for (Tile tile : (Vector<Tile>)selectedTiles) {
			if (tile.layer == layer && 
					tile.row == row && 
					tile.column == column)
				return true;
		}
		return false;
	}

	/**
	 * Passes the bitmap to the view only when computeLayout had to create a new one.
	 */
	public boolean setBoardSize(int width, int height) {
		if (computeLayout(width, height, width, height)) {
			boardView.setZBuffer(boardBitmap);
			return true;
		}
		return false;
	}

	/**
	 * Derives tile size and board origin from the space available and redraws into a bitmap of
	 * that size. It returns false when the space is not positive, or when the existing bitmap
	 * already has the final size, in which case nothing is redrawn. A narrower wideWidth or
	 * tallHeight lets the larger margin be trimmed to match the smaller one.
	 */
	public boolean computeLayout(int extraWidth, int extraHeight, int wideWidth, int tallHeight)
	{
		if (extraWidth <= 0 || extraHeight <= 0)
			return false;
		final DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getWindowManager());
		// Screens at least 480 px on their short side get thicker layer edges and selection
		// outlines; smaller ones keep strokeWidth at its current value.
		if (Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels) >= 480) {
			layerShift = 12;
			strokeWidth = 9;
		} else {
			layerShift = 9;
		}
		int columns = getColumns();
		int rows = getRows();
		int columns2 = getSpareColumns();
		int rows2 = getSpareRows();
		// tiles overlap, so the grid advances by half a tile
		int halfWidth = (extraWidth - columns2 * layerShift) / columns;
		// With extraWidth 480, two spare columns, layerShift 12 and 32 columns, halfWidth is (480
		// - 24) / 32 = 14.
		int halfHeight = (extraHeight - layerShift * rows2) / rows;
		final int tileWidth = halfWidth * 2;
		this.tileWidth = tileWidth;
		if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
			// The face aspect ratio gives the height; adding 2 and masking the low bit makes it
			// even, e.g. 35 becomes 36, so it halves exactly.
			this.tileHeight = tileFaces[0].getHeight() * tileWidth / tileFaces[0].getWidth() + 2 & 0xfffe;
			int half = this.tileHeight / 2;
			// If the aspect-derived height does not fit vertically, the height is capped by the
			// space instead.
			if (halfHeight < half)
				this.tileHeight = halfHeight * 2;
			else
				halfHeight = half;
		} else {
			this.tileHeight = halfHeight * 2;
			// In landscape the tile is never wider than tall; halfWidth follows so the centering
			// below uses the capped size.
			if (tileWidth > this.tileHeight) {
				this.tileWidth = this.tileHeight;
				halfWidth = halfHeight;
			}
		}
		tileBitmap = MahjongUtil.createTileBitmap(this.tileWidth, this.tileHeight, layerShift);
		// Centers the grid, leaving the spare columns and rows for layer offsets.
		this.boardLeft = (extraWidth - columns2 * layerShift - columns * halfWidth) / 2;
		this.boardTop = (extraHeight - rows2 * layerShift - rows * halfHeight) / 2;
		// Moves the larger margin toward the smaller one by shrinking the bitmap, but never below
		// wideWidth or tallHeight.
		if (wideWidth < extraWidth) {
			int f = boardLeft - boardTop;
			if (f > 0) {
				f = (boardLeft - boardTop) * 2;
				extraWidth -= f;
				if (extraWidth < wideWidth) {
					extraWidth = wideWidth;
					f = (wideWidth - columns2 * layerShift - columns * halfWidth) / 2;
					this.boardLeft = f;
				} else {
					this.boardLeft = boardTop;
				}
			} else if (boardLeft < boardTop) {
				f = (boardTop - boardLeft) * 2;
				extraHeight -= f;
				if (extraHeight < tallHeight) {
					extraHeight = tallHeight;
					f = (tallHeight - rows2 * layerShift - rows * halfHeight) / 2;
					this.boardTop = f;
				} else {
					this.boardTop = boardLeft;
				}
			}
		}
		// Layers are drawn higher by layerShift each, so the origin moves down to leave room for
		// them.
		boardTop += layerShift * (rows2 - 1);

		if (boardBitmap == null || 
				boardBitmap.getWidth() != extraWidth || 
				boardBitmap.getHeight() != extraHeight) {
			boardBitmap = Bitmap.createBitmap(extraWidth, extraHeight, Bitmap.Config.ARGB_8888);
			drawBoard();
			return true;
		}
		return false;
	}

	public boolean handleKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Builds everything for currentLevel and deals a new game; it is also called again after a
	 * level is finished.
	 */
	public void setupGame()
	{
		final Resources resources = getResources();
		layout = new BoardLayout(this, currentLevel);
		final int layers = layout.getLayerCount();
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		tileFaces = new Bitmap[MahjongUtil.tileTypeCount];
		for (int i = 0; i < MahjongUtil.tileTypeCount; ++i) {
			int k = DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels;
      // Faces are square with width screen / (columns / 2 + 1), e.g. 480 / (30 / 2 + 1) = 30 px.
      int m = (k/(columns/2 + 1));
      int h = (DisplayUtil.getDisplayMetrics(getWindowManager()).widthPixels/(columns/2 + 1));
			try {
				tileFaces[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, (int) GameState.pictureImages.get(i)), m,h, true);
			} catch (Exception e) {
				// Retry once after a garbage collection
				System.gc();
				try {
					tileFaces[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, (int) GameState.pictureImages.get(i)), m,h, true);
				} catch (Exception ex) {
					// A second decode failure closes the activity and leaves the rest of setup
					// undone.
					finish();
					return;
				}
			}
		}
		
		final DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getWindowManager());
		final int min = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
		// Tap tolerance grows with the screen: 15 px below 320, 20 at exactly 320, 30 above.
		if (min < 320) {
			tapRadius = 15;
		} else if (min > 320) {
			tapRadius = 30;
		} else {
			tapRadius = 20;
		}
		
		board = new int[layout.getLayerCount()][layout.getRowCount()][layout.getColumnCount()];
		game = new GameLogic(this);
		boardView = (MahjongView) findViewById(ViewIds.mahjongView);
		shuffleButton = ((Button) findViewById(ViewIds.shuffleButton));
		hintButton = ((Button) findViewById(ViewIds.hintButton));
		undoButton = ((Button) findViewById(ViewIds.undoButton));
		// The board gets the screen height minus the banner and the button row.
		final int h = shuffleButton.getLayoutParams().height;
		setBoardSize(displayMetrics.widthPixels, displayMetrics.heightPixels - bannerHeight - h);
		// Shuffle restores every slot from shuffledValues, so removed tiles come back, then
		// reshuffles them.
		shuffleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				resetBoardValues();
				dealTiles(true);
				boardView.invalidate();
			}
		});
		hintButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				game.hint();
				boardView.invalidate();
			}
		});
		undoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				game.undo();
				boardView.invalidate();
			}
		});

		// fill array with -4 (empty slot)
		for (int layer = 0; layer < layers; ++layer) {
			for (int row = 0; row < rows; ++row) {
				for (int column = 0; column < columns; ++column) {
					board[layer][row][column] = -4;
				}
			}
		}
		// Overwrites the -4 fill with a new random deal.
		resetGame(false);
	}
	
	public void onTileTap(int eventX, int eventY)
	{
		selectTileAt(eventX, eventY);
	}
	
	/**
	 * Paints every layer from the bottom up into boardBitmap. Any RuntimeException while painting
	 * closes the activity.
	 */
	public void drawBoard()
	{
		if (boardBitmap == null) { return; }
		try {
		final Canvas canvas = new Canvas(boardBitmap);
		canvas.drawColor(Color.BLACK);
		Paint bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		
		int layers = getDepth();
		final int columns = getColumns();
		final int rows = getRows();
		// Cells advance half a tile, so adjacent tiles overlap by half.
		final int shifty = tileHeight / 2;
		final int shiftx = tileWidth / 2;
		final int y0 = this.boardTop;
		final int x0 = this.boardLeft;
		int y, x;
		// Source area of tileBitmap that skips the first layerShift pixels of its edge.
		final Rect tileRect = new Rect(layerShift, 
				0, 
				layerShift + tileWidth, 
				tileHeight);
		final Rect faceRect = new Rect(0, 0, tileFaces[0].getWidth(), tileFaces[0].getHeight());
		final Rect shaderRect = new Rect();
		// Scales the face to the tile height while keeping its aspect ratio, then centers it
		// horizontally.
		final int faceWidth = (tileHeight - 1) * tileFaces[0].getWidth() / tileFaces[0].getHeight();
		final int faceOffset = layerShift + (tileWidth - faceWidth) / 2;
		Paint shaderPaint;
		shaderPaint = new Paint();
		shaderPaint.setStyle(Paint.Style.STROKE);
		shaderPaint.setColor(Color.RED);
		shaderPaint.setStrokeWidth(strokeWidth);
		for (int layer = 0; layer < layers; ++layer) {
			if (isLayerShown(layer)) {
				final int[][] thisLayer = board[layer];
				y = y0 - layerShift * layer;
				for (int row = 0; row < rows; ++row, y += shifty) {
					// The first pass draws tile bodies right to left, so bodies further left are
					// painted over those to their right.
					x = x0 + layerShift * layer + (columns - 1) * shiftx;
					for (int column = columns - 1; column >= 0; --column, x -= shiftx) {
						if (thisLayer[row][column] < 0) { continue; }
						canvas.drawBitmap(tileBitmap, x, y, bitmapPaint);
					}
				}
				y = y0 - layerShift * layer;
				int selectX=-1, selectY=-1;
				// The second pass paints top and face only on tiles isTileVisible allows,
				// remembering the selected one.
				for (int row = 0; row < rows; ++row, y += shifty) {
					x = x0 + layerShift * layer;
					for (int column = 0; column < columns; ++column, x += shiftx) {
						if (thisLayer[row][column] < 0) { continue; }
						if (!isTileVisible(layer, row, column)) { continue; }
						shaderRect.set(x + layerShift, 
								y, 
								x + layerShift + tileWidth, 
								y + tileHeight);
						canvas.drawBitmap(tileBitmap, tileRect, shaderRect, bitmapPaint);
						// The face is inset to the 5%–90% span of its slot, leaving a border of
						// tile around it.
						shaderRect.set(x + faceOffset + (int)(faceWidth * 0.05),
								y + 1 + (int)(tileHeight * 0.05), 
								x + faceOffset + (int)((faceWidth) * 0.90),
								y + (int)(tileHeight * 0.90));
						canvas.drawBitmap(tileFaces[thisLayer[row][column]], 
								faceRect, 
								shaderRect, 
								bitmapPaint);
						if (isSelected(layer, row, column)) {
							selectX = x;
							selectY = y;
						}
					}
				}
				// The outline is drawn after the layer, so later tiles of the same layer do not
				// cover it.
				if (selectX != -1) {
					shaderRect.set(selectX + layerShift + 1, 
							selectY + 1, 
							selectX + layerShift + tileWidth - 1, 
							selectY + tileHeight - 1);
					canvas.drawRect(shaderRect, shaderPaint);
				}

			}
		}
		} catch (RuntimeException re) {
			this.finish();
		}	
	}

	/**
	 * Puts the starting deal back into every slot in the same order resetGame used, then refreshes
	 * state.
	 */
	public void resetBoardValues()
	{
		game.setBusy(true);
		final int layers = layout.getLayerCount();
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		int index = 0;
		for (int layer = 0; layer < layers; ++layer) {
			for (int row = 0; row < rows; ++row) {
				for (int column = 0; column < columns; ++column) {
					if (layout.hasSlot(layer, row, column) && 
							index < shuffledValues.length) {
						board[layer][row][column] = shuffledValues[index];
						++index;
					} else {
						board[layer][row][column] = -4;
					}
				}
			}
		}
		checkGameState();
	}
	
	/**
	 * The board is redrawn even when the game is finished; only the pair check is skipped then.
	 */
	public void checkGameState()
	{
		drawBoard();
		boardView.invalidate();
		if (game.isFinished()) {
			return;
		}
		updateFreeTiles();
		// No pair left: the level is complete only when GameLogic's removed count equals twice
		// tileTypeCount; otherwise a new-game dialog is shown.
		if (matchCount == 0) {
			final int tileCount = MahjongUtil.tileTypeCount * 2;
			if (game.getRemovedCount() != tileCount) {
				showNewGameDialog();
			} else {
				// After the last layout the level wraps to 0. A newly reached level is saved under
				// "MahjongLastOpenLevel".
				++currentLevel;
				if (currentLevel >= BoardLayout.layouts.length) {
					currentLevel = 0;
				}
				if (currentLevel > MahjongMain.highestLevel) {
					MahjongMain.highestLevel = currentLevel;
					levels.needsRefresh = true;
					GameState.preferencesEditor.putInt("MahjongLastOpenLevel", currentLevel);
					GameState.preferencesEditor.commit();
				}
				showLevelFinishedDialog();
			}
		}
	}

	/**
	 * Makes a new random deal. With true the state check runs at once; otherwise it is posted to
	 * the handler so it runs after the current callback, such as onCreate, returns.
	 */
	public void resetGame(boolean showLevelFinishedDialog)
	{
		game.reset();
		// Slots beyond the 200 values stay empty, as the index check below keeps.
		MahjongUtil.fillRandomValues(shuffledValues);
		final int layers = layout.getLayerCount();
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		for (int layer = 0, index = 0; layer < layers; ++layer) {
			for (int row = 0; row < rows; ++row) {
				for (int column = 0; column < columns; ++column) {
					if (layout.hasSlot(layer, row, column) && 
							index < shuffledValues.length) {
						board[layer][row][column] = shuffledValues[index];
						++index;
					} else {
						board[layer][row][column] = -4;
					}
				}
			}
		}
		// dealTiles shuffles the values just placed and builds the free-tile list.
		dealTiles(false);
		if (showLevelFinishedDialog) {
			checkGameState();
			return;
		}
		handler.post(new Runnable() {
			
			public void run() { checkGameState(); }
		});
	}

	/**
	 * Confirming the dialog deals a fresh game of the same level.
	 */
	private void showNewGameDialog()
	{
		MahjongUtil.showDialog(this, 
				false, 
				new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface arg0, int arg1) {
				resetGame(true);
			} 
		});
	}

	/**
	 * Confirming the dialog frees the face bitmaps and rebuilds everything for the already
	 * advanced currentLevel.
	 */
	private void showLevelFinishedDialog()
	{
		MahjongUtil.showDialog(this, 
				true, 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				try {
				for (int i = 0; i < MahjongUtil.tileTypeCount; ++i) {
					tileFaces[i].recycle();
					tileFaces[i] = null;
				}
				}catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				board = null;
				game = null;
				boardView = null;
		    	Start.onStopHook();
			    setupGame();

			}
		});
	}

	/**
	 * Shuffles the values of every occupied slot and writes them back in slot order. The set of
	 * values is kept, so pairs stay complete. With true it also resets GameLogic, clears the
	 * selection and rechecks the state.
	 */
	private void dealTiles(boolean showNewGameDialog)
	{
		final Random random = new Random();
		final int layers = layout.getLayerCount();
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		// Room for at most four tiles of each type.
		final int[] tiles = new int[4 * MahjongUtil.tileTypeCount];
		final Vector blockedTiles = new Vector();
		int tileIndex = 0;
		for (int layer = 0; layer < layers; ++layer) {
			for (int row = 0; row < rows; ++row) {
				for (int column = 0; column < columns; ++column) {
					if (board[layer][row][column] >= 0) {
						tiles[tileIndex] = board[layer][row][column];
						++tileIndex;
					}
				}
			}
		}
		final int[] valuesWithSets = new int[tileIndex];
		int countdown = tileIndex;
		int index = 0;
		// Draws a random remaining value and closes the gap. For example, [a,b,c] with n = 1 takes
		// b and leaves [a,c]; with n = 0 it takes a, and c is last, giving [b,a,c].
		while (countdown > 1) {
			int n = random.nextInt(countdown);
			if (n >= countdown) {
        		n = countdown - 1;
    		}
			valuesWithSets[index] = tiles[n];
			for (int j = n + 1; j < countdown; ++j) {
				tiles[j - 1] = tiles[j];
			}
			--countdown;
			++index;
		}
		valuesWithSets[index] = tiles[0];
		tileIndex = 0;
		freeTiles.clear();
		// Free tiles are listed against the new values, so countMatches sees the new deal.
		for (int layer = 0; layer < layers; ++layer) {
			for (int row = 0; row < rows; ++row) {
				for (int column = 0; column < columns; ++column) {
					if (board[layer][row][column] >= 0) {
						board[layer][row][column] = valuesWithSets[tileIndex++];
						if (isTileFree(layer, row, column)) {
							freeTiles.add(new Tile(board[layer][row][column], 
									layer, row, column));
						} else {
							blockedTiles.add(new Tile(board[layer][row][column], 
									layer, row, column));
						}
					}
				}
			}
		}
		countMatches();
		if (showNewGameDialog) {
			game.reset();
			clearSelection();
			checkGameState();
		}
	}

	/**
	 * Rebuilds freeTiles from the current board, then recounts pairs.
	 */
	private void updateFreeTiles()
	{
		freeTiles.clear();
		final int layers = layout.getLayerCount();
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		for (int layer = 0; layer < layers; ++layer) {
			for (int row = 0; row < rows; ++row) {
				for (int column = 0; column < columns; ++column) {
					if (board[layer][row][column] >= 0 && 
							isTileFree(layer, row, column)) {
						freeTiles.add(new Tile(board[layer][row][column], 
								layer, row, column));
					}
				}
			}
		}
		countMatches();
	}

	/**
	 * Sorts by value so equal values sit together, then counts neighbours one and two apart. For
	 * [3,3,3,5] that gives 3. The result is zero exactly when no two free tiles share a value.
	 */
	private void countMatches()
	{
		Collections.sort(freeTiles);
		matchCount = 0;
		for (int i = 0; i < freeTiles.size() - 1; ++i) {
			if (((Tile) freeTiles.elementAt(i)).value == 
					((Tile)freeTiles.elementAt(i + 1)).value) {
				++matchCount;
				if (i < freeTiles.size() - 2 &&
						((Tile) freeTiles.elementAt(i)).value == 
						((Tile)freeTiles.elementAt(i + 2)).value) {
					++matchCount;
				}
			}
		}
	}

	/**
	 * Start sets the content view, so findViewById works only after this has run.
	 */
	private void computeBannerHeight()
	{
  	bannerHeight = Start.setContentViewAndReturn(LayoutIds.layoutIdLowerP, LayoutIds.mahjongMain, this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    	setRequestedOrientation(
    			ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);	
		// Window features must be requested before computeBannerHeight sets the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		random = new Random();
		computeBannerHeight();
		configuration = getResources().getConfiguration();
        	// Needs the content view from computeBannerHeight to find the board view and buttons.
        	setupGame();
	}

	/**
	 * Frees the face bitmaps and releases the board view before the activity ends.
	 */
	@Override
	public void onDestroy()
	{
		try {
		for (int i = 0; i < MahjongUtil.tileTypeCount; ++i) {
			if (tileFaces[i] != null) {
				tileFaces[i].recycle();
				tileFaces[i] = null;
			}
		}
		}catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		shuffleButton = null;
		hintButton = null;
		undoButton = null;
		if (boardView != null) {
			boardView.release();
		}
		super.onDestroy();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Redraws only when something was selected, so taps on empty space cost nothing otherwise.
	 */
	public void clearSelection()
	{
		if (selectedTiles.size() > 0) {
			selectedTiles.clear();
			drawBoard();
			boardView.invalidate();
		}
	}

	/**
	 * Nearby tiles come sorted by distance and are all free. If a different tile of the selected
	 * value is near the tap, both are emptied, the move is recorded, and the state is rechecked.
	 * Otherwise the selection moves to the nearest tile that has a partner among the free tiles,
	 * or to the nearest tile if none has.
	 */
	private void selectTileAt(int eventX, int eventY)
	{
		final Vector nearbyTiles = findNearbyTiles(eventX, eventY);
		if (nearbyTiles.size() > 0) {
			Tile previousSelectedTile = null;
			if (selectedTiles.size() > 0) {
				for (Tile t : (Vector<Tile>)selectedTiles) {
					for (Tile t2 : (Vector<Tile>)nearbyTiles) {
						// equals compares position and value, so a tile never matches itself.
						if (!t2.equals(t) &&
							t2.value == t.value) {
							final int oldLayer = t.layer;
							final int oldRow = t.row;
							final int oldColumn = t.column;
							final int oldValue = t.value;
							board[t.layer][t.row][t.column] = -4;
							final int newLayer = t2.layer;
							final int newRow = t2.row;
							final int newColumn = t2.column;
							final int newValue = t2.value;
							board[t2.layer][t2.row][t2.column] = -4;
							// The tapped tile is recorded as the new tile and the earlier
							// selection as the old one.
							game.recordMove(newValue, newLayer, newColumn, newRow,
									oldValue, oldLayer, oldColumn, oldRow);
							selectedTiles.clear();
						    checkGameState();
							return;
						}
					}
				}
				previousSelectedTile = (Tile)selectedTiles.get(0);
				clearSelection();
			}
			boolean free = false;
			// The previously selected tile is skipped, so tapping it again prefers another
			// candidate.
			for (Tile t2 : (Vector<Tile>)nearbyTiles) {
				free = false;
				for (Tile f : (Vector<Tile>)freeTiles) {
					if ((previousSelectedTile == null ||
						 previousSelectedTile.column != t2.column ||
						 previousSelectedTile.row != t2.row ||
						 previousSelectedTile.layer != t2.layer) && 
						!t2.equals(f) &&
						t2.value == f.value) {
						selectedTiles.add(t2);
						free = true;
						break;
					}
				}
				if (free) { break; }
			}
			if (selectedTiles.size() == 0) {
				selectedTiles.add(nearbyTiles.firstElement());
			}
			drawBoard();
			boardView.invalidate();
		} else {
			clearSelection();
		}
	}

	/**
	 * Adds the free tiles of one layer that lie within delta pixels of the tap. Each gets its
	 * distance to the tap.
	 */
	private void collectTilesNear(int x0, int y0, Vector t, int layer, int delta) {
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		final int w = tileWidth/2;
		final int h = tileHeight/2;
		final int[][] thisLayer = board[layer];
		final int xLayer = boardLeft + layerShift * layer;
		final int yLayer = boardTop - layerShift * layer;
		// Moves the tap into the layer's own grid, since each layer is drawn offset by layerShift.
		x0 -= xLayer;
		y0 -= yLayer;
		// Scans only cells that could hold a tile within reach. With w = 15, x0 = 100 and delta =
		// 20, columns 4 through 8 are scanned.
		int startColumn = Math.max(0, (x0 - delta - w) / w);
		int stopColumn = Math.min(columns - 1, (x0 + delta + w - 1) / w);
		int startRow = Math.max(0, (y0 - delta - h) / h);
		int stopRow = Math.min(rows - 1, (y0 + delta + h - 1) / h);
		for (int row = startRow; row <= stopRow; ++row) {
			for (int column = startColumn; column <= stopColumn; ++column) {
				if (thisLayer[row][column] >= 0 && isTileFree(layer, row, column)) {
					final Tile newTile = new Tile(thisLayer[row][column], layer, row, column);
					t.add(newTile);
					final int xTile = column * w;
					final int yTile = row * h;
					// The tile spans two cells, and distance is the larger axis gap to that
					// rectangle, 0 when the tap is inside.
					int dx = x0 < xTile ? xTile - x0 : x0 <= xTile + tileWidth - 1 ? 0 : x0 - (xTile + tileWidth - 1);
					int dy = y0 < yTile ? yTile - y0 : y0 <= yTile + tileHeight - 1 ? 0 : y0 - (yTile + tileHeight - 1);
					newTile.distance = Math.max(dx, dy);
				}
			}
		}
	}

	private int tapRadius = 20;
	/**
	 * Returns free tiles near the tap on all layers, closest first.
	 */
	private Vector findNearbyTiles(int x0, int y0)
	{
		final Vector t = new Vector();
		final int n = layout.getLayerCount();
		for (int layer = 0; layer < n; ++layer) { 
			collectTilesNear(x0, y0, t, layer, tapRadius); 
		}
		// If nothing is found, the search runs once more with twice the radius.
		if (t.size() == 0) {
			for (int layer = 0; layer < n; ++layer) { 
				collectTilesNear(x0, y0, t, layer, tapRadius * 2); 
			}
		}
		Collections.sort(t, new Comparator() {
			
			public int compare(Object a, Object b) {
				return ((Tile)a).distance - ((Tile)b).distance;
			}
		});
		return t;
	}

	/**
	 * A tile is blocked if any higher layer holds a tile in the 3×3 cells around it. On its own
	 * layer it is blocked only when both sides are occupied.
	 */
	private boolean isTileFree(int layer, int row, int column)
	{
		final int layers = layout.getLayerCount();
		final int columns = layout.getColumnCount();
		final int rows = layout.getRowCount();
		// Neighbour bounds are clamped at the grid edges rather than going out of range.
		final int left = column > 0 ? column - 1 : column;
		final int top = row > 0 ? row - 1 : row;
		final int right = column < columns - 1 ? column + 1 : column;
		final int bottom = row < rows - 1 ? row + 1 : row;

		for (int upperLayer = layer + 1; upperLayer < layers; ++upperLayer) {
			for (int r = top; r <= bottom; ++r) {
				for (int c = left; c <= right; ++c) {
					if (board[upperLayer][r][c] >= 0) { return false; }
				}
			}
		}
		// Tiles sit two cells apart, so the sides are the cells two columns away in the three rows
		// it covers. A tile in column 0 or 1 always has its left side open.
		if (column >= 2) {
			final int[][] thisLayer = board[layer];
			if ((thisLayer[row][column - 2] >= 0) || 
				(row > 0 && thisLayer[row - 1][column - 2] >= 0) ||
				(row < rows - 2 && thisLayer[row + 1][column - 2] >= 0)) { 
					// A tile at column 4 with tiles at columns 2 and 6 in its row is blocked.
					if (column <= columns - 4 && 
							((thisLayer[row][column + 2] >= 0) || 
							 (row > 0 && thisLayer[row - 1][column + 2] >= 0) ||
							 (row < rows - 2 && thisLayer[row + 1][column + 2] >= 0))) {
						return false;
				} 
			}
		}
		return true;
	}

	public boolean isLayerShown(int layer) { return true; }

	public int getDepth() { return layout.getLayerCount(); }

	public int getRows() { return layout.getRowCount(); }

	public int getColumns() { return layout.getColumnCount(); }

	public int getSpareColumns() { return layout.getSpareColumnCount(); }

	public int getSpareRows() { return layout.getSpareRowCount(); }

	/**
	 * Position and value of one board tile. Its natural order is by value, which countMatches
	 * relies on.
	 */
	public final class Tile implements Comparable
	{
		final int value;
		final int layer;
		final int row;
		final int column;
		/**
		 * Set by collectTilesNear and used only to sort tap candidates.
		 */
		int distance;

		public Tile(int value, int layer, int row, int column)
		{
			this.value = value;
			this.layer = layer;
			this.row = row;
			this.column = column;
		}

		public int compareByValue(Tile otherInstance)
		{
			return this.value - otherInstance.value;
		}

		@Override
		public int compareTo(Object o)
		{
			return compareByValue((Tile)o);
		}

		/**
		 * Compares value and position; distance is ignored.
		 */
		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof Tile)) { return false; }
			final Tile t = (Tile)o;
			return (t.value == value && t.layer == layer && t.row == row && 
					t.column == column);
		}

	}
}
