/*
 * Holds integer identifiers as compile-time constants, grouped into nested classes by kind:
 * colors, styles, strings, layouts, drawables, view ids, and styleable attribute arrays with their
 * slot indexes. Nothing here computes or changes state. Callers read a field such as
 * ResourceIds.ColorRes.black and pass the number to whatever lookup they use. The seven classes at
 * the top carry the full sets, and the seven smaller classes at the bottom repeat some of the same
 * names with identical values, so editing one value means editing its twin too.
 */
package com.cyvovel.wolf.resources;

/**
 * Declared final and containing only nested static classes, so every constant is reached through
 * its nested class. That qualification is what lets one field name, for example btn_ok, sit in
 * both IdRes2 and id without a clash.
 */
public final class ResourceIds {
  
  /**
   * Every value in this class starts with the upper half 0x7f0e, and no other top-level class uses
   * that prefix, so a ColorRes number never equals a Style, StringRes, LayoutRes2, DrawableRes2 or
   * IdRes2 number. Values rise in the same order as the names but leave gaps. For example,
   * black_transparent_90 is 0x7f0e001d while the next entry, color_126b95, jumps to 0x7f0e002c.
   */
  public static final class ColorRes {
      /**
       * Each field is a static final int set from a literal, which makes it a compile-time
       * constant. The Java compiler copies the number into every class that reads it, so a changed
       * value reaches callers only after they are recompiled. These fields can also serve as case
       * labels in a switch statement.
       */
      public static final int bgColor_overlay=0x7f0e0014;
      public static final int black=0x7f0e0015;
      public static final int black_transparent_10=0x7f0e0016;
      public static final int black_transparent_15=0x7f0e0017;
      public static final int black_transparent_20=0x7f0e0018;
      public static final int black_transparent_40=0x7f0e0019;
      public static final int black_transparent_50=0x7f0e001a;
      public static final int black_transparent_60=0x7f0e001b;
      public static final int black_transparent_70=0x7f0e001c;
      public static final int black_transparent_90=0x7f0e001d;
      public static final int color_126b95=0x7f0e002c;
      public static final int color_147c47=0x7f0e002d;
      public static final int color_1E7819=0x7f0e002e;
      public static final int color_1a91d5=0x7f0e002f;
      public static final int color_1b2f68=0x7f0e0030;
      public static final int color_1d8166=0x7f0e0031;
      public static final int color_26d8d8d8=0x7f0e0032;
      public static final int color_272727=0x7f0e0033;
      public static final int color_277ac7=0x7f0e0034;
      public static final int color_2a2a2a=0x7f0e0035;
      public static final int color_2d85ce=0x7f0e0036;
      public static final int color_333333=0x7f0e0037;
      public static final int color_353535=0x7f0e0038;
      public static final int color_425c7c=0x7f0e0039;
      public static final int color_571895=0x7f0e003a;
      public static final int color_666666=0x7f0e003b;
      public static final int color_6a6a6a=0x7f0e003c;
      public static final int color_777777=0x7f0e003d;
      public static final int color_7a7a7a=0x7f0e003e;
      public static final int color_7d734b_20=0x7f0e003f;
      public static final int color_85898c=0x7f0e0040;
      public static final int color_888888=0x7f0e0041;
      public static final int color_8e2fb2=0x7f0e0042;
      public static final int color_a050ee=0x7f0e0043;
      public static final int color_a34b18=0x7f0e0044;
      public static final int color_ad3824=0x7f0e0045;
      public static final int color_adaeae=0x7f0e0046;
      public static final int color_b24700=0x7f0e0047;
      public static final int color_b25f00=0x7f0e0048;
      public static final int color_b358f9=0x7f0e0049;
      public static final int color_b56505=0x7f0e004a;
      public static final int color_b7b7b7=0x7f0e004b;
      public static final int color_bdbdbd=0x7f0e004c;
      public static final int color_c6c6c6=0x7f0e004d;
      public static final int color_ca9a7c=0x7f0e004e;
      public static final int color_cacaca=0x7f0e004f;
      public static final int color_cc44ff=0x7f0e0050;
      public static final int color_cc980505=0x7f0e0051;
      public static final int color_cccccc=0x7f0e0052;
      public static final int color_cfcfcf=0x7f0e0053;
      public static final int color_d4d4d4=0x7f0e0054;
      public static final int color_d7d7d7=0x7f0e0055;
      public static final int color_d8d8d8=0x7f0e0056;
      public static final int color_dbdbdb=0x7f0e0057;
      public static final int color_e0e0e0=0x7f0e0058;
      public static final int color_e28403=0x7f0e0059;
      public static final int color_e5e5e5=0x7f0e005a;
      public static final int color_e7ddba=0x7f0e005b;
      public static final int color_e7e7e7=0x7f0e005c;
      public static final int color_e8e8ed=0x7f0e005d;
      public static final int color_ececec=0x7f0e005e;
      public static final int color_f04230=0x7f0e005f;
      public static final int color_f0f0f0=0x7f0e0060;
      public static final int color_f1f1f4=0x7f0e0061;
      public static final int color_f5f5f4=0x7f0e0062;
      public static final int color_f5f5f5_85=0x7f0e0063;
      public static final int color_f5f5f5_90=0x7f0e0064;
      public static final int color_f7f7f8=0x7f0e0065;
      public static final int color_f85034=0x7f0e0066;
      public static final int color_f9f9f9=0x7f0e0067;
      public static final int color_faf7ef=0x7f0e0068;
      public static final int color_ff0000=0x7f0e0069;
      public static final int color_ff5a2e=0x7f0e006a;
      public static final int color_ff6534=0x7f0e006b;
      public static final int color_ff7e00=0x7f0e006c;
      public static final int color_ff8000=0x7f0e006d;
      public static final int color_ff868f=0x7f0e006e;
      public static final int color_ff8800=0x7f0e006f;
      public static final int color_ff9000=0x7f0e0070;
      public static final int color_ff9000_60=0x7f0e0071;
      public static final int color_ff9000_70=0x7f0e0072;
      public static final int color_ffa200=0x7f0e0073;
      public static final int color_ffa200_60=0x7f0e0074;
      public static final int color_ffcc00=0x7f0e0075;
      public static final int color_fffdf3=0x7f0e0076;
      public static final int color_fffdf4=0x7f0e0077;
      public static final int color_ffffff_15=0x7f0e0078;
      /**
       * Numbering jumps again here, from 0x7f0e0078 on the previous line to 0x7f0e0086. Code must
       * look colors up by field name and never step from one number to the next.
       */
      public static final int dialog_bg=0x7f0e0086;
      public static final int dialog_btn_bg=0x7f0e0087;
      public static final int dialog_btn_bg_pressed=0x7f0e0088;
      public static final int divider_zero=0x7f0e008d;
      public static final int gender_female_color=0x7f0e00a3;
      public static final int gender_male_color=0x7f0e00a4;
      public static final int gray=0x7f0e00a5;
      public static final int gray33=0x7f0e00a6;
      public static final int gray66=0x7f0e00a7;
      public static final int gray99=0x7f0e00a8;
      public static final int gray_actionbar=0x7f0e00a9;
      public static final int gray_white=0x7f0e00aa;
      public static final int grayaa=0x7f0e00ab;
      public static final int graycc=0x7f0e00ac;
      public static final int input_hint_err_color=0x7f0e00b1;
      public static final int ksw_md_ripple_checked=0x7f0e00b2;
      public static final int ksw_md_ripple_normal=0x7f0e00b3;
      public static final int ksw_md_solid_checked=0x7f0e00b4;
      public static final int ksw_md_solid_checked_disable=0x7f0e00b5;
      public static final int ksw_md_solid_disable=0x7f0e00b6;
      public static final int ksw_md_solid_normal=0x7f0e00b7;
      public static final int ksw_md_solid_shadow=0x7f0e00b8;
      public static final int orange=0x7f0e00c7;
      public static final int pickerview_bg_topbar=0x7f0e00c8;
      public static final int pickerview_timebtn_nor=0x7f0e00c9;
      public static final int pickerview_timebtn_pre=0x7f0e00ca;
      public static final int pickerview_topbar_title=0x7f0e00cb;
      public static final int pickerview_wheelview_textcolor_center=0x7f0e00cc;
      public static final int pickerview_wheelview_textcolor_divider=0x7f0e00cd;
      public static final int pickerview_wheelview_textcolor_out=0x7f0e00ce;
      public static final int pop_text_color=0x7f0e00cf;
      public static final int pressed=0x7f0e00d0;
      public static final int send_msg_fail=0x7f0e00e5;
      public static final int set_bg_color=0x7f0e00e6;
      public static final int set_divider_color=0x7f0e00e7;
      public static final int text_color_dialog_button=0x7f0e00ec;
      public static final int text_gray=0x7f0e00ed;
      public static final int text_orange=0x7f0e00ee;
      public static final int transparency_40=0x7f0e00ef;
      public static final int transparency_70=0x7f0e00f0;
      public static final int transparent=0x7f0e00f1;
      public static final int transparent_half=0x7f0e00f2;
      /**
       * white starts another gap, 0x7f0e00f2 to 0x7f0e0106, and the white_transparency and
       * white_transparent groups that follow are consecutive only among themselves.
       */
      public static final int white=0x7f0e0106;
      public static final int white_transparency_10_percent=0x7f0e0107;
      public static final int white_transparency_20_percent=0x7f0e0108;
      public static final int white_transparency_30_percent=0x7f0e0109;
      public static final int white_transparency_40_percent=0x7f0e010a;
      public static final int white_transparency_50_percent=0x7f0e010b;
      public static final int white_transparency_60_percent=0x7f0e010c;
      public static final int white_transparency_70_percent=0x7f0e010d;
      public static final int white_transparency_80_percent=0x7f0e010e;
      public static final int white_transparency_90_percent=0x7f0e010f;
      public static final int white_transparent_15=0x7f0e0110;
      public static final int white_transparent_30=0x7f0e0111;
      public static final int white_transparent_50=0x7f0e0112;
      public static final int white_transparent_60=0x7f0e0113;
      public static final int white_transparent_80=0x7f0e0114;
      public static final int white_transparent_black_20=0x7f0e0115;

  }

