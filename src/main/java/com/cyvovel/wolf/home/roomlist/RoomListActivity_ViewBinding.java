/*
 * Looks up the activity's pull-to-refresh list by id when binding and clears that field on unbind,
 * which may run only once.
 */
package com.cyvovel.wolf.home.roomlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvovel.wolf.home.HomeResources;

public class RoomListActivity_ViewBinding implements Unbinder {
    private RoomListActivity target;

    @UiThread
    public RoomListActivity_ViewBinding(RoomListActivity target, View source) {
        this.target = target;

        // Throws, naming the field, when the layout lacks this id or the view has another type.
        target.mRefreshList = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.refresh_view, "field 'mRefreshList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshList = null;
    }
}
