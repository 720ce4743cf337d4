/*
 * The header version of the loading view: it takes its label from pull_refresh_loading_label and
 * pins the inner layout to the bottom centre of the frame.
 */
package com.handmark.pulltorefresh.library.pulltorefreshloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.cyvovel.wolf.core.R;

public class PullToRefreshHeaderLoading extends PullToRefreshBaseLoading{
    public PullToRefreshHeaderLoading(Context context) {
        super(context);
    }

    public PullToRefreshHeaderLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeaderLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs during the base constructor, so it can use getResources but not fields of this class.
     */
    @Override
    protected CharSequence getLabel() {
        return getResources().getString(R.string.pull_refresh_loading_label);
    }

    @Override
    protected int getInnerLayoutLayoutGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
