/*
 * Holds fixed Android resource ids for the game screens as int constants, one nested class per
 * resource kind and name spelling, so code can reach views, layouts, strings, drawables, colors,
 * dimensions, animations and styles. Nothing is computed. Each field is a compile-time constant,
 * which javac copies into every class that reads it, so a changed value reaches callers only when
 * they are rebuilt; the same property lets these ids serve as switch case labels. Within one
 * resource kind, all values share one prefix, and sibling classes of that kind, and R, draw from
 * one numbering.
 */
package com.cyvovel.wolf.game;

/**
 * Resource ids used by the game screens, grouped by resource type. Several nested classes hold the
 * same type under different names (Id and id for views, Layout and layout, StringRes, Strings and
 * string, DrawableRes2 and drawableRes). Every value is the id pinned for that resource in
 * res/values/public.xml, so it matches the resource table aapt builds.
 */
public final class GameResources {
  /**
   * Animation ids.
   */
  public static final class Anim {
      /**
       * The two animation ids are the first two entries under the 0x7f03 prefix; an added
       * animation needs its own pinned number in that range.
       */
      public static final int fragment_slide_left_enter=0x7f030000;
      public static final int fragment_slide_right_out=0x7f030001;
  }

  /**
   * Color ids; resolve them through Resources before use.
   */
  public static final class ColorRes {
      /**
       * All color ids share 0x7f0e. The game_player_item and role_border entries form one
       * consecutive run from 0x7f0e0116 to 0x7f0e011d, while gray33 (0x7f0e00a6) and white
       * (0x7f0e0106) sit elsewhere. Passing one of these ids to a setter that takes an ARGB int
       * would paint with the id's bits, not the color.
       */
      public static final int game_player_item_name=0x7f0e0116;
      public static final int game_player_item_no_people=0x7f0e0117;
      public static final int gray33=0x7f0e00a6;
      public static final int role_border_hunter=0x7f0e0118;
      public static final int role_border_normal=0x7f0e0119;
      public static final int role_border_savior=0x7f0e011a;
      public static final int role_border_seer=0x7f0e011b;
      public static final int role_border_witch=0x7f0e011c;
      public static final int role_border_wolf=0x7f0e011d;
      public static final int white=0x7f0e0106;
  }

  /**
   * Dimension ids.
   */
  public static final class Dimen {
      /**
       * This is entry 1 under 0x7f06; entry 0 is R.dimen.dp180, so the two classes share one
       * dimension numbering.
       */
      public static final int game_viewer_item_gap=0x7f060001;
  }

  /**
   * Drawable ids.
   */
  public static final class drawableRes {
      /**
       * Held apart from DrawableRes2 but numbered with it: 0x7f02031e falls between
       * DrawableRes2.img_wolf_user_prophe (0x7f02031d) and img_wolf_user_witch (0x7f02031f). Code
       * must use the name with the spelling shown here.
       */
      public static final int img_wolf_user_unkonw=0x7f02031e;
  }

