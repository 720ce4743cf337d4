/*
 * Shows the room list in a pull-to-refresh list and forwards row taps to RoomListPresenter. A
 * loading dialog opens during setup and closes on the next store change. Each change also ends the
 * refresh indicator and, only when the presenter reports a fresh load, moves its rooms into the
 * adapter. Pulling down asks the presenter to fetch again.
 */
package com.cyvovel.wolf.home.roomlist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.AppMetaUtil;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.resources.CommonResources;
import com.cyvovel.wolf.service.common.RoomMessages;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class RoomListActivity extends BaseReportActivity {

    /**
     * Also serves as the loading dialog's tag, so show and dismiss address the same dialog.
     */
    private static final String TAG = RoomListActivity.class.getSimpleName();

    @BindView(HomeResources.IdRes2.refresh_view)
    PullToRefreshListView mRefreshList;

    RoomListAdapter adapter;

    @Override
    public Store createPresenter(WeakReference ref) {
        // Delegates to the public factory so a subclass can supply another presenter.
        return createListPresenter(ref);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(HomeResources.Layouts.home_activity_room_list);

        ButterKnife.bind(this);

        setupRefresh();
    }


    private void setupRefresh() {
        // Only a pull from the top of the list triggers a refresh.
        mRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ((RoomListPresenter) presenter).fetchRooms();
            }
        });

        ListView listView = mRefreshList.getRefreshableView();
        listView.setDivider(null);
        adapter = new RoomListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The trailing tip row has no entry and yields null, so tapping it does nothing.
                RoomMessages.RoomEntry entry = (RoomMessages.RoomEntry) parent.getItemAtPosition(position);

                if (entry != null) {
                    dispatchAction(new RoomListEvent.RoomSelectEvent(entry.roomId));
                }
            }
        });


        // The dialog stays up until onStoreChanged runs.
        showLoading();
    }

    @Override
    public void onStoreChanged() {

        // Runs on every store change, so the dialog from setup closes even when no rooms arrived.
        hideLoading();
        mRefreshList.j();

        // isLoaded is true only while the presenter is emitting a fetched list, so other changes
        // leave the adapter untouched.
        if (((RoomListPresenter) presenter).isLoaded()) {
            // takeRooms hands the list over once and clears it in the presenter; a null result
            // empties the adapter.
            List<RoomMessages.RoomEntry> rooms = ((RoomListPresenter) presenter).takeRooms();
            adapter.setItems(rooms);
        }
    }

    public RoomListPresenter createListPresenter(WeakReference<StoreView> ref) {
        return new RoomListPresenter(ref);
    }

    private void showLoading() {
        ProgressDialogFragment.showProgress(TAG, this, AppMetaUtil.getStringResource(CommonResources.StringRes.in_load), true, true, null);
    }

    private void hideLoading() {
        ProgressDialogFragment.dismissProgress(TAG, this);
    }
}
