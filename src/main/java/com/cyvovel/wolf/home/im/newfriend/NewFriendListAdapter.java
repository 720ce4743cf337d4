/*
 * List adapter for friend-request rows. getView inflates a row only when no view is passed in and
 * keeps its NewFriendListItemViewHolder in the view's tag. On every call it refreshes the holder's
 * position and rebinds avatar, sex icon, nickname, level and accept button from the NewFriendItem
 * at that position. Avatar and accept taps go to the ItemActionListener, and a Throttler filters
 * repeated accept taps per position.
 */
package com.cyvovel.wolf.home.im.newfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.home.R2;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before setItems; afterwards it holds the list object the
     * caller passed.
     */
    private List<NewFriendItem> items = new ArrayList<>();
    private Context context;
    private ItemActionListener listener;
    private Throttler throttle = new Throttler();

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public NewFriendListAdapter(Context c) {
        context = c;
    }

    public void setItems(List<NewFriendItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public View createItemView(final int position, ViewGroup parent) {
        View v = LayoutInflater.from(BaseApp.gContext).inflate(R.layout.im_new_friend_item, null);
        final NewFriendListItemViewHolder vh = new NewFriendListItemViewHolder(v);
        // getView rewrites this position on each reuse, and the click handlers below read it at
        // click time, so a recycled row acts on the item it currently shows.
        vh.position = position;
        v.setTag(vh);

        // Handlers are attached only if a listener is already set when the row is created; rows
        // inflated before setListener never get them.
        if (listener != null) {
            vh.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewFriendItem item = getItemAt(vh.position);
                    listener.onAvatarClick(item);
                }
            });

            vh.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isThrottled reports true for this position and 2000, only a wait toast
                    // appears; otherwise the listener gets the item, which is null if that index
                    // is gone.
                    if(throttle.isThrottled(vh.position, 2000)) {
                        Toast2.show("添加好友中，请稍后！");
                    } else {
                        NewFriendItem item = getItemAt(vh.position);
                        listener.onAcceptClick(item);
                    }
                }
            });
        }

        NewFriendItem item = getItemAt(position);

        if (item != null) {
            if (item.isAccepted()) {
                vh.tvAccept.setClickable(false);
            } else {
                vh.tvAccept.setClickable(true);
            }
        }
        return v;
    }

    private void bindItemView(final int position, View view) {
        NewFriendItem item = getItemAt(position);
        // With no item or no PageItem, binding stops and the view keeps its previous content.
        if (item == null) {
            return;
        }

        if (item.getInfo() == null) {
            return;
        }

        NewFriendListItemViewHolder vh = (NewFriendListItemViewHolder) view.getTag();
        if (vh != null) {
            // An empty author falls back to the default avatar; otherwise author is loaded as an
            // image URI.
            if (StringChecks.isEmpty(item.getInfo().author)) {
                vh.ivAvatar.setImageResource(R.drawable.img_wolf_user_default);
            } else {
                vh.ivAvatar.setImageURI(item.getInfo().author);
            }
            vh.ivAvatar.setTag(item);
            // kind 2 selects the male icon; every other value, including 0, gets the female icon.
            if (item.getInfo().kind == 2) {
                vh.ivSex.setImageResource(R.drawable.icon_wolf_male);
            } else {
                vh.ivSex.setImageResource(R.drawable.icon_wolf_female);
            }

            // Both branches set selection, text, color, background and clickability, so a recycled
            // row never keeps the other state.
            if (item.isAccepted()) {
                vh.tvAccept.setSelected(true);
                vh.tvAccept.setText("已接受");
                vh.tvAccept.setTextColor(view.getResources().getColor(R.color.color_cccccc));
                vh.tvAccept.setBackgroundResource(R.drawable.im_accepted_bg);
                vh.tvAccept.setClickable(false);
            } else {
                vh.tvAccept.setSelected(false);
                vh.tvAccept.setText("接受");
                vh.tvAccept.setTextColor(view.getResources().getColor(R.color.white));
                vh.tvAccept.setBackgroundResource(R.drawable.im_accept_bg_selector);
                vh.tvAccept.setClickable(true);
            }

            vh.tvNickname.setText(item.getInfo().title);
            // count is shown as the level, e.g. 12 becomes LV.12.
            vh.tvLever.setText("LV." + item.getInfo().count);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public NewFriendItem getItemAt(int pos) {
        NewFriendItem item = null;
        // Checks both ends: with three items, positions 0 to 2 return items, while -1 or 3 return
        // null.
        if (pos < items.size() && pos >= 0) {
            item = items.get(pos);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A passed-in view is reused as is, and its holder is read from the tag set in
        // createItemView.
        if (view == null) {
            view = createItemView(position, parent);
        }
        ((NewFriendListItemViewHolder) view.getTag()).position = position;
        bindItemView(position, view);
        return view;
    }

    public void setListener(ItemActionListener l) {
        listener = l;
    }

    public interface ItemActionListener {
        void onAvatarClick(NewFriendItem item);
        void onAcceptClick(NewFriendItem item);
    }

    public static class NewFriendListItemViewHolder {
        @BindView(R2.id.iv_avatar)
        AsyncCircleImageView ivAvatar;
        @BindView(R2.id.tv_nickname)
        TextView tvNickname;
        @BindView(R2.id.iv_sex)
        ImageView ivSex;
        @BindView(R2.id.tv_lever)
        TextView tvLever;
        @BindView(R2.id.rl_user)
        RelativeLayout rlUser;
        @BindView(R2.id.tv_accept)
        TextView tvAccept;
        /**
         * Index of the row this holder last displayed; set at creation and again on every getView.
         */
        int position;

        public NewFriendListItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
