/*
 * Cuts a scaled picture into a grid of cells, fuses cells whose opaque content touches an inner
 * border into draggable groups, scatters those groups below the picture and lets the user drag
 * each back until it snaps into place. initLayout sizes the picture area from the display and the
 * view held in ShapeMain.viewLocal. loadImage then reads the pixels and runs mergePieces,
 * sliceBitmaps and scatterGroups in that order, since slicing and scattering need the pieces and
 * groups built first. onDraw paints a tinted silhouette and every group at its current position,
 * while onTouchEvent picks, drags and releases groups. Grid size, thresholds, screen sizes and the
 * effect and music request flags are static state shared with ShapeMain.
 */
package com.bradezo.gamespack.shape;

import util.BitmapLoader;
import imaging.PieceDrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.Random;

public class ShapeView extends View {

	/**
	 * Static, so every ShapeView shares it; a Context stored by setContext is seen through get
	 * only by the thread that stored it.
	 */
	public static final ThreadLocal<Context> contextHolder = new ThreadLocal<Context>();

	// Edge flags: set when a piece's shape touches that border of its cell
	final int edgeTop = 1;
	final int edgeBottom = 2;
	final int edgeLeft = 4;
	final int edgeRight = 8;

	/**
	 * Height of the picture area in pixels, set by initLayout; static, so the last view laid out
	 * sets it for all instances.
	 */
	static int areaHeight;

	/**
	 * 0 while idle, 1 while a group picked on touch-down is being dragged.
	 */
	int touchState = 0;

	private ViewGroup.LayoutParams layoutParams;

	int columns;
	int rows;
	int pieceCount;
	int width;
	/**
	 * pieceWidth times pieceHeight; divides a cell's opaque pixel count into its progress and
	 * sizes pixelBuffer.
	 */
	private int piecePixelCount;
	int pieceWidth;
	int pieceHeight;

	/**
	 * Index into groups of the group being dragged; onDraw paints it last so it stays on top. It
	 * starts at 0, so group 0 is drawn last until a pick changes it.
	 */
	private int selectedGroup;
	/**
	 * Number of groups built so far, used as the next group's id; loadImage resets it to 0 before
	 * each rebuild.
	 */
	private int groupCount = 0;

	/**
	 * Last pointer position applied to the dragged group; dragGroup moves the group by the
	 * difference from it.
	 */
	int touchX;
	int touchY;

	Matrix matrix;
	/**
	 * pixels holds the whole scaled picture, width pixels per row; pixelBuffer is scratch space
	 * for one cell, reused by sliceBitmaps and pickGroup.
	 */
	int[] pixels;
	int[] pixelBuffer;

	Bitmap[] pieceBitmaps;

	/**
	 * sliceBitmaps stores the same Point object at each index of both arrays.
	 */
	private Point[] positions;
	private Point[] originals;

	private Piece[] pieces;
	Bitmap sourceBitmap;
	private PieceDrawable[] pieceDrawables;
	Random random;

	/**
	 * Groups are added with consecutive ids, so groups.get(i) has groupId i; pendingQueue holds
	 * partly filled cells still looking for a group.
	 */
	protected LinkedList groups;
	protected LinkedList pendingQueue;

	/**
	 * One grid cell. progress is its share of opaque pixels, raised just above ShapeMain.gridScale
	 * once it joins a group; groupIndex stays -1 until then. width and height span from the cell's
	 * top-left to its furthest opaque pixel, and offsetX/offsetY place the cell inside its group's
	 * box.
	 */
	public static class Piece {
		private int width = 0;
		private int height = 0;
		private int originX = 0;
		private int originY = 0;
		private int offsetX;
		private int offsetY;
		private int edges = 0;
		private int groupIndex = -1;

		private float progress = 0;

		/**
		 * ORs a flag into the edge mask and returns the new mask; adding a flag twice changes
		 * nothing.
		 */
		public static int addEdge(Piece p, int newEdge) {
			return (p.edges = p.edges | newEdge);
		}

		public static int heightOf(Piece p) {
			return p.height;
		}

		public static int originXOf(Piece p) {
			return p.originX;
		}

		public static int originYOf(Piece p) {
			return p.originY;
		}

		public static int widthOf(Piece p) {
			return p.width;
		}

