/*
 * Renders a room message, type 2, by putting the DescriptionItem's description into the
 * item_room_msg layout.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.service.game.action.items.DescriptionItem;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

public class RoomMessageAdapter extends MessageItemAdapter<DescriptionItem> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_room_msg;
    }

    @Override
    public void bindData(ItemViewHolder holder, DescriptionItem item, int position) {
        holder.setText(R.id.tv_msg, item.getDescription());
    }

    @Override
    public int getItemType() {
        // The base isSameType matches this against GameMessage.getType().
        return 2;
    }
}
