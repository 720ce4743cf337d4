/*
 * Renders a vote-target message, type 10, from an IdListItem. Its rows are those of a WeightedItem
 * plus a type-3 row built from the item's ids.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import android.widget.TextView;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.messageboard.model.MessageItem;
import com.cyvovel.wolf.service.game.action.items.IdListItem;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

import java.util.List;

public class VoteTargetAdapter extends VoteMessageAdapter<IdListItem> {
    @Override
    public List<MessageItem> toMessageItems(IdListItem item) {
        return MessageItem.fromGameRecord(item);
    }

    @Override
    public void bindVoteTarget(ItemViewHolder holder, MessageItem item) {
        TextView tvTarget = (TextView) holder.findView(R.id.tv_target);
        // Type 2 shows the give-up text and type 3 the quit text. Both have id 0, so only type-1
        // rows show their id.
        if (item.getType() == 2) {
            tvTarget.setText(R.string.vote_give_up);
        } else if (item.getType() == 3) {
            tvTarget.setText(R.string.vote_quit);
        } else {
            tvTarget.setText(String.valueOf(item.getId()));
        }
    }

    @Override
    public int getItemType() {
        return 10;
    }
}