		public int getEdges() {
			return edges;
		}

		public float getProgress() {
			return progress;
		}

		public int getGroupIndex() {
			return groupIndex;
		}

		public int getHeight() {
			return height;
		}

		public int getOffsetX() {
			return offsetX;
		}

		public int getOffsetY() {
			return offsetY;
		}

		public int getWidth() {
			return width;
		}

		public void setProgress(float val) {
			progress = val;
		}

		public void setGroupIndex(int val) {
			groupIndex = val;
		}

		public void setHeight(int val) {
			height = val;
		}

		public void setOffsetX(int val) {
			offsetX = val;
		}

		public void setOffsetY(int val) {
			offsetY = val;
		}

		public void setWidth(int val) {
			width = val;
		}

		public void setOriginX(int val) {
			originX = val;
		}

		public void setOriginY(int val) {
			originY = val;
		}

	}

	/**
	 * Pieces moved as one. left/top is the box's current position and targetX/targetY the solved
	 * one; once dragGroup snaps the group there it is locked and can no longer be picked or moved.
	 */
	public static class Group {

		protected LinkedList members;
		protected int groupId;
		protected int left;
		protected int width;
		protected int top;
		protected int height;
		protected int targetX;
		protected int targetY;
		/**
		 * Counts added members and matches members.size(), since members are only ever added.
		 */
		protected int size;
		protected boolean locked;

		public Group(int groupId) {
			this.groupId = groupId;
			members = new LinkedList<PieceRef>();
			size = 0;
			locked = false;
		}

		/**
		 * Duplicates are not checked, so each piece must be added once.
		 */
		public void addPiece(int c) {
			PieceRef p = new PieceRef(c);
			members.add(p);
			size++;
		}

		/**
		 * Returns the pieces-array index of the member at this position; position 0 is the first
		 * piece added.
		 */
		public int pieceAt(int index) {
			PieceRef p = (PieceRef) members.get(index);
			return p.getPieceIndex();
		}

		public int getHeight() {
			return height;
		}

		public int getSize() {
			return size;
		}

		public int getLeft() {
			return left;
		}

		public int getTop() {
			return top;
		}

		public int getTargetX() {
			return targetX;
		}

		public int getTargetY() {
			return targetY;
		}

		public int getWidth() {
			return width;
		}

		public boolean isLocked() {
			return locked;
		}

		public void setHeight(int val) {
			height = val;
		}

		public void setLeft(int val) {
			left = val;
		}

		public void setTop(int val) {
			top = val;
		}

		public void setTargetX(int val) {
			targetX = val;
		}

		public void setTargetY(int val) {
			targetY = val;
		}

		public void setWidth(int val) {
			width = val;
		}
	}

	/**
	 * Wraps one pieces-array index so a cell can sit in a group's member list or in the pending
	 * queue.
	 */
	public static class PieceRef {

		public int pieceIndex;

		public PieceRef(int val) {
			pieceIndex = val;
		}

		public int getPieceIndex() {
			return pieceIndex;
		}
	}

