/*
 * Feeds a ListView with rows built from a list of friend items that it shares with its caller, so
 * the caller changes rows by editing that list and calling notifyDataSetChanged. Each row shows an
 * item's title, count, timestamp, kind and author, plus an invite button whose state comes from
 * the InviteChecker. Taps on that button reach the ItemClickListener through this adapter's
 * onClick, carrying the row position stored as the button's tag.
 */
package com.cyvovel.wolf.game.invitefriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineFriendAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<WireMessages.PageItem> friends = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private InviteChecker inviteChecker;

    public OnlineFriendAdapter(Context context, List<WireMessages.PageItem> friends, ItemClickListener itemClickListener, InviteChecker inviteChecker) {
        this.context = context;
        // Keeps the caller's list itself, so the field's initial empty list is always replaced.
        this.friends = friends;
        this.itemClickListener = itemClickListener;
        this.inviteChecker = inviteChecker;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    static class ViewHolder {
        @BindView(GameResources.Id.img_user_avatar)
        AsyncCircleImageView mImgUserAvatar;
        @BindView(GameResources.Id.tv_player_name)
        TextView mTvPlayerName;
        @BindView(GameResources.Id.img_gender)
        ImageView mImgGender;
        @BindView(GameResources.Id.tv_level)
        TextView mTvLevel;
        @BindView(GameResources.Id.tv_play_room)
        TextView mTvPlayRoom;
        @BindView(GameResources.Id.user_layout)
        LinearLayout mUserLayout;
        @BindView(GameResources.Id.text_invite)
        TextView mTextInvite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface InviteChecker {
        boolean isInvited(String friendId);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag holds the row index that getView stored on the invite button.
            int position = (Integer) view.getTag();
            itemClickListener.onItemClick(view, position);
        }
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // New rows get a holder stored as the view tag and recycled rows reuse it, so every field
        // below is set on both paths to overwrite the previous row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(GameResources.Layout.fragment_invite_friend_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WireMessages.PageItem item = friends.get(i);
        viewHolder.mTvPlayerName.setText(item.title);
        // count is shown as the level; for example, 7 becomes LV.7.
        viewHolder.mTvLevel.setText(String.format("LV.%d", item.count));

        long room = item.timestamp;
        // A timestamp of 0 hides the room text; any other value is shown as its digits, so 1024
        // shows 1024.
        if (room == 0) {
            viewHolder.mTvPlayRoom.setVisibility(View.GONE);
        } else {
            viewHolder.mTvPlayRoom.setVisibility(View.VISIBLE);
            viewHolder.mTvPlayRoom.setText(room + "");

        }
        // kind 2 picks the male icon; every other value, including 0, picks the female one.
        viewHolder.mImgGender.setImageResource(item.kind == 2 ? GameResources.DrawableRes2.icon_wolf_male : GameResources.DrawableRes2.icon_wolf_female);
        viewHolder.mImgUserAvatar.setImageURI(item.author);

        // Re-tagged on each bind because a recycled button may still carry an older row's
        // position.
        viewHolder.mTextInvite.setTag(i);
        viewHolder.mTextInvite.setOnClickListener(this);

        // Without a checker, the button keeps whatever state the recycled view had.
        if (inviteChecker != null) {
            // Checked on each bind, so after markInvited and notifyDataSetChanged the invited
            // friend's button turns disabled.
            if (inviteChecker.isInvited(item.note)) {
                viewHolder.mTextInvite.setEnabled(false);
                viewHolder.mTextInvite.setText(GameResources.StringRes.game_friend_invited);
            } else {
                viewHolder.mTextInvite.setEnabled(true);
                viewHolder.mTextInvite.setText(GameResources.StringRes.game_invite);
            }
        }

        return convertView;
    }
}
