/*
 * Renders a vote result, type 8, from a WeightedItem, with rows built by MessageItem.fromRecord.
 * Each row's target label shows the candidate id, or the give-up text for the type-2 weights row.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import android.widget.TextView;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.messageboard.model.MessageItem;
import com.cyvovel.wolf.service.game.action.items.WeightedItem;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

import java.util.List;

public class VoteResultAdapter extends VoteMessageAdapter<WeightedItem> {
    @Override
    public List<MessageItem> toMessageItems(WeightedItem item) {
        return MessageItem.fromRecord(item);
    }

    @Override
    public void bindVoteTarget(ItemViewHolder holder, MessageItem item) {
        TextView tvTarget = (TextView) holder.findView(R.id.tv_target);
        // Type-1 rows carry a candidate code in getId(); the type-2 row has id 0, so its id is not
        // shown.
        if (item.getType() == 2) {
            tvTarget.setText(R.string.vote_give_up);
        } else {
            tvTarget.setText(String.valueOf(item.getId()));
        }
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
