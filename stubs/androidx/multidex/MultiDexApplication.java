// Stand-in for androidx.multidex (not served here): one dex file needs no set-up, so this is a
// plain Application.
package androidx.multidex;

import android.app.Application;

/**
 * Never calls MultiDex.install, unlike the real class.
 */
public class MultiDexApplication extends Application {
}
