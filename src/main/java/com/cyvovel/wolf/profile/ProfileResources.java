/*
 * Holds the resource ids the profile screens use, as int constants in nested classes, one class
 * per resource type and screen group. Every field is a static final int with a constant value, so
 * code that refers to it gets the number compiled in, and a changed id takes effect only in code
 * compiled again. For the same reason the constants can serve as switch case labels.
 */
package com.cyvovel.wolf.profile;

/**
 * Resource ids used by the profile screens, grouped by resource type. The Profile* classes and the
 * plain ones (IdRes and id, LayoutRes and layout, ...) hold the same type. Every value is the id
 * pinned for that resource in res/values/public.xml, so it matches the resource table aapt builds.
 */
public final class ProfileResources {
  /**
   * Drawable ids.
   */
  public static final class DrawableRes {
      /**
       * Each value here must stay equal to its pinned entry in public.xml; if they differ, the id
       * leads to whatever resource the table holds under that number, or to none.
       */
      public static final int bg_rectangle_boy_age=0x7f0202c2;
      public static final int bg_rectangle_girl_age=0x7f0202c3;
      /**
       * icon_wolf_female2 and icon_wolf_male2 are separate drawables from icon_wolf_female and
       * icon_wolf_male in ProfileDrawableRes, each with its own id.
       */
      public static final int icon_wolf_female2=0x7f0202db;
      public static final int icon_wolf_male2=0x7f0202dc;
  }

  /**
   * View ids.
   */
  public static final class id {
      public static final int birthday_tv=0x7f0f029a;
      /**
       * constellation_tv appears here and in ProfileIdRes with the same value, so both names reach
       * the same view, and a change must be made in both places.
       */
      public static final int constellation_tv=0x7f0f02c1;
      public static final int date_picker_view=0x7f0f02c3;
      public static final int picker_container=0x7f0f035e;
  }

  /**
   * View ids.
   */
  public static final class IdRes {
      /**
       * Only edit_sign sits in IdRes; the other view ids of the profile screens are in id and
       * ProfileIdRes.
       */
      public static final int edit_sign=0x7f0f02cf;
  }

  /**
   * Layout ids.
   */
  public static final class layout {
      public static final int fragment_city_picker=0x7f0400ca;
      public static final int profile_activity_modify_birthday=0x7f040106;
  }

  /**
   * Layout ids.
   */
  public static final class LayoutRes {
      /**
       * Only the sign-editing layout is in LayoutRes; the other profile layouts are split between
       * layout and ProfileLayoutRes.
       */
      public static final int profile_activity_modify_sign=0x7f040109;
  }

  /**
   * Drawable ids.
   */
  public static final class ProfileDrawableRes {
      public static final int icon_wolf_female=0x7f02019e;
      public static final int icon_wolf_male=0x7f0201b3;
  }

  /**
   * View ids.
   */
  public static final class ProfileIdRes {
      /**
       * View ids for the main profile screen and its edit screens; looking up an id that a
       * screen's layout lacks makes findViewById return null there.
       */
      public static final int add_friend_btn=0x7f0f0290;
      public static final int age_tv=0x7f0f0291;
      public static final int avatar=0x7f0f0293;
      public static final int avatar_layout=0x7f0f0295;
      public static final int birthday=0x7f0f0298;
      public static final int birthday_layout=0x7f0f0299;
      public static final int constellation_tv=0x7f0f02c1;
      public static final int edit_nickname=0x7f0f00bc;
      public static final int edit_profile_btn=0x7f0f02ce;
      public static final int fading_action_bar=0x7f0f02d5;
      public static final int failed_count=0x7f0f02d6;
      public static final int female_layout=0x7f0f02d8;
      public static final int female_selected=0x7f0f02d9;
      public static final int first_edit_hint=0x7f0f02da;
      public static final int game_count_getting_started=0x7f0f02e2;
      public static final int game_count_recreation=0x7f0f02e3;
      public static final int game_count_standard=0x7f0f02e4;
      public static final int gender=0x7f0f02e5;
      public static final int gender_layout=0x7f0f02e6;
      public static final int gold_tv=0x7f0f02e8;
      public static final int level_tv=0x7f0f0336;
      public static final int local_photos=0x7f0f033a;
      public static final int location=0x7f0f033b;
      public static final int location_layout=0x7f0f033c;
      public static final int location_tv=0x7f0f033d;
      public static final int male_layout=0x7f0f0340;
      public static final int male_selected=0x7f0f0341;
      public static final int nickname=0x7f0f034c;
      public static final int nickname_hint_tv=0x7f0f00bd;
      public static final int nickname_layout=0x7f0f034d;
      public static final int pull_to_refresh_view=0x7f0f0373;
      public static final int shoot=0x7f0f0396;
      public static final int sign=0x7f0f0397;
      public static final int sign_layout=0x7f0f0398;
      public static final int sign_tv=0x7f0f0399;
      public static final int total_game_count=0x7f0f03a9;
      public static final int type_getting_started=0x7f0f03db;
      public static final int type_name=0x7f0f03dd;
      public static final int type_recreation=0x7f0f03de;
      public static final int type_standard=0x7f0f03df;
      public static final int victory_count=0x7f0f03e8;
      public static final int victory_ratio=0x7f0f03e9;
  }

  /**
   * Layout ids.
   */
  public static final class ProfileLayoutRes {
      public static final int my_photo_set=0x7f040103;
      public static final int profile_activity_main=0x7f040104;
      public static final int profile_activity_modify=0x7f040105;
      public static final int profile_activity_modify_gender=0x7f040107;
      public static final int profile_activity_modify_nickname=0x7f040108;
  }

  /**
   * String ids.
   */
  public static final class ProfileStringRes {
      /**
       * The only string id in this group; the friend-request strings are in StringRes.
       */
      public static final int nickname_null=0x7f0900c9;
  }

  /**
   * Style (theme) ids.
   */
  public static final class ProfileStyleRes {
      public static final int AnimBottom=0x7f0b00a5;
  }

  /**
   * String ids.
   */
  public static final class StringRes {
      public static final int request_add_friend_failed=0x7f0900f7;
      public static final int request_add_friend_success=0x7f0900f8;
  }

  /**
   * Style (theme) ids.
   */
  public static final class style {
      public static final int BottomDialog=0x7f0b00d9;
  }
}
