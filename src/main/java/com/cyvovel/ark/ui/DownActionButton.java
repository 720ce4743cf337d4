/*
 * A button that dims to 80% alpha while pressed and returns to full opacity on release or cancel.
 * Every event still goes to Button's own handling, so clicks and pressed states behave as normal.
 */
package com.cyvovel.ark.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class DownActionButton extends Button {

    public DownActionButton(Context context) {
        super(context);
    }

    public DownActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.8f);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);
                break;
        }
        return super.onTouchEvent(event);
    }
}
