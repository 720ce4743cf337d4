/*
 * Runs the friend list screen: a pull-to-refresh list of friends with a fixed "new friends"
 * header, swipe-to-delete rows and an empty-state header. User gestures become FriendListEvent
 * actions sent through dispatchAction to FriendListPresenter, which asks the IM friendship service
 * for pages or deletions. Results come back as store changes: onStoreChanged reads the presenter's
 * short-lived flags to decide whether to replace the adapter's list, append to it, redraw it or
 * refresh the new-friend badge. onResume asks again for the current page and the new-friend list
 * each time the screen returns to the foreground.
 */
package com.cyvovel.wolf.home.im.friendlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.e.g;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.im.SwipeMenuBase;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;

/**
 * Friend list screen. Adapter updates happen in onStoreChanged, driven by flags the presenter
 * raises only around its emitStoreChange calls.
 */
public class FriendListActivity extends SwipeMenuBase<FriendListPresenter> {

    @BindView(HomeResources.IdRes.rc_friend_list)
    PullToRefreshSwipeListView rcFriendList;
    /**
     * Inner list taken from rcFriendList in onCreate; the adapter, header views, row listeners and
     * swipe menu are all attached to it, not to the pull-to-refresh wrapper.
     */
    g listView;

    FriendListAdapter adapter;

    FriendListAdapter.NewFriendViewHolder newFriendHolder;

    private View noDataView;
    /**
     * Guards the empty-state header so it is added at most once and removed only when it was
     * added, however often onEmptyChanged repeats the same value.
     */
    private boolean noDataShown = false;

    @Override
    protected boolean isDeleteEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(HomeResources.Layouts.im_friend_list_layout);
        // Binding has to run before rcFriendList is read on the next line; until then the field is
        // null.
        ButterKnife.bind(this);

        listView = rcFriendList.getRefreshableView();
        adapter = new FriendListAdapter(this);
        listView.setAdapter(adapter);
        listView.setMenuCreator(this.deleteMenuCreator);
        listView.setDivider(null);
        // Pulling down always asks for page 1, which the presenter treats as a full refresh;
        // pulling up asks for the page after the last one loaded, for example 3 when
        // presenter.page is 2.
        rcFriendList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<g>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<g> refreshView) {
                dispatchAction(new FriendListEvent.RequestFriendListEvent(1));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<g> refreshView) {
                dispatchAction(new FriendListEvent.RequestFriendListEvent(presenter.page + 1));
            }
        });

        // The header is inflated with no parent and its holder is kept so initDeleteMenu can
        // update its count badge later.
        View headerview = LayoutInflater.from(BaseApp.gContext).inflate(HomeResources.Layouts.im_friend_list_new_item, null);
        newFriendHolder = new FriendListAdapter.NewFriendViewHolder(headerview);
        // Runs once here so the badge shows the presenter's current newFriendCount before any
        // new-friend result arrives.
        initDeleteMenu();
        headerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLocator.getService(ReportApi.class).reportEvent("friend_new");
                ARouter.getInstance().build("/home/newfriendlist").navigation(FriendListActivity.this);
            }
        });
        listView.addHeaderView(headerview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is the adapter position from getItemId, so taps on a friend row map
                // straight to the friend list; header rows report -1, which getFriend turns into
                // null, so header taps are ignored here.
                WireMessages.PageItem item = adapter.getFriend((int)id);
                if (item != null) {
                    Logger.debug(this, "friendDetail fakeId = " + item.note);
                    ServiceLocator.getService(ReportApi.class).reportEvent("friend_visit");
                    ARouter.getInstance().build("/profile/main")
                            .withString("fakeId", item.note)
                            .navigation(FriendListActivity.this);
                }
            }
        });

        listView.setOnMenuItemClickListener(new g.a_2() {
            @Override
            public boolean a(final int pos, com.e.b_2 menu, int index) {
                // Deleting is confirmed first; only the positive button sends DelFriendEvent,
                // keyed by the friend's note value.
                WolfAlertDialog.Builder builder = new WolfAlertDialog.Builder(getContext());
                builder.applyPreset(1)
                        .setMessage("确认删除好友")
                        .setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    WireMessages.PageItem item = adapter.getFriend(pos);
                                    if (item != null) {
                                        dispatchAction(new FriendListEvent.DelFriendEvent(item.note));
                                    }
                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    listView.a();
                                }
                            }
                        })
                        .show();

                return true;
            }
        });

        adapter.setListener(new FriendListAdapter.FriendListener() {
            @Override
            public void onRoomClick(WireMessages.PageItem item) {
                ServiceLocator.getService(ReportApi.class).reportEvent("friend_follow");
                // The friend's timestamp field goes in as the room id, with an empty password.
                dispatchAction(new FriendListEvent.EnterRoomEvent(item.timestamp, ""));
            }

            @Override
            public void onEmptyChanged(boolean isEmpty) {
                // The empty state is a header view, not a swapped layout, so the "new friends"
                // header stays visible above it when there are no friends.
                if (isEmpty) {
                    if (!noDataShown) {
                        noDataShown = true;
                        if (noDataView == null) {
                            // Inflated lazily on the first empty state and reused for every later
                            // one.
                            noDataView = LayoutInflater.from(FriendListActivity.this).inflate(HomeResources.Layouts.friend_list_no_data_layout, null);
                        }
                        listView.addHeaderView(noDataView);
                    }
                } else {
                    if (noDataShown) {
                        noDataShown = false;
                        if (noDataView != null) {
                            listView.removeHeaderView(noDataView);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; presenter.page starts at 1, so the first resume
        // loads the first page and later resumes reload whichever page was loaded last.
        dispatchAction(new FriendListEvent.RequestFriendListEvent(presenter.page));
        dispatchAction(new FriendListEvent.RequestNewFriendsEvent());
    }

    /**
     * Updates the "new friends" badge: a count of 3 shows "3", and a count of 0 hides the badge
     * entirely.
     */
    private void initDeleteMenu() {
        if (newFriendHolder != null) {
            if (presenter.newFriendCount > 0) {
                newFriendHolder.tvNewMsg.setText(presenter.newFriendCount + "");
                newFriendHolder.tvNewMsg.setVisibility(View.VISIBLE);
            } else {
                newFriendHolder.tvNewMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public FriendListPresenter createPresenter(WeakReference<StoreView> view) {
        return new FriendListPresenter(view);
    }

    @Override
    public void onStoreChanged() {
        // The deleted friend's note is cleared to an empty string after removal so the same value
        // is not reused.
        if (presenter.friendDeleted && adapter != null) {
            adapter.removeFriend(presenter.deletedFakeId);
            presenter.deletedFakeId = "";
        }

        // A page after the first is appended to the rows already shown; loadingMore is only true
        // while the presenter emits for such a page.
        if (presenter.loadingMore && adapter != null) {
            adapter.addFriends(presenter.getFriendList());
            rcFriendList.b(true);
        }

        // Page 1 replaces the whole list with the service's current friend profiles.
        if (presenter.refreshing && adapter != null) {
            adapter.setFriends(presenter.getFriendList());
            rcFriendList.b(true);
        }

        // Set while a friend-removed event is being handled; the data is already in the adapter,
        // so only a redraw is needed.
        if (presenter.isFriendListUpdated()) {
            adapter.notifyDataSetChanged();
        }

        // Refreshes the badge only when the new-friend count has just changed, not on every store
        // change.
        if (presenter.newFriendsChanged) {
            initDeleteMenu();
        }
    }
}
