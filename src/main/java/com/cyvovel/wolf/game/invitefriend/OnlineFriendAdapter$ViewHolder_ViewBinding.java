/*
 * Binds the seven view fields of an OnlineFriendAdapter row holder to views in one inflated row,
 * and clears them. Each lookup requires a view of the stated type under its id, so a row layout
 * missing one fails when the holder is built, with the field name in the message. unbind nulls
 * target before clearing the fields, so calling it twice throws IllegalStateException. The adapter
 * builds holders through ButterKnife.bind and does not keep the returned Unbinder, so these fields
 * stay set while the row view is reused.
 */
package com.cyvovel.wolf.game.invitefriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class OnlineFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineFriendAdapter.ViewHolder target;

  @UiThread
  public OnlineFriendAdapter$ViewHolder_ViewBinding(OnlineFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, GameResources.Id.img_user_avatar, "field 'mImgUserAvatar'", AsyncCircleImageView.class);
    target.mTvPlayerName = Utils.findRequiredViewAsType(source, GameResources.Id.tv_player_name, "field 'mTvPlayerName'", TextView.class);
    target.mImgGender = Utils.findRequiredViewAsType(source, GameResources.Id.img_gender, "field 'mImgGender'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, GameResources.Id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvPlayRoom = Utils.findRequiredViewAsType(source, GameResources.Id.tv_play_room, "field 'mTvPlayRoom'", TextView.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, GameResources.Id.user_layout, "field 'mUserLayout'", LinearLayout.class);
    target.mTextInvite = Utils.findRequiredViewAsType(source, GameResources.Id.text_invite, "field 'mTextInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatar = null;
    target.mTvPlayerName = null;
    target.mImgGender = null;
    target.mTvLevel = null;
    target.mTvPlayRoom = null;
    target.mUserLayout = null;
    target.mTextInvite = null;
  }
}
