/*
 * Drives a DotView puzzle board. onCreate locks portrait fullscreen, restores language and
 * difficulty from GameState preferences, and starts a half-second repaint timer. It also decodes
 * three scaled bitmap sets into DotView's static arrays, then wires the buttons and loads the
 * board. The prev and next buttons move the static levelIndex through GameState.pictureImages and
 * call refresh, which reloads DotView; the level and language dialogs save their choices to
 * preferences. Much of the state is static and shared with DotView, so onDestroy recycles and
 * nulls the bitmap arrays, while onPause and onResume stop and restart the timer.
 */
package com.bradezo.gamespack.dot_game;

import util.DisplayUtil;
import util.RepeatingTimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradezo.gamespack.DrawableIds;
import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.ArrayIds;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.Start;
import com.bradezo.gamespack.StringIds;
import com.bradezo.gamespack.ViewIds;

import java.util.Random;

public class DotMain extends Activity {
	
	public static int adId;

	/**
	 * Static, so once the first tick clears it, it stays false for later instances of this
	 * activity unless other code resets it.
	 */
	public static boolean skipFirstTick = true;

	/**
	 * The timer invalidates dotView only while this is false, setting it true first, so each time
	 * the flag is cleared the timer adds at most one repaint.
	 */
	public static boolean repaintPending = true;
	
	/**
	 * Set in onCreate to heightPixels / 18; for example, 1920 / 18 gives 106 after integer
	 * division.
	 */
	public static int bitmapWidth;

	public static int bitmapHeight;
	
	static DisplayMetrics displayMetrics;

	DotView dotView;

	View nextButton;

	RepeatingTimer timer;

	Configuration configuration;
	
	View prevButton;

	View levelButton;

	View languageButton;

	boolean languageDialogOpen = false;

	int language;

	/**
	 * Index into GameState.pictureImages; the prev and next buttons keep it within 0 to size - 1,
	 * and onCreate resets it to 0.
	 */
	public static int levelIndex;

	static Random random;

	public static Paint linePaint;
	
	private void initAds() {
		// This sets the content view, so it must run before initViews looks up any view.
		adId = Start.setContentViewAndReturn(LayoutIds.layoutIdLowerN,
				LayoutIds.dotMain, this);
	}

	/**
	 * If reload runs out of memory, this asks for garbage collection and retries once; a second
	 * OutOfMemoryError is swallowed and the board is left as it was.
	 */
	private void updateBoard() {
		try {
			if (dotView != null)
				dotView.reload(nextButton);
		} catch (OutOfMemoryError e1) {
			try {
				System.gc();
				dotView.reload(nextButton);
			} catch (OutOfMemoryError e2) {

			}
		}
	}

	private void showLevelDialog() {
		new AlertDialog.Builder(this)
				.setTitle(StringIds.dotLevelTitle)
				.setItems(ArrayIds.dotLevels,
						(dialog, item) -> {
							// Maps list positions 0, 1 and 2 to difficulty 10, 15 and 20; any
							// other position leaves the difficulty unchanged.
							switch (item) {
							case 0:
								DotView.difficulty = 10;
								break;
							case 1:
								DotView.difficulty = 15;
								break;
							case 2:
								DotView.difficulty = 20;
								break;
							}
							// Stores the list position rather than the difficulty value; onCreate
							// maps it back with the same switch.
							GameState.preferencesEditor.putInt(
									"Level", item);
							GameState.preferencesEditor.commit();
							DotMain.this.refresh();
							if (dotView != null)
								dotView.invalidate();
						}).show();
	}
	