	/**
	 * Focusable in touch mode too, so the view can hold input focus while being touched.
	 */
	public ShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Requires pixels, cell sizes and width from initLayout and groupCount reset to 0. After
	 * createPieces and the queue pass, each group gets a bounding box, its solved position and
	 * per-piece offsets.
	 */
	private void mergePieces() {

		PieceRef p;

		pieces = new Piece[pieceCount];
		pendingQueue = new LinkedList();
		groups = new LinkedList();

		createPieces();

		// Attach partially filled pieces to a neighbouring group until the queue is empty, or until
		// every piece left in it has failed since the last join: those pieces join no group.
		int failed = 0;
		while (!pendingQueue.isEmpty() && failed < pendingQueue.size()) {
			p = (PieceRef) pendingQueue.removeFirst();

			int source = p.getPieceIndex();

			boolean connected = false;

			// A queued piece already marked full was made a founder by tryJoin as another piece's
			// target; it is dropped here instead of requeued.
			if (pieces[source].getProgress() < ShapeMain.gridScale) {

				int target;

				// Neighbours are tried right, below, left, above, and the first join wins. Edge
				// flags are never set on the grid's outer border, so each target is a real
				// neighbour.
				if ((pieces[source].getEdges() & edgeRight) != 0) {
					target = source + 1;
					connected = tryJoin(source, target);
				}

				if (!connected && (pieces[source].getEdges() & edgeBottom) != 0) {
					target = source + columns;
					connected = tryJoin(source, target);
				}

				if (!connected && (pieces[source].getEdges() & edgeLeft) != 0) {
					target = source - 1;
					connected = tryJoin(source, target);
				}

				if (!connected && (pieces[source].getEdges() & edgeTop) != 0) {
					target = source - columns;
					connected = tryJoin(source, target);
				}

				if (!connected) {
					pendingQueue.addLast(p);
					failed++;
				} else {
					failed = 0;
				}
			}
		}

		// The box is the union of member rectangles. Example: cells at (100,0) and (200,0) with
		// widths 100 and 60 give left 100, right 260, width 160.
		for (int g = 0; g < groupCount; g++) {
			Group group = (Group) groups.get(g);

			int left = Piece.originXOf(pieces[group.pieceAt(0)]);
			int top = Piece.originYOf(pieces[group.pieceAt(0)]);
			int right = Piece.originXOf(pieces[group.pieceAt(0)]) + Piece.widthOf(pieces[group.pieceAt(0)]);
			int bottom = Piece.originYOf(pieces[group.pieceAt(0)]) + Piece.heightOf(pieces[group.pieceAt(0)]);

			for (int n = 1; n < group.getSize(); n++) {

				if (left > Piece.originXOf(pieces[group.pieceAt(n)])) {
					left = Piece.originXOf(pieces[group.pieceAt(n)]);
				}

				if (top > Piece.originYOf(pieces[group.pieceAt(n)])) {
					top = Piece.originYOf(pieces[group.pieceAt(n)]);
				}

				if (right < Piece.originXOf(pieces[group.pieceAt(n)]) + Piece.widthOf(pieces[group.pieceAt(n)])) {
					right = Piece.originXOf(pieces[group.pieceAt(n)]) + Piece.widthOf(pieces[group.pieceAt(n)]);
				}

				if (bottom < Piece.originYOf(pieces[group.pieceAt(n)]) + Piece.heightOf(pieces[group.pieceAt(n)])) {
					bottom = Piece.originYOf(pieces[group.pieceAt(n)]) + Piece.heightOf(pieces[group.pieceAt(n)]);
				}
			}

			group.setWidth(right - left);
			group.setHeight(bottom - top);

			group.setLeft(left);
			group.setTop(top);

			// Pieces are still at their true place in the picture, so this position is the solved
			// target; scatterGroups moves the group away later.
			group.setTargetX(left);
			group.setTargetY(top);

			// Offsets are relative to the box's top-left; in the example they are 0 and 100, and
			// onDraw adds them to the group's position.
			for (int m = 0; m < group.getSize(); m++) {
				pieces[group.pieceAt(m)].setOffsetX(Piece.originXOf(pieces[group.pieceAt(m)]) - left);
				pieces[group.pieceAt(m)].setOffsetY(Piece.originYOf(pieces[group.pieceAt(m)]) - top);
			}
		}
	}

	/**
	 * Joins source to target's group when target is already full. When no group exists yet, the
	 * two cells instead found group 0 if their progress together reaches ShapeMain.gridScale. Any
	 * other case returns false and changes nothing.
	 */
	private boolean tryJoin(int source, int target) {

		boolean connected = false;

		if (pieces[target].getProgress() >= ShapeMain.gridScale) {
			Group g = (Group) groups.get(pieces[target].getGroupIndex());
			g.addPiece(source);
			pieces[source].setProgress((float) (ShapeMain.gridScale + 0.01));
			pieces[source].setGroupIndex(pieces[target].getGroupIndex());
			connected = true;
		} else if (groupCount == 0) {
			if (pieces[target].getProgress() + pieces[source].getProgress() >= ShapeMain.gridScale) {
				Group g = new Group(groupCount);
				groups.add(g);

				g.addPiece(source);
				// groupCount still equals the new group's id here, so it must be read before the
				// increment. Both founders count as full, so queued neighbours can join through either.
				pieces[source].setProgress((float) (ShapeMain.gridScale + 0.01));
				pieces[source].setGroupIndex(groupCount);

				groupCount++;

				g.addPiece(target);
				pieces[target].setProgress((float) (ShapeMain.gridScale + 0.01));
				pieces[target].setGroupIndex(pieces[source].getGroupIndex());

				connected = true;
			}
		}

		return connected;
	}

