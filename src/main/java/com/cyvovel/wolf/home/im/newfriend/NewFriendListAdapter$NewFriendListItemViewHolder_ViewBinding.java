/*
 * Butter Knife binding for the adapter's row holder; it fills the holder's six view fields from
 * one inflated row and clears them on unbind. Like the activity binding, it can be unbound only
 * once.
 */
package com.cyvovel.wolf.home.im.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class NewFriendListAdapter$NewFriendListItemViewHolder_ViewBinding implements Unbinder {
  private NewFriendListAdapter.NewFriendListItemViewHolder target;

  /**
   * Each lookup throws if the row lacks that id or the view has another type, so
   * im_new_friend_item must contain all six views; the holder's constructor reaches this through
   * ButterKnife.bind(this, v).
   */
  @UiThread
  public NewFriendListAdapter$NewFriendListItemViewHolder_ViewBinding(
      NewFriendListAdapter.NewFriendListItemViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AsyncCircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLever = Utils.findRequiredViewAsType(source, R.id.tv_lever, "field 'tvLever'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendListAdapter.NewFriendListItemViewHolder target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvLever = null;
    target.rlUser = null;
    target.tvAccept = null;
  }
}
