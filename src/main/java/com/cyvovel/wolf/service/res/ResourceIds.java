/*
 * Table of integer resource ids for views, a layout, drawables and strings, grouped into nested
 * classes. Views, the layout and the drawable right appear twice, under descriptive group names
 * such as ViewIds and under lower-case names such as id, with identical values. The string ids
 * appear only once. The values are fixed literals rather than runtime lookups.
 */
package com.cyvovel.wolf.service.res;

public final class ResourceIds {
  public static final class ViewIds {
    public static final int content = 2131690102;
    public static final int icon = 2131689576;
    public static final int time = 2131690103;
    public static final int title = 2131689577;
  }

  public static final class LayoutIds {
    public static final int notification = 2130968738;
  }

  public static final class DrawableIds {
    /**
     * Used by RecommendManager as the default banner image.
     */
    public static final int banner_default = 2130837608;
    public static final int none = 2130838132;
    public static final int right = 2130838157;
  }

  public static final class StringIds {
    public static final int auto_login_failed = 2131296324;
    public static final int get_verify_code_failed = 2131296421;
    public static final int login_failed = 2131296451;
    public static final int no_network = 2131296458;
    public static final int private_app_id = 2131296491;
    public static final int third_login_Failed = 2131296529;
    public static final int upload_avatar_failed = 2131296594;
    public static final int upload_avatar_success = 2131296595;
    public static final int user_register_failed = 2131296597;
    public static final int user_resetpasswd_failed = 2131296598;
  }

  /**
   * Drawable ids.
   */
  public static final class drawable {
    /**
     * Holds the same value as DrawableIds.right.
     */
    public static final int right = 2130838157;
  }

  /**
   * View ids.
   */
  public static final class id {
    public static final int content = 2131690102;
    public static final int icon = 2131689576;
    public static final int time = 2131690103;
    public static final int title = 2131689577;
  }

  /**
   * Layout ids.
   */
  public static final class layout {
    public static final int notification = 2130968738;
  }
}
