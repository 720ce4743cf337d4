/*
 * Declares the app-level config service: a global config request, lookups of items by rule id (may
 * return null) or match type, a recommend list and the PhoneManager.
 */
package com.cyvovel.wolf.service.app.config;

import android.support.annotation.Nullable;

import com.cyvovel.wolf.service.common.ItemMessages;

import java.util.HashMap;
import java.util.List;

public interface AppApi {
    void reqGlobalConfig();

    @Nullable
    ItemMessages.Item getRuleByRuleId(long ruleId);

    int getMatchApiType(long ruleId);

    ItemMessages.Item[] getRuleListByMode(int matchType);

    List<HashMap> getRecommendList();

    PhoneManager getPhoneManager();

}
