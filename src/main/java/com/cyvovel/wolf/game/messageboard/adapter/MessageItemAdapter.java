/*
 * Base for message-board delegates. The untyped hooks of ItemViewDelegate cast items to
 * GameMessage, match them by comparing getType() with the subclass's getItemType(), and pass
 * binding to bindData with the item cast to T.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import com.cyvovel.wolf.service.game.action.GameMessage;
import com.cyvovel.wolf.widget.adapter.ItemViewDelegate;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

public abstract class MessageItemAdapter<T> extends ItemViewDelegate {

    @Override
    public boolean isForViewType(Object item, int position) {
        return isSameType((GameMessage) item, position);
    }

    @Override
    public void convert(ItemViewHolder holder, Object t, int position) {
        bindItem(holder, (GameMessage) t, position);
    }

    public boolean isSameType(GameMessage item, int position) {
        return item.getType() == getItemType();
    }

    public void bindItem(ItemViewHolder holder, GameMessage item, int position) {
        // Relies on getItemType() being carried only by messages that are instances of T.
        bindData(holder, (T) item, position);
    }

    public abstract void bindData(ItemViewHolder holder, T item, int position);

    public abstract int getItemType();
}
