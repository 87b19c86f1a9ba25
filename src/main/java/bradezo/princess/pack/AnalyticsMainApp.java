package bradezo.princess.pack;

import androidx.multidex.MultiDexApplication;

import com.bradezo.gamespack.AppLifecycleTracker;

public class AnalyticsMainApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per process, so every activity's lifecycle events reach the tracker.
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
    }
}
