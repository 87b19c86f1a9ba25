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
     * Releases the previous player, then builds a looping player from GameState.musicResId and
     * starts it. create may return null.
     */
    public void play(Uri uri) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, GameState.musicResId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
            return binder;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Each start command replaces the player with a new one. A sticky restart passes no
            // intent.
            dataUri = intent != null ? intent.getData() : null;
            play(dataUri);
            preferences = getSharedPreferences("sp", MODE_PRIVATE);
            return START_STICKY;
        }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
