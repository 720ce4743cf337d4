/*
 * Supplies DelegateAdapter with a claim test, a row layout and a bind step for one kind of item.
 */
package com.cyvovel.wolf.widget.adapter;

/**
 * One row type of a {@link DelegateAdapter}: says which items it takes and binds them.
 */
public abstract class ItemViewDelegate {

    public abstract int getItemLayoutId();

    public abstract boolean isForViewType(Object item, int position);

    public abstract void convert(ItemViewHolder holder, Object t, int position);
}
