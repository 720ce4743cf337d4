/*
 * Inflates every row from one layout id and passes each item to the subclass's convert. The item
 * list is the caller's own and is replaced whole by setItems; setItems and setMaxSize both refresh
 * the entire list.
 */
package com.cyvovel.wolf.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows all use one layout; subclasses bind each row in convert. With a max size
 * set, only the first max-size items are shown.
 */
public abstract class SingleTypeAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected final Context context;
    protected final int layoutId;
    /**
     * Not final because setItems swaps it; null from the constructor or from setItems becomes an
     * empty list.
     */
    protected List<T> items;
    private int maxSize = 0;

    public SingleTypeAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items != null ? items : new ArrayList<T>();
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    protected abstract void convert(ItemViewHolder holder, T item, int position);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Example: maxSize 5 shows 5 of 8 items, or all 3 of 3, and 0 or less shows every item.
        // Items past the limit are never bound.
        return maxSize > 0 ? Math.min(maxSize, items.size()) : items.size();
    }
}
