/*
 * Takes the offered width and forces the height to 4/3 of it, so children are measured inside a
 * 3:4 box. One kind of measuring failure is reported and the view collapses to zero size instead
 * of rethrowing.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyvovel.ark.ArkUtils;

public class FixWidthLayout extends RelativeLayout {

    public FixWidthLayout(@NonNull Context context) {
        super(context);
    }

    public FixWidthLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixWidthLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // height is fixed to 4/3 of the given width
            int height = MeasureSpec.getSize(widthMeasureSpec) / 3 * 4;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ArkUtils.crashIfDebug(e, "[MediaArea] onMeasure exception");
            setMeasuredDimension(0, 0);
        }
    }

}
