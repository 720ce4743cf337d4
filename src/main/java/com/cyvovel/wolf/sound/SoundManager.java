/*
 * Singleton that loads each sound into two SoundPools and alternates between them on each play.
 * Callers register a chosen id with a raw resource through loadSound, then play or unload by that
 * id. The two maps translate that id into each pool's sample id. The public methods synchronize on
 * the single instance.
 */
package com.cyvovel.wolf.sound;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;

import java.util.HashMap;

/**
 * 使用两个 SoundPool 交替播放
 */

public class SoundManager {
    private HashMap<Integer, Integer> pool1Ids;
    private HashMap<Integer, Integer> pool2Ids;
    private SoundPool soundPool1;
    private SoundPool soundPool2;

    private int currentSoundId = 0;

    private static SoundManager instance = null;
    /**
     * Static, so the alternation carries across calls and toggles on each play of a known id.
     */
    private static int poolIndex = 0;

    // media player
    MediaPlayer mediaPlayer;

    /**
     * The static block creates the instance; triggerInit forces this class to initialise, which
     * the JVM does once and thread-safely.
     */
    private static class InstanceHolder {
        static {
            instance = new SoundManager();
        }

        private static void triggerInit() {
        }
    }

    private SoundManager() {
        pool1Ids = new HashMap<>();
        pool2Ids = new HashMap<>();
        soundPool1 = createSoundPool();
        soundPool2 = createSoundPool();
    }

    public static SoundManager getInstance() {
        InstanceHolder.triggerInit();
        return instance;
    }


    private SoundPool createSoundPool() {
        SoundPool pool;
        // API 21 and above use the builder with music stream attributes, and older versions use
        // the constructor with the system stream; both allow 10 streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(10);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            pool = builder.build();
        } else {
            pool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        }
        return pool;
    }

    synchronized public void loadSound(int id, int resId) {
        // A duplicate id is logged and ignored; checking one map is enough because both are filled
        // together.
        if (pool1Ids.containsKey(id)) {
            ArkLog.errorFormat("PlaySoundManager", "id:%d exists", id);
            return;
        }
        pool1Ids.put(id, soundPool1.load(BaseApp.gContext, resId, 1));
        pool2Ids.put(id, soundPool2.load(BaseApp.gContext, resId, 1));
    }

    /**
     * Expects the id given to loadSound, since both maps use it as the key; an unknown id is
     * ignored.
     */
    synchronized public void unloadSound(int resId) {
        if (pool1Ids.containsKey(resId)) {
            soundPool1.unload(pool1Ids.get(resId));
            soundPool2.unload(pool2Ids.get(resId));
            pool1Ids.remove(resId);
            pool2Ids.remove(resId);
        }
    }

    synchronized public void playSound(int id) {
        if (pool1Ids.containsKey(id)) {
            int streamId = -1;
            String soundPool = "";
            // Example: three plays of one id go to pool 1, pool 2, then pool 1. Each plays at full
            // volume with priority 0, no loop and normal rate.
            if (poolIndex == 0) {
                currentSoundId = pool1Ids.get(id);
                streamId = soundPool1.play(pool1Ids.get(id), 1, 1, 0, 0, 1);
                soundPool = "mSoundPool";
                poolIndex = 1;
            } else {
                currentSoundId = pool2Ids.get(id);
                streamId = soundPool2.play(pool2Ids.get(id), 1, 1, 0, 0, 1);
                soundPool = "mSoundPool2";
                poolIndex = 0;
            }
            ArkLog.debugFormat("PlaySoundManager", "playInSoundPool soundPool=[%s] ,streamId=[%d]，CURRENT_INDEX= [%d]", soundPool, streamId, poolIndex);
        }
    }


}