	private void initViews() {
		initAds();
		dotView = (DotView) findViewById(ViewIds.dotView);
		prevButton = findViewById(ViewIds.dotPrevButton);
		nextButton = findViewById(ViewIds.dotNextButton);
		levelButton = findViewById(ViewIds.dotLevelButton);
		languageButton = findViewById(ViewIds.dotLanguageButton);

		ViewGroup.LayoutParams layoutParams = prevButton.getLayoutParams();
		// Each button becomes a square with a side of one eighth of the screen width, for example
		// 1080 / 8 = 135 pixels; displayMetrics must already be set by onCreate.
		layoutParams.height = layoutParams.width = displayMetrics.widthPixels / 8;
		layoutParams = nextButton.getLayoutParams();
		layoutParams.height = layoutParams.width = displayMetrics.widthPixels / 8;
		layoutParams = levelButton.getLayoutParams();
		layoutParams.height = layoutParams.width = displayMetrics.widthPixels / 8;
		layoutParams = languageButton.getLayoutParams();
		layoutParams.height = layoutParams.width = displayMetrics.widthPixels / 8;

		if (prevButton != null) {
			prevButton.setBackgroundResource(DrawableIds.dotPrev);
		}

		if (nextButton != null) {
			nextButton.setBackgroundResource(DrawableIds.dotNext);
		}
		if (levelButton != null) {
			levelButton.setBackgroundResource(DrawableIds.dotLevel);
		}
		if (languageButton != null) {
			languageButton.setBackgroundResource(DrawableIds.dotLanguage);
		}

		prevButton.setOnClickListener((v) -> {
			// Going back stops at index 0; forward stops at pictureImages.size() - 1.
			int index = levelIndex - 1;
			if (index >= 0) {
				levelIndex = index;
				refresh();
				if (dotView != null)
					dotView.invalidate();
			}
		});

		levelButton.setOnClickListener((v) -> showLevelDialog());

		languageButton.setOnClickListener((v) -> showLanguageDialog());
		
		nextButton.setOnClickListener((v) -> {
			try {
				// A null pictureImages list throws here; the catch below logs it and levelIndex
				// stays unchanged.
				if (levelIndex + 1 < GameState.pictureImages.size()) {
					levelIndex++;
					refresh();
					if (dotView != null)
						dotView.invalidate();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		});
	}

	public void showLanguageDialog() {
		// Repeated taps cannot stack dialogs, because the flag stays set until an item is chosen
		// or the dialog is cancelled.
		if (!languageDialogOpen) {
			languageDialogOpen = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setItems(ArrayIds.dotLanguages,
					(dialog, i) -> {
						// Applies the language to DotView and saves it, without reloading the
						// board.
						DotView.setLanguage(i);
						GameState.preferencesEditor.putInt("Language", i);
						GameState.preferencesEditor.commit();
						languageDialogOpen = false;
					});

			builder.setOnCancelListener((DialogInterface dialog) -> {
				languageDialogOpen = false;
			});

			builder.show();
		}
	}

	
	public void refresh() {
		updateBoard();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			random = new Random();

			configuration = this.getResources().getConfiguration();

			System.gc();

			requestWindowFeature(Window.FEATURE_NO_TITLE);

			language = GameState.preferences.getInt("Language", 0);

			DotView.setLanguage(language);
			
			// With no saved level, position 2 is used, which gives difficulty 20.
			int difficulty = GameState.preferences.getInt("Level", 2);
			switch (difficulty) {
			case 0:
				DotView.difficulty = 10;
				break;
			case 1:
				DotView.difficulty = 15;
				break;
			case 2:
				DotView.difficulty = 20;
				break;
			}

			// Each launch starts at the first picture, whatever index an earlier instance left
			// behind.
			levelIndex = 0;

			// the first tick is skipped; later ticks repaint when a repaint was requested
			timer = new RepeatingTimer(500, () -> {
				try {
					if (skipFirstTick) {
						skipFirstTick = false;
						return;
					}

					if (!repaintPending) {
						repaintPending = true;
						dotView.invalidate();
					}
				} catch (Exception e) {

				}
			});

			timer.setDelay(500);
			timer.start();
			
			linePaint = new Paint();
			linePaint.setColor(Color.BLUE);
			linePaint.setStrokeWidth(7);

			// All three arrays are sized from numberImages, and the loop below fills each slot.
			DotView.dotBitmaps = new Bitmap[GameState.numberImages.size()];
			DotView.wrongDotBitmaps = new Bitmap[GameState.numberImages.size()];
			DotView.connectedDotBitmaps = new Bitmap[GameState.numberImages.size()];

			// This must come before initViews, which sizes the buttons from widthPixels.
			displayMetrics = DisplayUtil.getDisplayMetrics(this.getWindowManager());
			bitmapWidth = bitmapHeight = displayMetrics.heightPixels / 18;

			// redNumberImages and greenNumberImages are indexed by numberImages's size, so each must
			// hold at least that many resource ids.
			for (int i = 0; i < GameState.numberImages.size(); i++) {
				// Each resource is decoded at full size and then scaled to bitmapWidth by
				// bitmapHeight.
				DotView.dotBitmaps[i] = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(this.getResources(),
								(Integer) GameState.numberImages.get(i)), bitmapWidth, bitmapHeight, true);
				DotView.wrongDotBitmaps[i] = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(this.getResources(),
								(Integer) GameState.redNumberImages.get(i)), bitmapWidth, bitmapHeight, true);
				DotView.connectedDotBitmaps[i] = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(this.getResources(),
								(Integer) GameState.greenNumberImages.get(i)), bitmapWidth, bitmapHeight, true);
			}

			initViews();

			updateBoard();
		} catch (NullPointerException e) {
			this.setResult(Activity.RESULT_OK);
			finish();
		} catch (OutOfMemoryError e2) {
			this.setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// A NullPointerException in the cleanup below is swallowed, and any steps after it are
		// skipped; this can happen when onCreate stopped before the arrays or dotView were set.
		this.setResult(Activity.RESULT_OK);

		prevButton = null;
		nextButton = null;
		levelButton = null;
		languageButton = null;

		super.onDestroy();
		try {
			linePaint = null;

			for (int i = 0; i < GameState.numberImages.size(); i++) {
				// Recycling frees each bitmap's pixel memory, and nulling the slot keeps the
				// recycled bitmap from being drawn again.
				DotView.dotBitmaps[i].recycle();
				DotView.dotBitmaps[i] = null;
				DotView.wrongDotBitmaps[i].recycle();
				DotView.wrongDotBitmaps[i] = null;
				DotView.connectedDotBitmaps[i].recycle();
				DotView.connectedDotBitmaps[i] = null;
			}
			DotView.dotBitmaps = null;
			DotView.wrongDotBitmaps = null;
			DotView.connectedDotBitmaps = null;
			dotView.release();
			dotView = null;

			System.gc();
		} catch (NullPointerException e) {

		}

	}

	@Override
	public void onPause() {
		// Stopping the timer means no ticks reach dotView while the activity is paused; onResume
		// starts it again.
		if (timer != null) {
			timer.stop();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (timer != null)
			timer.start();
	}

}
