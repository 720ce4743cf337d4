/*
 * Reserves room before every row except the first and paints the divider drawable into that room.
 * getItemOffsets and onDraw use the same size and orientation, so the painted strip sits exactly
 * in the gap.
 */
package com.cyvovel.wolf.widget.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable divider of the given thickness between the rows of a linear list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int drawableRes;
    private final int size;
    private final int orientation;
    /**
     * Loaded on first use from the list's context and then reused; if no drawable is returned it
     * stays null and nothing is painted.
     */
    private Drawable divider;

    public DividerDecoration(int drawableRes, int size, int orientation) {
        this.drawableRes = drawableRes;
        this.size = size;
        this.orientation = orientation;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 gets no gap, and neither does a view with no adapter position (-1),
        // such as one being removed.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = size;
        } else {
            outRect.left = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = divider(parent);
        if (drawable == null) {
            return;
        }
        // Child 0 is skipped to match the offsets: every later child has the gap above it, or to
        // its left, and the divider fills it. With size 2 and a child whose top is 100, the bounds
        // span 98 to 100 across the padded width.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int bottom = child.getTop();
                drawable.setBounds(parent.getPaddingLeft(), bottom - size,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = child.getLeft();
                drawable.setBounds(right - size, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            }
            drawable.draw(c);
        }
    }
}
