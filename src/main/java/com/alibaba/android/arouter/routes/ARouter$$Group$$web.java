/*
 * One route, "/web/jssupport", in the "web" group, pointing at NormalJsSupportWebActivity. With a
 * null parameter map, ARouter has no types on record for this page's extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvovel.wolf.widget.NormalJsSupportWebActivity;

import java.util.Map;

/**
 * Routes of the "web" group, written by hand in the form ARouter's annotation processor would
 * generate them (the activities carry no @Route annotations). Registered by
 * {@link com.cyvovel.wolf.router.RouteTable}.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/jssupport", RouteMeta.build(RouteType.ACTIVITY, NormalJsSupportWebActivity.class, "/web/jssupport", "web", null, -1, -2147483648));
  }
}
