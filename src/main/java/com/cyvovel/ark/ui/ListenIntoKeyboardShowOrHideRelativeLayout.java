/*
 * RelativeLayout that guesses keyboard visibility from its own height. It keeps the tallest height
 * seen and, on every size change, reports the keyboard as shown when the current height is more
 * than 50 pixels below that maximum.
 */
package com.cyvovel.ark.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ListenIntoKeyboardShowOrHideRelativeLayout extends RelativeLayout {
    private int maxHeight = 0;
    private KeyboardStateListener keyboardListener;

    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context) {
        super(context);
    }

    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListenIntoKeyboardShowOrHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > maxHeight) {
            maxHeight = h;
        }

        if (keyboardListener != null) {
            // Example: tallest 1800 and now 1000 gives 800, so it reports shown; back at 1800
            // gives 0, so it reports hidden. Width-only changes also trigger a report.
            keyboardListener.onKeyboardVisibilityChanged(maxHeight - h > 50);
        }
    }

    public void setKeyboardStateListener(KeyboardStateListener keyboardStateListener) {
        this.keyboardListener = keyboardStateListener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Going to landscape forgets the portrait maximum, so the next size change sets a new
            // baseline.
            maxHeight = 0;
        }
    }
}
