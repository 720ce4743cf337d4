/*
 * Backs the friend list with a plain list of PageItem records and turns each one into a row
 * showing avatar, nickname, level, signature, sex icon and an optional room area. The activity
 * fills the list through setFriends for a first page, addFriends for later pages and removeFriend
 * after a deletion; each of these redraws the list. Every redraw also reports through
 * FriendListener whether the list is now empty, which the activity uses to show or hide its
 * empty-state header. Rows are reused: getView inflates only when no old view is given, and
 * bindView always rewrites every field.
 */
package com.cyvovel.wolf.home.im.friendlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.CollectionUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    /**
     * onEmptyChanged fires after every notifyDataSetChanged, even when emptiness did not change,
     * so receivers must tolerate repeats.
     */
    public interface FriendListener{
        void onRoomClick(WireMessages.PageItem item);
        void onEmptyChanged(boolean isEmpty);
    }

    private FriendListener listener;
    private Context context;

    private List<WireMessages.PageItem> friends = new ArrayList<>();

    public FriendListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null list is ignored and leaves the old rows in place; otherwise the given list itself is
     * stored, not copied.
     */
    public void setFriends(List<WireMessages.PageItem> friends) {
        if (friends != null) {
            this.friends = friends;
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty page changes nothing and triggers no redraw.
     */
    public void addFriends(List<WireMessages.PageItem> list) {
        if (!CollectionUtil.isEmpty(list)) {
            this.friends.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The row does not depend on the position; the holder goes into the tag so bindView can find
     * the views again when the row is reused.
     */
    public View createView(int pos, ViewGroup parent) {
        WireMessages.PageItem item = getFriend(pos);
        View view = LayoutInflater.from(BaseApp.gContext).inflate(HomeResources.Layouts.im_friend_list_item, null);
        view.setTag(new FriendListItemViewHolder(view));
        return view;
    }

    public void bindView(final int pos, View view) {
        final WireMessages.PageItem item = getFriend(pos);
        FriendListItemViewHolder holder = (FriendListItemViewHolder) view.getTag();
        if (holder != null && item != null) {
            holder.ivAvatar.setImageURI(item.author);
            Logger.infoFormat(this, "[friendAvatar] avatar == %s, pos = %d", item.author, pos);
            // The level is the item's count with a prefix, so a count of 7 shows "LV.7".
            holder.tvLevel.setText("LV." + item.count);
            if (StringChecks.isEmpty(item.url)) {
                holder.tvSign.setText(context.getString(HomeResources.Strings.friend_note_defalut));
            } else {
                holder.tvSign.setText(item.url);
            }
            holder.tvNickname.setText(item.title);
            Logger.info(this, "[friendAvatar] name = " +item.title);
            Drawable sex;
            // Only kind 2 gets the male icon; every other value, including 0, gets the female one.
            if (item.kind == 2){
                sex = ContextCompat.getDrawable(BaseApp.getContext(), HomeResources.Drawables.icon_wolf_male);
            } else {
                sex = ContextCompat.getDrawable(BaseApp.getContext(), HomeResources.Drawables.icon_wolf_female);
            }
            holder.sexImg.setBackground(sex);

            // A timestamp of 0 hides the room area; any other value shows it, with the number as
            // its text.
            if (item.timestamp != 0L){
                holder.roomLayout.setVisibility(View.VISIBLE);
                holder.tvPlay.setText(item.timestamp + "");
            } else {
                holder.roomLayout.setVisibility(View.GONE);
            }
            if (item.enabled){
                holder.ivAvatar.setAlpha(1.0f);
            } else {
                // Items that are not enabled have their avatar drawn at half opacity.
                holder.ivAvatar.setAlpha(0.5f);
            }
            // A new click listener is set on each bind so a reused row opens the room of the item
            // it now shows, not the one it showed before.
            if (listener != null){
                holder.ivAvatar.setClickable(false);
                holder.roomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRoomClick(item);
                    }
                });
            }
        }
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    public WireMessages.PageItem getFriend(int position) {
        // Out-of-range positions, including -1, return null instead of throwing; the callers in
        // the activity check for null.
        if (position < 0 || position >= friends.size()) {
            return null;
        }
        return friends.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, which is how the activity's item click finds the friend
        // again.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(pos, parent);
        }
        bindView(pos, convertView);
        return convertView;
    }

    /**
     * Removes every item whose note equals fakeId, not just the first, and redraws even when
     * nothing matched.
     */
    public void removeFriend(String fakeId) {
        Iterator<WireMessages.PageItem> iterator = friends.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().note.equals(fakeId)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public static class FriendListItemViewHolder {
        @BindView(HomeResources.IdRes.iv_avatar)
        AsyncCircleImageView ivAvatar;
        @BindView(HomeResources.IdRes.tv_nickname)
        TextView tvNickname;
        @BindView(HomeResources.IdRes.img_sex)
        ImageView sexImg;
        @BindView(HomeResources.IdRes.tv_level)
        TextView tvLevel;
        @BindView(HomeResources.IdRes.tv_sign)
        TextView tvSign;
        @BindView(HomeResources.IdRes.layout_user)
        LinearLayout layoutUser;
        @BindView(HomeResources.IdRes.tv_play)
        TextView tvPlay;
        @BindView(HomeResources.IdRes.layout_room)
        FrameLayout roomLayout;

        public FriendListItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class NewFriendViewHolder {
        @BindView(HomeResources.IdRes.tv_new_msg)
        TextView tvNewMsg;

        public NewFriendViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Redraws first, then reports emptiness through the listener.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onEmptyChanged(isEmpty());
        }
    }

    public void setListener(FriendListener listener) {
        this.listener = listener;
    }
}
