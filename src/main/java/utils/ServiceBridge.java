/*
 * Keeps the bound service's binder as a Messenger in static fields when the system connects, and
 * clears both fields on disconnect, so any code can check isBound before sending through
 * messenger.
 */
package utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * The connection to BackgroundSoundService. While bound, messenger reaches the service's handler.
 */
public class ServiceBridge implements ServiceConnection {

    public static boolean isBound;
    public static Messenger messenger;
    public static boolean appInForeground;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        messenger = new Messenger(service);
        isBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The platform calls this when the connection is lost, not on unbindService, so an unbind
        // by itself leaves both fields as they were.
        messenger = null;
        isBound = false;
    }
}
