/*
 * Creates and starts the app's feature modules through one eagerly built instance: loadModules
 * builds HomeModule and then GameModule by reflection and calls initialize followed by start on
 * each.
 */
package com.cyvovel.wolf;

import com.cyvovel.wolf.game.GameModule;
import com.cyvovel.wolf.home.HomeModule;
import com.cyvovel.wolf.resources.ModuleLifecycle;
import com.nostra13.universalimageloader.utils.L;

public class ModuleManager {

    /** 模块加载管理器的单例*/
    private static ModuleManager instance = new ModuleManager();
    /** 保护的构造函数，避免外部调用*/
    private ModuleManager() {

    }
    /** 获取模块管理器的单例*/
    public static ModuleManager getInstance() {
        return instance;
    }

    public void loadModules() {
        // Home
        loadModule(HomeModule.class);

        // Game
        loadModule(GameModule.class);
    }

    private void loadModule(Class<? extends ModuleLifecycle> aClass) {
        if (aClass != null) {
            try {
                // The module class needs a public no-argument constructor; if creation fails the
                // error is logged and the next module still loads, but exceptions thrown by
                // initialize or start are not caught here.
                ModuleLifecycle module = aClass.newInstance();
                module.initialize();
                module.start();
            } catch (InstantiationException e) {
                L.e("ModuleMgr", e);
            } catch (IllegalAccessException e) {
                L.e("ModuleMgr", e);
            }
        }
    }
}
