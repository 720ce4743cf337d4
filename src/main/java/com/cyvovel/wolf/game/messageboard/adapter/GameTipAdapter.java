/*
 * Renders a game-tip message, one whose type code is 4, as a single line of text in the
 * item_chat_game_tip layout.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.service.game.action.items.TextItem;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

public class GameTipAdapter extends MessageItemAdapter<TextItem> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_chat_game_tip;
    }

    @Override
    public void bindData(ItemViewHolder holder, TextItem item, int position) {
        holder.setText(R.id.tv_msg, item.getText());
    }

    @Override
    public int getItemType() {
        // The base isSameType compares this code with GameMessage.getType() to route messages
        // here.
        return 4;
    }
}