  /**
   * Every style value carries the 0x7f0b prefix and rises with name order, from AnimBottom at
   * 0x7f0b00a5 to common_edit_style at 0x7f0b01b5. As with colors, neighbouring names may have
   * adjacent numbers, for example BottomDialog 0x7f0b00d9 and BottomDialog_AnimationStyle
   * 0x7f0b00da, or widely separated ones, for example Splash 0x7f0b00ec and Widget_Button_Kiwi
   * 0x7f0b0198.
   */
  public static final class Style {
      public static final int AnimBottom=0x7f0b00a5;
      public static final int AppTheme=0x7f0b00a9;
      public static final int AppTheme_NoActionBar=0x7f0b00aa;
      public static final int AppTheme_NoActionBar_FullScreen=0x7f0b00ab;
      public static final int BottomDialog=0x7f0b00d9;
      public static final int BottomDialog_AnimationStyle=0x7f0b00da;
      public static final int CreateRoomPassword=0x7f0b00df;
      public static final int LightIconToastContainer=0x7f0b00e3;
      public static final int LightToastText=0x7f0b00e4;
      public static final int LightToastText_Big=0x7f0b00e5;
      public static final int LightToastText_Small=0x7f0b00e6;
      public static final int Splash=0x7f0b00ec;
      public static final int SwitchButtonDefault=0x7f0b00ed;
      public static final int SwitchButtonMD=0x7f0b00ee;
      public static final int Widget_Button_Kiwi=0x7f0b0198;
      public static final int Widget_Button_Kiwi_Login=0x7f0b0199;
      public static final int Widget_Button_Kiwi_Orange=0x7f0b019a;
      public static final int Widget_Button_Kiwi_Orange_Big=0x7f0b019b;
      /**
       * Widget_Dialog_Alert, Widget_NoBackgroundDialog and Widget_ProgressDialog are repeated with
       * the same numbers in the lowercase style class near the end. Each of these three values
       * therefore has to stay equal across both classes.
       */
      public static final int Widget_Dialog=0x7f0b01a5;
      public static final int Widget_Dialog_Alert=0x7f0b01a6;
      public static final int Widget_FullScreenDialog=0x7f0b01a7;
      public static final int Widget_FullScreenFloatDialog=0x7f0b01a8;
      public static final int Widget_ImageView=0x7f0b01aa;
      public static final int Widget_ImageView_Avatar=0x7f0b01ab;
      public static final int Widget_NoBackgroundDialog=0x7f0b01ac;
      public static final int Widget_ProgressDialog=0x7f0b01ad;
      public static final int Widget_VerifyCodeDialog=0x7f0b01ae;
      public static final int alert_button=0x7f0b01af;
      public static final int common_edit_style=0x7f0b01b5;

  }