  /**
   * Drawable ids.
   */
  public static final class DrawableRes2 {
      /**
       * Every drawable id here carries 0x7f02, as do R.drawable and R.DrawableRes2. icon_wolf_male
       * has the value 0x7f0201b3 here and in R.drawable, so it names one resource twice, and a
       * change to it must be made in both places. icon_wolf_female and icon_wolf_male lie well
       * below the other ids in this class.
       */
      public static final int btn_game_cancel=0x7f0202c4;
      public static final int btn_game_check=0x7f0202c5;
      public static final int btn_game_guard=0x7f0202c6;
      public static final int btn_game_option=0x7f0202c7;
      public static final int game_seat=0x7f0202cd;
      public static final int game_state_dead=0x7f0202ce;
      public static final int game_state_leave=0x7f0202cf;
      public static final int icon_wolf_cameraclosed=0x7f0202d7;
      public static final int icon_wolf_closecamera_normal=0x7f0202d9;
      public static final int icon_wolf_female=0x7f02019e;
      public static final int icon_wolf_male=0x7f0201b3;
      public static final int icon_wolf_mark_farmer_big=0x7f0202dd;
      public static final int icon_wolf_mark_guard_big=0x7f0202de;
      public static final int icon_wolf_mark_hunter_big=0x7f0202df;
      public static final int icon_wolf_mark_prophe_big=0x7f0202e0;
      public static final int icon_wolf_mark_witch_big=0x7f0202e1;
      public static final int icon_wolf_mark_wolf_big=0x7f0202e2;
      /**
       * The seat-number ids follow the names' text order, not their numbers: no1 is 0x7f0202ef,
       * no10 to no12 follow at 0x7f0202f0 to 0x7f0202f2, and no2 is 0x7f0202f3. So icon_wolf_no1 +
       * (n - 1) is wrong. For n = 2 it gives 0x7f0202f0, which is icon_wolf_no10, so a seat number
       * needs an explicit lookup of its field.
       */
      public static final int icon_wolf_no1=0x7f0202ef;
      public static final int icon_wolf_no10=0x7f0202f0;
      public static final int icon_wolf_no11=0x7f0202f1;
      public static final int icon_wolf_no12=0x7f0202f2;
      public static final int icon_wolf_no2=0x7f0202f3;
      public static final int icon_wolf_no3=0x7f0202f4;
      public static final int icon_wolf_no4=0x7f0202f5;
      public static final int icon_wolf_no5=0x7f0202f6;
      public static final int icon_wolf_no6=0x7f0202f7;
      public static final int icon_wolf_no7=0x7f0202f8;
      public static final int icon_wolf_no8=0x7f0202f9;
      public static final int icon_wolf_no9=0x7f0202fa;
      public static final int icon_wolf_recamera_normal=0x7f0202fb;
      public static final int icon_wolf_sheriff=0x7f0202fc;
      /**
       * The six talking frames are consecutive, 0x7f0202fe to 0x7f020303 in name order, so with
       * the values as they stand icon_wolf_talking1 + 2 equals icon_wolf_talking3.
       */
      public static final int icon_wolf_talking1=0x7f0202fe;
      public static final int icon_wolf_talking2=0x7f0202ff;
      public static final int icon_wolf_talking3=0x7f020300;
      public static final int icon_wolf_talking4=0x7f020301;
      public static final int icon_wolf_talking5=0x7f020302;
      public static final int icon_wolf_talking6=0x7f020303;
      public static final int img_wolf_banner_day=0x7f02030c;
      public static final int img_wolf_banner_night=0x7f02030d;
      public static final int img_wolf_banner_ready=0x7f02030e;
      /**
       * The card ids skip 0x7f020312 between hunter (0x7f020311) and prophe (0x7f020313). That
       * number is R.drawable.img_wolf_card_nowolf, so the card images are split across the two
       * classes.
       */
      public static final int img_wolf_card_farmer=0x7f02030f;
      public static final int img_wolf_card_guard=0x7f020310;
      public static final int img_wolf_card_hunter=0x7f020311;
      public static final int img_wolf_card_prophe=0x7f020313;
      public static final int img_wolf_card_witch=0x7f020314;
      public static final int img_wolf_card_wolf=0x7f020315;
      /**
       * The head drawables sit at 0x7f020236 to 0x7f02023c, far from the card and user images, and
       * skip 0x7f020239 between hunter and prophe; no field here holds that number.
       */
      public static final int img_wolf_head_farmer=0x7f020236;
      public static final int img_wolf_head_guard=0x7f020237;
      public static final int img_wolf_head_hunter=0x7f020238;
      public static final int img_wolf_head_prophe=0x7f02023a;
      public static final int img_wolf_head_witch=0x7f02023b;
      public static final int img_wolf_head_wolf=0x7f02023c;
      /**
       * The user images run 0x7f020318 to 0x7f020320, but 0x7f02031e is
       * drawableRes.img_wolf_user_unkonw, so a full per-role list built from these fields must
       * also read that class.
       */
      public static final int img_wolf_user_farmer=0x7f020318;
      public static final int img_wolf_user_guard=0x7f020319;
      public static final int img_wolf_user_hunter=0x7f02031a;
      public static final int img_wolf_user_me=0x7f02031b;
      public static final int img_wolf_user_nor=0x7f02031c;
      public static final int img_wolf_user_prophe=0x7f02031d;
      public static final int img_wolf_user_witch=0x7f02031f;
      public static final int img_wolf_user_wolf=0x7f020320;
      public static final int img_wolf_win_villager=0x7f020321;
      public static final int img_wolf_win_wolf=0x7f020322;
      /**
       * role_text entries run consecutively from 0x7f020326 to 0x7f02032e, and tag entries
       * continue from 0x7f02032f to 0x7f020333; tag_bad_guy has the same value as
       * R.drawable.tag_bad_guy.
       */
      public static final int role_text_hunter=0x7f020326;
      public static final int role_text_me=0x7f020327;
      public static final int role_text_normal=0x7f020328;
      public static final int role_text_null=0x7f020329;
      public static final int role_text_savior=0x7f02032a;
      public static final int role_text_seer=0x7f02032b;
      public static final int role_text_were_wolf=0x7f02032c;
      public static final int role_text_witch=0x7f02032d;
      public static final int role_text_wolf=0x7f02032e;
      public static final int tag_bad_guy=0x7f02032f;
      public static final int tag_captain_2=0x7f020330;
      public static final int tag_good_guy=0x7f020331;
      public static final int tag_on_mic=0x7f020332;
      public static final int tag_out_mic=0x7f020333;
  }

