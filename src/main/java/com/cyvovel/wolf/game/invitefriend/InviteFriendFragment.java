/*
 * Shows online friends in a pull-to-refresh list and invites one of them to the current room from
 * a row's button. Opening the view and pulling the list both dispatch RequestFriendListEvent. The
 * store answers through onStoreChanged, which drains at most one one-shot flag per call, checking
 * friends before the invite result. The friends list is the same object the adapter reads, so it
 * is refilled in place before the adapter is notified. An invite goes from a throttled row click,
 * through a cancellable progress dialog, to handleInviteResult.
 */
package com.cyvovel.wolf.game.invitefriend;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.ui.BaseFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.util.BackKeyHelper;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists online friends and sends room invites. The store only raises one-shot flags; onStoreChanged
 * consumes them and updates the view.
 */
public class InviteFriendFragment extends BaseFragment<InviteFriendStore> implements OnlineFriendAdapter.InviteChecker, OnlineFriendAdapter.ItemClickListener, ProgressDialogFragment.CancelListener {

    @BindView(GameResources.Id.refresh_list)
    PullToRefreshListView mRefreshList;
    @BindView(GameResources.Id.actionbar_back)
    ImageView mActionbarBack;
    @BindView(GameResources.Id.actionbar_title)
    TextView mActionbarTitle;


    /**
     * Shared by reference with the adapter built in setupViews; after that it is only refilled in
     * place.
     */
    private List<WireMessages.PageItem> friends;
    private OnlineFriendAdapter adapter;
    private Unbinder unbinder;

    /**
     * Call from the last accepted click, cancelled by onCancel.
     */
    private GameRoomService.SendRoomInvitationCall pendingInvite;

    @Override
    public InviteFriendStore createStore(WeakReference<StoreView> view) {
        return new InviteFriendStore(view);
    }

    /**
     * Keyed by row position and reset on each reload, since positions then point at other friends.
     */
    private Throttler clickThrottle = new Throttler();

    /**
     * Posted 500 ms after each friend-list update and removed in onDestroyView; the null check
     * skips the call once the views are unbound.
     */
    private Runnable stopRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (null != mRefreshList) {
                mRefreshList.b(true);
            }
        }
    };


    /**
     * Uses the same slide animations for enter and pop, and the back-stack entry lets back undo
     * the replace; commitAllowingStateLoss commits even after the activity's state was saved.
     */
    public static void show(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(GameResources.Anim.fragment_slide_left_enter, GameResources.Anim.fragment_slide_right_out, GameResources.Anim.fragment_slide_left_enter, GameResources.Anim.fragment_slide_right_out);

        InviteFriendFragment mInviteFriendFragment = InviteFriendFragment.initPresenter();
        transaction.replace(GameResources.Id.fragment_root, mInviteFriendFragment);
        transaction.addToBackStack("invite_friend");
        transaction.commitAllowingStateLoss();
    }

    public static InviteFriendFragment initPresenter() {
        return new InviteFriendFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        BackKeyHelper.installBackKey(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(GameResources.Layout.fragment_invite_friend, container, false);
        // Must precede setupViews, which uses every bound view; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        friends = new ArrayList<>();
        mActionbarTitle.setText("邀请在线好友");
        mActionbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackKeyHelper.popBack(InviteFriendFragment.this);
            }
        });
        mRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                dispatchAction(new InviteFriendEvent.RequestFriendListEvent());
            }
        });

        ListView mList = mRefreshList.getRefreshableView();
        mList.setDivider(null);

        adapter = new OnlineFriendAdapter(getActivity(), friends, this, this);
        mList.setAdapter(adapter);

        dispatchAction(new InviteFriendEvent.RequestFriendListEvent());
    }


    @Override
    public void onItemClick(View view, int position) {
        // Ignored while the throttler reports this position as throttled for the 5000 value given.
        if (!clickThrottle.isThrottled(position, 5000)) {
            ArkLog.infoFormat("InviteFriendFragment", "itemClick %d", position);

            WireMessages.PageItem friend = friends.get(position);
            // note is the id the store keeps as currentFriendId; a null call means no invite
            // started, so only a toast is shown.
            pendingInvite = presenter.requestRoomInvite(friend.note);

            if (pendingInvite == null) {
                Toast2.show("邀请失败，房间信息为空");
            } else {
                showProgress("邀请中...");
            }
        }
    }

    @Override
    public boolean isInvited(String friendId) {
        return presenter.isInvited(friendId);
    }

    private void showProgress(String msg) {
        // The same string goes to dismissProgress; passing this routes a user cancel to onCancel.
        ProgressDialogFragment.showProgress("InviteFriendFragment", getActivity(), msg, true, true, this);
    }

    private void hideProgress() {
        ProgressDialogFragment.dismissProgress("InviteFriendFragment", getActivity());
    }

    @Override
    public void onCancel() {
        if (pendingInvite != null) {
            pendingInvite.cancel();
            pendingInvite = null;
        }
    }

    private void refreshFriendList() {
        clickThrottle.reset();
        // Refilled in place so the adapter, which holds this same list, sees the store's new rows.
        if (friends != null) {
            friends.clear();
            friends.addAll(presenter.getOnlineFriends());

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void handleInviteResult() {
        hideProgress();

        // Success records the current friend and redraws, turning that row's button into its
        // disabled invited state; the offline note is added only when the store set friendOffline.
        if (presenter.isInviteSucceeded()) {
            presenter.markInvited();
            adapter.notifyDataSetChanged();
            Toast2.show("邀请成功");
        } else {
            Toast2.show("邀请失败%s", presenter.isFriendOffline() ? "，对方已下线" : "");
        }
    }

    @Override
    public void onStoreChanged() {
        // Only one branch runs per call: with both flags set, the invite result waits for the next
        // store change.
        if (presenter.consumeFriendsPending()) {
            if (null != mRefreshList) {
                mRefreshList.postDelayed(stopRefreshTask, 500);
            }

            refreshFriendList();
        } else if (presenter.consumeInviteResult()) {
            handleInviteResult();
        }
    }

    @Override
    public void onDestroyView() {
        // Must run before unbind, which sets mRefreshList to null.
        mRefreshList.removeCallbacks(stopRefreshTask);

        super.onDestroyView();
        unbinder.unbind();
    }

}
