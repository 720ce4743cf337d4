/*
 * The activity owns a SystemMsgPresenter made through createPresenter, sends LoadPageEvent actions
 * for pulls and resumes, and rebuilds the adapter's rows when the presenter reports a response. A
 * response for page 1 replaces the rows, and a response for any other page appends to them.
 */
package com.cyvovel.wolf.home.im.systemmsg;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.swipelist.SwipeableListView;

import java.lang.ref.WeakReference;

/**
 * Shows system messages in pages. Pulling down reloads page 1 and pulling up asks for the next
 * page. The list is redrawn from SystemMsgPresenter state in onStoreChanged.
 */
public class SystemMsgActivity extends BaseReportActivity {

    @BindView(HomeResources.Ids.list) PullToRefreshSwipeListView list;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HomeResources.Layouts.im_chat_layout);
        ButterKnife.bind(this);
        messageAdapter = new MessageAdapter(this);
        list.setAdapter(messageAdapter);
        // BOTH turns on pull-down and pull-up, and the listener below handles both.
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeableListView> refreshView) {
                dispatchAction(new SystemMsgEvent.LoadPageEvent(1));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeableListView> refreshView) {
                // page is the number the last response carried, so after page 3 arrives a pull-up
                // asks for page 4.
                int page = ((SystemMsgPresenter) presenter).page;
                dispatchAction(new SystemMsgEvent.LoadPageEvent(page + 1));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume asks for page 1 again, which replaces the rows shown (a later page would
        // append its rows a second time).
        dispatchAction(new SystemMsgEvent.LoadPageEvent(1));
    }

    /**
     * Typed factory used by createPresenter; the casts to SystemMsgPresenter in this class depend
     * on it.
     */
    public SystemMsgPresenter newPresenter(WeakReference weakReference) {
        return new SystemMsgPresenter(weakReference);
    }

    @Override
    public void onStoreChanged() {
        // This acts only while the presenter's loading flag is set, which happens only during its
        // emitStoreChange after a list response.
        if (((SystemMsgPresenter) presenter).loading) {
            list.onRefreshComplete();
            // page == 1 decides between replace and append; messageList is the batch from that
            // response.
            messageAdapter.updateMessages(((SystemMsgPresenter) presenter).messageList, ((SystemMsgPresenter) presenter).page == 1);
        }
    }

    @Override
    public Store createPresenter(WeakReference weakReference) {
        return newPresenter(weakReference);
    }
}
