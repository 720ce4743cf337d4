/*
 * Lists the view ids that home package classes bind by annotation. iv_avatar, rc_friend_list and
 * tv_nickname hold the same values as their namesakes in HomeResources.IdRes, all pinned by
 * public.xml.
 */
package com.cyvovel.wolf.home;

/**
 * View ids for ButterKnife annotations of the home package. The values equal the generated R.id and
 * are the ids pinned in res/values/public.xml; annotation values must be compile-time constants.
 */
public final class R2 {
  /**
   * View ids.
   */
  public static final class id {
      public static final int iv_avatar=0x7f0f030f;
      public static final int iv_sex=0x7f0f0310;
      public static final int rc_friend_list=0x7f0f0375;
      public static final int rl_user=0x7f0f037f;
      public static final int tv_accept=0x7f0f03ae;
      public static final int tv_lever=0x7f0f03b6;
      public static final int tv_nickname=0x7f0f03bd;
  }
}