	/**
	 * True when every group sits at its target; with no groups it is true at once.
	 */
	private boolean isSolved() {
		for (int g = 0; g < groupCount; g++) {
			Group group = (Group) groups.get(g);

			if (group.getLeft() != group.getTargetX()
					|| group.getTop() != group.getTargetY()) {

				return false;
			}
		}

		return true;
	}

	/**
	 * Counts each cell's opaque pixels, tracks its furthest opaque column and row, and flags every
	 * inner border an opaque pixel touches. Unflagged cells get no progress and are neither
	 * grouped nor queued; flagged cells reaching ShapeMain.gridScale found their own group, and
	 * other flagged cells with some opaque pixels are queued.
	 */
	private void createPieces() {
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				int index = row * columns + column;

				int xOffset = column * pieceWidth;
				// Rows step by whole picture rows. Example: width 480, pieceWidth 120, pieceHeight
				// 100, row 1, column 2 give blockStart 48000 + 240 = 48240.
				int yOffset = row * pieceHeight * width;

				int blockStart = yOffset + xOffset;

				int maxX = 0;
				int maxY = 0;
				int score = 0;

				pieces[index] = new Piece();

				pieces[index].setOriginX(column * pieceWidth);
				pieces[index].setOriginY(row * pieceHeight);

				for (int j = 0; j < pieceHeight; j++) {
					for (int i = 0; i < pieceWidth; i++) {
						// Pixel j rows down and i columns into the cell.
						int c = width * j + blockStart + i;

						if (pixels[c] != 0) {
							score++;

							if (i > maxX) {
								maxX = i;
							}

							if (j > maxY) {
								maxY = j;
							}

							if (i == 0 && column != 0) {
								Piece.addEdge(pieces[index], edgeLeft);
							}

							if (i == pieceWidth - 1 && column != columns - 1) {
								Piece.addEdge(pieces[index], edgeRight);
							}

							if (j == 0 && row != 0) {
								Piece.addEdge(pieces[index], edgeTop);
							}

							if (j == pieceHeight - 1 && row != rows - 1) {
								Piece.addEdge(pieces[index], edgeBottom);
							}
						}
					}
				}

				// A cell with no opaque pixel keeps maxX and maxY at 0, so it still gets width and
				// height 1.
				pieces[index].setWidth(maxX + 1);
				pieces[index].setHeight(maxY + 1);

				if (pieces[index].getEdges() != 0) {
					pieces[index].setProgress((float) score / piecePixelCount);

					if (pieces[index].getProgress() >= ShapeMain.gridScale) {
						Group g = new Group(groupCount);
						groups.add(g);
						g.addPiece(index);
						pieces[index].setGroupIndex(groupCount);

						groupCount++;
					} else if (pieces[index].getProgress() > 0) {
						PieceRef s = new PieceRef(index);
						pendingQueue.add(s);
					}
				}
			}
		}
	}

	/**
	 * SRC_IN keeps each pixel's alpha but replaces its colour with the filter colour, so the
	 * picture draws as a flat silhouette through matrix, created as identity by initLayout. Any
	 * exception skips the shadow.
	 */
	private void drawShadow(Canvas canvas) {
		try {
			Paint paint = new Paint();
			PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
					-2134851392, PorterDuff.Mode.SRC_IN);
			paint.setColorFilter(colorFilter);
			canvas.drawBitmap(sourceBitmap, matrix, paint);
		} catch (Exception ex) {
		}
	}

	/**
	 * Rebuilds everything through initLayout, which reads the same grid values again.
	 */
	public void reload() {

		rows = ShapeMain.gridRows;
		columns = ShapeMain.gridColumns;
		pieceCount = rows * columns;

		Log.w("Pause start\n", "");
		initLayout();
		Log.w("Pause end\n", "");
	}

	/**
	 * Checks groups in id order: the first unlocked group whose box holds the point, then the
	 * first member whose rectangle holds it. The group is accepted only if that piece's bitmap is
	 * non-zero at the point; a transparent hit moves on. Success records selectedGroup and the
	 * touch point for dragGroup.
	 */
	public boolean pickGroup(int x, int y) {

		Group group;
		Piece piece = null;

		boolean found = false;

		for (int g = 0; g < groupCount && !found; g++) {
			group = (Group) groups.get(g);

			piece = pieces[group.pieceAt(0)];

			if (x >= group.getLeft()
					&& x < group.getLeft() + group.getWidth()
					&& y >= group.getTop()) {
				if (y < group.getTop() + group.getHeight() && !group.isLocked()) {

					int pieceIndex = -1;

					for (int n = 0; n < group.getSize(); n++) {
						piece = pieces[group.pieceAt(n)];

						if (x - group.getLeft() >= piece.getOffsetX()
								&& x - group.getLeft() < piece.getOffsetX()
								+ piece.getWidth()
								&& y - group.getTop() >= piece.getOffsetY()
								&& y - group.getTop() < piece.getOffsetY()
								+ piece.getHeight()) {

							pieceIndex = n;
							break;
						}
					}

					if (pieceIndex == -1) {
						// This continue belongs to the group loop, so the search moves to the next
						// group.
						continue;
					}

					// Copies the top-left width-by-height area with that width as stride; it fits
					// pixelBuffer, since a piece's width and height never exceed the cell's.
					pieceDrawables[group.pieceAt(pieceIndex)].getBitmap()
					.getPixels(pixelBuffer, 0, Piece.widthOf(piece),
							0, 0, Piece.widthOf(piece),
							Piece.heightOf(piece));

					// Local row times the copied width plus local column. Example: piece width 40,
					// point 3 rows and 5 columns in gives index 125.
					int rowFirst = y - group.getTop() - piece.getOffsetY();
					int linear = rowFirst * Piece.widthOf(piece) + x
							- group.getLeft() - piece.getOffsetX();

					if (pixelBuffer[linear] != 0) {

						found = true;
						selectedGroup = g;

						touchX = x;
						touchY = y;
					}
				}
			}
		}

		return found;
	}

	/**
	 * Recycles the bitmaps and drops per-image state. It needs a prior loadImage, and initLayout
	 * must run again before the view is drawn or touched.
	 */
	public void release() {

		pixels = null;
		pixelBuffer = null;
		positions = null;
		originals = null;

		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				int index = row * columns + column;

				if (pieceBitmaps[index] != null) {
					pieceBitmaps[index].recycle();
					pieceBitmaps[index] = null;
				}

				if (pieceDrawables[index] != null) {
					pieceDrawables[index].recycle();
					pieceDrawables[index] = null;
				}
			}
		}

		pieceBitmaps = null;
		pieceDrawables = null;

		random = null;
		matrix = null;

		pendingQueue.clear();
		pendingQueue = null;

		groups.clear();
		groups = null;

		pieces = null;
		sourceBitmap.recycle();
		sourceBitmap = null;
	}

	/**
	 * Moves the selected group by the pointer's travel. left changes only while strictly between 0
	 * and width minus 50, top only between 0 and ShapeMain.screenHeight minus 100; the touch point
	 * advances either way.
	 */
	public void dragGroup(int x, int y) {
		Group g = ((Group) groups.get(selectedGroup));

		if (!g.isLocked()) {

			int left = g.getLeft() + (x - touchX);
			int top = g.getTop() + (y - touchY);

			if (left > 0 && left < width - 50) {
				g.setLeft(left);
			}

			if (top > 0 && top < ShapeMain.screenHeight - 100) {
				g.setTop(top);
			}

			touchX = x;
			touchY = y;

			// Within 5 pixels of the target on both axes the group snaps and locks. Example: left
			// 103 and top 98 against (100,100) give 3 and -2, so it snaps and requests the effect.
			int snapX = g.getLeft() - g.getTargetX();
			int snapY = g.getTop() - g.getTargetY();

			if (snapX >= -5 && snapX <= 5 && snapY >= -5 && snapY <= 5) {
				g.setLeft(g.getTargetX());
				g.setTop(g.getTargetY());
				ShapeMain.effectRequested = true;
				g.locked = true;
			}
		}
	}

	/**
	 * Source rows advance by width while destination rows advance by pieceWidth, giving one
	 * cell-sized bitmap per cell plus a resting point for its PieceDrawable.
	 */
	public void sliceBitmaps() {
		for (int row = 0; row < rows; row++) {

			for (int column = 0; column < columns; column++) {

				int index = row * columns + column;

				int xOffset = column * pieceWidth;
				int yOffset = row * pieceHeight * width;

				int blockStart = yOffset + xOffset;

				int dst = 0;
				int src = blockStart;

				for (int j = 0; j < pieceHeight; j++) {
					System.arraycopy(pixels, src, pixelBuffer, dst, pieceWidth);
					dst += pieceWidth;
					src += width;
				}

				// createBitmap copies the colour array, so pixelBuffer can be reused for the next
				// cell.
				pieceBitmaps[index] = Bitmap.createBitmap(pixelBuffer,
						pieceWidth, pieceHeight, Bitmap.Config.ARGB_8888);

				Point p = new Point();
				// When the area is taller than wide the resting points run right of the picture,
				// otherwise below it, with a 5-pixel gap.
				if (areaHeight > width) {
					p.x = width + 5 + pieceWidth * column;
					p.y = pieceHeight * row;
				} else {
					p.x = pieceWidth * column;
					p.y = areaHeight + 5 + pieceHeight * row;
				}

				positions[index] = p;
				originals[index] = p;
			}
		}

		for (int pieceIndex = 0; pieceIndex < pieceCount; pieceIndex++) {
			pieceDrawables[pieceIndex] = new PieceDrawable(
					pieceBitmaps[pieceIndex], positions[pieceIndex],
					originals[pieceIndex]);
		}
	}

	/**
	 * Targets are left untouched, so every scattered group must be dragged home.
	 */
	public void scatterGroups() {
		for (int g = 0; g < groupCount; g++) {
			Group group = (Group) groups.get(g);

			if (random == null) {
				random = new Random();
			}

			int maxLeft = width - group.getWidth();
			// Band height. Example: areaHeight 600 gives 900 - 600 = 300, so top falls in 600 to
			// 899.
			int maxTop = 3 * areaHeight / 2 - areaHeight;

			// A group at least as wide as the screen starts at the left edge.
			int left = maxLeft > 0 ? random.nextInt(maxLeft) : 0;
			int top = areaHeight + random.nextInt(maxTop);

			// Keeps the bottom inside the band: with areaHeight 600, a 200-pixel group at top 850
			// moves up to 700.
			if (top + group.getHeight() > 3 * areaHeight / 2) {
				top = 3 * areaHeight / 2 - group.getHeight();
			}

			group.setLeft(left);
			group.setTop(top);
		}
	}

	/**
	 * Does nothing until ShapeMain.viewLocal holds a view for this thread. The picture area is two
	 * thirds of the display height left after that view's layout height and ShapeMain.bannerAdId.
	 */
	public void initLayout() {

		if (ShapeMain.viewLocal.get() != null) {

			if (matrix == null) {
				matrix = new Matrix();
			}

			rows = ShapeMain.gridRows;
			columns = ShapeMain.gridColumns;
			pieceCount = rows * columns;

			pieceDrawables = new PieceDrawable[pieceCount];
			positions = new Point[pieceCount];
			originals = new Point[pieceCount];
			pieceBitmaps = new Bitmap[pieceCount];

			View upper = ShapeMain.viewLocal.get();
			layoutParams = upper.getLayoutParams();

			areaHeight = (ShapeMain.displayMetrics.heightPixels
					- layoutParams.height - ShapeMain.bannerAdId) * 2 / 3;

			width = ShapeMain.displayMetrics.widthPixels;

			pixels = new int[width * areaHeight];

			// Integer division drops remainders, so right and bottom strips belong to no cell.
			// Example: width 481 with 4 columns gives cells 120 wide, leaving one column unused.
			pieceWidth = width / columns;
			pieceHeight = areaHeight / rows;

			piecePixelCount = pieceWidth * pieceHeight;
			pixelBuffer = new int[piecePixelCount];

			loadImage();
		}
	}

	/**
	 * On OutOfMemoryError it requests garbage collection and repeats the same steps once; a second
	 * failure propagates.
	 */
	public void loadImage() {

		PieceDrawable.prepare();

		try {
			sourceBitmap = Bitmap.createScaledBitmap(BitmapLoader.decodeSampledBitmap(getResources(),
					ShapeMain.currentImageRes, width, areaHeight), width, areaHeight, true);
			sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, areaHeight);

			// mergePieces numbers new groups from groupCount.
			groupCount = 0;
			mergePieces();
			sliceBitmaps();
			scatterGroups();

		} catch (OutOfMemoryError e) {
			System.gc();

			sourceBitmap = Bitmap.createScaledBitmap(BitmapLoader.decodeSampledBitmap(getResources(),
					ShapeMain.currentImageRes, width, areaHeight), width, areaHeight, true);
			sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, areaHeight);

			groupCount = 0;
			mergePieces();
			sliceBitmaps();
			scatterGroups();
		}
	}

	/**
	 * Draws every group except the selected one, then the selected group on top; each piece at
	 * group position plus offset. Any exception ends the frame silently.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		try {
			canvas.drawColor(ShapeMain.selectedColor);

			if (ShapeMain.levelReady) {
				drawShadow(canvas);
			}

			Group group;
			PieceDrawable pieceDrawable;

			for (int d = 0; d < groupCount; d++) {

				if (d == selectedGroup) {

					continue;
				}

				group = (Group) groups.get(d);

				for (int p = 0; p < group.getSize(); p++) {
					pieceDrawable = pieceDrawables[group.pieceAt(p)];

					int left = group.getLeft()
							+ pieces[group.pieceAt(p)].getOffsetX();
					int top = group.getTop()
							+ pieces[group.pieceAt(p)].getOffsetY();

					if (pieceDrawable != null) {
						canvas.drawBitmap(pieceDrawable.getBitmap(), left, top, null);
					}
				}
			}

			group = (Group) groups.get(selectedGroup);

			for (int p = 0; p < group.getSize(); p++) {
				pieceDrawable = pieceDrawables[group.pieceAt(p)];

				int left = group.getLeft() + pieces[group.pieceAt(p)].getOffsetX();
				int top = group.getTop() + pieces[group.pieceAt(p)].getOffsetY();

				if (pieceDrawable != null) {
					canvas.drawBitmap(pieceDrawable.getBitmap(), left, top, null);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Touch-down picks a group, moves drag it, lift or cancel ends the drag and sets
	 * ShapeMain.musicRequested when every group is home. Returning true keeps the gesture's later
	 * events coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		int action = ev.getAction();

		int x = (int) ev.getX();
		int y = (int) ev.getY();

		try {
			switch (action) {

			case MotionEvent.ACTION_DOWN:
				if (touchState == 0) {
					if (pickGroup(x, y)) {
						touchState = 1;
					}
				}

				break;

			case MotionEvent.ACTION_MOVE:

				if (touchState == 1) {
					Group d = (Group) groups.get(selectedGroup);

					int yOffset = y - touchY;
					int xOffset = x - touchX;

					// The box must stay above the play area's bottom; when it would cross, only
					// horizontal movement is tried.
					if (d.getTop() + d.getHeight() + yOffset < ShapeMain.displayMetrics.heightPixels
							- layoutParams.height - ShapeMain.bannerAdId) {

						// The right edge may reach 30 pixels past the screen width; beyond that,
						// passing touchX makes x travel zero so only y moves.
						if (d.getLeft() + d.getWidth() + xOffset - 30 < ShapeMain.displayMetrics.widthPixels) {
							dragGroup(x, y);
						} else {
							dragGroup(touchX, y);
						}
					} else {
						// When both checks fail nothing moves and touchX and touchY keep their old
						// values, so the next move measures from them.
						if (d.getLeft() + d.getWidth() + xOffset - 30 < ShapeMain.displayMetrics.widthPixels) {
							dragGroup(x, touchY);
						}
					}
				}
				break;

			// A gesture cancelled by the system or a parent ends the drag like a lift.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:

				if (touchState == 1) {
					if (isSolved()) {
						ShapeMain.musicRequested = true;
					}

					touchState = 0;
				}

				break;
			}

			invalidate();
		} catch (Exception ex) {
		}

		return true;
	}

	/**
	 * Stores the context for the calling thread only.
	 */
	public void setContext(Context con) {
		contextHolder.set(con);
	}
}
