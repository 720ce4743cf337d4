/*
 * Adapts one TIMMessage to a chat list row: bindContent sets the time header and tip, picks the
 * left or right side by whether the message is the user's own, and returns that side's layout for
 * the subclass's render to fill, while updateStatus toggles the sending spinner and failure icon.
 * showTime and tipText must be set through updateShowTime and setTipText before binding, and
 * message must be set before any binding call. Subclasses supply the summary text, rendering and
 * release.
 */
package com.cyvovel.wolf.message;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvovel.ark.util.TimeUtils;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.im.contract.IMessageWrapper;
import com.cyvovel.wolf.widget.ImageHelper;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;

public abstract class BaseMessageItem implements IMessageWrapper {

    protected final String typeName = "Message";
    protected TIMMessage message;
    private boolean showTime;
    private String tipText;

    @Override
    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Drafts and read marking are accepted and ignored here.
     */
    @Override
    public void setDraft(TIMMessageDraft draft) {
    }

    @Override
    public void markRead() {
    }

    public abstract void render(MessageViewHolder holder, Context context);

    public RelativeLayout bindContent(MessageViewHolder holder) {
        RelativeLayout bindView;
        holder.timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.timeView.setText(TimeUtils.formatTime(message.timestamp()));
        bindTip(holder);
        // Own messages show on the right with the sender bubble background; both sides load the
        // bubble image from the message's custom string.
        if (message.isSelf()) {
            holder.leftAvatar.setVisibility(View.GONE);
            holder.rightAvatar.setVisibility(View.VISIBLE);
            holder.rightLayout.setBackgroundResource(ResourceIds.drawable.img_app_msg_me);
            ImageHelper.loadImage(holder.rightBubble, message.getCustomStr());
            bindView = holder.rightLayout;
        } else {
            holder.leftAvatar.setVisibility(View.VISIBLE);
            holder.rightAvatar.setVisibility(View.GONE);
            ImageHelper.loadImage(holder.leftBubble, message.getCustomStr());
            bindView = holder.leftLayout;
        }
        return bindView;
    }

    public void updateStatus(MessageViewHolder holder) {
        TIMMessageStatus status = message.status();
        // Statuses other than these three leave both views as they are.
        switch (status) {
            case Sending:
                holder.failIcon.setVisibility(View.GONE);
                holder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                holder.failIcon.setVisibility(View.GONE);
                holder.sendingProgress.setVisibility(View.GONE);
                break;
            case SendFail:
                holder.failIcon.setVisibility(View.VISIBLE);
                holder.sendingProgress.setVisibility(View.GONE);
                holder.leftAvatar.setVisibility(View.GONE);
                break;
        }
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public void removeMessage() {
        if (message != null) {
            message.remove();
        }
    }

    /**
     * Empties the side layout chosen by bindContent and clears its click listener; binding also
     * resets the time and tip views along the way.
     */
    protected void clearView(MessageViewHolder holder) {
        RelativeLayout parent = bindContent(holder);
        parent.removeAllViews();
        bindContent(holder).setOnClickListener(null);
    }

    @Override
    public Spanned getSpannedText() {
        // Failed messages get a red failure label before the summary, and the summary is parsed as
        // HTML, so markup characters in it are interpreted.
        if (message.status() == TIMMessageStatus.SendFail) {
            return Html.fromHtml("<font color='#FB0909'>[发送失败]</font>" + getSummary());
        } else {
            return Html.fromHtml(getSummary());
        }
    }

    @Override
    public abstract String getSummary();

    // The time header is shown for the first message or when more than five minutes passed since the previous one
    public void updateShowTime(TIMMessage msg) {
        if (msg == null) {
            showTime = true;
        } else {
            // Timestamps are compared in seconds: 1301 against 1000 gives 301 > 300 and shows the
            // header, while a gap of exactly 300 does not.
            showTime = message.timestamp() - msg.timestamp() > 5 * 60;
        }
    }

    public abstract void release();

    private void bindTip(MessageViewHolder holder) {
        // A null or empty tip hides the tip view.
        if (tipText != null && !tipText.equals("")) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(tipText);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
