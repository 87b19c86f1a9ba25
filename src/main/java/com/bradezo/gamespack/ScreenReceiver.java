/*
 * Tracks whether the screen is on by flipping a shared static flag on each screen off or screen on
 * broadcast, and the flag starts out true.
 */
package com.bradezo.gamespack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps screenOn in step with the screen on and off broadcasts. The music service reads it.
 */
public class ScreenReceiver extends BroadcastReceiver {

    public static boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves screenOn as it was.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            screenOn = true;
        }
    }
}
