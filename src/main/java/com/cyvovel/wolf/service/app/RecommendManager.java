/*
 * Singleton holding the banner list as maps with the keys id, articleUrl, imageName and imageUrl.
 * The list is filled from a global-config reply and saved as JSON in ConfigStore, or restored from
 * that saved JSON at start. When the list is empty on read, a default banner pointing at
 * WolfConfig's video-list URL is added.
 */
package com.cyvovel.wolf.service.app;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.JsonUtil;
import com.cyvovel.wolf.service.WolfConfig;
import com.cyvovel.wolf.service.common.StatsProto.StatsMessage;
import com.cyvovel.wolf.service.res.ResourceIds;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推荐列表
 */

public class RecommendManager {

    /**
     * Starts as a copy-on-write list, so an iteration sees a snapshot while updateFromItems clears
     * and refills it. loadCache replaces it with whatever list JsonUtil returns.
     */
    private List<HashMap> recommendList = new CopyOnWriteArrayList<>();

    public void updateFromItems(StatsMessage[] items) {
        // An empty array leaves both the current list and the saved copy unchanged.
        if(items.length > 0) {
            recommendList.clear();
            for (int i = 0; i < items.length; i++) {
                StatsMessage value = items[i];

                HashMap<String, String> map = new HashMap<>();
                // Fields are mapped across names: createTime becomes id, name becomes articleUrl,
                // url becomes imageName and desc becomes imageUrl.
                map.put("id", String.format("%d", value.createTime));
                map.put("articleUrl", value.name);
                map.put("imageName", value.url);
                map.put("imageUrl", value.desc);
                recommendList.add(map);
            }

            // Commits the whole new list, so the saved copy matches the last non-empty update.
            ConfigStore.getInstance(BaseApp.gContext).putStringCommit("appsetting_recommend", JsonUtil.toJson(recommendList));
        }
    }

    public void loadCache() {
        try {
            String cacheStringArray = ConfigStore.getInstance(BaseApp.gContext).getString("appsetting_recommend", "");
            // Whatever JsonUtil parses replaces the list wholesale. Any exception leaves the
            // existing list as it was.
            recommendList = JsonUtil.fromJsonList(cacheStringArray, HashMap.class);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    public List<HashMap> getRecommendList() {
        // The default banner is added to the shared list itself, so it stays until the next
        // non-empty update clears the list.
        if(recommendList.isEmpty()) {
            // 如果推荐列表为空，则添加默认 banner
            addDefaultBanner(recommendList);
        }
        return recommendList;
    }

    public void addDefaultBanner(List<HashMap> recommendList) {
        if(recommendList != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", String.format("%d", 0));
            map.put("articleUrl", WolfConfig.getInstance().videoListUrl);
            map.put("imageName", "");
            // Wraps the bundled drawable id in the image loader's drawable scheme, so the loader
            // reads a local resource rather than a network URL.
            map.put("imageUrl", ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(ResourceIds.DrawableIds.banner_default)));

            recommendList.add(map);
        }
    }

    public static RecommendManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        /**
         * The holder class delays creation until the first getInstance call.
         */
        private static final RecommendManager instance =   new RecommendManager();
    }
}
