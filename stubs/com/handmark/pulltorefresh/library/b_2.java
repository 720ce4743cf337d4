/*
 * Stands in for com.handmark.pulltorefresh.library.b_2, the loading-layout interface of the
 * project's fork of Chris Banes' Android-PullToRefresh (not served by any registry). The
 * project's pulltorefreshloading/PullToRefreshBaseLoading implements it; PullToRefreshBase shows
 * a PullToRefreshHeaderLoading through it.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface b_2 {

    void setHeight(int height);

    void setWidth(int width);

    /** Height of the indicator itself: pulling this far arms the refresh. */
    int getContentSize();

    View getView();

    /** hideAllViews */
    void a();

    /** onPull: scale = pulled distance / content size. */
    void a(float scaleOfLayout);

    /** pullToRefresh: pulled, not far enough to refresh on release. */
    void b();

    /** refreshing */
    void c();

    /** releaseToRefresh: pulled far enough to refresh on release. */
    void d();

    /** reset */
    void e();

    /** showInvisibleViews */
    void f();
}
