/*
 * Binds chat messages to list rows with the view-holder pattern: a new row is inflated once, its
 * child views are looked up once, and the holder rides on the row's tag for reuse. Every getView
 * rebinds three click listeners, which forward avatar and fail-icon taps to an optional
 * ActionListener. Each item then renders itself into the holder.
 */
package com.cyvovel.wolf.home.im.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.message.BaseMessageItem;
import com.cyvovel.wolf.message.MessageViewHolder;

import java.util.List;

/**
 * Chat rows over the activity's own message list (kept by reference, so the activity adds to the
 * list and notifies). Each item draws itself into the row's MessageViewHolder.
 */
public class ChatAdapter extends ArrayAdapter<BaseMessageItem> {

    /**
     * Callbacks for row taps: the peer and own avatar callbacks carry no item, and only the resend
     * callback is told which message was tapped.
     */
    public interface ActionListener {
        void onPeerAvatarClick();

        void onMyAvatarClick();

        void onResendClick(BaseMessageItem item);
    }

    private final int layoutId;
    /**
     * May stay null. Each click handler reads this field when the tap happens, so a listener set
     * after rows are built still receives their taps, and a null field just ignores them.
     */
    private ActionListener actionListener;

    public ChatAdapter(Context context, int layoutId, List<BaseMessageItem> messages) {
        super(context, layoutId, messages);
        this.layoutId = layoutId;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MessageViewHolder holder;
        if (view == null) {
            // Inflating with a null parent drops the layout params of the XML root, so the row
            // takes the defaults the list assigns to it.
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder = new MessageViewHolder();
            holder.timeView = (TextView) view.findViewById(R.id.chat_time);
            holder.tipView = (TextView) view.findViewById(R.id.chat_tip);
            holder.leftAvatar = (RelativeLayout) view.findViewById(R.id.chat_left_panel);
            holder.rightAvatar = (RelativeLayout) view.findViewById(R.id.chat_right_panel);
            // The holder fields do not follow the view ids' names: leftBubble and rightBubble hold
            // chat_left_avatar and chat_right_avatar, while leftLayout and rightLayout hold
            // chat_left_bubble and chat_right_bubble.
            holder.leftBubble = (ImageView) view.findViewById(R.id.chat_left_avatar);
            holder.rightBubble = (ImageView) view.findViewById(R.id.chat_right_avatar);
            holder.leftLayout = (RelativeLayout) view.findViewById(R.id.chat_left_bubble);
            holder.rightLayout = (RelativeLayout) view.findViewById(R.id.chat_right_bubble);
            holder.sendingProgress = (ProgressBar) view.findViewById(R.id.chat_sending);
            holder.failIcon = (ImageView) view.findViewById(R.id.chat_send_fail);
            // Storing the holder in the tag lets a recycled row skip the lookups. The cast in the
            // else branch assumes every convertView was inflated by this adapter.
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        // item is final so the resend listener can capture it. Listeners are replaced on every
        // call because a recycled row may have shown a different message, and a stale listener
        // would resend that one.
        final BaseMessageItem item = getItem(position);
        holder.leftBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onPeerAvatarClick();
                }
            }
        });
        holder.rightBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onMyAvatarClick();
                }
            }
        });
        holder.failIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onResendClick(item);
                }
            }
        });
        // getView sets none of the holder's views itself, so render must reset whatever a previous
        // item left on this recycled row.
        item.render(holder, getContext());
        return view;
    }
}
