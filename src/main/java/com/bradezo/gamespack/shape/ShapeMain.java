package com.bradezo.gamespack.shape;

import util.DisplayUtil;
import util.RepeatingTimer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.LayoutIds;
import com.bradezo.gamespack.Start;
import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.RawIds;
import com.bradezo.gamespack.levels;

import java.util.List;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Activity hosting the shape puzzle levels.
 */
public class ShapeMain extends Activity {
	public static String adMobTag = "ADMOB::";

	public static float gridScale = 0.3F;

	public static int gridRows;
	public static int gridColumns;

	public static int currentImageRes;
	public static int pictureIndex;

	public static int screenHeight;
	RepeatingTimer playbackTimer;

	ShapeView shapeView;

	public View backgroundView;

	public static int currentLevel = 0;
	public static int highestOpenLevel = 0;

	Configuration configuration;

	static DisplayMetrics displayMetrics;
	public static int bannerAdId;

	MediaPlayer mediaPlayer;
	public static int soundIndex = 0;

	public static boolean musicRequested = false;
	public static boolean levelReady = true;
	public static boolean effectRequested = false;

	public static int selectedColor = 0xff00243d;

	static Random random;
	/**
	 * Row n gives the rows and columns for level n and each run of five levels shares one size.
	 * currentLevel stays below the 90 rows listed: after the last one it wraps to 0.
	 */
	public static int[][] gridSizes = {
		{2,2},{2,2},{2,2},{2,2},{2,2},
		{3,3},{3,3},{3,3},{3,3},{3,3},
		{4,4},{4,4},{4,4},{4,4},{4,4},
		{5,5},{5,5},{5,5},{5,5},{5,5},
		{5,6},{5,6},{5,6},{5,6},{5,6},
		{6,6},{6,6},{6,6},{6,6},{6,6},
		{6,7},{6,7},{6,7},{6,7},{6,7},
		{7,7},{7,7},{7,7},{7,7},{7,7},
		{7,8},{7,8},{7,8},{7,8},{7,8},
		{8,8},{8,8},{8,8},{8,8},{8,8},
		{8,9},{8,9},{8,9},{8,9},{8,9},
		{9,9},{9,9},{9,9},{9,9},{9,9},
		{9,10},{9,10},{9,10},{9,10},{9,10},
		{10,10},{10,10},{10,10},{10,10},{10,10},
		{10,11},{10,11},{10,11},{10,11},{10,11},
		{11,11},{11,11},{11,11},{11,11},{11,11},
		{11,12},{11,12},{11,12},{11,12},{11,12},
		{12,12},{12,12},{12,12},{12,12},{12,12},
		{12,12},{12,12},{12,12},{12,12},{12,12},
		{12,12},{12,12},{12,12},{12,12},{12,12}
	};

	public static final ThreadLocal<View> viewLocal = new ThreadLocal<View>();
	public static final ThreadLocal<ShapeView> shapeViewLocal = new ThreadLocal<ShapeView>();

	/** Start Activity */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	
			//	Allow the user to control music volume with the hardware buttons
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
			//	Set up the full screen
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			//	Initialize the random number generator
			random = new Random();

			//	Obtain the configuration
			configuration = ShapeMain.this.getResources().getConfiguration();

			System.gc();

			//	Find the width and height of the screen
			displayMetrics = DisplayUtil.getDisplayMetrics(
				this.getWindowManager());
			screenHeight = 
				displayMetrics.heightPixels;
			
			//	Set to full-screen with no application title
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
			//	Set the current picture
			pictureIndex = currentLevel;
			gridRows = gridSizes[currentLevel][0];
			gridColumns = gridSizes[currentLevel][1];
			final List<Integer> pictureIds = GameState.pictureIds;
			// GameState.pictureIds must be non-empty. Levels beyond the picture count reuse
			// pictures, e.g. level 7 with 5 pictures shows picture 2.
			final int itemIndex = pictureIndex % pictureIds.size();
			currentImageRes = pictureIds.get(itemIndex);
	
			//	Establish a timer to track the music playing
			playbackTimer = new RepeatingTimer(500,
				() -> {
						try {
							if (GameState.effectsEnabled) {
								
								if (musicRequested) {
									musicRequested = false;
									// Cleared while a level change is in progress; resetLevel sets
									// it back to true.
									levelReady = false;
									final int resourceId = 
										GameState.spriteIds[soundIndex];
									mediaPlayer = 
										MediaPlayer.create(
											ShapeMain.this, 
												resourceId);
									// Wraps the sound index, e.g. with 4 sprite sounds it goes 0,
									// 1, 2, 3, 0.
									++soundIndex;
									if (soundIndex == GameState.spriteIds.length) {
										soundIndex = 0;
									}
									
									if (mediaPlayer != null) {
										mediaPlayer.setOnCompletionListener(ShapeMain.this::releaseFinished);
										mediaPlayer.start();
									}
	
									advanceLevel();
								}
								
								if (effectRequested) {
									effectRequested = false;
									final Context context = 
										ShapeView.contextHolder.get();
									mediaPlayer = 
										MediaPlayer.create(
											context, 
												RawIds.effectSound);
									if (mediaPlayer != null) {
										mediaPlayer.setOnCompletionListener(ShapeMain.this::releaseFinished);
										mediaPlayer.start();
									}
								}
							}
							else {
								// With effects off, soundIndex still steps and wraps and the level
								// still advances, so the sound sequence stays aligned with the
								// levels.
								if (musicRequested) {
									musicRequested = false;
									levelReady = false;
									++soundIndex;
									if (soundIndex == GameState.spriteIds.length) {
										soundIndex = 0;
									}
	
									advanceLevel();
								}
								
								if (effectRequested) {
									effectRequested = false;
								}							
								
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
				});
			playbackTimer.setDelay(500);
			playbackTimer.start();
			
			//	Initialize the display
			initViews();
			// On OutOfMemoryError, memory is collected and the setup retried once. A second
			// failure ends the activity with RESULT_OK.
			try {
				setShapeView(shapeView);				
				setContext(backgroundView);
				shapeView.reload();
			} catch (OutOfMemoryError e) {
				// Free memory and retry once
				System.gc();
				try {
					setShapeView(shapeView);	
					setContext(backgroundView);
					shapeView.reload();
				} catch (OutOfMemoryError ee) {
					setResult(RESULT_OK);
					finish();
				}
			}
		}
		catch (NullPointerException e) {
			setResult(RESULT_OK);
			finish();
		}
	};