  /**
   * String identifiers all share the 0x7f09 prefix and rise strictly with name order, from
   * 0x7f09003e to 0x7f090159. The fields hold only numbers, so the wording each one stands for
   * cannot be read from this class.
   */
  public static final class StringRes {
      public static final int again_input_password=0x7f09003e;
      public static final int again_password_hint_err=0x7f09003f;
      public static final int app_name=0x7f090041;
      public static final int common_alert_cancel=0x7f090050;
      public static final int common_alert_confirm=0x7f090051;
      public static final int common_alert_title=0x7f090052;
      /**
       * common_cannot_use_audio (0x7f090053) is also declared in the lowercase string class at the
       * end, so both copies must hold the same value.
       */
      public static final int common_cannot_use_audio=0x7f090053;
      public static final int common_cannot_use_audio_toast=0x7f090054;
      public static final int common_network_error=0x7f090055;
      public static final int createing=0x7f09005e;
      public static final int description_none=0x7f090060;
      public static final int get_verify_code=0x7f0900a4;
      public static final int in_ResetPasswording=0x7f0900b6;
      public static final int in_load=0x7f0900b7;
      public static final int in_modifying=0x7f0900b8;
      public static final int in_registering=0x7f0900b9;
      public static final int input_new_password=0x7f0900ba;
      public static final int input_nickname=0x7f0900bb;
      public static final int input_password=0x7f0900bc;
      public static final int input_sign=0x7f0900bd;
      public static final int input_verify_code=0x7f0900be;
      public static final int joining=0x7f0900c0;
      public static final int local_photos_new=0x7f0900c2;
      public static final int logining=0x7f0900c4;
      public static final int nickname_hint_err=0x7f0900c8;
      public static final int nickname_null=0x7f0900c9;
      public static final int operate_cancel=0x7f0900cf;
      public static final int operate_check=0x7f0900d0;
      public static final int operate_guard=0x7f0900d1;
      public static final int operate_handover=0x7f0900d2;
      public static final int operate_hunted=0x7f0900d3;
      public static final int operate_poisoned=0x7f0900d4;
      public static final int operate_vote=0x7f0900d5;
      public static final int operate_wolf_kill=0x7f0900d6;
      public static final int pass_null=0x7f0900d7;
      public static final int password_hint_err=0x7f0900d8;
      public static final int password_short=0x7f0900d9;
      public static final int phone_invalid=0x7f0900df;
      public static final int pickerview_cancel=0x7f0900e0;
      public static final int pickerview_day=0x7f0900e1;
      public static final int pickerview_hours=0x7f0900e2;
      public static final int pickerview_minutes=0x7f0900e3;
      public static final int pickerview_month=0x7f0900e4;
      public static final int pickerview_seconds=0x7f0900e5;
      public static final int pickerview_submit=0x7f0900e6;
      public static final int pickerview_year=0x7f0900e7;
      public static final int please_wait=0x7f0900e9;
      public static final int request_add_friend_failed=0x7f0900f7;
      public static final int request_add_friend_success=0x7f0900f8;
      public static final int sending=0x7f090102;
      public static final int set_account=0x7f090103;
      public static final int set_avatar=0x7f090104;
      public static final int set_birthday=0x7f090105;
      public static final int set_gender=0x7f090106;
      public static final int set_location=0x7f090107;
      public static final int set_nickname=0x7f090108;
      public static final int set_sign=0x7f090109;
      public static final int shoot_new=0x7f09010a;
      public static final int title_chose_city=0x7f090119;
      public static final int title_modify_birthday=0x7f09011a;
      public static final int title_modify_gender=0x7f09011b;
      public static final int title_modify_nickname=0x7f09011c;
      public static final int title_modify_prfile=0x7f09011d;
      public static final int title_modify_sign=0x7f09011e;
      public static final int title_password_reset=0x7f09011f;
      public static final int title_phone_login=0x7f090120;
      public static final int title_phone_register=0x7f090121;
      public static final int title_profile=0x7f090122;
      public static final int title_reord_detail=0x7f090123;
      public static final int verify_code_hint_err=0x7f090157;
      public static final int verify_code_null=0x7f090158;
      public static final int verify_code_second=0x7f090159;

  }

