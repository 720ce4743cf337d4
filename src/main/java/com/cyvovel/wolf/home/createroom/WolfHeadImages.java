/*
 * Holds a static lookup from a role number to the drawable for its head image. It is filled once
 * when the class loads.
 */
package com.cyvovel.wolf.home.createroom;

import android.util.SparseArray;

import com.cyvovel.wolf.home.HomeResources;

public class WolfHeadImages {
  // 1 守人
  // 2 狼人
  // 3 村民
  // 4 预言家
  // 5 女巫
  // 6 猎人
  public static final SparseArray<Integer> headImages = new SparseArray<>();

  static {
    // The keys are appended in ascending order, which SparseArray.append handles by adding each
    // entry to the end. A lookup of any key outside 1 to 6 returns null.
    headImages.append(1, HomeResources.Drawables.img_wolf_head_guard);
    headImages.append(2, HomeResources.Drawables.img_wolf_head_wolf);
    headImages.append(3, HomeResources.Drawables.img_wolf_head_farmer);
    headImages.append(4, HomeResources.Drawables.img_wolf_head_prophe);
    headImages.append(5, HomeResources.Drawables.img_wolf_head_witch);
    headImages.append(6, HomeResources.Drawables.img_wolf_head_hunter);
  }
}
