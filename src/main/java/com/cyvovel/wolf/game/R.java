package com.cyvovel.wolf.game;

/**
 * Resource ids of the game package. aapt writes only lower-case type classes (id, layout, ...), and
 * this package also uses upper-case ones (Id, Layout, StringRes, Style, DrawableRes, DrawableRes2),
 * so the whole class is written by hand instead of generated. Every value is the id pinned for that
 * resource in res/values/public.xml, so it matches the resource table aapt builds. The nested
 * classes differ only in case in some pairs (Id/id, Layout/layout, Style/style); both hold the same
 * ids under the same names.
 */
public final class R {
  /**
   * Dimension ids.
   */
  public static final class dimen {
      public static final int dp180=0x7f060000;
  }

  /**
   * Drawable ids.
   */
  public static final class drawable {
      public static final int anim_reconnect=0x7f0202c1;
      public static final int dialog_big_circle_red=0x7f0202c8;
      public static final int game_battery_progress_bar=0x7f0202c9;
      public static final int game_battery_progress_bar_low=0x7f0202ca;
      public static final int game_dialog_rounded_bg_red=0x7f0202cb;
      public static final int game_img_wolf_head_cardback=0x7f0202cc;
      public static final int icon_wolf_beginner=0x7f0202d6;
      public static final int icon_wolf_classic=0x7f0202d8;
      public static final int icon_wolf_etm=0x7f0202da;
      public static final int icon_wolf_male=0x7f0201b3;
      public static final int icon_wolf_moon=0x7f0202e3;
      public static final int icon_wolf_net0=0x7f0202e4;
      public static final int icon_wolf_net1=0x7f0202e5;
      public static final int icon_wolf_net2=0x7f0202e6;
      public static final int icon_wolf_net3=0x7f0202e7;
      public static final int icon_wolf_net_bad=0x7f0202e8;
      public static final int icon_wolf_net_exc=0x7f0202e9;
      public static final int icon_wolf_net_good=0x7f0202ea;
      public static final int icon_wolf_net_no=0x7f0202eb;
      public static final int icon_wolf_net_nor=0x7f0202ec;
      public static final int icon_wolf_net_worst=0x7f0202ed;
      public static final int icon_wolf_netno=0x7f0202ee;
      public static final int icon_wolf_sun=0x7f0202fd;
      public static final int icon_wolf_wifi0=0x7f020304;
      public static final int icon_wolf_wifi1=0x7f020305;
      public static final int icon_wolf_wifi2=0x7f020306;
      public static final int icon_wolf_wifi3=0x7f020307;
      public static final int icon_wolf_wolf_get=0x7f020308;
      public static final int img_app_12renjun=0x7f020309;
      public static final int img_app_6renjun=0x7f02030a;
      public static final int img_app_9renjun=0x7f02030b;
      public static final int img_app_msg_me_invitation=0x7f02021f;
      public static final int img_wolf_card_nowolf=0x7f020312;
      public static final int img_wolf_topbg_pressed=0x7f020317;
      public static final int img_wolf_user_default=0x7f02024c;
      public static final int img_wolf_ver_line=0x7f020258;
      public static final int tag_bad_guy=0x7f02032f;
  }

  /**
   * Drawable ids.
   */
  public static final class DrawableRes {
      public static final int transparent=0x7f020334;
  }

  /**
   * Drawable ids.
   */
  public static final class DrawableRes2 {
      public static final int img_wolf_saftnight=0x7f020316;
  }

  /**
   * View ids.
   */
  public static final class Id {
      public static final int btn_mic=0x7f0f02a6;
      public static final int closeVideo=0x7f0f02c0;
      public static final int disableMedia=0x7f0f02ca;
      public static final int enableMedia=0x7f0f02d1;
      public static final int et_input=0x7f0f02d4;
      public static final int first_player=0x7f0f02dd;
      public static final int input_layout=0x7f0f030c;
      public static final int layout_double=0x7f0f031f;
      public static final int layout_single=0x7f0f032e;
      public static final int netStat=0x7f0f034b;
      public static final int openVideo=0x7f0f0354;
      public static final int second_player=0x7f0f038e;
      public static final int single_player=0x7f0f039a;
      public static final int speaking_anim=0x7f0f039d;
      public static final int uid=0x7f0f03e0;
      public static final int videoStat=0x7f0f03ed;
      public static final int view_stand=0x7f0f03fa;
  }