  /**
   * Layout identifiers share the 0x7f04 prefix and rise with name order. Four of these nineteen
   * entries are repeated. common_activity_register also appears in LayoutRes.
   * common_progress_dialog, common_reward_notice_dialog and dialog_permition_hint_layout also
   * appear in the lowercase layout class.
   */
  public static final class LayoutRes2 {
      public static final int actionbar_common=0x7f04001b;
      public static final int activity_phone_login=0x7f04001d;
      public static final int common_activity_login=0x7f040022;
      public static final int common_activity_register=0x7f040023;
      public static final int common_activity_resetpassword=0x7f040024;
      public static final int common_fading_action_bar_layout=0x7f040025;
      public static final int common_password_layout=0x7f040026;
      public static final int common_permission_manage_dialog=0x7f040027;
      public static final int common_progress_dialog=0x7f040028;
      public static final int common_reward_notice_dialog=0x7f040029;
      public static final int common_verifycode_dialog=0x7f04002a;
      public static final int common_wolf_alert=0x7f04002b;
      public static final int dialog_permition_hint_layout=0x7f040043;
      public static final int include_pickerview_topbar=0x7f040082;
      public static final int indie_pickerview_city=0x7f040083;
      public static final int indie_pickerview_time=0x7f040084;
      public static final int layout_basepickerview=0x7f040091;
      public static final int pickerview_options=0x7f0400b2;
      public static final int pickerview_time=0x7f0400b3;

  }

