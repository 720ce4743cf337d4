/*
 * Fills and clears the fragment's three bound view fields. The constructor requires a view of the
 * stated type under each id, so a layout missing one fails at bind time and names the field.
 * unbind nulls target first, so a second call throws IllegalStateException. The fragment calls
 * unbind from onDestroyView, after which mRefreshList is null.
 */
package com.cyvovel.wolf.game.invitefriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvovel.wolf.game.GameResources;

public class InviteFriendFragment_ViewBinding implements Unbinder {
  private InviteFriendFragment target;

  @UiThread
  public InviteFriendFragment_ViewBinding(InviteFriendFragment target, View source) {
    this.target = target;

    target.mRefreshList = Utils.findRequiredViewAsType(source, GameResources.Id.refresh_list, "field 'mRefreshList'", PullToRefreshListView.class);
    target.mActionbarBack = Utils.findRequiredViewAsType(source, GameResources.Id.actionbar_back, "field 'mActionbarBack'", ImageView.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, GameResources.Id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshList = null;
    target.mActionbarBack = null;
    target.mActionbarTitle = null;
  }
}
