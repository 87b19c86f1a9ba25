/*
 * Reproduces a cold start under Robolectric. Open is set up and the intent it started is captured.
 * The music service is then created and registered so that a bind for it connects to that
 * instance, and Start is built from the captured intent. The created service stays in a static
 * field so tests can inspect its player.
 */
package bradezo.princess.pack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bradezo.gamespack.BackgroundSoundService;
import com.bradezo.gamespack.Start;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import utils.ServiceBridge;

/**
 * Test host: does what the device would, then launches the app as the manifest declares it.
 */
public final class AppLaunch {

    public static BackgroundSoundService service;

    /**
     * Runs Open, binds the music service Start asks for, and brings up the Start it opened.
     */
    public static ActivityController<Start> launchStart() {
        // Every media source reports an hour-long duration and no preparation delay, so the shadow
        // player can be prepared and started for any sound.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Reset so a bound flag left by an earlier launch in the same process does not carry over.
        ServiceBridge.isBound = false;
        ActivityController<Open> opening = Robolectric.buildActivity(Open.class).setup();
        Activity open = opening.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(open).getNextStartedActivity();
        Intent music = new Intent(app, BackgroundSoundService.class);
        service = Robolectric.buildService(BackgroundSoundService.class, music).create().get();
        // Registered before Start is built, because Start's bind call must find this mapping to
        // reach the service created above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music,
                new ComponentName(app, BackgroundSoundService.class), service.onBind(music));
        // Open finished itself on resume; the system would now take it down.
        opening.pause();
        ActivityController<Start> start = Robolectric.buildActivity(Start.class, started).setup();
        // Open is stopped and destroyed only after Start is set up, the order the platform follows
        // when a new activity replaces an old one.
        opening.stop().destroy();
        return start;
    }
}
