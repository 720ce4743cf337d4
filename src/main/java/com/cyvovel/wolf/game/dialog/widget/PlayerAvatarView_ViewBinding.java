/*
 * Assigns the avatar view's six bound fields from an inflated layout and clears them on unbind.
 * The constructor resolves each id under the source view and casts the result to the field's
 * class. It throws if a view is missing or of the wrong type, so the layout must contain all six.
 * unbind drops the target first and then nulls every field, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.cyvovel.wolf.game.dialog.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class PlayerAvatarView_ViewBinding implements Unbinder {
  private PlayerAvatarView target;

  @UiThread
  public PlayerAvatarView_ViewBinding(PlayerAvatarView target, View source) {
    this.target = target;

    target.mLayoutAvatar = Utils.findRequiredViewAsType(source, GameResources.Id.layout_avatar, "field 'mLayoutAvatar'", RelativeLayout.class);
    target.mPlayerAvatarImg = Utils.findRequiredViewAsType(source, GameResources.Id.player_avatar_img, "field 'mPlayerAvatarImg'", AsyncCircleImageView.class);
    target.mPlayerDeadImg = Utils.findRequiredViewAsType(source, GameResources.Id.dead_img, "field 'mPlayerDeadImg'", ImageView.class);
    target.mLayoutSeat = Utils.findRequiredViewAsType(source, GameResources.Id.layout_seat, "field 'mLayoutSeat'", FrameLayout.class);
    target.mPlayerSeatImg = Utils.findRequiredViewAsType(source, GameResources.Id.player_seat_img, "field 'mPlayerSeatImg'", ImageView.class);
    target.mTvShowText = Utils.findRequiredViewAsType(source, GameResources.Id.tv_show_text, "field 'mTvShowText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerAvatarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAvatar = null;
    target.mPlayerAvatarImg = null;
    target.mPlayerDeadImg = null;
    target.mLayoutSeat = null;
    target.mPlayerSeatImg = null;
    target.mTvShowText = null;
  }
}
