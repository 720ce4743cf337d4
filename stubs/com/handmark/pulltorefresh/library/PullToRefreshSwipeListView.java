/*
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshSwipeListView, an addition of the
 * project's fork of Chris Banes' Android-PullToRefresh (not served by any registry):
 * PullToRefreshBase around the swipe-menu list com.e.g (a com.swipelist.SwipeableListView).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.e.g;

public class PullToRefreshSwipeListView extends PullToRefreshBase<g> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected g createRefreshableView(Context context, AttributeSet attrs) {
        return new g(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return PullToRefreshListView.isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshListView.isLastItemVisible(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