  /**
   * Drawable identifiers share the 0x7f02 prefix. They rise with name order except for three
   * entries, so the class's numbers are distinct but not sorted.
   */
  public static final class DrawableRes2 {
      public static final int aboutlogo=0x7f020053;
      public static final int background_circle_white=0x7f020067;
      public static final int bg_hollow_rectangle_btn=0x7f02006b;
      public static final int bg_hollow_rectangle_level=0x7f02006c;
      public static final int btn_app_button_normal=0x7f02007d;
      public static final int btn_app_button_pressed=0x7f02007e;
      public static final int btn_app_pop_cancel_normal=0x7f020081;
      public static final int btn_app_pop_cancel_pressed=0x7f020082;
      public static final int btn_app_quite_normal=0x7f020083;
      public static final int btn_app_quite_pressed=0x7f020084;
      /**
       * color_transparent sits in alphabetical position but carries 0x7f0202bc, higher than
       * x_icon_go (0x7f0202ba) at the end of the class. The same holds for got_present_normal and
       * got_present_pressed below (0x7f0202bf, 0x7f0202c0), so source order says nothing about
       * numeric order here.
       */
      public static final int color_transparent=0x7f0202bc;
      public static final int common_dialog_bg=0x7f0200cc;
      public static final int common_edit_cursor=0x7f0200cd;
      public static final int common_ic_light_toast_loading=0x7f0200ce;
      public static final int common_icon_app_camera=0x7f0200cf;
      public static final int common_icon_app_location=0x7f0200d0;
      public static final int common_icon_app_talking=0x7f0200d1;
      public static final int common_input_background=0x7f0200d2;
      public static final int common_light_toast_bg=0x7f0200d3;
      public static final int common_phone_login_bg=0x7f0200d4;
      public static final int common_pop_btn_gray_bg=0x7f0200d5;
      public static final int common_qq_login_bg=0x7f0200d6;
      public static final int common_shape_bg_green=0x7f0200d7;
      public static final int common_shape_bg_round_corner=0x7f0200d8;
      public static final int common_shape_bg_white=0x7f0200d9;
      public static final int common_splash=0x7f0200da;
      public static final int common_wechat_login_bg=0x7f0200db;
      public static final int general_button_white_selected=0x7f02012a;
      public static final int general_button_white_selector=0x7f02012b;
      public static final int general_button_white_unselected=0x7f02012c;
      public static final int got_present_normal=0x7f0202bf;
      public static final int got_present_pressed=0x7f0202c0;
      public static final int ic_recording=0x7f020149;
      public static final int ico_money_golden=0x7f02014d;
      public static final int icon_app_attention=0x7f02014f;
      public static final int icon_app_authority_on=0x7f020150;
      public static final int icon_app_back=0x7f020151;
      public static final int icon_app_back_normal=0x7f020152;
      public static final int icon_app_back_setting_normal=0x7f020153;
      public static final int icon_app_back_white_normal=0x7f020154;
      public static final int icon_app_checkbox_normal=0x7f020155;
      public static final int icon_app_checkbox_pressed=0x7f020156;
      public static final int icon_app_close36=0x7f020157;
      public static final int icon_app_closed=0x7f020158;
      public static final int icon_app_closed2=0x7f020159;
      public static final int icon_app_edit_normal=0x7f02015b;
      public static final int icon_app_enter_normal=0x7f02015c;
      public static final int icon_app_friend_pressed=0x7f02015f;
      public static final int icon_app_game_roomno=0x7f020163;
      public static final int icon_app_login_code_normal=0x7f020167;
      public static final int icon_app_login_lock_normal=0x7f020168;
      public static final int icon_app_login_phone_normal=0x7f020169;
      public static final int icon_app_moments_normal=0x7f02016c;
      public static final int icon_app_moments_pressed=0x7f02016d;
      public static final int icon_app_monments=0x7f02016e;
      public static final int icon_app_phone_normal=0x7f02016f;
      public static final int icon_app_phone_pressed=0x7f020170;
      public static final int icon_app_qq_normal=0x7f020171;
      public static final int icon_app_qq_pressed=0x7f020172;
      public static final int icon_app_setting_normal=0x7f020177;
      public static final int icon_app_setting_white_normal=0x7f020178;
      public static final int icon_app_share_friend=0x7f020179;
      public static final int icon_app_sharefriend_normal=0x7f02017a;
      public static final int icon_app_user_normal=0x7f02017b;
      public static final int icon_app_wechat_normal=0x7f02017d;
      public static final int icon_app_wechat_pressed=0x7f02017e;
      public static final int icon_wolf_checkbox=0x7f020198;
      public static final int icon_wolf_female=0x7f02019e;
      public static final int icon_wolf_male=0x7f0201b3;
      public static final int icon_wolf_money=0x7f0201bc;
      public static final int icon_wolf_openlv10=0x7f0201d7;
      public static final int icon_wolf_report=0x7f0201eb;
      public static final int icon_wolf_switch_off=0x7f0201f6;
      public static final int icon_wolf_switch_offbg=0x7f0201f7;
      public static final int icon_wolf_switch_on=0x7f0201f8;
      public static final int icon_wolf_switch_onbg=0x7f0201f9;
      public static final int icon_wolf_switch_un=0x7f0201fa;
      public static final int icon_wolf_switch_unbg=0x7f0201fb;
      /**
       * img_app_msg_me, img_wolf_user_default and img_wolf_user_default2 further down are repeated
       * with the same numbers in the lowercase drawable class. A change here must be copied there.
       */
      public static final int img_app_login=0x7f02021d;
      public static final int img_app_msg_me=0x7f02021e;
      public static final int img_app_msg_me_invitation=0x7f02021f;
      public static final int img_app_pop_reward=0x7f020222;
      public static final int img_app_verificationlost=0x7f020223;
      public static final int img_wolf_head_farmer=0x7f020236;
      public static final int img_wolf_head_guard=0x7f020237;
      public static final int img_wolf_head_hunter=0x7f020238;
      public static final int img_wolf_head_judge=0x7f020239;
      public static final int img_wolf_head_prophe=0x7f02023a;
      public static final int img_wolf_head_witch=0x7f02023b;
      public static final int img_wolf_head_wolf=0x7f02023c;
      public static final int img_wolf_user_default=0x7f02024c;
      public static final int img_wolf_user_default2=0x7f02024d;
      public static final int img_wolf_ver_line=0x7f020258;
      public static final int ksw_md_back_color=0x7f020265;
      public static final int ksw_md_thumb=0x7f020266;
      public static final int password_widget_bg=0x7f020286;
      public static final int purple_button_selector=0x7f02028a;
      public static final int quite_button_selector=0x7f02028b;
      public static final int selector_pickerview_btn=0x7f020297;
      public static final int state_button_default=0x7f020298;
      public static final int state_button_orange=0x7f020299;
      public static final int state_item_selector_default=0x7f02029a;
      public static final int switch_button_default_bg=0x7f02029b;
      public static final int switch_button_default_thumb=0x7f02029c;
      public static final int x_icon_go=0x7f0202ba;

  }

