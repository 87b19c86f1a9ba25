// Stand-in for androidx.appcompat (not served here): a plain Activity whose support fragment
// manager is the platform one.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /**
     * Gives the platform FragmentManager, unlike AppCompat's androidx one.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
