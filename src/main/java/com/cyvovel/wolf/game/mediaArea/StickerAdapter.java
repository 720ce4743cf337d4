/*
 * Adapter that shows sticker bitmaps in a RecyclerView, one inflated item per list entry. A null
 * entry is shown with an empty image. When a click listener is set, each item carries its position
 * as a tag and shows its selection marker only at selectedIndex.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvovel.wolf.game.GameResources;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    private List<Bitmap> bitmaps = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    /**
     * Index 0 is selected by default; StickerPresenter puts the null no-sticker entry at that
     * index.
     */
    private int selectedIndex = 0;

    public void setBitmaps(List<Bitmap> bitmaps) {
        // The given list is kept as passed, and every item is rebound.
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(GameResources.Layout.game_sticker_item, parent, false);
        StickerViewHolder viewHolder = new StickerViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Bitmap bitmap = bitmaps.get(position);
        // A null entry, the leading "no sticker" slot, has its image cleared.
        if (bitmap != null) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            stickerViewHolder.stickerImage.setImageBitmap(bitmap);
        } else {
            ((StickerViewHolder) holder).stickerImage.setImageDrawable(null);
        }

        // With no listener set, neither the tag nor the selection marker is touched, so the marker
        // keeps its inflated visibility.
        if (itemClickListener != null) {
            // The tag lets one shared listener read which position was clicked.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);

            ((StickerViewHolder) holder).selectedView.setVisibility(
                    selectedIndex == position ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // A full rebind is used so that both the old and the new selected item update their
        // marker.
        notifyDataSetChanged();
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {

        private ImageView stickerImage;
        private View selectedView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(GameResources.Id.iv_sticker);
            selectedView = itemView.findViewById(GameResources.Id.selected);
        }
    }

}
