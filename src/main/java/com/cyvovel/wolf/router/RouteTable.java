package com.cyvovel.wolf.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$common;
import com.alibaba.android.arouter.routes.ARouter$$Group$$game;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$profile;
import com.alibaba.android.arouter.routes.ARouter$$Group$$web;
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

    public static void register() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("common", new ARouter$$Group$$common());
            LogisticsCenter.addRouteGroupDynamic("home", new ARouter$$Group$$home());
            LogisticsCenter.addRouteGroupDynamic("profile", new ARouter$$Group$$profile());
            LogisticsCenter.addRouteGroupDynamic("web", new ARouter$$Group$$web());
            LogisticsCenter.addRouteGroupDynamic("game", new ARouter$$Group$$game());
        } catch (ReflectiveOperationException e) {
            ArkLog.errorWithThrowable("RouteTable", "register routes failed", e);
        }
    }
}
