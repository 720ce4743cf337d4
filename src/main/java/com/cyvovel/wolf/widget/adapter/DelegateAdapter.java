/*
 * Routes each row through a list of ItemViewDelegate objects. getItemViewType asks them in order
 * and returns the index of the first that claims the item, onCreateViewHolder inflates that
 * delegate's layout, and onBindViewHolder hands the row back to the same delegate by its view
 * type. Delegates are only appended, so existing view types keep their meaning, and the order
 * decides which delegate wins when several claim an item.
 */
package com.cyvovel.wolf.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with several row types: each item goes to the first delegate that claims it, and the
 * delegate's index is the view type. With a max size set, adding past it drops the oldest item.
 */
public class DelegateAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected final Context context;
    protected final List<T> items;
    private final List<ItemViewDelegate> delegates = new ArrayList<>();
    /**
     * 0 or less means no limit.
     */
    private int maxSize = 0;

    public DelegateAdapter(Context context, List<T> items) {
        this.context = context;
        // The caller's list is kept, not copied, so the caller's later changes show here but are
        // not announced.
        this.items = items != null ? items : new ArrayList<T>();
    }

    public DelegateAdapter<T> addDelegate(ItemViewDelegate delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void add(T item) {
        items.add(item);
        // Example: maxSize 3 with A, B, C; adding D leaves B, C, D. Every position shifts, so the
        // whole list is refreshed instead of one insert being announced.
        if (maxSize > 0 && items.size() > maxSize) {
            items.remove(0);
            notifyDataSetChanged();
        } else {
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // An item no delegate claims fails here, when the list lays out that row.
        throw new IllegalArgumentException("No delegate for item at position " + position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = delegates.get(viewType).getItemLayoutId();
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