  /**
   * View identifiers share the 0x7f0f prefix. All 77 values are distinct, but they are not sorted:
   * actionbar_set (0x7f0f00c4) falls between actionbar_save (0x7f0f0095) and actionbar_title
   * (0x7f0f0094). Twelve of these fields are repeated in IdRes and eight in id. Some runs happen
   * to be consecutive, such as passTv1 to passTv4 (0x7f0f00c6 to 0x7f0f00c9) and options1 to
   * options3 (0x7f0f0236 to 0x7f0f0238).
   */
  public static final class IdRes2 {
      public static final int actionbar_back=0x7f0f0093;
      public static final int actionbar_save=0x7f0f0095;
      public static final int actionbar_set=0x7f0f00c4;
      public static final int actionbar_title=0x7f0f0094;
      public static final int again_edit_passwd=0x7f0f00ba;
      public static final int again_passwd_hint_tv=0x7f0f00bb;
      public static final int bg_divide_line=0x7f0f00c2;
      public static final int bg_layout=0x7f0f00c1;
      public static final int btnCancel=0x7f0f0232;
      public static final int btnSubmit=0x7f0f0234;
      public static final int btn_get_verify=0x7f0f00b6;
      public static final int btn_login=0x7f0f00a0;
      public static final int btn_ok=0x7f0f00d5;
      public static final int btn_open_all=0x7f0f00d0;
      public static final int btn_register=0x7f0f00be;
      public static final int btn_reset_password=0x7f0f00c0;
      public static final int btn_send=0x7f0f00b1;
      public static final int button_negative=0x7f0f00dc;
      public static final int button_neutral=0x7f0f00da;
      public static final int button_positive=0x7f0f00db;
      public static final int center=0x7f0f0036;
      public static final int clamp=0x7f0f0059;
      public static final int content_container=0x7f0f0256;
      public static final int content_tv=0x7f0f00d4;
      public static final int custom_view=0x7f0f00d9;
      public static final int day=0x7f0f023c;
      public static final int edit_nickname=0x7f0f00bc;
      public static final int edit_passwd=0x7f0f009d;
      public static final int edit_phone_number=0x7f0f009c;
      public static final int edit_verify_code=0x7f0f00b7;
      public static final int history_actionbar_layout=0x7f0f0092;
      public static final int hour=0x7f0f028e;
      public static final int icon_audio=0x7f0f00cb;
      public static final int icon_camera=0x7f0f00cd;
      public static final int icon_location=0x7f0f00cf;
      public static final int image_close=0x7f0f00d6;
      public static final int item_touch_helper_previous_elevation=0x7f0f0006;
      public static final int left=0x7f0f003b;
      public static final int login_bg=0x7f0f00b2;
      public static final int message=0x7f0f00d8;
      public static final int min=0x7f0f028f;
      public static final int mirror=0x7f0f005a;
      public static final int month=0x7f0f023b;
      public static final int nickname_hint_tv=0x7f0f00bd;
      public static final int open_audio_layout=0x7f0f00ca;
      public static final int open_camera_layout=0x7f0f00cc;
      public static final int open_location_layout=0x7f0f00ce;
      public static final int optionspicker=0x7f0f0235;
      public static final int options1=0x7f0f0236;
      public static final int options2=0x7f0f0237;
      public static final int options3=0x7f0f0238;
      public static final int outmost_container=0x7f0f0255;
      public static final int passEdit=0x7f0f00c5;
      public static final int passTv1=0x7f0f00c6;
      public static final int passTv2=0x7f0f00c7;
      public static final int passTv3=0x7f0f00c8;
      public static final int passTv4=0x7f0f00c9;
      public static final int passwd_hint_tv=0x7f0f00b9;
      public static final int phone_login=0x7f0f00b5;
      public static final int progress_img=0x7f0f00d1;
      public static final int qqlogin=0x7f0f00b4;
      public static final int remember_select=0x7f0f0120;
      public static final int repeat=0x7f0f005b;
      public static final int right=0x7f0f003c;
      public static final int text_content=0x7f0f00d2;
      public static final int timepicker=0x7f0f0239;
      public static final int title=0x7f0f0069;
      public static final int title_tv=0x7f0f00d3;
      public static final int tvTitle=0x7f0f0233;
      public static final int tv_agreement=0x7f0f00bf;
      public static final int tv_forgot_passwd=0x7f0f009e;
      public static final int tv_register=0x7f0f009f;
      public static final int verify_code_hint_tv=0x7f0f00b8;
      public static final int verify_code_image=0x7f0f00d7;
      public static final int widget_layout=0x7f0f00c3;
      public static final int wxlogin=0x7f0f00b3;
      public static final int year=0x7f0f023a;

  }