  /**
   * View ids.
   */
  public static final class id {
      public static final int btn_add_friend=0x7f0f029b;
      public static final int btn_camera=0x7f0f029d;
      public static final int btn_cancel=0x7f0f029e;
      public static final int btn_friend=0x7f0f02a0;
      public static final int btn_monments=0x7f0f02a7;
      public static final int btn_qq=0x7f0f02ad;
      public static final int btn_runfor=0x7f0f02b2;
      public static final int btn_sure=0x7f0f02b6;
      public static final int btn_wechat=0x7f0f02b9;
      public static final int camp_img=0x7f0f02bb;
      public static final int check_viewer=0x7f0f02bf;
      public static final int dayTime=0x7f0f02c4;
      public static final int dialog_main=0x7f0f02c6;
      public static final int dialog_title=0x7f0f02c7;
      public static final int edit_contact=0x7f0f02cc;
      public static final int edit_feedback=0x7f0f02cd;
      public static final int first_grab_layout=0x7f0f02db;
      public static final int first_icon_money=0x7f0f02dc;
      public static final int first_price=0x7f0f02de;
      public static final int first_role_img=0x7f0f02df;
      public static final int icon_camp=0x7f0f02ef;
      public static final int img_head=0x7f0f02f6;
      public static final int img_line=0x7f0f02f7;
      public static final int img_mode=0x7f0f02f8;
      public static final int img_net=0x7f0f02f9;
      public static final int img_net_state=0x7f0f02fa;
      public static final int img_reconnect=0x7f0f02fd;
      public static final int img_reconnect_success=0x7f0f02fe;
      public static final int img_user_avatar=0x7f0f0304;
      public static final int layout_card=0x7f0f031d;
      public static final int layout_day=0x7f0f031e;
      public static final int layout_msg=0x7f0f0322;
      public static final int layout_notice=0x7f0f0325;
      public static final int layout_room=0x7f0f0328;
      public static final int layout_setting=0x7f0f032d;
      public static final int layout_time=0x7f0f032f;
      public static final int layout_viewer=0x7f0f0331;
      public static final int msg_recyclerview=0x7f0f0346;
      public static final int notice_msg=0x7f0f0350;
      public static final int notice_second=0x7f0f0351;
      public static final int player_avatar=0x7f0f0360;
      public static final int player_img=0x7f0f0363;
      public static final int progress_battery=0x7f0f0372;
      public static final int recyclerview=0x7f0f0376;
      public static final int role_img=0x7f0f0380;
      public static final int room_number=0x7f0f0388;
      public static final int second_grab_layout=0x7f0f038c;
      public static final int second_icon_money=0x7f0f038d;
      public static final int second_price=0x7f0f038f;
      public static final int second_role_img=0x7f0f0390;
      public static final int tv_desc=0x7f0f03b1;
      public static final int tv_game_id=0x7f0f03b3;
      public static final int tv_msg=0x7f0f03b8;
      public static final int tv_myfriend=0x7f0f03b9;
      public static final int tv_player_index=0x7f0f03c0;
      public static final int tv_player_name=0x7f0f03c1;
      public static final int tv_report=0x7f0f03c3;
      public static final int tv_role_name=0x7f0f03c4;
      public static final int tv_roles=0x7f0f03c5;
      public static final int tv_seat=0x7f0f03c9;
      public static final int tv_second=0x7f0f03ca;
      public static final int tv_target=0x7f0f03cd;
      public static final int tv_time=0x7f0f03ce;
      public static final int tv_timer=0x7f0f03cf;
      public static final int tv_tip=0x7f0f03d0;
      public static final int tv_user_info=0x7f0f03d1;
      public static final int tv_user_name=0x7f0f03d2;
      public static final int tv_voter=0x7f0f03d4;
      public static final int view_exit=0x7f0f03f3;
      public static final int view_msg=0x7f0f03f5;
      public static final int view_new_msg=0x7f0f03f8;
      public static final int view_time=0x7f0f03fb;
      public static final int viewer_number=0x7f0f03fd;
      public static final int vote_players=0x7f0f0400;
  }

  /**
   * Layout ids.
   */
  public static final class Layout {
      public static final int dialog_dead_report=0x7f0400b8;
      public static final int game_bannerbar=0x7f0400d0;
      public static final int game_speaking=0x7f0400d8;
      public static final int layout_input=0x7f0400f9;
  }

