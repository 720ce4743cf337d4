/*
 * Registers the single "game" route, so a navigation to "/game/main" opens GameActivity once
 * ARouter loads this group. As in the other groups, the group string must equal the path's first
 * segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvovel.wolf.game.GameActivity;

import java.util.Map;

/**
 * Routes of the "game" group, written by hand in the form ARouter's annotation processor would
 * generate them (the activities carry no @Route annotations). Registered by
 * {@link com.cyvovel.wolf.router.RouteTable}.
 */
public class ARouter$$Group$$game implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/game/main", RouteMeta.build(RouteType.ACTIVITY, GameActivity.class, "/game/main", "game", null, -1, -2147483648));
  }
}