	private void initBannerAd() {
		bannerAdId = Start.setContentViewAndReturn(
			LayoutIds.shapeLayout, 
				LayoutIds.shapeLayoutAlt, 
					this);
	}

	/**
	 * Find the views and set up the color button
	 */
	private void initViews() {
		initBannerAd();
		
		//	Find the ShapeView object
		shapeView = (ShapeView) findViewById(ViewIds.shapeView);
		// The view plays its snap sound through this context.
		shapeView.setContext(this);
		
		//	Size the color button and open the color picker on click
		backgroundView = findViewById(ViewIds.colorButton);
		final ViewGroup.LayoutParams lp = backgroundView.getLayoutParams();
		// Makes the color button square at one eighth of the screen width, e.g. 135 px on a 1080
		// px screen.
		lp.height = lp.width = displayMetrics.widthPixels / 8;
		backgroundView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showColorPicker();
			}
		});
	}
	
	public void resetLevel() {
		Start.showAd();
		
		levelReady = true;
		final List<Integer> pictureIds = GameState.pictureIds;
		currentImageRes =
			pictureIds.get(pictureIndex % pictureIds.size());
		
		shapeView.reload();
		shapeView.invalidate();
	}

	private void advanceLevel() {
		++currentLevel;
		if (currentLevel >= gridSizes.length) {
			currentLevel = 0;
		}
		// highestOpenLevel only grows, and levels.needsRefresh is set only when a new level opens.
		if (currentLevel > highestOpenLevel) {
			highestOpenLevel = currentLevel;
			levels.needsRefresh = true;
		}
		gridRows = gridSizes[currentLevel][0];
		gridColumns = gridSizes[currentLevel][1];
		// Moves to the next picture and wraps to 0 after the last one.
		if (pictureIndex + 1 < GameState.pictureIds.size()) {
			++pictureIndex;
		}
		else {
			pictureIndex = 0;
		}
		resetLevel();
	}

	public void showColorPicker() {
		//	Instantiate and show the color picker dialog
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(
			this, 
				ShapeMain.selectedColor, 
					new AmbilWarnaDialog.OnAmbilWarnaListener() {
			
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
			
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				// The color is kept statically and the view is redrawn to show it. The view may be
				// null if setup did not finish.
				ShapeMain.selectedColor = color;
				if (ShapeMain.this.shapeView != null) {
					ShapeMain.this.shapeView.invalidate();
				}
			}
		});	
		dialog.show();
	}
	
	/**
	 * Hand back the result code (OK) and shut down
	 */
	public void exitWithResult() {
		clearBackground();
		setResult(RESULT_OK);
		releaseMediaPlayer();
		backgroundView = null;
		super.finish();
	}

	public void setShapeView(ShapeView shapeView) {
		// ThreadLocal values are seen only by the thread that set them, here the thread running
		// onCreate.
		shapeViewLocal.set(shapeView);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	};

	public void onDestroy() {
		super.onDestroy();
		try {
			//	Save the highest open level and release the view
			GameState.preferencesEditor.
				putInt("ShapeLastOpenLevel", 
					highestOpenLevel);
			GameState.preferencesEditor.commit();
			if (shapeView != null) {
				shapeView.release();
			}
			shapeView = null;
	  	    System.gc();
		}
		catch (NullPointerException e) {
			
		}
	};

	@Override
	public boolean onKeyDown(
			int keyCode, KeyEvent event) {
		// Returning true keeps the default back handling from also running after exitWithResult.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitWithResult();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void onPause() {
		super.onPause();
		// The timer runs only between onResume and onPause, so no sounds play and no level
		// advances while the activity is in the background.
		if (null != playbackTimer) {
			playbackTimer.stop();
		}
	}
	
	public void onResume() {
		super.onResume();
		if (null != backgroundView) {
			backgroundView.setBackgroundResource(GameState.buttonBackground);
		}
		if (null != playbackTimer) {
			playbackTimer.start();
		}
	}
	
	public void onStop() {
		releaseMediaPlayer();
		super.onStop();
	}	
	
	private void releaseMediaPlayer() {
		// Stops, releases and clears the player, so repeated calls do nothing.
		if (this.mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void releaseFinished(MediaPlayer player) {
		// A sound that has played to its end frees its player, even when a newer sound has taken
		// the field since.
		player.release();
		if (mediaPlayer == player) {
			mediaPlayer = null;
		}
	}

	private void clearBackground() {
		if (backgroundView != null) {
			backgroundView.setBackgroundResource(0);
		}
	}

	public void setContext(View rootView) {
		viewLocal.set(rootView);
	}
	
}
