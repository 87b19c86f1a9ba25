/*
 * Launch activity that fills static configuration in AppConfig, AdKeys and GameState, then hands
 * off to Start. onCreate sets window and audio options and opens the private preferences. It then
 * copies resource ids into GameState fields and calls GameState.initState. Next it builds the
 * picture, tile and numbered-image id lists, and last it starts Start with a new-task intent. The
 * numbered lists come from collectDrawableIds, which probes resources by name. onResume finishes
 * the activity, so it closes as soon as it first comes to the front after launching Start.
 */
package bradezo.princess.pack;

import config.AdKeys;
import config.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bradezo.gamespack.DrawableIds;
import com.bradezo.gamespack.GameState;
import com.bradezo.gamespack.Start;
import com.bradezo.gamespack.ViewIds;
import com.bradezo.gamespack.RawIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


public class Open extends Activity{
	/**
	 * Captured once in onCreate from the current resources, and read only by
	 * onConfigurationChanged.
	 */
	Configuration savedConfiguration;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sensor portrait allows both upright and upside-down portrait, following the device's
		// tilt.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// Window features must be requested before any content is set, or the framework throws;
		// this activity never sets a content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flag is passed as both value and mask, so only the fullscreen bit changes.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// While this activity is in front, the hardware volume keys adjust the music stream
		// instead of the default stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		// This is only a hint to the runtime, which may or may not collect before the resource
		// lookups that follow.
		System.gc();
		// These static assignments are where AdKeys gets its three values, so readers see them
		// only after this onCreate has run.
		AdKeys.appId = "<app-id>";
		AdKeys.appKey = "<app-key>";
		AdKeys.appSecret = "<app-secret>";
		savedConfiguration = getResources().getConfiguration();

		// Every getIdentifier lookup below uses this package name, so it must be set before them
		// and must match the package that holds the drawables.
		AppConfig.packageName = "bradezo.princess.pack";
		// Both scales are 1.5, and the show flags below are independent booleans, four of them
		// false: sum, math, 2248 and hexagon.
		AppConfig.heightScale = 1.5f;
		AppConfig.widthScale = 1.5f;
		AppConfig.foreground = false;
		AppConfig.showRepeat = true;
		AppConfig.showMemory = true;
		AppConfig.showMatch = true;
		AppConfig.showJigsaw = true;
		AppConfig.showRotate = true;
		AppConfig.showMahjong = true;
		AppConfig.showSum = false;
		AppConfig.showMath = false;
		AppConfig.showPuzzle2248 = false;
		AppConfig.showHexagon = false;
		AppConfig.showPuzzleN = true;
		AppConfig.showShape = true;
		AppConfig.showRotateOnly = true;
		AppConfig.showDot = true;
		AppConfig.showScratch = true;
		AppConfig.showSokoban = true;
		AppConfig.showPumpkin = true;
		AppConfig.showAttack = true;
		AppConfig.showGomoku = true;
		AppConfig.showWordYesNo = true;
		AppConfig.showWord = true;
		AppConfig.showCount = true;
		AppConfig.showIo = true;

		// The name must be stored before it opens the preferences, and the preferences before the
		// editor is taken from them; reordering these lines would read null. MODE_PRIVATE keeps
		// the file to this app.
		GameState.preferencesName = "PrincessGamesGamesPrefs";
		GameState.preferences = getSharedPreferences(GameState.preferencesName,
				Context.MODE_PRIVATE);
		GameState.preferencesEditor = GameState.preferences.edit();

