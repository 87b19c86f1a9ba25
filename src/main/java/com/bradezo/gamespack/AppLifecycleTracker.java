/*
 * Tracks whether the app has an activity in the foreground by counting lifecycle callbacks in
 * static fields shared by every instance. Each resume or pause sets the flag to whether resumes
 * outnumber pauses, stores it in ServiceBridge.appInForeground, then sends an "update" message
 * through ServiceBridge.messenger when that bridge is bound. Start and stop counts are kept the
 * same way but only logged.
 */
package com.bradezo.gamespack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import utils.ServiceBridge;

public class AppLifecycleTracker
        implements Application.ActivityLifecycleCallbacks
{
    public AppLifecycleTracker()
    {}

    /**
     * Reads the same static counters the callbacks update, so it agrees with the value last stored
     * in ServiceBridge.appInForeground.
     */
    public static boolean isInForeground()
    { return ( resumedCount > pausedCount ); }

    /**
     * Puts the text under the key "MyString" in a pooled Message. When ServiceBridge is not bound
     * the text is dropped without an error, and a RemoteException from the send is only printed.
     */
    public static void sendMessage(String messageString)
    {
        if (!ServiceBridge.isBound)
            return;

        Message message = Message.obtain();

        Bundle bundle = new Bundle();
        bundle.putString("MyString", messageString);
        message.setData(bundle);

        try
        { ServiceBridge.messenger.send(message); }
        catch (RemoteException e)
        { e.printStackTrace(); }
    }

    public void onActivityCreated(Activity activity, Bundle bundle)
    {}

    public void onActivityDestroyed(Activity activity)
    {}

    /**
     * The flag is stored before the message goes out, so it already holds the new value. Switching
     * from activity A to B gives A paused (1 resumed, 1 paused, false) and then B resumed (2
     * resumed, 1 paused, true).
     */
    public void onActivityPaused(Activity activity)
    {
        ++pausedCount;
        Log.w("test", "application is in foreground: " +
                ( resumedCount > pausedCount ));
        ServiceBridge.appInForeground = ( resumedCount > pausedCount );
        sendMessage("update");
    }

    public void onActivityResumed(Activity activity)
    {
        ++resumedCount;
        Log.w("test", "application is in foreground: " +
                ( resumedCount > pausedCount ));
        ServiceBridge.appInForeground = ( resumedCount > pausedCount );
        sendMessage("update");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {}

    public void onActivityStarted(Activity activity)
    { ++startedCount; }

    public void onActivityStopped(Activity activity)
    {
        ++stoppedCount;

        Log.w("test", "application is visible: " +
                ( startedCount > stoppedCount ));
    }

    private static int resumedCount;
    private static int pausedCount;
    private static int startedCount;
    private static int stoppedCount;
}
