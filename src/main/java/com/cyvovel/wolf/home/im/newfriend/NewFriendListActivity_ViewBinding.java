/*
 * Butter Knife binding for NewFriendListActivity: the constructor finds rc_friend_list in the
 * source view and stores it in mPullView, and unbind clears that field and the target reference.
 */
package com.cyvovel.wolf.home.im.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.cyvovel.wolf.home.R;

public class NewFriendListActivity_ViewBinding implements Unbinder {
  private NewFriendListActivity target;

  @UiThread
  public NewFriendListActivity_ViewBinding(NewFriendListActivity target, View source) {
    this.target = target;

    target.mPullView = Utils.findRequiredViewAsType(source, R.id.rc_friend_list, "field 'mPullView'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendListActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding works once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullView = null;
  }
}
