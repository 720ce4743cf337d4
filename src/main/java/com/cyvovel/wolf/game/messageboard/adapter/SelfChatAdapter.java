/*
 * Renders a type-13 chat notice that is marked read, in the item_me_chat layout. Fields map as in
 * OtherChatAdapter; only the layout and the isRead test differ.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import android.view.View;
import android.widget.TextView;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.service.game.action.GameMessage;
import com.cyvovel.wolf.service.game.action.items.Notice;
import com.cyvovel.wolf.widget.AsyncCircleImageView;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

public class SelfChatAdapter extends MessageItemAdapter<Notice> {


    @Override
    public boolean isSameType(GameMessage item, int position) {
        boolean ret = false;
        // Requiring a Notice before the cast means a non-Notice message with type 13 returns false
        // instead of throwing ClassCastException.
        if (item.getType() == getItemType() && item instanceof Notice) {
            ret = ((Notice) item).isRead();
        }
        return ret;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_me_chat;
    }

    @Override
    public void bindData(ItemViewHolder holder, Notice item, int position) {
        AsyncCircleImageView circleImageView = (AsyncCircleImageView) holder.findView(R.id.player_img);
        circleImageView.setImageURI(item.getSubtitle());
        TextView textView = (TextView) holder.findView(R.id.tv_player_index);
        // A positive timeout is shown as text, so 5 shows "5"; otherwise the view is hidden. Both
        // branches set visibility because a recycled view may keep the previous item's state.
        if (item.getTimeout() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(item.getTimeout()));
        } else {
            textView.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_player_name, item.getUrl());
        holder.setText(R.id.tv_msg, item.getTitle());
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
