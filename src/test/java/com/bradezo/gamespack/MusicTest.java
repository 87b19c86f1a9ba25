/*
 * Checks background music against the app's lifecycle. Each test resets AppLifecycleTracker's
 * process-wide counters, marks the screen on and launches the app so BackgroundSoundService is
 * bound. It then drives activities, broadcasts and sendMessage commands and checks the service's
 * MediaPlayer. tick waits 1.1 s of real time and drains the looper, so one more timer run has been
 * handled before a check.
 */
package com.bradezo.gamespack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import bradezo.princess.pack.AppLaunch;
import utils.ServiceBridge;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    private ActivityController<Start> start;

    /**
     * The lifecycle counts are process-wide: start them from zero for this test's activities.
     */
    @Before
    public void launch() throws Exception {
        for (String name : new String[]{"resumedCount", "pausedCount"}) {
            Field count = AppLifecycleTracker.class.getDeclaredField(name);
            count.setAccessible(true);
            // With a null owner, setInt writes the static field.
            count.setInt(null, 0);
        }
        // Also static: a previous test in the process may have left it false.
        ScreenReceiver.screenOn = true;
        start = AppLaunch.launchStart();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the service's timer to run once more.
     */
    private static void tick() throws InterruptedException {
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
    }

    private static boolean playing() {
        return AppLaunch.service.mediaPlayer.isPlaying();
    }

    @Test
    public void musicPlaysWhileTheAppIsInFrontAndPausesWhenItIsNot() throws InterruptedException {
        assertTrue(ServiceBridge.isBound);
        tick();
        assertTrue(playing());
        // Pausing Start leaves no activity resumed, so the next timer run pauses the player, and
        // resuming lets the following run restart it.
        start.pause();
        tick();
        assertFalse(playing());
        start.resume();
        tick();
        assertTrue(playing());
    }

    @Test
    public void withSoundDisabledTheTimerLeavesThePlayerAlone() throws InterruptedException {
        tick();
        // With sound disabled, the timer leaves the player playing even with nothing in front. The
        // static is restored so later tests start with sound on.
        GameState.soundEnabled = false;
        start.pause();
        tick();
        assertTrue(playing());
        GameState.soundEnabled = true;
    }

    @Test
    public void screenOffPausesOnTheNextMessage() throws InterruptedException {
        tick();
        // The broadcast only updates ScreenReceiver.screenOn. The player pauses at the next
        // message the service handles, sent directly here instead of waiting for the timer.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertFalse(ScreenReceiver.screenOn);
        assertTrue(playing());
        AppLifecycleTracker.sendMessage("update");
        ShadowLooper.idleMainLooper();
        assertFalse(playing());
        ScreenReceiver.screenOn = true;
    }

    @Test
    public void offPausesAndOnPlays() throws InterruptedException {
        tick();
        AppLifecycleTracker.sendMessage("off");
        ShadowLooper.idleMainLooper();
        assertFalse(playing());
        AppLifecycleTracker.sendMessage("on");
        ShadowLooper.idleMainLooper();
        assertTrue(playing());
        // A command read back from a parcel is an equal string, not the same one.
        AppLifecycleTracker.sendMessage(new String("off"));
        ShadowLooper.idleMainLooper();
        assertFalse(playing());
    }

    @Test
    public void playerServicePlaysALoopingPlayerAndASystemRestartPlaysAgain() {
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1.
        PlayerService service = Robolectric.buildService(PlayerService.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerService.class)).create().startCommand(0, 1).get();
        assertTrue(service.mediaPlayer.isLooping());
        assertTrue(service.mediaPlayer.isPlaying());
        // The system passes a null intent when it restarts a sticky service. Playback must still
        // be on after such a call.
        service.onStartCommand(null, android.app.Service.START_FLAG_RETRY, 2);
        assertTrue(service.mediaPlayer.isPlaying());
    }
}
