/*
 * Stores the new-friend header's tv_new_msg text view in NewFriendViewHolder.tvNewMsg, and clears
 * it on unbind. A second unbind throws because target is already null.
 */
package com.cyvovel.wolf.home.im.friendlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;

public class FriendListAdapter$NewFriendViewHolder_ViewBinding implements Unbinder {
    private FriendListAdapter.NewFriendViewHolder target;

    @UiThread
    public FriendListAdapter$NewFriendViewHolder_ViewBinding(FriendListAdapter.NewFriendViewHolder target, View source) {
        this.target = target;

        // Fails if the header layout has no tv_new_msg view or if that view is not a TextView.
        target.tvNewMsg = Utils.findRequiredViewAsType(source, HomeResources.IdRes.tv_new_msg, "field 'tvNewMsg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendListAdapter.NewFriendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewMsg = null;
    }
}
