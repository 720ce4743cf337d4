/*
 * Connects the inflated bottom-sheet layout to GameBottomDialogFragment. The constructor looks up
 * four required views, which throws if one is missing. It stores the add-friend TextView in the
 * fragment and gives each view a debouncing click listener that calls the matching fragment
 * handler. It keeps each view so that unbind can later remove those listeners and drop every
 * reference.
 */
package com.cyvovel.wolf.game.dialog.gamebottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources.id;

public class GameBottomDialogFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private GameBottomDialogFragment target;

    private View viewAddFriend;

    private View viewKick;

    private View viewUserInfo;

    private View viewCancel;

    @UiThread
    public GameBottomDialogFragment_ViewBinding(final GameBottomDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, id.tv_add_friend, "field 'mTvAddFriend' and method 'onAddFriend'");
        // Only the add-friend view is also stored in a fragment field; the others get just a click
        // listener.
        target.mTvAddFriend = Utils.castView(view, id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
        this.viewAddFriend = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFriend();
            }
        });
        view = Utils.findRequiredView(source, id.tv_kick, "method 'onKick'");
        this.viewKick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKick();
            }
        });
        view = Utils.findRequiredView(source, id.tv_user_info, "method 'onUserInfo'");
        this.viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserInfo();
            }
        });
        view = Utils.findRequiredView(source, id.tv_cancel, "method 'onCancel'");
        this.viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the listeners are removed, so a repeated unbind throws instead
        // of touching the null view fields.
        GameBottomDialogFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvAddFriend = null;
            this.viewAddFriend.setOnClickListener(null);
            this.viewAddFriend = null;
            this.viewKick.setOnClickListener(null);
            this.viewKick = null;
            this.viewUserInfo.setOnClickListener(null);
            this.viewUserInfo = null;
            this.viewCancel.setOnClickListener(null);
            this.viewCancel = null;
        }
    }
}
