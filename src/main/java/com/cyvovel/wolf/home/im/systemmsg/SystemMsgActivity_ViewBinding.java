/*
 * Binds SystemMsgActivity's list field to its view and clears it on unbind. The constructor throws
 * if the view is missing or is not a PullToRefreshSwipeListView, and a second unbind throws
 * because the first one clears target.
 */
package com.cyvovel.wolf.home.im.systemmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.cyvovel.wolf.home.HomeResources;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, HomeResources.Ids.list, "field 'list'", PullToRefreshSwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
