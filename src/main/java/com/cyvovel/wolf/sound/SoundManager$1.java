/*
 * Resets the manager's MediaPlayer when playback completes; manager must be set first.
 */
package com.cyvovel.wolf.sound;

import android.media.MediaPlayer;

class SoundManager$1 implements MediaPlayer.OnCompletionListener {
    SoundManager manager;

    @Override
    public void onCompletion(MediaPlayer mp) {
        manager.mediaPlayer.reset();
    }
}
