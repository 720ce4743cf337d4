/*
 * Plays room background music through the live engine's audio mixing, and unpacks a bundled music
 * zip from the app assets into the app's file directory. startCopy must run first, because it
 * fetches the LiveEngine that setMusic and both stop methods call. It then hands the copy to a
 * background task. In release builds the copy runs once per app version code, recorded by a
 * ConfigStore flag plus the stored version; debug builds copy every time. setMusic plays the named
 * mp3 from the unpacked directory only when the room music setting is on.
 */
package com.cyvovel.wolf.service.room;

import android.text.TextUtils;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.IoUtil;
import com.cyvovel.ark.util.ZipUtil;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.room.model.RoomMusic;

/**
 * Description：游戏音乐播放
 */

public class RoomMusicPlayer implements RoomMusic {

    /**
     * Both keys are written together by markCopyDone, and only after an unzip that did not throw;
     * needsCopy reads them back.
     */
    private final String copyFlagKey = "ROOMSVR_COPY_MUSIC";
    private final String copyVersionKey = "ROOMSVR_COPY_MUSIC_VERSION";
    /**
     * setMusic reads tracks from this directory under the app file path, so the zip must unpack
     * into it.
     */
    private final String musicDirName = "game_music";
    private final String musicZipName = "game_music.zip";
    private RoomService listener;
    private LiveEngine gameSession;

    public RoomMusicPlayer() {

    }

    /**
     * Resolves the engine on the calling thread, but the copy runs later on a posted task, so it
     * may not have finished when the first setMusic call arrives.
     */
    public void startCopy() {
        gameSession = ServiceLocator.getService(LiveEngine.class);
        ServiceLocator.postTask(new Runnable() {
            @Override
            public void run() {
                copyMusicFiles();
            }
        });
    }

    public void setListener(RoomService listener) {
        this.listener = listener;
    }

    public void stopMusic2() {
        gameSession.stopAudioMixing();
    }

    @Override
    public void setMusic(String name) {
        // The setting is read on every call, so turning room music off takes effect at the next
        // setMusic without any stop call.
        AppSettingApi appSetting = ServiceLocator.getService(AppSettingApi.class);
        if (!appSetting.isOpenRoomMusic()) {
            return;
        }

        if (!TextUtils.isEmpty(name)) {
            Logger.infoFormat(this, "playSound %s", name);

            // For a name of "night", this resolves "game_music/night.mp3" under the app file path.
            // An empty or null name plays nothing.
            String path = IoUtil.getFilePath(BaseApp.getContext(), String.format("%s/%s.mp3", musicDirName, name));
            gameSession.startAudioMixing(path, true, false, 1);
        }
    }

    @Override
    public void stopMusic() {
        gameSession.stopAudioMixing();
    }

    private String getZipFileName() {
        return String.format("%s", musicZipName);
    }

    public void copyMusicFiles() {
        try {
            if (!needsCopy()) {
                return;
            }
            Logger.info(this, "copyAllMusic");

            // 从asset复制zip文件
            IoUtil.copyAsset(BaseApp.getContext(), getZipFileName(), true);
            // Unpacks into the file root rather than into musicDirName, so the zip's own top-level
            // directory becomes the game_music folder.
            String toPath = IoUtil.getFilePath(BaseApp.getContext(), "");//解压到的路径

            String zipFilePath = IoUtil.getFilePath(BaseApp.getContext(), getZipFileName());
            ZipUtil.unzip(zipFilePath, toPath);

            // Any exception from the copy or the unzip skips this step, so the flag stays unset
            // and the next startCopy tries again.
            markCopyDone();

            Logger.info(this, "copyAllMusic done");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorFormat(this, "copy music error %s", e.getMessage());
        }
    }

    /**
     * Debug builds always copy. In release builds with no flag set it returns true. With the flag
     * set, a stored version of 12 against a current version code of 13 returns true, and a stored
     * version equal to the current one returns false.
     */
    private boolean needsCopy() {
        boolean needed = true;
        if (!AppState.isDebug()) {
            if (ConfigStore.getDefault().getBoolean(copyFlagKey, false)) {
                needed = ConfigStore.getDefault().getInt(copyVersionKey, 0) != AppState.getVersionCode();
            }
        }
        return needed;
    }

    private void markCopyDone() {
        ConfigStore.getDefault().putBooleanCommit(copyFlagKey, true);
        ConfigStore.getDefault().putIntCommit(copyVersionKey, AppState.getVersionCode());
    }
}
