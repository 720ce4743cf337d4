/*
 * Gives each view that the game package binds by annotation a fixed int id. All of them share the
 * 0x7f0f prefix: package 0x7f and type 0x0f in the standard Android 0xPPTTEEEE id layout. A new
 * entry must take the id that public.xml pins for it.
 */
package com.cyvovel.wolf.game;

/**
 * View ids for ButterKnife annotations of the game package. The values equal R.id and are the ids
 * pinned in res/values/public.xml; annotation values must be compile-time constants.
 */
public final class R2 {
  /**
   * View ids.
   */
  public static final class id {
      /**
       * javac copies these constant values into every class that reads them, so after a value
       * changes every user must be recompiled or it keeps binding the old id.
       */
      public static final int avatar_iv=0x7f0f0294;
      public static final int captain_tag_iv=0x7f0f02be;
      public static final int die_or_leave_tag_iv=0x7f0f02c9;
      public static final int goldwater_tag_iv=0x7f0f02e9;
      public static final int index_iv=0x7f0f0309;
      public static final int inmic_tag=0x7f0f030a;
      public static final int kick_player_iv=0x7f0f0316;
      public static final int lock_tag=0x7f0f033f;
      public static final int music_layout=0x7f0f0347;
      public static final int name=0x7f0f0349;
      public static final int operate_cancel=0x7f0f0358;
      public static final int operate_player=0x7f0f0359;
      public static final int operate_text=0x7f0f035a;
      public static final int prepared_tag=0x7f0f036d;
      public static final int process_iv=0x7f0f036f;
      public static final int process_texture_view=0x7f0f0370;
      public static final int role_img_layout=0x7f0f0381;
      public static final int role_text_iv=0x7f0f0383;
      public static final int room_owner_tag_iv=0x7f0f0389;
      public static final int speak_img=0x7f0f039c;
  }
}
