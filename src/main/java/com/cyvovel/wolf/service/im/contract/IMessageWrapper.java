/*
 * Display wrapper around a TIMMessage that gives a summary and styled text, accepts a draft and
 * marks the message read.
 */
package com.cyvovel.wolf.service.im.contract;

import android.text.Spanned;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

public interface IMessageWrapper {

  void setMessage(TIMMessage message);

  TIMMessage getMessage();

  String getSummary();

  Spanned getSpannedText();

  void setDraft(TIMMessageDraft draft);

  void markRead();
}
