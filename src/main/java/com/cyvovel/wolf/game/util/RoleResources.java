/*
 * Static lookups from role codes and numbers to drawable resource ids. roleInfos pairs an avatar
 * with a label for codes −1 through 7, and getRoleInfo falls back to code 0 for any other code.
 * Big marks, cards and heads cover codes 1 to 6 and return 0 otherwise. Code 7 shares the wolf
 * avatar with code 2 but has its own label. The number icons cover 1 to 12.
 */
package com.cyvovel.wolf.game.util;

import android.util.SparseIntArray;

import com.cyvovel.wolf.game.GameResources;

import java.util.HashMap;
import java.util.Map;

public class RoleResources {

  public static class RoleInfo {
    private int imageRes;
    private int textRes;

    public RoleInfo(int imageRes, int textRes) {
      this.imageRes = imageRes;
      this.textRes = textRes;
    }

    public int getImageRes() {
      return imageRes;
    }

    public int getTextRes() {
      return textRes;
    }
  }

  /**
   * Slot 0 holds 0 so array indices match numbers 1 to 12.
   */
  private static final int[] wolfNoIcons = new int[] {0,
          GameResources.DrawableRes2.icon_wolf_no1, GameResources.DrawableRes2.icon_wolf_no2, GameResources.DrawableRes2.icon_wolf_no3,
          GameResources.DrawableRes2.icon_wolf_no4, GameResources.DrawableRes2.icon_wolf_no5, GameResources.DrawableRes2.icon_wolf_no6,
          GameResources.DrawableRes2.icon_wolf_no7, GameResources.DrawableRes2.icon_wolf_no8, GameResources.DrawableRes2.icon_wolf_no9,
          GameResources.DrawableRes2.icon_wolf_no10, GameResources.DrawableRes2.icon_wolf_no11, GameResources.DrawableRes2.icon_wolf_no12
  };

  private static Map<Integer, RoleInfo> roleInfos = new HashMap<>();

  private static SparseIntArray bigMarkIcons;
  static {
    // 不可见
    roleInfos.put(-1, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_me, GameResources.DrawableRes2.role_text_me));
    roleInfos.put(0, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_nor, GameResources.DrawableRes2.role_text_null));
    roleInfos.put(2, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_wolf, GameResources.DrawableRes2.role_text_wolf));
    roleInfos.put(3, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_farmer, GameResources.DrawableRes2.role_text_normal));
    roleInfos.put(4, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_prophe, GameResources.DrawableRes2.role_text_seer));
    roleInfos.put(5, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_witch, GameResources.DrawableRes2.role_text_witch));
    roleInfos.put(1, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_guard, GameResources.DrawableRes2.role_text_savior));
    roleInfos.put(6, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_hunter, GameResources.DrawableRes2.role_text_hunter));
    roleInfos.put(7, new RoleInfo(
            GameResources.DrawableRes2.img_wolf_user_wolf, GameResources.DrawableRes2.role_text_were_wolf));

    bigMarkIcons = new SparseIntArray();
    bigMarkIcons.put(6, GameResources.DrawableRes2.icon_wolf_mark_hunter_big);
    bigMarkIcons.put(4, GameResources.DrawableRes2.icon_wolf_mark_prophe_big);
    bigMarkIcons.put(1, GameResources.DrawableRes2.icon_wolf_mark_guard_big);
    bigMarkIcons.put(3, GameResources.DrawableRes2.icon_wolf_mark_farmer_big);
    bigMarkIcons.put(5, GameResources.DrawableRes2.icon_wolf_mark_witch_big);
    bigMarkIcons.put(2, GameResources.DrawableRes2.icon_wolf_mark_wolf_big);

  }

  /**
   * indexOfKey is negative for a missing key, giving 0. Example: mark 7 has no entry, so it
   * returns 0.
   */
  public static int getBigMarkIcon(int mark) {
    int index = bigMarkIcons.indexOfKey(mark);
    int id = 0;
    if (index >= 0) {
      id = bigMarkIcons.valueAt(index);
    }
    return id;
  }

  /**
   * Example: 12 gives the last icon; 0, 13 or a negative number gives 0.
   */
  public static int getNoIcon(int role) {
    int id = 0;
    if (role < wolfNoIcons.length && role > 0) {
      id = wolfNoIcons[role];
    }
    return id;
  }

  /**
   * Example: role 8 has no entry, so it gets code 0's avatar and label. Because of this fallback,
   * the result is never null.
   */
  public static RoleInfo getRoleInfo(int role) {
    if (!roleInfos.containsKey(role)) {
      role = 0;
    }
    return roleInfos.get(role);
  }

  /**
   * Codes 7 and −1 and any unlisted code return 0, though roleInfos has entries for 7 and −1.
   */
  public static int getCardImage(int role) {
    int res = 0;
    switch (role) {
      case 3:
        res = GameResources.DrawableRes2.img_wolf_card_farmer;
        break;

      case 6:
        res = GameResources.DrawableRes2.img_wolf_card_hunter;
        break;

      case 4:
        res = GameResources.DrawableRes2.img_wolf_card_prophe;
        break;

      case 5:
        res = GameResources.DrawableRes2.img_wolf_card_witch;
        break;

      case 1:
        res = GameResources.DrawableRes2.img_wolf_card_guard;
        break;

      case 2:
        res = GameResources.DrawableRes2.img_wolf_card_wolf;
        break;

      default:
        break;

    }
    return res;
  }

  /**
   * Covers the same six codes as getCardImage; every other code returns 0.
   */
  public static int getHeadImage(int role) {
    int res = 0;
    switch (role) {
      case 3:
        res = GameResources.DrawableRes2.img_wolf_head_farmer;
        break;

      case 6:
        res = GameResources.DrawableRes2.img_wolf_head_hunter;
        break;

      case 4:
        res = GameResources.DrawableRes2.img_wolf_head_prophe;
        break;

      case 5:
        res = GameResources.DrawableRes2.img_wolf_head_witch;
        break;

      case 1:
        res = GameResources.DrawableRes2.img_wolf_head_guard;
        break;

      case 2:
        res = GameResources.DrawableRes2.img_wolf_head_wolf;
        break;

      default:
        break;

    }
    return res;
  }

}
