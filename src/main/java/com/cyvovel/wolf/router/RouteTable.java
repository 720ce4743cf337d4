/*
 * Fills ARouter's route table by hand: register loads each generated route group class by name and
 * hands it to LogisticsCenter before ARouter starts.
 */
package com.cyvovel.wolf.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvovel.ark.ArkLog;

/**
 * 路由表注册
 * <p>
 * The build runs neither ARouter's annotation processor nor its arouter-register plugin, and
 * ARouter.init finds route classes only by scanning the installed dex files, which finds nothing
 * off a device. So the route groups, together with arouter-api's own "arouter" group (the
 * interceptor and autowired services that ARouter.init looks up right after loading), are put
 * into ARouter's route table here. Must run before ARouter.init.
 */
public class RouteTable {

    /**
     * Each name is both a generated class suffix and a route path's first segment, so /home/chat
     * resolves only because home is listed, and a new group must be added here.
     */
    private static final String[] GROUPS = {"arouter", "common", "home", "profile", "web", "game"};

    /**
     * Each group is found by the class name ARouter's generator gives it, as ARouter itself finds
     * route classes; a group that can't be loaded is logged and skipped.
     */
    public static void register() {
        for (String group : GROUPS) {
            try {
                // For home this loads ARouter$$Group$$home in the routes package; newInstance
                // needs a public no-argument constructor.
                IRouteGroup routes = (IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).newInstance();
                LogisticsCenter.addRouteGroupDynamic(group, routes);
            } catch (ReflectiveOperationException e) {
                // Registration goes on with the next group, so a missing class leaves only its own
                // routes out.
                ArkLog.errorWithThrowable("RouteTable", "register routes failed: " + group, e);
            }
        }
    }
}
