/*
 * Base for vote-message delegates. toMessageItems turns each vote message into a list of
 * MessageItem rows shown in a vertical nested RecyclerView, and each row holds a four-column grid
 * of voter numbers plus a target label that subclasses fill through bindVoteTarget. Layout
 * managers and decorations are added once per view, keyed on the layout manager being null, while
 * adapters are replaced on every bind.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.messageboard.model.MessageItem;
import com.cyvovel.wolf.widget.adapter.DividerDecoration;
import com.cyvovel.wolf.widget.adapter.GridSpacingDecoration;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;
import com.cyvovel.wolf.widget.adapter.SingleTypeAdapter;

import java.util.List;

public abstract class VoteMessageAdapter<T> extends MessageItemAdapter<T> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chat_vote;
    }

    @Override
    public void bindData(ItemViewHolder holder, T item, int position) {

        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerview);

        // A null layout manager marks a freshly inflated view. On a recycled view the divider is
        // already attached, and adding it again would stack dividers.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerDecoration(R.drawable.img_wolf_ver_line,
                    DimenUtil.dpToPx(BaseApp.getContext(), 10), LinearLayoutManager.VERTICAL));
        }
        List<MessageItem> items = toMessageItems(item);

        // A new adapter is set on every bind, so the nested list shows the current message rather
        // than the one the recycled view showed before.
        recyclerView.setAdapter(new SingleTypeAdapter<MessageItem>(holder.getContext(),
                R.layout.item_chat_vote_item, items) {
            @Override
            protected void convert(ItemViewHolder holder, MessageItem item, int position) {
                bindVotePlayers(holder, item);
                bindVoteTarget(holder, item);
            }
        });
    }

    private void bindVotePlayers(ItemViewHolder holder, MessageItem item) {
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.vote_players);

        if (recyclerView.getLayoutManager() == null) {
            // Four voters per grid row, so seven voters fill one row of four and one of three.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
            recyclerView.setHasFixedSize(true);
            int verticalSpacing = DimenUtil.dpToPx(BaseApp.getContext(), 10);
            int horizontalSpacing = DimenUtil.dpToPx(BaseApp.getContext(), 10);
            recyclerView.addItemDecoration(new GridSpacingDecoration(horizontalSpacing,
                    verticalSpacing, false));
        }

        recyclerView.setAdapter(new SingleTypeAdapter<Integer>(recyclerView.getContext(), R.layout
                .item_chat_vote_voter, item.getVoters()) {

            @Override
            protected void convert(ItemViewHolder holder, Integer voter, int position) {
                bindVoter(holder, voter);

            }
        });
    }

    /**
     * Public so a subclass may change how one voter number is shown; by default the number is
     * shown as plain text.
     */
    public void bindVoter(ItemViewHolder holder, Integer item) {
            holder.setText(R.id.tv_voter, String.valueOf(item));

    }

    public abstract List<MessageItem> toMessageItems(T result);

    public abstract void bindVoteTarget(ItemViewHolder holder, MessageItem item);
}
