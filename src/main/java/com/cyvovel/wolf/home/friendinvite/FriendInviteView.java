/*
 * Shows one row for each pending room invite inside this frame. On each store change, every child
 * is removed and the rows are rebuilt from the presenter's list. Each row keeps its ContactInfo as
 * its view tag. Tapping a row sends a report event, removes the invite and dispatches a
 * JoinRoomEvent with the invite's start and target values. The close icon only removes the invite.
 */
package com.cyvovel.wolf.home.friendinvite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.UiUtils;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.roomgate.RoomGateEvent;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class FriendInviteView extends BaseFrameLayout {

    public FriendInviteView(Context context) {
        super(context);
    }

    public FriendInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void initView() {
        // Attaching to this frame makes the layout's views direct children, but the first store
        // change clears them through removeAllViews.
        UiUtils.ViewUtils.inflate(getContext(), HomeResources.Layouts.home_friend_invite, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public FriendInvitePresenter createPresenter(WeakReference<StoreView> store) {
        return new FriendInvitePresenter(store);
    }

    @Override
    protected void onCreateStore() {
        super.onCreateStore();
    }

    @Override
    public void onStoreChanged() {
        dispatchStoreChanged();
    }

    /**
     * Fills one row: body is used as the avatar URI and title as the name. The room line formats
     * start with %d and source with %s; for example, start 1024 and source "A" give 邀请你加入：1024(A).
     */
    private void bindInvite(View inviteView, Messages.ContactInfo info) {
        ((AsyncCircleImageView) inviteView.findViewById(HomeResources.IdRes.image_player_avatar)).setImageURI(info.body);
        ((TextView) inviteView.findViewById(HomeResources.IdRes.tv_player_name)).setText(info.title);
        ((TextView) inviteView.findViewById(HomeResources.IdRes.tv_room_info)).setText(String.format("邀请你加入：%d(%s)", info.start, info.source));
    }

    private View createInviteView(Messages.ContactInfo info) {
        // Inflated with a null parent, so the root's XML layout params are dropped and the params
        // built below apply when the row is added.
        View inviteView = LayoutInflater.from(getContext()).inflate(HomeResources.Layouts.home_friend_invite_item, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ServiceLocator.getService(ReportApi.class).reportEvent("home_invitepush");

                // The info is read from the tag set further down rather than captured, so it
                // always matches the row that was clicked.
                final Messages.ContactInfo info = (Messages.ContactInfo) v.getTag();
                // The row is removed from the presenter and from this view before the join event
                // goes out, without waiting for a store change.
                removeInvite(v, info.createdAt);
                dispatchAction(new RoomGateEvent.JoinRoomEvent(info.start, info.target));
            }
        });

        inviteView.findViewById(HomeResources.IdRes.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This relies on image_close being a direct child of the row root that carries the
                // tag.
                View parent = (View) v.getParent();
                Messages.ContactInfo info = (Messages.ContactInfo) parent.getTag();
                removeInvite(parent, info.createdAt);
            }
        });

        inviteView.setTag(info);
        bindInvite(inviteView, info);
        addView(inviteView, params);

        return inviteView;
    }

    /**
     * Removes the invite by its createdAt value, then drops its row immediately.
     */
    private void removeInvite(View invite, long key) {
        ((FriendInvitePresenter) presenter).removeInvite(key);
        removeView(invite);
    }

    private void dispatchStoreChanged() {
        Logger.debug("FriendInviteView", "begin update home invite view");

        // Each change clears and rebuilds every row, so repeated updates never leave stale or
        // duplicate rows.
        removeAllViews();
        List<Messages.ContactInfo> invites = ((FriendInvitePresenter) presenter).getInvites();
        for (int i = 0; i < invites.size(); i++) {
            createInviteView(invites.get(i));
        }
    }

}
