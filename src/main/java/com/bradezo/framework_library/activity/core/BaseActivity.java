/*
 * Base activity that shows fragments one at a time in a container the subclass supplies, pushing
 * each onto the back stack. When only one entry is left, the back key opens an exit confirmation,
 * so the last fragment is never popped into an empty container.
 */
package com.bradezo.framework_library.activity.core;

import com.bradezo.gamespack.StringIds;
import fragments.BaseFragment;

import android.app.Dialog;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    protected final String tag = this.getClass().getSimpleName();

    protected abstract int getContainerId();

    /**
     * The dialog can be cancelled with back or an outside touch. Only the yes listener
     * finishes the activity.
     */
    private void showExitDialog() {
        Dialog exitDialog = new AlertDialog.Builder(this)
                .setMessage(StringIds.exitMessage)
                .setPositiveButton(StringIds.yes, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton(StringIds.no, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.show();
    }

    public void showFragment(BaseFragment fragment) {
        if(fragment != null) {
            // The tag and the back-stack name are both the fragment's simple class name, and a
            // null fragment is silently ignored.
            getSupportFragmentManager().beginTransaction()
                    .replace(getContainerId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Check how many fragments are in the backstack
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            // After two showFragment calls the count is 2, so the first back press pops one entry
            // and the next opens the dialog.
            if (backStackCount == 1) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
