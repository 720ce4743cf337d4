/*
 * Fills ARouter's table for the "home" group with nine activity routes: the main screen, the room
 * list, the friend and chat screens, a video guide and the settings pages. Each key equals its
 * path argument. put replaces an earlier entry with the same key, so a repeated path would keep
 * only the last class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvovel.wolf.home.HomeActivity;
import com.cyvovel.wolf.home.appsetting.AppSettingActivity;
import com.cyvovel.wolf.home.appsetting.appabout.AppAboutActivity;
import com.cyvovel.wolf.home.guide.NewUserVideoActivity;
import com.cyvovel.wolf.home.im.chat.ChatActivity;
import com.cyvovel.wolf.home.im.conversation.ConversationActivity;
import com.cyvovel.wolf.home.im.friendlist.FriendListActivity;
import com.cyvovel.wolf.home.im.newfriend.NewFriendListActivity;
import com.cyvovel.wolf.home.roomlist.RoomListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the "home" group, written by hand in the form ARouter's annotation processor would
 * generate them (the activities carry no @Route annotations). Registered by
 * {@link com.cyvovel.wolf.router.RouteTable}.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only route in these groups that declares a typed parameter: "name", with type
    // code 8 in ARouter's own numbering of parameter types. The double-brace HashMap is an
    // anonymous subclass, and a new one is built on every loadInto call.
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/main", "home", new HashMap<String, Integer>(){{put("name", 8); }}, -1, -2147483648));
    atlas.put("/home/roomlist", RouteMeta.build(RouteType.ACTIVITY, RoomListActivity.class, "/home/roomlist", "home", null, -1, -2147483648));
    atlas.put("/home/friendlist", RouteMeta.build(RouteType.ACTIVITY, FriendListActivity.class, "/home/friendlist", "home", null, -1, -2147483648));
    atlas.put("/home/newfriendlist", RouteMeta.build(RouteType.ACTIVITY, NewFriendListActivity.class, "/home/newfriendlist", "home", null, -1, -2147483648));
    atlas.put("/home/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/home/conversation", "home", null, -1, -2147483648));
    atlas.put("/home/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/home/chat", "home", null, -1, -2147483648));
    atlas.put("/home/video", RouteMeta.build(RouteType.ACTIVITY, NewUserVideoActivity.class, "/home/video", "home", null, -1, -2147483648));
    atlas.put("/home/appsetting", RouteMeta.build(RouteType.ACTIVITY, AppSettingActivity.class, "/home/appsetting", "home", null, -1, -2147483648));
    // A three-segment path still belongs to group "home", because the group is the first segment.
    // So "/home/appsetting/about" resolves only through this group, never through an "appsetting"
    // group.
    atlas.put("/home/appsetting/about", RouteMeta.build(RouteType.ACTIVITY, AppAboutActivity.class, "/home/appsetting/about", "home", null, -1, -2147483648));
  }
}
