/*
 * Wraps one inflated row and serves its child views by id, caching each lookup in a SparseArray so
 * later binds skip the view-tree search.
 */
package com.cyvovel.wolf.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that caches the child views it has looked up by id.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found stores null, and a null entry is searched for again on the
            // next call.
            views.put(id, view);
        }
        return view;
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public String getString(int resId) {
        return itemView.getContext().getString(resId);
    }
}
