/*
 * Collects the home module's resource ids as compile-time int constants, in nested classes by
 * resource type, so code can name them where a constant is required. Each value follows the
 * standard Android 0xPPTTEEEE layout: 0x7f is the app package, the next byte is the resource type
 * and the last two bytes are the entry. That is why each class shares one prefix: Colors 0x7f0e,
 * Drawables 0x7f02, view ids 0x7f0f, Layouts 0x7f04, Dimens 0x7f06, Strings 0x7f09, ResourceRef
 * 0x7f05 and Styles 0x7f0b. The classes hold no state and are only read.
 */
package com.cyvovel.wolf.home;

/**
 * Resource ids used by the home screens, grouped by resource type (IdRes, IdRes2 and Ids all hold
 * view ids; ResourceRef holds raw sounds). Every value is the id pinned for that resource in
 * res/values/public.xml, so it matches the resource table aapt builds.
 */
public final class HomeResources {
  /**
   * Color ids; resolve them through Resources before use.
   */
  public static final class Colors {
      /**
       * Passing one of these to a method that takes a color value, such as setBackgroundColor or
       * setTextColor(int), would treat the id itself as an ARGB color.
       */
      public static final int gray33=0x7f0e00a6;
      /**
       * Shares its name with Drawables.transparent but not its value, because resource names only
       * have to be unique within one type.
       */
      public static final int transparent=0x7f0e00f1;
      public static final int white=0x7f0e0106;
  }

  /**
   * Dimension ids.
   */
  public static final class Dimens {
      /**
       * Resolve with Resources.getDimensionPixelSize or getDimension; the id itself is not a pixel
       * count.
       */
      public static final int home_research_padding_left=0x7f060002;
  }

  /**
   * Drawable ids.
   */
  public static final class Drawables {
      /**
       * Drawable ids go to setImageResource or setBackgroundResource, or through Resources to
       * obtain a Drawable.
       */
      public static final int home_ic_9_show=0x7f0202d0;
      public static final int home_ic_rule_9_hide=0x7f0202d1;
      public static final int icon_app_room_normal=0x7f0202d2;
      public static final int icon_room_type_user12=0x7f0202d3;
      public static final int icon_room_type_user6=0x7f0202d4;
      public static final int icon_room_type_user9=0x7f0202d5;
      /**
       * This id and the next lie below the 0x7f0202d0 to 0x7f020334 run of the others. Order in
       * this class says nothing about id order, so look values up in public.xml rather than
       * counting.
       */
      public static final int icon_wolf_female=0x7f02019e;
      public static final int icon_wolf_male=0x7f0201b3;
      public static final int img_wolf_head_farmer=0x7f020236;
      public static final int img_wolf_head_guard=0x7f020237;
      public static final int img_wolf_head_hunter=0x7f020238;
      public static final int img_wolf_head_prophe=0x7f02023a;
      public static final int img_wolf_head_witch=0x7f02023b;
      public static final int img_wolf_head_wolf=0x7f02023c;
      public static final int match_rule_item_bg=0x7f020323;
      public static final int offline_point_bg=0x7f020324;
      public static final int online_point_bg=0x7f020325;
      public static final int transparent=0x7f020334;
  }

  /**
   * View ids.
   */
  public static final class IdRes {
      public static final int btn_match=0x7f0f02a5;
      /**
       * Also present in IdRes2 with the same value 0x7f0f02b6, so the same view is reachable
       * through either class, and both must follow public.xml together.
       */
      public static final int btn_sure=0x7f0f02b6;
      public static final int image_close=0x7f0f00d6;
      public static final int image_player_avatar=0x7f0f02f0;
      public static final int img_sex=0x7f0f0301;
      /**
       * Equal to R2.id.iv_avatar, just as rc_friend_list and tv_nickname below equal their R2.id
       * namesakes; keep both classes in step with public.xml.
       */
      public static final int iv_avatar=0x7f0f030f;
      public static final int layout_room=0x7f0f0328;
      public static final int layout_user=0x7f0f0330;
      public static final int progressBar=0x7f0f0371;
      public static final int rc_friend_list=0x7f0f0375;
      public static final int tv_level=0x7f0f03b5;
      public static final int tv_new_msg=0x7f0f03bc;
      public static final int tv_nickname=0x7f0f03bd;
      public static final int tv_play=0x7f0f03be;
      public static final int tv_player_name=0x7f0f03c1;
      public static final int tv_room_info=0x7f0f03c6;
      public static final int tv_sign=0x7f0f03cc;
      public static final int txt_desc=0x7f0f03d5;
      public static final int txt_jump=0x7f0f03d6;
      public static final int txt_title=0x7f0f03d9;
      public static final int video_guide=0x7f0f03ef;
      public static final int video_tip=0x7f0f03f1;
  }

