/*
 * Application subclass that, on each process start, registers an activity lifecycle tracker and a
 * receiver for screen on and off broadcasts. MultiDexApplication adds multidex support.
 */
package bradezo.princess.pack;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.multidex.MultiDexApplication;

import com.bradezo.gamespack.AppLifecycleTracker;
import com.bradezo.gamespack.ScreenReceiver;

public class AnalyticsMainApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        // Keeps ScreenReceiver.screenOn current for the music service.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered in code because screen on and off broadcasts reach only receivers registered
        // at runtime.
        registerReceiver(new ScreenReceiver(), screenFilter);
    }
}