		// These are plain copies of generated resource ids into GameState statics; no resource is
		// loaded at this point.
		GameState.gameValueI = RawIds.gameValueI;
		GameState.gameValueJ = RawIds.gameValueJ;
		GameState.gameValueK = RawIds.gameValueK;
		// Seven sprite sound ids (raw); array position is the sprite number minus one.
		GameState.spriteIds = new Integer[] {
				RawIds.sprite1, RawIds.sprite2, RawIds.sprite3, RawIds.sprite4,
				RawIds.sprite5, RawIds.sprite6, RawIds.sprite7
		};
		GameState.musicResId = RawIds.backgroundMusic;
		GameState.gameValueM = ViewIds.gameValueM;
		GameState.gameValueN = RawIds.gameValueN;
		GameState.gameValueO = RawIds.gameValueO;
		GameState.gameValueU = RawIds.gameValueU;
		GameState.gameValueV = DrawableIds.gameValueV;
		GameState.gameValueW = DrawableIds.gameValueW;
		GameState.gameValueX = DrawableIds.gameValueX;
		GameState.sumBackground = DrawableIds.sumBackground;
		GameState.puzzle2248Background = DrawableIds.puzzle2248Background;
		GameState.hexagonBackground = DrawableIds.hexagonBackground;
		GameState.buttonBackground = DrawableIds.buttonBackground;
		GameState.cardBack = DrawableIds.cardBack;
		GameState.finishedButtonBackground = DrawableIds.finishedButtonBackground;

		GameState.memoryBackground = DrawableIds.memoryBackground;
		GameState.matchBackground = DrawableIds.matchBackground;
		GameState.repeatBackground = DrawableIds.repeatBackground;
		GameState.mahjongBackground = DrawableIds.mahjongBackground;
		GameState.jigsawBackground = DrawableIds.jigsawBackground;
		GameState.rotateBackground = DrawableIds.rotateBackground;
		GameState.puzzleNBackground = DrawableIds.puzzleNBackground;
		GameState.shapeBackground = DrawableIds.shapeBackground;
		GameState.rotateOnlyBackground = DrawableIds.rotateOnlyBackground;
		GameState.dotBackground = DrawableIds.dotBackground;
		GameState.scratchBackground = DrawableIds.scratchBackground;
		GameState.pumpkinBackground = DrawableIds.pumpkinBackground;
		GameState.attackBackground = DrawableIds.attackBackground;
		GameState.gomokuBackground = DrawableIds.gomokuBackground;
		GameState.sokobanBackground = DrawableIds.sokobanBackground;
		GameState.countBackground = DrawableIds.countBackground;
		GameState.wordYesNoBackground = DrawableIds.wordYesNoBackground;
		GameState.wordBackground = DrawableIds.wordBackground;

		GameState.mainBackground = DrawableIds.mainBackground;
		GameState.ioBackground = DrawableIds.ioBackground;

		// Runs after the preferences and all the single resource ids above are in place, and
		// before any of the image-id lists is built or filled.
		GameState.initState(this);

		// pictureIds and itemsG get the same eleven names in the same order. A name with no drawable
		// adds 0 instead of being skipped, so list positions stay fixed.
		GameState.pictureIds = new ArrayList<>();
		// Entries follow this fixed order, not numeric order: index 0 is p1, index 1 is p13, index
		// 2 is p18, and so on to p66 at index 10.
		GameState.pictureIds.add(getResources().getIdentifier("p1",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p13",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p18",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p69",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p25",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p83",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p98",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p50",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p54",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p78",
				"drawable", AppConfig.packageName));
		GameState.pictureIds.add(getResources().getIdentifier("p66",
				"drawable", AppConfig.packageName));

		// This is a separate list built from the same lookups, so it holds equal values but can be
		// changed without affecting pictureIds.
		GameState.itemsG = new ArrayList<>();
		GameState.itemsG.add(getResources().getIdentifier("p1",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p13",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p18",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p69",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p25",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p83",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p98",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p50",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p54",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p78",
				"drawable", AppConfig.packageName));
		GameState.itemsG.add(getResources().getIdentifier("p66",
				"drawable", AppConfig.packageName));

