/*
 * Attaches FriendListActivity's rcFriendList field to the view with id rc_friend_list, and
 * detaches it on unbind.
 */
package com.cyvovel.wolf.home.im.friendlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.cyvovel.wolf.home.HomeResources;

public class FriendListActivity_ViewBinding implements Unbinder {
    private FriendListActivity target;

    @UiThread
    public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
        this.target = target;

        // Fails if the view is missing or of another type; the quoted field name is used in that
        // error message.
        target.rcFriendList = Utils.findRequiredViewAsType(source, HomeResources.IdRes.rc_friend_list, "field 'rcFriendList'", PullToRefreshSwipeListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendListActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was nulled by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcFriendList = null;
    }
}
