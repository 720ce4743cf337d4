/*
 * Connects RoomGateView's three bound fields to views found in a source view and routes clicks on
 * the enter button to onClickEnterRoom. The constructor fills the fields; unbind, allowed once,
 * nulls them and detaches the click listener.
 */
package com.cyvovel.wolf.home.roomgate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;

public class RoomGateView_ViewBinding implements Unbinder {
    private RoomGateView target;

    private View enterRoomView;

    @UiThread
    public RoomGateView_ViewBinding(final RoomGateView target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, when the id is missing from the layout.
        target.mRoomIdInput = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.roomId, "field 'mRoomIdInput'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, HomeResources.IdRes2.enterRoom, "field 'mEnterRoom' and method 'onClickEnterRoom'");
        target.mEnterRoom = Utils.castView(view, HomeResources.IdRes2.enterRoom, "field 'mEnterRoom'", TextView.class);

        // Kept only so unbind can remove the listener set below.
        enterRoomView = view;
        // The debouncing listener drops a click that arrives right after another one, in addition
        // to the view's own throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnterRoom();
            }
        });

        target.mEtIcon = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.img_et_icon, "field 'mEtIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomGateView target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoomIdInput = null;
        target.mEnterRoom = null;
        target.mEtIcon = null;

        enterRoomView.setOnClickListener(null);
        enterRoomView = null;
    }
}
