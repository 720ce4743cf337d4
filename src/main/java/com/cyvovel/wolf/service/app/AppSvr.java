/*
 * Service that loads cached recommendations at start and, on each connection init, requests the
 * global and user configs. A non-null global reply is stored, refreshes the recommendation list
 * and posts an EmptyHolder event. The rule and match-type lookups read only that stored reply, so
 * they return null or the default until it arrives. The user-config reply is not used, and the
 * PhoneManager is created on first request.
 */
package com.cyvovel.wolf.service.app;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.app.config.AppConstants;
import com.cyvovel.wolf.service.common.AggregationService.AggregationGlobalConfigService;
import com.cyvovel.wolf.service.common.AggregationService.AggregationIndexPageService;
import com.cyvovel.wolf.service.common.ItemMessages.Item;
import com.cyvovel.wolf.service.common.ItemMessages.ItemList;
import com.cyvovel.wolf.service.feed.FeedMessages.EmptyAck;
import com.cyvovel.wolf.service.feed.FeedMessages.EmptyRequest;
import com.cyvovel.wolf.service.feed.FeedMessages.EmptyResponse;
import com.cyvovel.wolf.service.feed.FeedMessages.FeedPage;
import com.cyvovel.wolf.service.connect.event.ConnectEvents;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AppSvr extends BaseService implements AppApi {

    /**
     * Holds the latest non-null global config reply. It is replaced whole on each success and
     * never cleared.
     */
    private FeedPage mGlobalRsp;

    private PhoneManager mPhoneManager;

    @Override
    public void onStart(Service... services) {
        super.onStart(services);

        // 加载推荐列表
        RecommendManager.getInstance().loadCache();
    }

    @Subscribe
    public void onConnectInit(ConnectEvents.ConnectInit event) {
        // Runs on every ConnectInit event, so each reconnect fetches both configs again.
        reqGlobalConfig();
        reqUserConfig();
    }

    @Override
    public Item getRuleByRuleId(long id) {
        if (mGlobalRsp != null && mGlobalRsp.entries != null) {
            // Scans every mode's list linearly. The first item whose stamp equals id is returned;
            // if ids repeat, which one wins depends on the map's iteration order.
            for (Map.Entry<Integer, ItemList> entry : mGlobalRsp.entries.entrySet()) {
                ItemList list = entry.getValue();
                if (list != null && list.items != null && list.items.length > 0) {
                    for (Item item : list.items)
                        if (item.stamp == id) {
                            return item;
                        }
                }
            }
        }
        return null;
    }

    @Override
    public com.cyvovel.wolf.service.app.config.PhoneManager getPhoneManager() {
        // Created on the first call and reused afterwards.
        if (mPhoneManager == null) {
            mPhoneManager = new PhoneManager();
        }
        return mPhoneManager;
    }

    @Override
    public Item[] getRuleListByMode(int mode) {
        if (mGlobalRsp != null) {
            Map<Integer, ItemList> map = mGlobalRsp.entries;
            // Returns the stored array itself. It returns null when the mode is absent or its list
            // is empty, so a caller asking for a missing mode gets null.
            if (mGlobalRsp.entries != null && map.get(mode) != null &&
                    map.get(mode).items.length > 0) {
                return map.get(mode).items;
            }
        }
        return null;
    }

    /**
     * 请求全局配置
     */
    @Override
    public void reqGlobalConfig() {
        ArkLog.debug(this, "reqGlobalConfig =========");

        EmptyAck request = new EmptyAck();
        new AggregationGlobalConfigService(request) {
            @Override
            public void deliverResponse(Object resposne, boolean success) {
                onResponse((FeedPage) resposne, success);
            }

            @Override
            public void onResponse(FeedPage t, boolean success) {
                // A null reply keeps the previous config. The error callback does nothing, so a
                // failed request also leaves the old data in place.
                if (t != null) {
                    mGlobalRsp = t;
                    RecommendManager.getInstance().updateFromItems(t.items);
                    postEvent(new AppConstants.EmptyHolder());
                }
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {

            }

        }.execute();
    }

    /**
     * 请求个人配置
     */
    public void reqUserConfig() {
        EmptyResponse request = new EmptyResponse();
        new AggregationIndexPageService(request) {
            @Override
            public void deliverResponse(Object resposne, boolean success) {
                onResponse((EmptyRequest) resposne, success);
            }

            @Override
            public void onResponse(EmptyRequest response, boolean success) {

            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                super.onError(exp, timeout);
            }
        }.execute();
    }

    @Override
    public int getMatchApiType(long itemId) {
        int result;
        if (mGlobalRsp != null && mGlobalRsp.counts != null) {
            ArkLog.info("AppSvr", "matchRuleConfigs = " + mGlobalRsp.counts);
            // counts is keyed by item id. For example, itemId 42 with counts {42→1} gives 1, while
            // an absent id gives 2, the same value used when no config exists.
            Integer type = mGlobalRsp.counts.get(itemId);
            result = type != null ? type.intValue() : 2;
        } else {
            // 配置信息不存在，使用默认值
            result = 2;
        }
        return result;
    }

    @Override
    public List<HashMap> getRecommendList() {
        // Delegates to the shared RecommendManager, which adds a default banner when the list is
        // empty.
        return RecommendManager.getInstance().getRecommendList();
    }
}