  /**
   * Each int[] lists attribute identifiers, and each int constant named Array_attr is a zero-based
   * slot in the array with that prefix. The constants are written in alphabetical order, not slot
   * order, so the reading order of lines says nothing about positions. Within every array the
   * elements ascend: entries beginning 0x0101 come first, then those beginning 0x7f01.
   */
  public static final class Styleable {
      /**
       * The one-element array below has exactly one valid slot, 0, which this constant names. Any
       * other index would fall outside the array.
       */
      public static final int AsyncCircleImageView_stub=0;
      public static final int[] AsyncCircleImageView={ 0x7f0100a2 };
      /**
       * Example: CircleImageView_civ_border_color is 1, which selects CircleImageView[1] =
       * 0x7f0100b5, while civ_border_width is 0 and selects 0x7f0100b4. The four constants use
       * slots 0 to 3 exactly once each, matching the array length of four.
       */
      public static final int CircleImageView_civ_border_color=1;
      public static final int CircleImageView_civ_border_overlay=2;
      public static final int CircleImageView_civ_border_width=0;
      public static final int CircleImageView_civ_fill_color=3;
      public static final int[] CircleImageView={ 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7 };
      /**
       * The two constants with the android_ prefix, orientation at 0 and descendantFocusability at
       * 1, point at the two elements beginning 0x0101. The remaining four constants use slots 2 to
       * 5, which hold the 0x7f01 entries; for example, spanCount 3 selects 0x7f010133.
       */
      public static final int RecyclerView_android_descendantFocusability=1;
      public static final int RecyclerView_android_orientation=0;
      public static final int RecyclerView_layoutManager=2;
      public static final int RecyclerView_reverseLayout=4;
      public static final int RecyclerView_spanCount=3;
      public static final int RecyclerView_stackFromEnd=5;
      /**
       * Although static final, an array is not a compile-time constant. Only the reference is
       * fixed, and the elements are read at run time from this one shared object rather than
       * copied into callers. Lookups through the index constants therefore depend on the elements
       * staying exactly as listed.
       */
      public static final int[] RecyclerView={ 0x010100c4, 0x010100f1, 0x7f010132, 0x7f010133, 0x7f010134, 0x7f010135 };
      /**
       * RoundedImageView has 13 slots. android_scaleType at 0 selects 0x0101011d, and the riv_
       * constants fill slots 1 to 12, which hold 0x7f010136 through 0x7f010141 in order. For
       * example, riv_tile_mode_y at 12 selects the last element, 0x7f010141, and riv_oval at 9
       * selects 0x7f01013e.
       */
      public static final int RoundedImageView_android_scaleType=0;
      public static final int RoundedImageView_riv_border_color=7;
      public static final int RoundedImageView_riv_border_width=6;
      public static final int RoundedImageView_riv_corner_radius=1;
      public static final int RoundedImageView_riv_corner_radius_bottom_left=4;
      public static final int RoundedImageView_riv_corner_radius_bottom_right=5;
      public static final int RoundedImageView_riv_corner_radius_top_left=2;
      public static final int RoundedImageView_riv_corner_radius_top_right=3;
      public static final int RoundedImageView_riv_mutate_background=8;
      public static final int RoundedImageView_riv_oval=9;
      public static final int RoundedImageView_riv_tile_mode=10;
      public static final int RoundedImageView_riv_tile_mode_x=11;
      public static final int RoundedImageView_riv_tile_mode_y=12;
      public static final int[] RoundedImageView={ 0x0101011d, 0x7f010136, 0x7f010137, 0x7f010138, 0x7f010139, 0x7f01013a, 0x7f01013b, 0x7f01013c, 0x7f01013d, 0x7f01013e, 0x7f01013f, 0x7f010140, 0x7f010141 };
      /**
       * ShadowLayout has six slots, and the six constants cover 0 to 5 once each. For example,
       * sl_dx at 4 selects ShadowLayout[4] = 0x7f010157, and sl_cornerRadius at 0 selects
       * 0x7f010153.
       */
      public static final int ShadowLayout_sl_cornerRadius=0;
      public static final int ShadowLayout_sl_dx=4;
      public static final int ShadowLayout_sl_dy=5;
      public static final int ShadowLayout_sl_fillColor=3;
      public static final int ShadowLayout_sl_shadowColor=2;
      public static final int ShadowLayout_sl_shadowRadius=1;
      public static final int[] ShadowLayout={ 0x7f010153, 0x7f010154, 0x7f010155, 0x7f010156, 0x7f010157, 0x7f010158 };
      /**
       * SwitchButton has 21 slots, and the 21 constants below use each index from 0 to 20 exactly
       * once. Its elements run consecutively from 0x7f010161 to 0x7f010175, so slot i holds
       * 0x7f010161 + i. For example, kswAnimationDuration at 15 selects 0x7f010170, and
       * kswAutoAdjustTextPosition at 20 selects the last element.
       */
      public static final int SwitchButton_kswAnimationDuration=15;
      public static final int SwitchButton_kswAutoAdjustTextPosition=20;
      public static final int SwitchButton_kswBackColor=12;
      public static final int SwitchButton_kswBackDrawable=11;
      public static final int SwitchButton_kswBackMeasureRatio=14;
      public static final int SwitchButton_kswBackRadius=10;
      public static final int SwitchButton_kswFadeBack=13;
      public static final int SwitchButton_kswTextMarginH=19;
      public static final int SwitchButton_kswTextOff=18;
      public static final int SwitchButton_kswTextOn=17;
      public static final int SwitchButton_kswThumbColor=1;
      public static final int SwitchButton_kswThumbDrawable=0;
      public static final int SwitchButton_kswThumbHeight=8;
      public static final int SwitchButton_kswThumbMargin=2;
      public static final int SwitchButton_kswThumbMarginBottom=4;
      public static final int SwitchButton_kswThumbMarginLeft=5;
      public static final int SwitchButton_kswThumbMarginRight=6;
      public static final int SwitchButton_kswThumbMarginTop=3;
      public static final int SwitchButton_kswThumbRadius=9;
      public static final int SwitchButton_kswThumbWidth=7;
      public static final int SwitchButton_kswTintColor=16;
      /**
       * Inserting or removing an element in any of these arrays shifts the slot of every later
       * element. Every index constant past that point must then change by one, or it will select
       * the neighbouring attribute instead.
       */
      public static final int[] SwitchButton={ 0x7f010161, 0x7f010162, 0x7f010163, 0x7f010164, 0x7f010165, 0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d, 0x7f01016e, 0x7f01016f, 0x7f010170, 0x7f010171, 0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175 };
      /**
       * The wheelview array has five slots, and its constants are numbered 0 to 4. For example,
       * textColorCenter at 3 selects wheelview[3] = 0x7f0101b8, and dividerColor at 4 selects the
       * last element, 0x7f0101b9.
       */
      public static final int wheelview_dividerColor=4;
      public static final int wheelview_gravity=0;
      public static final int wheelview_textColorCenter=3;
      public static final int wheelview_textColorOut=2;
      public static final int wheelview_textSize=1;
      public static final int[] wheelview={ 0x7f0101b5, 0x7f0101b6, 0x7f0101b7, 0x7f0101b8, 0x7f0101b9 };

  }

