package com.cyvovel.wolf.home.im.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.util.TimeUtils;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IConversationItem;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation rows: peer avatar and name (the peer id until its profile arrives), the last message
 * or draft, its time and the unread count.
 */
public class ConversationAdapter extends BaseAdapter {

    private Context context;
    private List<IConversationItem> items = new ArrayList<>();

    public ConversationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<IConversationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IConversationItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shown name of a conversation: the profile's nickname, else the peer id. */
    public static String nameOf(IConversationItem item) {
        WireMessages.PageItem profile = item.getProfile();
        return profile != null && !StringChecks.isEmpty(profile.title) ? profile.title : item.getPeerId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_conversation_item, parent, false);
        }
        IConversationItem item = getItem(position);
        WireMessages.PageItem profile = item.getProfile();
        AsyncCircleImageView avatar = (AsyncCircleImageView) view.findViewById(R.id.conversation_avatar);
        if (profile != null && !StringChecks.isEmpty(profile.author)) {
            avatar.setImageURI(profile.author);
        }
        ((TextView) view.findViewById(R.id.conversation_name)).setText(nameOf(item));
        ((TextView) view.findViewById(R.id.conversation_last_message)).setText(item.getLastMessageText());
        long time = item.getTimestamp();
        ((TextView) view.findViewById(R.id.conversation_time)).setText(time > 0 ? TimeUtils.formatTime(time) : "");
        long unread = item.getUnreadCount();
        TextView unreadView = (TextView) view.findViewById(R.id.conversation_unread);
        unreadView.setText(String.valueOf(unread));
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