  /**
   * View ids.
   */
  public static final class IdRes2 {
      /**
       * findViewById with one of these returns null when the inflated layout has no view of that
       * id, so a lookup only works inside the layout that declares it.
       */
      public static final int app_version=0x7f0f0292;
      public static final int banner=0x7f0f0297;
      public static final int btn_camera=0x7f0f029d;
      public static final int btn_cancel=0x7f0f029e;
      public static final int btn_create=0x7f0f029f;
      public static final int btn_live=0x7f0f02a4;
      public static final int btn_next=0x7f0f02a8;
      public static final int btn_nine=0x7f0f02a9;
      public static final int btn_offer_cancel=0x7f0f02aa;
      public static final int btn_offer_ok=0x7f0f02ab;
      public static final int btn_secret=0x7f0f02b3;
      public static final int btn_six=0x7f0f02b4;
      public static final int btn_spectator=0x7f0f02b5;
      /**
       * Same value as IdRes.btn_sure.
       */
      public static final int btn_sure=0x7f0f02b6;
      public static final int btn_twelve=0x7f0f02b7;
      public static final int cancelBtn=0x7f0f02bc;
      public static final int drawer_layout=0x7f0f02cb;
      public static final int enterRoom=0x7f0f02d2;
      public static final int entertainmentMode=0x7f0f02d3;
      public static final int friend_btn=0x7f0f02e1;
      public static final int grid_view=0x7f0f02ea;
      public static final int image_room_type=0x7f0f02f1;
      public static final int img_et_icon=0x7f0f02f4;
      public static final int img_head=0x7f0f02f6;
      public static final int img_nine_lock=0x7f0f02fb;
      public static final int img_twelve_lock=0x7f0f0303;
      public static final int input_panel=0x7f0f030d;
      public static final int introductionMode=0x7f0f030e;
      public static final int iv_triangle_entertainment=0x7f0f0312;
      public static final int iv_triangle_introduction=0x7f0f0313;
      public static final int iv_triangle_normal=0x7f0f0314;
      public static final int layout_camera=0x7f0f031b;
      /**
       * Same value as Ids.list.
       */
      public static final int list=0x7f0f0337;
      public static final int ll_triangle=0x7f0f0338;
      public static final int message_btn=0x7f0f0343;
      /**
       * mode_hint_tv and modeHintTV are distinct ids (0x7f0f0345 and 0x7f0f0344) despite their
       * similar names, as are password_view and passwordView; using the wrong one finds a
       * different view or none.
       */
      public static final int mode_hint_tv=0x7f0f0345;
      public static final int modeHintTV=0x7f0f0344;
      public static final int normalMode=0x7f0f034f;
      public static final int okBtn=0x7f0f0352;
      public static final int password_view=0x7f0f035d;
      public static final int passwordView=0x7f0f035c;
      public static final int radio_group=0x7f0f0374;
      public static final int refresh_view=0x7f0f0378;
      public static final int rg_rule=0x7f0f0379;
      public static final int rg_type=0x7f0f037a;
      public static final int role_wolf_icon=0x7f0f0384;
      public static final int roomGate=0x7f0f0385;
      public static final int roomId=0x7f0f0386;
      public static final int tb_secret=0x7f0f03a3;
      public static final int triangle_container=0x7f0f03aa;
      public static final int triangle_entertainment_mode=0x7f0f03ab;
      public static final int triangle_introduction_mode=0x7f0f03ac;
      public static final int triangle_normal_mode=0x7f0f03ad;
      public static final int tv_name=0x7f0f03ba;
      public static final int tv_nav=0x7f0f03bb;
      public static final int tv_role_name=0x7f0f03c4;
      public static final int tv_room_number=0x7f0f03c7;
      public static final int tv_room_start_time=0x7f0f03c8;
      public static final int txt_time=0x7f0f03d8;
      public static final int txt_wait_sec_add=0x7f0f03da;
      public static final int type_group=0x7f0f03dc;
      public static final int user_protocol=0x7f0f03e5;
      public static final int v_line=0x7f0f03e7;
      public static final int view_new_friend=0x7f0f03f6;
      public static final int view_new_message=0x7f0f03f7;
      public static final int view_room=0x7f0f03f9;
      public static final int view_tip=0x7f0f03fc;
      public static final int wolfNumTV=0x7f0f0401;
  }

