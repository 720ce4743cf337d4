/*
 * Stands in for com.swipelist.SwipeableListView, a list-view widget from a library no registry
 * serves. The project uses it only as a type (the refreshable view of
 * PullToRefreshSwipeListView); the swipe-menu list com.e.g extends it.
 */
package com.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeableListView extends ListView {

    public SwipeableListView(Context context) {
        super(context);
    }

    public SwipeableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
