/*
 * Screen listing incoming friend requests; it wires a pull-to-refresh swipe list to
 * NewFriendListAdapter and turns each user gesture into a NewFriendAction dispatched to
 * NewFriendListPresenter. Pull-down asks for page 1 and pull-up for the page after the presenter's
 * currentPage. A swipe-menu delete asks for confirmation before removing, and the adapter's avatar
 * and accept taps either open the profile route or dispatch an accept. Results come back through
 * onStoreChanged, which reads the presenter's two flags to decide whether to hand over a new list
 * or just redraw.
 */
package com.cyvovel.wolf.home.im.newfriend;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.e.g;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.home.R2;
import com.cyvovel.wolf.home.im.SwipeMenuBase;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;

public class NewFriendListActivity extends SwipeMenuBase {

    @BindView(R2.id.rc_friend_list)
    PullToRefreshSwipeListView mPullView;
    g listView;

    private NewFriendListAdapter adapter;

    @Override
    public Store createPresenter(WeakReference view) {
        return newPresenter(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_new_friend_list);
        ButterKnife.bind(this);
        // The refreshable view is the swipe list g, on which the swipe menu creator and menu click
        // listener are set.
        listView = mPullView.getRefreshableView();
        adapter = new NewFriendListAdapter(this);
        listView.setAdapter(adapter);
        listView.setMenuCreator(deleteMenuCreator);
        mPullView.setDividerDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.set_divider_color)));
        listView.setDividerHeight(0);
        mPullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<g>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<g> refreshView) {
                // Page 1 makes the presenter clear its list before adding results, so pull-down
                // replaces the rows rather than appending.
                dispatchAction(new NewFriendAction.LoadPageAction(1));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<g> refreshView) {
                // Asks for the page after the presenter's currentPage, e.g. 2 when currentPage is
                // 1; those results are appended because only page 1 clears.
                int currentPage = ((NewFriendListPresenter) presenter).currentPage;
                dispatchAction(new NewFriendAction.LoadPageAction(currentPage + 1));
            }
        });

        listView.setOnMenuItemClickListener(new g.a_2() {
            @Override
            public boolean a(final int position, com.e.b_2 menu, int index) {
                new WolfAlertDialog.Builder(getContext())
                        .applyPreset(1)
                        .setMessage("确认删除此条好友申请")
                        .setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (which!= DialogInterface.BUTTON_NEGATIVE) { // confirmed
                                    // position is looked up again only when the dialog is
                                    // confirmed; getItemAt returns null if the list no longer has
                                    // that index, and then nothing is dispatched.
                                    NewFriendItem item = adapter.getItemAt(position);
                                    if (item != null) {
                                        dispatchAction(new NewFriendAction.RemoveFriendAction(item));
                                    }
                                }
                            }
                        }).show();

                return true;
            }
        });

        adapter.setListener(new NewFriendListAdapter.ItemActionListener() {
            @Override
            public void onAvatarClick(NewFriendItem profile) {
                if (profile != null) {
                    // Opens the profile route with the request's fakeId, which NewFriendItem takes
                    // from the item's note.
                    ARouter
                            .getInstance()
                            .build("/profile/main")
                            .withString("fakeId", profile.getFakeId())
                            .navigation(NewFriendListActivity.this);
                }
            }

            @Override
            public void onAcceptClick(NewFriendItem profile) {
                if (profile != null) {
                    dispatchAction(new NewFriendAction.AcceptFriendAction(profile));
                }
            }
        });

        // The first load uses the presenter's currentPage, which starts at 1, so it also clears
        // and fills the list.
        dispatchAction(new NewFriendAction.LoadPageAction(((NewFriendListPresenter) presenter).currentPage));
    }

    @Override
    protected boolean isDeleteEnabled() {
        return true;
    }

    public NewFriendListPresenter newPresenter(WeakReference v) {
        return new NewFriendListPresenter(v);
    }

    @Override
    public void onStoreChanged() {
        // After a page load the adapter gets the presenter's own list object, so later in-place
        // changes to it show after a plain notifyDataSetChanged.
        if (((NewFriendListPresenter) presenter).listUpdated) {
            adapter.setItems(((NewFriendListPresenter) presenter).getFriends());
            mPullView.b(true);
        }
        // Accept, remove and pushed requests change the presenter's list in place; once setItems
        // has handed that list over, a redraw is enough.
        if (((NewFriendListPresenter) presenter).reqUpdated) {
            adapter.notifyDataSetChanged();
            mPullView.b(true);
        }
    }
}
