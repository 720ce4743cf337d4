/*
 * Horizontal RecyclerView of sticker bitmaps that forwards data, the click listener and the
 * selection to a StickerAdapter. setup() must run before any setter, because stickerAdapter stays
 * null until then and each setter calls into it.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class StickerList extends RecyclerView {

    private StickerAdapter stickerAdapter;

    public StickerList(Context context) {
        super(context);
    }

    public StickerList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        // With spacing 0 the decoration adds no gap; this argument alone sets the distance between
        // items.
        StickerSpacingDecoration spacingDecoration = new StickerSpacingDecoration(0);
        addItemDecoration(spacingDecoration);

        stickerAdapter = new StickerAdapter();
        setAdapter(stickerAdapter);
    }

    public void setStickerList(List<Bitmap> stickerList) {
        stickerAdapter.setBitmaps(stickerList);
    }

    public void setClickStickerListener(OnClickListener listener) {
        stickerAdapter.setOnItemClickListener(listener);
    }

    public void setSelectedPosition(int position) {
        stickerAdapter.setSelectedIndex(position);
    }



    /**
     * Adds a left inset of spacing before every item except the first, so gaps appear only between
     * items. With spacing 8, items from position 1 on get 8 px on the left and item 0 gets none.
     */
    class StickerSpacingDecoration extends ItemDecoration {
        private int spacing;

        public StickerSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent2, State state) {
            int itemPosition = parent2.getChildAdapterPosition(view);
            // getChildAdapterPosition returns -1 for a view that is no longer bound, and that case
            // also gets no offset.
            if (itemPosition > 0) {
                outRect.set(spacing, 0, 0, 0);
            }
        }


    }

}