  /**
   * View ids.
   */
  public static final class Id {
      /**
       * View ids here and in the lower-case id class all carry 0x7f0f, and several equal R.id's:
       * btn_add_friend, btn_camera, btn_cancel and btn_sure are 0x7f0f029b, 0x7f0f029d, 0x7f0f029e
       * and 0x7f0f02b6 in both. findViewById matches on the number, so either constant finds the
       * same view.
       */
      public static final int actionbar_back=0x7f0f0093;
      public static final int actionbar_title=0x7f0f0094;
      public static final int avatar=0x7f0f0293;
      public static final int banChatOutside=0x7f0f0296;
      public static final int btn_add_friend=0x7f0f029b;
      public static final int btn_agreen_friend=0x7f0f029c;
      public static final int btn_camera=0x7f0f029d;
      public static final int btn_cancel=0x7f0f029e;
      public static final int btn_hide_role=0x7f0f02a1;
      public static final int btn_keyboard=0x7f0f02a2;
      public static final int btn_password=0x7f0f02ac;
      public static final int btn_report=0x7f0f02ae;
      public static final int btn_return=0x7f0f02af;
      public static final int btn_room_invite=0x7f0f02b1;
      public static final int btn_sure=0x7f0f02b6;
      public static final int camera_tip_close=0x7f0f02ba;
      public static final int captainTag=0x7f0f02bd;
      public static final int count_down_sf=0x7f0f02c2;
      public static final int dead_img=0x7f0f02c5;
      public static final int dieTag=0x7f0f02c8;
      public static final int electionGiveUp=0x7f0f02d0;
      public static final int fragment_root=0x7f0f02e0;
      public static final int goldWaterTag=0x7f0f02e7;
      public static final int ibt_close_notice=0x7f0f02ed;
      public static final int icon_audio_tip=0x7f0f02ee;
      public static final int img_banner=0x7f0f02f2;
      public static final int img_dead=0x7f0f02f3;
      public static final int img_gender=0x7f0f02f5;
      public static final int img_head=0x7f0f02f6;
      public static final int img_process_bg=0x7f0f02fc;
      public static final int img_role=0x7f0f02ff;
      public static final int img_seat=0x7f0f0300;
      public static final int img_speaking=0x7f0f0302;
      public static final int img_user_avatar=0x7f0f0304;
      public static final int img_win=0x7f0f0305;
      public static final int imv_user_avatar=0x7f0f0306;
      /**
       * The list is alphabetical ignoring case, but the numbers rise in byte order, where
       * upper-case letters sort before lower-case letters and before '_'. So inMicTag (0x7f0f0307)
       * is below index (0x7f0f0308) though listed after it, and playerList (0x7f0f035f) is below
       * player_avatar_img (0x7f0f0361). A name's number cannot be read off its place in this list.
       */
      public static final int index=0x7f0f0308;
      public static final int inMicTag=0x7f0f0307;
      public static final int inputText=0x7f0f030b;
      public static final int iv_sticker=0x7f0f0311;
      public static final int kickPlayer=0x7f0f0315;
      public static final int label_player_role=0x7f0f0317;
      public static final int layout_audio_tip=0x7f0f0318;
      public static final int layout_avatar=0x7f0f0319;
      public static final int layout_btn=0x7f0f031a;
      public static final int layout_camera=0x7f0f031b;
      public static final int layout_camera_close_tip=0x7f0f031c;
      public static final int layout_event=0x7f0f0320;
      public static final int layout_feedback=0x7f0f0321;
      public static final int layout_music=0x7f0f0323;
      public static final int layout_nomic=0x7f0f0324;
      public static final int layout_password=0x7f0f0326;
      public static final int layout_player_role=0x7f0f0327;
      public static final int layout_root=0x7f0f0329;
      public static final int layout_seat=0x7f0f032a;
      public static final int layout_seat_left=0x7f0f032b;
      public static final int layout_seat_right=0x7f0f032c;
      public static final int leaveSeat=0x7f0f0332;
      public static final int left_stub=0x7f0f0335;
      public static final int loading=0x7f0f0339;
      public static final int lockTag=0x7f0f033e;
      public static final int mask=0x7f0f0342;
      public static final int muteMic=0x7f0f0348;
      public static final int name=0x7f0f0349;
      public static final int noface=0x7f0f034e;
      public static final int openSticker=0x7f0f0353;
      public static final int operateCancel=0x7f0f0355;
      public static final int operatePlayer=0x7f0f0356;
      public static final int operateText=0x7f0f0357;
      public static final int pass=0x7f0f035b;
      public static final int passwordView=0x7f0f035c;
      public static final int player_avatar_img=0x7f0f0361;
      public static final int player_dead=0x7f0f0362;
      public static final int player_offline=0x7f0f0364;
      public static final int player_seat_img=0x7f0f0365;
      public static final int playerList=0x7f0f035f;
      public static final int players_layout=0x7f0f0366;
      public static final int plustime=0x7f0f0367;
      public static final int prepare=0x7f0f0368;
      public static final int prepareCancel=0x7f0f0369;
      public static final int preparedTag=0x7f0f036c;
      public static final int prepareVideoArea=0x7f0f036a;
      public static final int prepareVideoContainer=0x7f0f036b;
      public static final int recyclerview=0x7f0f0376;
      public static final int refresh_list=0x7f0f0377;
      public static final int right_stub=0x7f0f037e;
      public static final int role_img_layout=0x7f0f0381;
      public static final int role_text=0x7f0f0382;
      public static final int roomOwnerTag=0x7f0f0387;
      public static final int seat_left=0x7f0f038a;
      public static final int seat_right=0x7f0f038b;
      public static final int selected=0x7f0f0391;
      public static final int sitdown=0x7f0f039b;
      public static final int startGame=0x7f0f039e;
      public static final int startSpeak=0x7f0f039f;
      public static final int stickerContainer=0x7f0f03a0;
      public static final int stickerView=0x7f0f03a1;
      public static final int text_camera=0x7f0f03a4;
      public static final int text_invite=0x7f0f03a5;
      public static final int text_mode=0x7f0f03a6;
      public static final int text_rule=0x7f0f03a7;
      public static final int time_card_count=0x7f0f03a8;
      public static final int tv_exp=0x7f0f03b2;
      public static final int tv_level=0x7f0f03b5;
      public static final int tv_money=0x7f0f03b7;
      public static final int tv_play_room=0x7f0f03bf;
      public static final int tv_player_name=0x7f0f03c1;
      public static final int tv_proposer_name=0x7f0f03c2;
      public static final int tv_show_text=0x7f0f03cb;
      public static final int tv_tip=0x7f0f03d0;
      public static final int tv_video_tip=0x7f0f03d3;
      public static final int txt_name=0x7f0f03d7;
      public static final int unbanChatOutside=0x7f0f03e2;
      public static final int unmuteMic=0x7f0f03e3;
      public static final int user_layout=0x7f0f03e4;
      public static final int v_container=0x7f0f03e6;
      public static final int video_close=0x7f0f03ee;
      public static final int video_second=0x7f0f03f0;
      public static final int video_title=0x7f0f03f2;
      public static final int videoContainer=0x7f0f03ea;
      public static final int videoHolder=0x7f0f03eb;
      public static final int videoMainArea=0x7f0f03ec;
      public static final int view_line=0x7f0f03f4;
      public static final int voteResultLeft=0x7f0f03fe;
      public static final int voteResultRight=0x7f0f03ff;
  }

