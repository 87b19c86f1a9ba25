package fragments;

import android.app.Fragment;

/**
 * A screen that BaseActivity shows in its container.
 */
public class BaseFragment extends Fragment {
}
