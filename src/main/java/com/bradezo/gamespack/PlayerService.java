package com.bradezo.gamespack;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

public class PlayerService extends Service {
    public class PlayerBinder extends Binder {

    }
    Uri dataUri;
    SharedPreferences preferences;
    // Binder given to clients
    private final IBinder binder = new PlayerBinder();

        MediaPlayer mediaPlayer;

    /**
     * Builds a looping player from GameState.musicResId without starting it. create may return
     * null.
     */
    public void play(Uri intent) {
        mediaPlayer = MediaPlayer.create(this, GameState.musicResId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(100, 100);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
            return binder;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Each start command replaces the player with a new one.
            dataUri = intent.getData();
            play(dataUri);
            preferences = getSharedPreferences("sp", MODE_PRIVATE);
            return START_STICKY;
        }


}