  /**
   * View ids.
   */
  public static final class id {
      /**
       * These share the 0x7f0f numbering with Id: player_avatar (0x7f0f0360) fills the gap between
       * Id.playerList and Id.player_avatar_img. player_avatar, tv_second and tv_user_info also
       * have the same values in R.id.
       */
      public static final int btn_left=0x7f0f02a3;
      public static final int btn_right=0x7f0f02b0;
      public static final int btn_use=0x7f0f02b8;
      public static final int player_avatar=0x7f0f0360;
      public static final int tv_add_friend=0x7f0f03af;
      public static final int tv_cancel=0x7f0f03b0;
      public static final int tv_kick=0x7f0f03b4;
      public static final int tv_second=0x7f0f03ca;
      public static final int tv_user_info=0x7f0f03d1;
  }

  /**
   * Layout ids.
   */
  public static final class Layout {
      /**
       * Layout ids here and in the lower-case layout class share 0x7f04; each names a whole layout
       * file for inflating, not a view inside one.
       */
      public static final int dialog_report=0x7f0400bf;
      public static final int dialog_report_item=0x7f0400c0;
      public static final int dialog_room_setting=0x7f0400c2;
      public static final int fragment_game_result=0x7f0400cb;
      public static final int fragment_invite_friend=0x7f0400cc;
      public static final int fragment_invite_friend_item=0x7f0400cd;
      public static final int game_activity_main=0x7f0400cf;
      public static final int game_mediaarea=0x7f0400d2;
      public static final int game_operationbar=0x7f0400d4;
      public static final int game_playerlist=0x7f0400d5;
      public static final int game_playitem=0x7f0400d6;
      public static final int game_result_item_user=0x7f0400d7;
      public static final int game_sticker_item=0x7f0400d9;
      public static final int game_stickerview=0x7f0400da;
      public static final int game_viewer_list=0x7f0400de;
      public static final int item_game_video=0x7f0400f0;
      public static final int item_viewer=0x7f0400f6;
      public static final int view_add_friend_notice=0x7f04010a;
      public static final int view_player_avatar=0x7f04010b;
  }

