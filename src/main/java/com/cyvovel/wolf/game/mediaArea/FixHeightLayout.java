/*
 * Lays out children like a RelativeLayout but forces its own width from the height it is offered,
 * making a 3:4 width-to-height box; the height spec passes through unchanged.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FixHeightLayout extends RelativeLayout {

    public FixHeightLayout(@NonNull Context context) {
        super(context);
    }

    public FixHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width is fixed to 3/4 of the given height
        int width = MeasureSpec.getSize(heightMeasureSpec) / 4 * 3;
        // Division runs before multiplication, so a 402 px height gives 402/4=100, then 300 px;
        // EXACTLY makes the parent's own width spec irrelevant.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
