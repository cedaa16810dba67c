/*
 * Plays one of three bundled raw sounds, chosen by a name. Before playing, it raises the music
 * stream to two-thirds of its maximum volume. It uses the application context that
 * PushManager2.init stores.
 */
package com.torratix.pushsdk.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.torratix.pushsdk.R;

public class SoundPlayer {

    private SoundPlayer() {
    }

    /**
     * The holder class is initialised only on first access, and class initialisation makes this
     * lazy singleton thread-safe.
     */
    public static SoundPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SoundPlayer INSTANCE = new SoundPlayer();
    }

    public void play(String url) {

        int soundRes = -1;
        // A null or empty name falls back to system_ring. A name outside the three known ones
        // leaves -1, and the method returns without playing anything.
        if (TextUtils.isEmpty(url)) {
            soundRes = R.raw.system_ring;
        } else {
            switch (url) {
                case "system_ring":
                    soundRes = R.raw.system_ring;
                    break;
                case "getup":
                    soundRes = R.raw.getup;
                    break;
                case "getoff":
                    soundRes = R.raw.getoff;
                    break;
                default:
                    break;
            }
        }
        if (soundRes == -1) {
            return;
        }
        try {
            if (PushManager2.appContext != null) {
                AudioManager audio = (AudioManager) PushManager2.appContext.getSystemService(Context.AUDIO_SERVICE);
                if (audio != null) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Integer arithmetic rounds down: with a maximum of 15 the volume becomes 10,
                    // and with 7 it becomes 4.
                    int current2 = max * 2 / 3;
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, current2, AudioManager.FLAG_VIBRATE);
                }
            }
            MediaPlayer createP = MediaPlayer.create(PushManager2.appContext, soundRes);
            // Each call creates its own MediaPlayer, which frees itself when playback ends.
            createP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            createP.start();
        } catch (Exception e) {
            // A failure is only printed, so the caller never sees an exception.
            e.printStackTrace();
        }
    }

}