  /**
   * Layout ids.
   */
  public static final class layout {
      public static final int dialog_base_layout=0x7f0400b7;
      public static final int dialog_feedback=0x7f0400b9;
      public static final int dialog_grab_role=0x7f0400bb;
      public static final int dialog_hangup_detection=0x7f0400bc;
      public static final int dialog_new_captain=0x7f0400bd;
      public static final int dialog_reconnect=0x7f0400be;
      public static final int dialog_role_type=0x7f0400c1;
      public static final int dialog_room_share=0x7f0400c3;
      public static final int dialog_runfor_captain=0x7f0400c4;
      public static final int dialog_seer_report=0x7f0400c5;
      public static final int dialog_user_info=0x7f0400c7;
      public static final int dialog_wolf_suicide=0x7f0400c9;
      public static final int game_dialog_wolfkill_tip=0x7f0400d1;
      public static final int game_messageboard=0x7f0400d3;
      public static final int game_timeboard=0x7f0400db;
      public static final int game_tips=0x7f0400dc;
      public static final int game_topbar=0x7f0400dd;
      public static final int item_chat_game_tip=0x7f0400ec;
      public static final int item_chat_vote=0x7f0400ed;
      public static final int item_chat_vote_item=0x7f0400ee;
      public static final int item_chat_vote_voter=0x7f0400ef;
      public static final int item_gold_msg=0x7f0400f1;
      public static final int item_me_chat=0x7f0400f2;
      public static final int item_other_chat=0x7f0400f4;
      public static final int item_room_msg=0x7f0400f5;
      public static final int layout_invite_msg=0x7f0400fa;
      public static final int layout_me_invite_msg=0x7f0400fe;
  }

  /**
   * Raw sound ids (SoundPool).
   */
  public static final class raw {
      public static final int game_click_option=0x7f050000;
  }

  /**
   * String ids.
   */
  public static final class string {
      public static final int action_check_notice=0x7f09015a;
      public static final int action_protect_notice=0x7f09015b;
      public static final int action_witch_notice=0x7f09015c;
      public static final int captain_employ=0x7f09015e;
      public static final int check_result=0x7f090160;
      public static final int dialog_game_feedback=0x7f090164;
      public static final int dialog_share_title=0x7f090165;
      public static final int game_audio_ready_open=0x7f09016b;
      public static final int game_be_mutemic=0x7f09016c;
      public static final int game_be_unmutemic=0x7f09016d;
      public static final int game_camera_ready_open=0x7f09016e;
      public static final int game_default_notice=0x7f09016f;
      public static final int game_dialog_audio_tip=0x7f090170;
      public static final int game_dialog_camera_tip=0x7f090171;
      public static final int game_leave_channel_by_phone=0x7f09017a;
      public static final int game_lost_room=0x7f09017b;
      public static final int game_msg_enter_confirm=0x7f09017c;
      public static final int game_msg_enter_confirm_in_game=0x7f09017d;
      public static final int game_msg_invite=0x7f09017e;
      public static final int game_ready=0x7f090180;
      public static final int game_rejoin_room_ok=0x7f090181;
      public static final int game_rejoining_room=0x7f090182;
      public static final int game_tipbar_seat=0x7f090184;
      public static final int game_wolf_ready_kill=0x7f090185;
      public static final int game_wolfsuicide=0x7f090186;
      public static final int gold=0x7f090187;
      public static final int grab_empty=0x7f090188;
      public static final int grab_failure=0x7f090189;
      public static final int grab_role_name=0x7f09018a;
      public static final int grab_role_success=0x7f09018b;
      public static final int notice_second=0x7f090198;
      public static final int request_add_friend_failed=0x7f0900f7;
      public static final int request_add_friend_success=0x7f0900f8;
      public static final int role_type_title=0x7f09019b;
      public static final int runfor_captain=0x7f09019d;
      public static final int runfor_second=0x7f09019e;
      public static final int tipsbar_viewer=0x7f0901a0;
      public static final int vote_give_up=0x7f0901a2;
      public static final int vote_quit=0x7f0901a3;
      public static final int wolf_suicide=0x7f0901a4;
  }

  /**
   * String ids.
   */
  public static final class StringRes {
      public static final int dialog_dead_title=0x7f090163;
      public static final int player_no_dead=0x7f090199;
  }

  /**
   * Style (theme) ids.
   */
  public static final class Style {
      public static final int slide_dialog_animation=0x7f0b01b7;
      public static final int Widget_FullScreenFloatDialog=0x7f0b01a8;
  }

  /**
   * Style (theme) ids.
   */
  public static final class style {
      public static final int Widget_GameDialog=0x7f0b01b6;
  }
}
