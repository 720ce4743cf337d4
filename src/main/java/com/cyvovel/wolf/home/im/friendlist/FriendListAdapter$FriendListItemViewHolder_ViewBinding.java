/*
 * Connects a friend row's holder to its views: the constructor finds eight required child views by
 * id inside the row and stores each one in the matching holder field. unbind reverses this by
 * clearing all eight fields and dropping the holder reference, so the row's views are no longer
 * held through it. Each lookup fails at once if the row layout lacks the id or the view has
 * another type, so a layout change that renames or retypes one of these views shows up as soon as
 * a row is created, not later when bindView touches the field.
 */
package com.cyvovel.wolf.home.im.friendlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class FriendListAdapter$FriendListItemViewHolder_ViewBinding implements Unbinder {
    private FriendListAdapter.FriendListItemViewHolder target;

    @UiThread
    public FriendListAdapter$FriendListItemViewHolder_ViewBinding(FriendListAdapter.FriendListItemViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, HomeResources.IdRes.iv_avatar, "field 'ivAvatar'", AsyncCircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, HomeResources.IdRes.tv_nickname, "field 'tvNickname'", TextView.class);
        target.sexImg = Utils.findRequiredViewAsType(source, HomeResources.IdRes.img_sex, "field 'sexImg'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, HomeResources.IdRes.tv_level, "field 'tvLevel'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, HomeResources.IdRes.tv_sign, "field 'tvSign'", TextView.class);
        target.layoutUser = Utils.findRequiredViewAsType(source, HomeResources.IdRes.layout_user, "field 'layoutUser'", LinearLayout.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, HomeResources.IdRes.tv_play, "field 'tvPlay'", TextView.class);
        target.roomLayout = Utils.findRequiredViewAsType(source, HomeResources.IdRes.layout_room, "field 'roomLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendListAdapter.FriendListItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail on the null check above.
        this.target = null;

        target.ivAvatar = null;
        target.tvNickname = null;
        target.sexImg = null;
        target.tvLevel = null;
        target.tvSign = null;
        target.layoutUser = null;
        target.tvPlay = null;
        target.roomLayout = null;
    }
}
