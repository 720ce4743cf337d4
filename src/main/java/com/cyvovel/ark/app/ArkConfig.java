/*
 * Loads an optional JSON configuration, once, in the constructor, from the file ark.config inside
 * the AppState.dirName folder under external storage. getJson returns null when storage or the
 * file is missing, the file can't be read, or its text does not parse. BaseApp builds this in
 * onCreate, and RuntimeInfo reads its "host" key.
 */
package com.cyvovel.ark.app;

import android.os.Environment;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.util.AppUtils;
import com.cyvovel.ark.util.IoUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部的配置管理类
 */
public final class ArkConfig {
    /**
     * Stays null unless parsing succeeds.
     */
    private JSONObject json = null;

    public JSONObject getJson() {
        return json;
    }

    public ArkConfig() {
        loadConfig();
    }

    /**
     * 配置文件路径
     *
     * @return 返回配置文件路径
     */
    public static String getConfigPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppState.dirName + "/ark.config";
    }

    private void loadConfig() {
        if (Environment.getExternalStorageDirectory().exists()) {
            String filePath = getConfigPath();
            File file = new File(filePath);
            if (file.exists() && file.canRead()) {
                // Reads through BaseApp.gContext, so that field must already be set; BaseApp
                // assigns it just before constructing this class.
                String content = IoUtil.readText(BaseApp.gContext, filePath);
                try {
                    json = new JSONObject(content);
                } catch (JSONException e) {
                    // On malformed JSON, json stays null.
                    AppUtils.check(false);
                }
            }
        }
    }
}
