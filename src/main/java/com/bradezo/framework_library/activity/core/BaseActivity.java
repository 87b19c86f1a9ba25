package com.bradezo.framework_library.activity.core;

import common.StringIds;
import fragments.BaseFragment;

import android.app.Dialog;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for activities that show BaseFragment screens in the view returned by getContainerId.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String tag = this.getClass().getSimpleName();

    protected abstract int getContainerId();

    /**
     * The dialog can be cancelled with back or an outside touch. Only the dialogYes listener
     * finishes the activity.
     */
    private void showExitDialog() {
        Dialog exitDialog = new AlertDialog.Builder(this)
                .f(StringIds.exitQuestion)
                .j(StringIds.dialogYes, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .h(StringIds.dialogNo, (dialog, which) -> {
                    dialog.dismiss();
                })
                .a();
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.show();
    }

    /**
     * A null fragment is ignored. The fragment's simple class name is both its tag and its back
     * stack name, so two instances of one class share a name.
     */
    public void showFragment(BaseFragment fragment) {
        if(fragment != null) {
            A().p().o(getContainerId(), fragment, fragment.getClass().getSimpleName())
                    .f(fragment.getClass().getSimpleName())
                    .h();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Check how many fragments are in the backstack
            int backStackCount = A().p0();
            // With one entry left, back would empty the container. Ask before exiting, and return
            // true so super never sees the key.
            if (backStackCount == 1) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
