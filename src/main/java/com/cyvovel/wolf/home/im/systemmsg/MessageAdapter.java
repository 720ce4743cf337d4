/*
 * Feeds a list view with message rows held as UserMessages.KeyValue items. updateMessages appends
 * a batch, or replaces the rows when asked, then notifies the list so that it calls getView again.
 * getView reuses a recycled row through the ViewHolder kept in its tag, or inflates a new row, and
 * then passes the row's holder and item to bindHolder. Rows from earlier pages stay in the list,
 * so paging adds to the same rows.
 */
package com.cyvovel.wolf.home.im.systemmsg;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.util.FormatUtils;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.messages.UserMessages;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * rowView and holder are scratch state for the current getView call and are overwritten by
     * each call.
     */
    private Context context;
    private View rowView;
    private MessageAdapter.ViewHolder holder;

    /**
     * Backing rows in display order; the list starts empty and changes only through
     * updateMessages.
     */
    private List<UserMessages.KeyValue> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Example: with 3 rows, appending a batch of 2 gives 5, and replacing with a batch of 2 gives
     * 2; an empty batch with replaceOldMsg true empties the list. messageSet must not be null,
     * because its length is read.
     */
    public void updateMessages(UserMessages.KeyValue[] messageSet, boolean replaceOldMsg) {
        if (replaceOldMsg) {
            messages.clear();
        }
        int length = messageSet.length;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                messages.add(messageSet[i]);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A position at or past the end gives null instead of throwing, and getView checks for that
     * before binding.
     */
    public UserMessages.KeyValue getMessage(int position) {
        return messages.size() > position ? messages.get(position) : null;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a replace the same id can name a different
        // message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //获取rowView和holder
        if (convertView != null) {
            rowView = convertView;
            // The holder comes from the tag set when this row was first inflated below.
            holder = (MessageAdapter.ViewHolder) rowView.getTag();
        } else {
            rowView = LayoutInflater.from(context).inflate(HomeResources.Layouts.im_message_item, null);
            holder = new MessageAdapter.ViewHolder();
            holder.leftMessage = (RelativeLayout) rowView.findViewById(HomeResources.Ids.leftMessage);
            holder.rightMessage = (RelativeLayout) rowView.findViewById(HomeResources.Ids.rightMessage);
            holder.leftPanel = (RelativeLayout) rowView.findViewById(HomeResources.Ids.leftPanel);
            holder.rightPanel = (RelativeLayout) rowView.findViewById(HomeResources.Ids.rightPanel);
            holder.sendingBar = (ProgressBar) rowView.findViewById(HomeResources.Ids.sending);
            holder.sendErrorIcon = (android.widget.ImageView) rowView.findViewById(HomeResources.Ids.sendError);
            holder.senderText = (TextView) rowView.findViewById(HomeResources.Ids.sender);
            holder.rightDescText = (TextView) rowView.findViewById(HomeResources.Ids.rightDesc);
            holder.systemMessageText = (TextView) rowView.findViewById(HomeResources.Ids.systemMessage);
            rowView.setTag(holder);
        }

        //获取条目数据
        if ((position < getCount())) {
            UserMessages.KeyValue item = getMessage(position);
            if (item != null) {
                bindHolder(holder, item);
            }
        }

        return rowView;
    }

    public void bindHolder(ViewHolder holder, UserMessages.KeyValue item) {
        // The message TextView is created once per holder and added to leftMessage; on a recycled
        // row it already exists, so it is reused rather than added again.
        if (holder.messageText == null) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int textColor = BaseApp.gContext.getResources().getColor(HomeResources.Colors.gray33);
            textView.setTextColor(textColor);
            holder.messageText = textView;
            holder.leftMessage.addView(textView);
        }
        if (StringChecks.isEmpty(item.key)) {
            holder.messageText.setText(item.key);
        } else {
            holder.messageText.setText(item.key);
        }
        // Every row is shown as a left-side message: the sender, right panel and sending bar are
        // hidden on each bind, whatever the layout's default is.
        holder.senderText.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.sendingBar.setVisibility(View.GONE);
        holder.systemMessageText.setText(FormatUtils.format(item.version));
    }

    /**
     * Non-static holder stored as each row's tag; messageText stays null until the first
     * bindHolder on that row.
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sendingBar;
        public ImageView sendErrorIcon;
        public TextView senderText;
        public TextView rightDescText;
        public TextView messageText;
        public TextView systemMessageText;
    }
}