  /**
   * View ids.
   */
  public static final class IdRes {
      /**
       * Each of the twelve fields here has the same name and value as a field in IdRes2; for
       * example, edit_passwd is 0x7f0f009d in both. Code that reads IdRes.x and code that reads
       * IdRes2.x reach the same number only while the two stay equal. Because the compiler copies
       * constants into callers, a mismatch goes unnoticed until values are compared at run time.
       */
      public static final int again_edit_passwd=0x7f0f00ba;
      public static final int again_passwd_hint_tv=0x7f0f00bb;
      public static final int btn_get_verify=0x7f0f00b6;
      public static final int btn_register=0x7f0f00be;
      public static final int edit_nickname=0x7f0f00bc;
      public static final int edit_passwd=0x7f0f009d;
      public static final int edit_phone_number=0x7f0f009c;
      public static final int edit_verify_code=0x7f0f00b7;
      public static final int nickname_hint_tv=0x7f0f00bd;
      public static final int passwd_hint_tv=0x7f0f00b9;
      public static final int tv_agreement=0x7f0f00bf;
      public static final int verify_code_hint_tv=0x7f0f00b8;
  }

  /**
   * Layout ids.
   */
  public static final class LayoutRes {
      /**
       * The single entry matches LayoutRes2.common_activity_register at 0x7f040023. Together with
       * the IdRes fields above, it covers only the register screen's identifiers.
       */
      public static final int common_activity_register=0x7f040023;
  }

  /**
   * Drawable ids.
   */
  public static final class drawable {
      /**
       * All three fields repeat DrawableRes2 entries with identical values: img_app_msg_me
       * 0x7f02021e, img_wolf_user_default 0x7f02024c and img_wolf_user_default2 0x7f02024d.
       */
      public static final int img_app_msg_me=0x7f02021e;
      public static final int img_wolf_user_default=0x7f02024c;
      public static final int img_wolf_user_default2=0x7f02024d;
  }

  /**
   * View ids.
   */
  public static final class id {
      /**
       * The eight view identifiers here each equal the same-named IdRes2 field. For example,
       * btn_ok is 0x7f0f00d5 in both, and title is 0x7f0f0069 in both. This makes a third place,
       * alongside IdRes2 and IdRes, where a view id may be declared.
       */
      public static final int btn_ok=0x7f0f00d5;
      public static final int button_positive=0x7f0f00db;
      public static final int content_tv=0x7f0f00d4;
      public static final int message=0x7f0f00d8;
      public static final int remember_select=0x7f0f0120;
      public static final int text_content=0x7f0f00d2;
      public static final int title=0x7f0f0069;
      public static final int title_tv=0x7f0f00d3;
  }

  /**
   * Layout ids.
   */
  public static final class layout {
      /**
       * Each of the three layouts repeats the same-named LayoutRes2 field: 0x7f040028, 0x7f040029
       * and 0x7f040043. These are the same layouts that LayoutRes2 lists with those numbers.
       */
      public static final int common_progress_dialog=0x7f040028;
      public static final int common_reward_notice_dialog=0x7f040029;
      public static final int dialog_permition_hint_layout=0x7f040043;
  }

  /**
   * String ids.
   */
  public static final class string {
      /**
       * The only field repeats StringRes.common_cannot_use_audio, 0x7f090053. A change to either
       * copy needs the other changed as well.
       */
      public static final int common_cannot_use_audio=0x7f090053;
  }

  /**
   * Style (theme) ids.
   */
  public static final class style {
      /**
       * The three styles repeat the same-named Style fields: 0x7f0b01a6, 0x7f0b01ac and
       * 0x7f0b01ad. They carry the 0x7f0b prefix like every other style value.
       */
      public static final int Widget_Dialog_Alert=0x7f0b01a6;
      public static final int Widget_NoBackgroundDialog=0x7f0b01ac;
      public static final int Widget_ProgressDialog=0x7f0b01ad;
  }
}
