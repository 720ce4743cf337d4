/*
 * Reads ark.config from SD-card storage once, in the constructor, and keeps the parsed JSON for
 * getConfig; nothing reloads it later.
 */
package com.cyvovel.ark;

import com.cyvovel.ark.util.FileUtil;
import com.cyvovel.ark.util.AppUtils;
import com.cyvovel.ark.util.StorageManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final public class ArkConfig {

    private JSONObject config = null;

    public ArkConfig() {
        loadConfig();
    }

    public JSONObject getConfig() {
        return config;
    }

    private void loadConfig() {
        File arkConfigFile = StorageManager.getInstance().getFile(StorageManager.StorageType.SDCard, "ark.config");
        // A missing or unreadable file is not an error: config simply stays null, so callers of
        // getConfig must handle null.
        if(arkConfigFile != null && arkConfigFile.canRead()){
            String json = FileUtil.readText(arkConfigFile);
            try {
                config = new JSONObject(json);
            } catch (JSONException e) {
                // Reached only when the text is not valid JSON; config is not assigned here.
                AppUtils.assertTrue(false);
            }
        }
    }
}
