/*
 * Stands in for com.bigkoo.pickerview.lib.WheelView of the Android-PickerView library (Bigkoo, not
 * served by any registry): a wheel of items, the selected one centred between two lines with the
 * label after it; dragged or flung it comes to rest on an item and tells the item-selected
 * listener.
 */
package com.bigkoo.pickerview.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.bigkoo.pickerview.a.a_2;
import com.bigkoo.pickerview.b.b_2;
import com.cyvovel.wolf.service.location.api.IPickerViewData;

public class WheelView extends View {

    /** Rows shown: the selected one and three on each side. */
    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.0f;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private a_2<?> adapter;
    private b_2 onItemSelectedListener;
    private String label;
    private boolean cyclic = true;
    private int currentItem;
    /** How far the wheel is turned past currentItem, in pixels (positive = towards later items). */
    private float scrollOffset;

    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The look is fixed here and attrs goes only to View, whereas the library's WheelView
        // reads its text size and colours from the layout's pickerview attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff2a2a2a);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(0xff2a2a2a);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        dividerPaint.setColor(0xffd5d5d5);
    }

    public void setAdapter(a_2<?> adapter) {
        this.adapter = adapter;
        stopSettling();
        scrollOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        stopSettling();
        scrollOffset = 0;
        int count = getItemsCount();
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(b_2 listener) {
        this.onItemSelectedListener = listener;
    }

    /** Text drawn after the selected item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Whether the wheel wraps around from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String getItemText(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private float getItemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, centerPaint.getTextSize()) * LINE_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, centerPaint.measureText(getItemText(i)));
        }
        if (label != null) {
            widest += 2 * labelPaint.measureText(label);
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);

        float position = currentItem + scrollOffset / itemHeight;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are drawn flat at equal spacing, while the library's wheel scales them as if on
            // a turning drum.
            float rowCenter = centerY + (i - fraction) * itemHeight;
            boolean selected = Math.abs(rowCenter - centerY) < itemHeight / 2;
            Paint paint = selected ? centerPaint : outerPaint;
            String text = getItemText(index);
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (selected && label != null) {
                canvas.drawText(label, centerX + paint.measureText(text) / 2 + labelPaint.measureText(" "), baseline, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampOffset(scrollOffset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling carries on for about a quarter second's worth of its speed.
                settle(clampOffset(scrollOffset - velocity / 4));
                return true;
            default:
                return true;
        }
    }

    /** Without wrapping, the wheel turns no further than the first and the last item. */
    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        float itemHeight = getItemHeight();
        float min = -currentItem * itemHeight;
        float max = (getItemsCount() - 1 - currentItem) * itemHeight;
        return Math.max(min, Math.min(max, offset));
    }

    /** Turns the wheel to the item nearest to target and selects it. */
    private void settle(float target) {
        float itemHeight = getItemHeight();
        final int steps = Math.round(target / itemHeight);
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, steps * itemHeight);
        settleAnimator.setDuration(250);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    select(steps);
                }
            }
        });
        settleAnimator.start();
    }

    private void select(int steps) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int previous = currentItem;
        currentItem = ((currentItem + steps) % count + count) % count;
        scrollOffset = 0;
        settleAnimator = null;
        invalidate();
        if (currentItem != previous && onItemSelectedListener != null) {
            onItemSelectedListener.a(currentItem);
        }
    }

    /** A touch or a new selection stops the wheel where it is, on its nearest item. */
    private void stopSettling() {
        if (settleAnimator != null) {
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
            int steps = Math.round(scrollOffset / getItemHeight());
            scrollOffset = 0;
            if (steps != 0) {
                select(steps);
            }
        }
    }
}
