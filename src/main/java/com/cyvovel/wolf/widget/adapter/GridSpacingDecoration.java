/*
 * Computes each cell's offsets from its adapter position and the grid's span count, splitting the
 * horizontal spacing across the columns so every column loses the same width.
 */
package com.cyvovel.wolf.widget.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid (and around it when includeEdge).
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this(spacing, spacing, includeEdge);
    }

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Any other layout manager is treated as a single column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Assumes each item takes one span; column is its index within its row.
        int column = position % spanCount;
        if (includeEdge) {
            // Example: spanCount 3 and spacing 12 give left/right of 12/4, 8/8 and 4/12, so the
            // outer edges and the gaps between cells are all 12.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Example: spanCount 3 and spacing 12 give left/right of 0/8, 4/4 and 8/0, so the
            // outer edges get nothing and each inner gap is 8 + 4 = 12.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Only rows after the first get a top gap.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
