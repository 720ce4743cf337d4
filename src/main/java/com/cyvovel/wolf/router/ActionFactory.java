/*
 * Maps action names to classes and builds a fresh instance on request, which lets RouterBoard turn
 * the name in a link's meweaction query parameter into an IRouterAction. A name must be registered
 * before createAction is called for it. The map is static and shared by every caller.
 */
package com.cyvovel.wolf.router;

import android.text.TextUtils;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.router.action.IRouterAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Action 工厂
 */

public class ActionFactory {

    /**
     * Keyed by action name. The first class registered under a name is kept, and later
     * registrations of that name are only logged.
     */
    private static Map<String, Class<?>> actionMap = new HashMap<>();

    /**
     * 创建 Action
     *
     * @param actionName action 名称
     * @return Action 实例
     */
    public static IRouterAction createAction(String actionName) {
        IRouterAction routerAction = null;
        if (!TextUtils.isEmpty(actionName)) {
            try {
                // For an unregistered name, get returns null and the call throws. The catch below
                // turns that, and any instantiation or cast failure, into a null result.
                routerAction = (IRouterAction) actionMap.get(actionName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                ArkLog.errorFormat("ActionFactory", "createAction error:%s", e.getMessage());
                routerAction = null;
            }
        }
        return routerAction;
    }

    /**
     * 注册 Action
     *
     * @param actionName action 名称 定义需唯一;
     * @param clazz      Action 类对象
     */
    public static void registerAction(String actionName, Class<?> clazz) {
        if (actionMap.containsKey(actionName))
            ArkUtils.logDebug("ActionFactory [%s] has register", actionName);
        else
            actionMap.put(actionName, clazz);
    }
}