				// These ids are appended, not assigned, so tileImageIdsPrimary must already exist
				// as a list or add throws NullPointerException. Afterwards primaryTile1 sits at
				// index 0 and primaryTile47 at index 46.
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile1);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile2);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile3);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile4);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile5);

				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile6);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile7);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile8);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile9);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile10);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile11);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile12);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile13);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile14);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile15);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile16);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile17);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile18);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile19);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile20);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile21);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile22);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile23);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile24);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile25);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile26);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile27);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile28);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile29);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile30);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile31);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile32);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile33);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile34);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile35);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile36);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile37);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile38);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile39);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile40);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile41);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile42);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile43);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile44);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile45);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile46);
				GameState.tileImageIdsPrimary.add(DrawableIds.primaryTile47);

				// Same pattern with 57 ids, so secondaryTileN sits at index N minus one; the two
				// tile lists differ in length, 47 against 57.
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile1);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile2);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile3);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile4);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile5);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile6);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile7);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile8);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile9);

				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile10);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile11);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile12);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile13);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile14);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile15);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile16);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile17);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile18);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile19);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile20);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile21);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile22);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile23);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile24);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile25);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile26);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile27);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile28);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile29);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile30);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile31);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile32);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile33);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile34);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile35);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile36);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile37);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile38);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile39);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile40);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile41);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile42);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile43);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile44);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile45);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile46);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile47);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile48);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile49);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile50);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile51);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile52);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile53);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile54);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile55);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile56);
				GameState.tileImageIdsSecondary.add(DrawableIds.secondaryTile57);
		// Each list is recreated empty before filling, so running onCreate again does not stack
		// ids from an earlier run into these five lists.
		try {
			GameState.pictureImages = new ArrayList<>();
			GameState.cardImages = new ArrayList<>();
			GameState.numberImages = new ArrayList<>();
			GameState.redNumberImages = new ArrayList<>();
			GameState.greenNumberImages = new ArrayList<>();
			collectDrawableIds("p", GameState.pictureImages);
			collectDrawableIds("img", GameState.cardImages);
			// Names are built exactly, so prefix n probes n1, n2 and so on and never matches nred1
			// or ngreen1, which go to their own lists.
			collectDrawableIds("n", GameState.numberImages);
			collectDrawableIds("nred", GameState.redNumberImages);
			collectDrawableIds("ngreen", GameState.greenNumberImages);

		} catch (Exception e) {
			// On any exception, all five lists are replaced with fresh empty ones, which drops ids
			// added before the failure, and the whole collection runs once more. An exception
			// thrown here is not caught and leaves onCreate.
			System.gc();
			GameState.pictureImages = new ArrayList<>();
			GameState.cardImages = new ArrayList<>();
			GameState.numberImages = new ArrayList<>();
			GameState.redNumberImages = new ArrayList<>();
			GameState.greenNumberImages = new ArrayList<>();
			collectDrawableIds("p", GameState.pictureImages);
			collectDrawableIds("img", GameState.cardImages);
			collectDrawableIds("n", GameState.numberImages);
			collectDrawableIds("nred", GameState.redNumberImages);
			collectDrawableIds("ngreen", GameState.greenNumberImages);
		}

		Calendar c = Calendar.getInstance();
		long seconds = c.getTime().getTime();

		// Launching is the last step of onCreate, so Start runs with every field above already
		// set; FLAG_ACTIVITY_NEW_TASK lets it go into a task of its own if its task affinity
		// differs.
		Intent intent = new Intent(this, Start.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);

	}

	// Adds the ids of drawables named prefix1, prefix2, ... until one is missing.
	private void collectDrawableIds(String prefix, List out) {
		// Numbering starts at 1 and stops at the first gap. With p1, p2 and p3 present but p4
		// missing, three ids are added even if p13 exists.
		int i = 1;
		while (true) {
			int id = getResources().getIdentifier(prefix + i, "drawable",
					AppConfig.packageName);
			// getIdentifier returns 0 for an unknown name, so 0 serves as the end marker. If
			// prefix1 is missing, nothing is added and out stays unchanged.
			if (id == 0) {
				break;
			}
			// The list is raw, so the int id is boxed to Integer and added with no type check
			// against the caller's list.
			out.add(id);
			i++;
		}
	}

	// Always passes on the configuration captured in onCreate.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(savedConfiguration);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onCreate on the first launch, so the activity finishes right after
		// starting Start and does not stay in the back stack under it.
		this.finish();
	}
}
