/*
 * A RelativeLayout that is always measured square: onMeasure passes the width spec as the height
 * spec too, so the height follows the width the parent allows.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EqualRatioRelativeLayout extends RelativeLayout {

        public EqualRatioRelativeLayout(Context context) {
            super(context);
        }

        public EqualRatioRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public EqualRatioRelativeLayout(Context context, AttributeSet attrs,
                int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // For example, an exact width of 300px gives a 300x300 layout whatever height spec was
            // offered.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

    }
