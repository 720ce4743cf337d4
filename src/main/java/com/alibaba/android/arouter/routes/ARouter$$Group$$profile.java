/*
 * Registers six "profile" routes: the profile screen, a general edit screen and one screen per
 * edited field. Paths and class names do not share one spelling; "/profile/modify" opens
 * ModifyPrfileActivity. Finding the screen for a path therefore means reading this table, not
 * guessing from class names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvovel.wolf.profile.ProfileActivity;
import com.cyvovel.wolf.profile.modifybirthday.ModifyBirthdayActivity;
import com.cyvovel.wolf.profile.modifygender.ModifyGenderActivity;
import com.cyvovel.wolf.profile.modifynickname.ModifyNicknameActivity;
import com.cyvovel.wolf.profile.modifyprfile.ModifyPrfileActivity;
import com.cyvovel.wolf.profile.modifysign.ModifySignActivity;

import java.util.Map;

/**
 * Routes of the "profile" group, written by hand in the form ARouter's annotation processor would
 * generate them (the activities carry no @Route annotations). Registered by
 * {@link com.cyvovel.wolf.router.RouteTable}.
 */
public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every value repeats its key as the path and "profile" as the group. Changing one without the
    // other leaves the stored meta disagreeing with the key it is found under.
    atlas.put("/profile/main", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/profile/main", "profile", null, -1, -2147483648));
    atlas.put("/profile/modify", RouteMeta.build(RouteType.ACTIVITY, ModifyPrfileActivity.class, "/profile/modify", "profile", null, -1, -2147483648));
    atlas.put("/profile/modifynickname", RouteMeta.build(RouteType.ACTIVITY, ModifyNicknameActivity.class, "/profile/modifynickname", "profile", null, -1, -2147483648));
    atlas.put("/profile/modifygender", RouteMeta.build(RouteType.ACTIVITY, ModifyGenderActivity.class, "/profile/modifygender", "profile", null, -1, -2147483648));
    atlas.put("/profile/modifybirthday", RouteMeta.build(RouteType.ACTIVITY, ModifyBirthdayActivity.class, "/profile/modifybirthday", "profile", null, -1, -2147483648));
    atlas.put("/profile/modifysign", RouteMeta.build(RouteType.ACTIVITY, ModifySignActivity.class, "/profile/modifysign", "profile", null, -1, -2147483648));
  }
}
