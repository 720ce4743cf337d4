/*
 * Connects the notice view's fields and click handlers to views found by id in the inflated
 * layout. The constructor fills the avatar, name and container fields and wires the close and
 * accept buttons to debounced listeners that call the view's two click methods. unbind reverses
 * all of this and may run only once.
 */
package com.cyvovel.wolf.game.addFriendNotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class AddFriendNoticeView_ViewBinding implements Unbinder {
  private AddFriendNoticeView target;

  private View closeButton;
  private View agreeButton;

  @UiThread
  public AddFriendNoticeView_ViewBinding(final AddFriendNoticeView target, View view) {
    this.target = target;

    target.tvProposerName = Utils.findRequiredViewAsType(view, GameResources.Id.tv_proposer_name, "field 'tvProposerName'", TextView.class);
    target.imvUserAvatar = Utils.findRequiredViewAsType(view, GameResources.Id.imv_user_avatar, "field 'imvUserAvatar'", AsyncCircleImageView.class);
    target.mContainer = Utils.findRequiredView(view, GameResources.Id.v_container, "field 'mContainer'");
    View view2;
    view2 = Utils.findRequiredView(view, GameResources.Id.ibt_close_notice, "method 'closeButtonClick'");
    closeButton = view2;
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClick();
      }
    });
    view2 = Utils.findRequiredView(view, GameResources.Id.btn_agreen_friend, "method 'agreenFriendButtonClick'");
    agreeButton = view2;
    agreeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreenFriendButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendNoticeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProposerName = null;
    target.imvUserAvatar = null;
    target.mContainer = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    agreeButton.setOnClickListener(null);
    agreeButton = null;
  }
}