  /**
   * Layout ids.
   */
  public static final class layout {
      /**
       * These fill gaps in the shared layout numbering: dialog_game_bottom (0x7f0400ba) sits
       * between R.layout.dialog_feedback (0x7f0400b9) and R.layout.dialog_grab_role (0x7f0400bb).
       */
      public static final int dialog_game_bottom=0x7f0400ba;
      public static final int dialog_speech_order=0x7f0400c6;
      public static final int dialog_witch_antidote=0x7f0400c8;
  }

  /**
   * String ids.
   */
  public static final class string {
      /**
       * String ids here, in StringRes and in Strings all carry 0x7f09. request_add_friend_failed
       * (0x7f0900f7) and request_add_friend_success (0x7f0900f8) have the same values here, in
       * StringRes and in R.string, so getString returns the same text through any of the three
       * names.
       */
      public static final int antidote_has_been_used=0x7f09015d;
      public static final int dead_you_self=0x7f090162;
      public static final int dialog_witch_title=0x7f090166;
      public static final int game_featch_user_info_failed=0x7f090176;
      public static final int game_is_my_friend=0x7f090179;
      public static final int player_no_dead=0x7f090199;
      public static final int request_add_friend_failed=0x7f0900f7;
      public static final int request_add_friend_success=0x7f0900f8;
      public static final int speech_order=0x7f09019f;
      public static final int use_antidote=0x7f0901a1;
  }