  /**
   * View ids.
   */
  public static final class Ids {
      /**
       * Like IdRes and IdRes2, these are plain view ids; the split into three classes does not
       * change how they are used.
       */
      public static final int avatar=0x7f0f0293;
      public static final int feedback_layout=0x7f0f02d7;
      public static final int gold_tv=0x7f0f02e8;
      public static final int guides_layout=0x7f0f02eb;
      public static final int home_page_layout=0x7f0f02ec;
      public static final int leftMessage=0x7f0f0333;
      public static final int leftPanel=0x7f0f0334;
      public static final int level_tv=0x7f0f0336;
      /**
       * Same value as IdRes2.list.
       */
      public static final int list=0x7f0f0337;
      public static final int name_tv=0x7f0f034a;
      public static final int prfile_layout=0x7f0f036e;
      public static final int rightDesc=0x7f0f037b;
      public static final int rightMessage=0x7f0f037c;
      public static final int rightPanel=0x7f0f037d;
      public static final int sender=0x7f0f0393;
      public static final int sendError=0x7f0f0392;
      public static final int sending=0x7f0f0394;
      public static final int set_layout=0x7f0f0395;
      public static final int systemMessage=0x7f0f03a2;
      public static final int uid_tv=0x7f0f03e1;
  }

  /**
   * Layout ids.
   */
  public static final class Layouts {
      /**
       * Pass to LayoutInflater.inflate or setContentView. A layout id only names the XML file; the
       * views inside it are reached through the view-id classes above.
       */
      public static final int activity_chat=0x7f0400b4;
      public static final int appsetting_about=0x7f0400b5;
      public static final int createroom_main=0x7f0400b6;
      public static final int friend_list_no_data_layout=0x7f0400ce;
      public static final int home_activity_home=0x7f0400df;
      public static final int home_activity_room_list=0x7f0400e0;
      public static final int home_friend_invite=0x7f0400e1;
      public static final int home_friend_invite_item=0x7f0400e2;
      public static final int home_item_room_list=0x7f0400e3;
      public static final int home_left_drawer=0x7f0400e4;
      public static final int home_room_gate=0x7f0400e5;
      public static final int home_view_rule_radio_button=0x7f0400e6;
      public static final int im_chat_layout=0x7f0400e7;
      public static final int im_friend_list_item=0x7f0400e8;
      public static final int im_friend_list_layout=0x7f0400e9;
      public static final int im_friend_list_new_item=0x7f0400ea;
      public static final int im_message_item=0x7f0400eb;
      public static final int item_message=0x7f0400f3;
      public static final int layout_create_dialog=0x7f0400f7;
      public static final int layout_create_room_secret_dialog=0x7f0400f8;
      public static final int layout_match_publish_dialog=0x7f0400fb;
      public static final int layout_match_rule_dialog=0x7f0400fc;
      public static final int layout_match_rule_item=0x7f0400fd;
      public static final int layout_new_user_dialog=0x7f0400ff;
      public static final int layout_new_user_video=0x7f040100;
      public static final int layout_role_grid=0x7f040101;
      public static final int layout_wait_dialog=0x7f040102;
  }

  /**
   * Raw sound ids (SoundPool).
   */
  public static final class ResourceRef {
      /**
       * SoundPool.load takes this resource id and returns a separate sound id, which is what play
       * expects. Loading is asynchronous, so a sound is playable only once its load has completed.
       */
      public static final int level_up=0x7f050001;
      public static final int prize_popup=0x7f050002;
  }

  /**
   * String ids.
   */
  public static final class Strings {
      /**
       * Resolve with getString; getString(id, args) fills format specifiers when the string
       * contains any.
       */
      public static final int chat_content_bad=0x7f09015f;
      public static final int friend_note_defalut=0x7f090168;
      public static final int home_accept_guide=0x7f09018c;
      public static final int home_common_tip_title=0x7f09018d;
      public static final int home_guide_tip_content=0x7f09018e;
      public static final int home_reject_guide=0x7f09018f;
      public static final int home_room_no_more_tip=0x7f090190;
      public static final int home_room_no_one_tip=0x7f090191;
      public static final int home_room_number=0x7f090192;
      public static final int home_room_rule_hide=0x7f090193;
      public static final int home_room_rule_show=0x7f090194;
      public static final int home_room_start_time=0x7f090195;
      public static final int press_again_to_exit=0x7f09019a;
      public static final int room_limit_toast=0x7f09019c;
  }

  /**
   * Style (theme) ids.
   */
  public static final class Styles {
      /**
       * A style id, usable wherever an API takes a theme or style resource id; it is not itself a
       * Theme object.
       */
      public static final int BottomDialog=0x7f0b00d9;
  }
}
