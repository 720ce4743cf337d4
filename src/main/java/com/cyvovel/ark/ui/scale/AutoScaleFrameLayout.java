/*
 * FrameLayout that rescales its children to a design size before every measure pass. The
 * designWidth and designHeight attributes are read once at construction as pixel dimensions.
 * onMeasure hands the available size and these values to ViewScaler.scaleChildren, which adjusts
 * layout params, padding and text sizes, and only then lets FrameLayout measure.
 */
package com.cyvovel.ark.ui.scale;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvovel.ark.util.ViewScaler;
import com.cyvovel.wolf.core.R;

public class AutoScaleFrameLayout extends FrameLayout {
    /**
     * Built without attributes, both design sizes stay 0, so ViewScaler computes a scale of 0 and
     * leaves the children untouched.
     */
    public AutoScaleFrameLayout(Context context) {
        super(context);
    }

    public AutoScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public AutoScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public void loadAttributes(AttributeSet attrs) {
        // getDimension converts dp or sp values to pixels; a missing attribute gives 0, which
        // ViewScaler treats as not scaling by that axis.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        designWidth = a.getDimension(R.styleable.ScaleLayout_designWidth, 0);
        designHeight = a.getDimension(R.styleable.ScaleLayout_designHeight, 0);
        a.recycle();
    }

    private float designWidth;
    private float designHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize returns the spec size whatever its mode, so under an UNSPECIFIED spec this may
        // be 0, giving a scale of 0 that skips scaling.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Scaling must come before super.onMeasure so the children are measured with their new
        // params.
        ViewScaler.scaleChildren(this, viewWidth, viewHeight, designWidth, designHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
