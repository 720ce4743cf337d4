/*
 * Maps five path strings to activity classes, so ARouter can resolve a navigation to "/common/..."
 * once it loads this group. Each key equals the path argument, and the group "common" matches the
 * path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvovel.wolf.login.LoginActivity;
import com.cyvovel.wolf.login.PhoneLoginActivity;
import com.cyvovel.wolf.recorddetail.RecordDetailActivity;
import com.cyvovel.wolf.register.RegisterActivity;
import com.cyvovel.wolf.resetpassword.ResetPasswordActivity;

import java.util.Map;

/**
 * Routes of the "common" group, written by hand in the form ARouter's annotation processor would
 * generate them (the activities carry no @Route annotations). Registered by
 * {@link com.cyvovel.wolf.router.RouteTable}.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing -1 and -2147483648 (Integer.MIN_VALUE) are the priority and extra arguments,
    // and every route in these groups passes the same pair. The null map declares no typed
    // parameters.
    atlas.put("/common/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/common/login", "common", null, -1, -2147483648));
    atlas.put("/common/phonelogin", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/common/phonelogin", "common", null, -1, -2147483648));
    atlas.put("/common/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/common/register", "common", null, -1, -2147483648));
    atlas.put("/common/resetpassword", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/common/resetpassword", "common", null, -1, -2147483648));
    // Keys are matched exactly, so this path keeps its capital letters; "/common/recorddetail"
    // would find no route.
    atlas.put("/common/RecordDetail", RouteMeta.build(RouteType.ACTIVITY, RecordDetailActivity.class, "/common/RecordDetail", "common", null, -1, -2147483648));
  }
}