  /**
   * String ids.
   */
  public static final class StringRes {
      public static final int coin_add=0x7f090161;
      /**
       * common_cannot_use_audio_toast (0x7f090054) lies far below the other game strings here;
       * notice_second (0x7f090198) equals R.string.notice_second.
       */
      public static final int common_cannot_use_audio_toast=0x7f090054;
      public static final int exp_add=0x7f090167;
      public static final int game_add_friend_failed=0x7f090169;
      public static final int game_add_friend_success=0x7f09016a;
      public static final int game_friend_invited=0x7f090177;
      public static final int game_invite=0x7f090178;
      public static final int game_mutemic_success=0x7f09017f;
      public static final int game_sitdown_fail=0x7f090183;
      public static final int media_speech_target=0x7f090196;
      public static final int media_wolf_kill=0x7f090197;
      public static final int notice_second=0x7f090198;
      /**
       * The operate entries form one consecutive run from 0x7f0900cf to 0x7f0900d6, in name order.
       */
      public static final int operate_cancel=0x7f0900cf;
      public static final int operate_check=0x7f0900d0;
      public static final int operate_guard=0x7f0900d1;
      public static final int operate_handover=0x7f0900d2;
      public static final int operate_hunted=0x7f0900d3;
      public static final int operate_poisoned=0x7f0900d4;
      public static final int operate_vote=0x7f0900d5;
      public static final int operate_wolf_kill=0x7f0900d6;
      public static final int request_add_friend_failed=0x7f0900f7;
      public static final int request_add_friend_success=0x7f0900f8;
  }

  /**
   * String ids.
   */
  public static final class Strings {
      /**
       * These four are consecutive, 0x7f090172 to 0x7f090175, and the next number, 0x7f090176, is
       * string.game_featch_user_info_failed, so the three string classes fill one numbering.
       */
      public static final int game_exit_confirm=0x7f090172;
      public static final int game_exit_escape_confirm=0x7f090173;
      public static final int game_exit_with_dead=0x7f090174;
      public static final int game_exit_wolf_suicide_confirm=0x7f090175;
  }

  /**
   * Style (theme) ids.
   */
  public static final class Style {
      /**
       * Style ids name themes, such as the theme argument of a Dialog constructor.
       * Widget_GameDialog (0x7f0b01b6) equals R.style.Widget_GameDialog, and BottomDialog
       * (0x7f0b00d9) lies lower in the 0x7f0b range.
       */
      public static final int BottomDialog=0x7f0b00d9;
      public static final int Widget_GameDialog=0x7f0b01b6;
  }
}
