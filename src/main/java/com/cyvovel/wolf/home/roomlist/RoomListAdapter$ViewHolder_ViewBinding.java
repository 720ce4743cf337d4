/*
 * Fills a room row's ViewHolder fields from views found in the row's layout and clears them on
 * unbind. Every lookup is required, so a row layout missing any of the six ids fails at binding
 * rather than later, when the row is drawn.
 */
package com.cyvovel.wolf.home.roomlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.widget.CircleImageView;

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomListAdapter.ViewHolder target;

    @UiThread
    public RoomListAdapter$ViewHolder_ViewBinding(RoomListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageRoomType = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.image_room_type, "field 'imageRoomType'", CircleImageView.class);
        target.tvRoomNumber = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.tv_room_number, "field 'tvRoomNumber'", TextView.class);
        target.tvRoomStartTime = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.tv_room_start_time, "field 'tvRoomStartTime'", TextView.class);
        // vLine is bound as a plain View, so no type check applies to it.
        target.vLine = Utils.findRequiredView(source, HomeResources.IdRes2.v_line, "field 'vLine'");
        target.viewRoom = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.view_room, "field 'viewRoom'", RelativeLayout.class);
        target.viewTip = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.view_tip, "field 'viewTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageRoomType = null;
        target.tvRoomNumber = null;
        target.tvRoomStartTime = null;
        target.vLine = null;
        target.viewRoom = null;
        target.viewTip = null;
    }
}
