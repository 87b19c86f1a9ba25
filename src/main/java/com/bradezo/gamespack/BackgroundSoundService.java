/*
 * Plays the looping track named by GameState.musicResId for as long as the service lives. Bound
 * clients send Messages whose bundle string "MyString" is "on" or "off". A Timer thread checks the
 * app's foreground state every 500 ms, and a start command begins playback when sound is enabled.
 * The main-thread handler and the timer thread share one player.
 */
package com.bradezo.gamespack;

import config.AppConfig;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class BackgroundSoundService extends Service {

    MediaPlayer mediaPlayer;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneListener;
    private Timer timer;
    /**
     * onBind returns this Messenger's binder, so every client message reaches IncomingHandler.
     */
    final Messenger messenger = new Messenger(new IncomingHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                try {
                    Log.d("SOUND", "IncomingHandler start foreground == " + AppConfig.foreground);
                    // With the screen off and data "on", the player is paused here and then
                    // started again below.
                    if (ScreenReceiver.screenOn)
                        Log.d("SOUND", "Screen is on");
                    else {
                        Log.d("SOUND", "Screen is off");
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            Log.d("SOUND", "pause");
                        }
                    }
                    // Any other value, or a missing key, leaves the player as the screen check
                    // left it.
                    final String data = msg.getData().getString("MyString");
                    Log.d("SOUND", "dataString=" + data);
                    if ("on".equals(data)) {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            Log.d("SOUND", "start");
                        }
                    } else if ("off".equals(data)) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            Log.d("SOUND", "pause");
                        }
                    }
                } catch (IllegalStateException e) {
                    Log.d("SOUND", "IncomingHandler exeception");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // create returns null if the resource cannot be prepared; the handler, onStartCommand and
        // onDestroy then skip the player.
        mediaPlayer = MediaPlayer.create(this, GameState.musicResId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(100,100);
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // With sound disabled a tick changes nothing, so a player that is already
                    // paused or playing stays that way.
                    if (!GameState.soundEnabled) return;
                    // Each tick moves the player toward the foreground state: it pauses in the
                    // background, starts in the foreground, and otherwise does nothing.
                    if(mediaPlayer.isPlaying() && !AppLifecycleTracker.isInForeground()) {
                        mediaPlayer.pause();
                        Log.d("SOUND", "Pereodic pause");
                        return;
                    }
                    if(!mediaPlayer.isPlaying() && AppLifecycleTracker.isInForeground()){
                        mediaPlayer.start();
                        Log.d("SOUND", "Pereodic start");
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }

            // Run this every 0.5 seconds
        }, 0, 500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (timer != null)
            timer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (GameState.soundEnabled)
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then rebuilds the player.
        return START_STICKY;
    }
}
