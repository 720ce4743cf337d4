/*
 * Adapts one IM conversation into a list-row item. It wraps the conversation and holds the last
 * message wrapper and a profile page item, both of which callers set afterwards. From these it
 * derives the preview text and the time. getLastMessageText and getTimestamp apply the same
 * comparison, so the row shows whichever of the draft or the last message is newer and reports
 * that one's time.
 */
package com.cyvovel.wolf.service.im.conversation;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.MessageFactory;
import com.cyvovel.wolf.service.im.contract.IConversationItem;
import com.cyvovel.wolf.service.im.contract.IMessageWrapper;
import com.tencent.TIMConversation;
import com.tencent.TIMElemType;

public class DefaultConversationItem implements IConversationItem {

  private TIMConversation conversation;
  /**
   * Set from outside through setLastMessage. Null means no message is known yet, and both
   * getLastMessageText and getTimestamp handle that case.
   */
  private IMessageWrapper lastMessage;
  private WireMessages.PageItem extra;


  public DefaultConversationItem(final TIMConversation conversation) {
    this.conversation = conversation;
  }

  @Override
  public String getPeerId() {
    return conversation != null ? conversation.getPeer() : "";
  }

  @Override
  public TIMConversation getTIMConversation() {
    return conversation;
  }

  @Override
  public void setLastMessage(final IMessageWrapper lastMessage) {
    this.lastMessage = lastMessage;
  }

  @Override
  public WireMessages.PageItem getProfile() {
    return extra;
  }

  @Override
  public void setProfile(final WireMessages.PageItem extra) {
    this.extra = extra;
  }

  @Override
  public Spanned getLastMessageText() {
    // Requires a non-null conversation. The draft wins only when there is no last message or the
    // message is strictly older, so on equal timestamps the message is shown. For a message at 100
    // and a draft at 120, the draft summary is returned behind a colored label parsed as HTML.
    if (conversation.hasDraft()) {
      // A Text wrapper is built only so that getSummary can turn the draft into preview text.
      IMessageWrapper draftWrapper = MessageFactory.getInstance().createWrapperByElemType(TIMElemType.Text);
      draftWrapper.setDraft(conversation.getDraft());
      return (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp())
          ? lastMessage.getSpannedText()
          : Html.fromHtml("<font color='#F0842A'>[草稿]</font>" + draftWrapper.getSummary());
    } else {
      // With neither a draft nor a message, an empty span is returned rather than null.
      return lastMessage != null ? lastMessage.getSpannedText() : new SpannableString("");
    }
  }

  @Override
  public long getUnreadCount() {
    return conversation == null ? 0 : conversation.getUnreadMessageNum();
  }

  // The newer of the draft time and the last message time.
  @Override
  public long getTimestamp() {
    // Ties go to the message, as in getLastMessageText. With neither a draft nor a message the
    // result is 0.
    return conversation.hasDraft()
        ? (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp())
            ? lastMessage.getMessage().timestamp()
            : conversation.getDraft().getTimestamp()
        : (lastMessage == null ? 0 : lastMessage.getMessage().timestamp());
  }
}
