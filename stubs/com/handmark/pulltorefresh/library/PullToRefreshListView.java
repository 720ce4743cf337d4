/*
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshListView of the project's fork of
 * Chris Banes' Android-PullToRefresh (not served by any registry): PullToRefreshBase around a
 * ListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Ignores attrs and returns a plain ListView, whereas the Android-PullToRefresh library's
        // version builds its own ListView subclass from attrs, so XML attributes meant for the
        // list don't reach it here.
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible(getRefreshableView());
    }

    /** The list is empty or shows its first row in full. */
    static boolean isFirstItemVisible(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        if (list.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = list.getChildAt(0);
        return first == null || first.getTop() >= list.getListPaddingTop();
    }

    /** The list is empty or shows its last row in full. */
    static boolean isLastItemVisible(AbsListView list) {
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        int lastVisible = list.getLastVisiblePosition();
        if (lastVisible < count - 1) {
            return false;
        }
        View last = list.getChildAt(lastVisible - list.getFirstVisiblePosition());
        return last == null || last.getBottom() <= list.getHeight() - list.getListPaddingBottom();
    }
}
