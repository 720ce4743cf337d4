/*
 * Binds MessageBoardView's annotated fields to views in the inflated layout and connects the
 * camera button's click. The constructor looks up each required view by id and casts it to the
 * field's type, failing with the field name if a view is missing. The camera click goes through a
 * debouncing listener to onClickCamera. unbind clears every bound field and the click listener,
 * and may be called only once.
 */
package com.cyvovel.wolf.game.messageboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;

public class MessageBoardView_ViewBinding implements Unbinder {
  private MessageBoardView target;

  private View viewBtnCamera;

  @UiThread public MessageBoardView_ViewBinding(final MessageBoardView target, View source) {
    this.target = target;

    View view;
    target.mLayoutNotice =
      Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mNoticeMsg = Utils.findRequiredViewAsType(source, R.id.notice_msg, "field 'mNoticeMsg'", TextView.class);
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
    target.mNoticeSecond =
      Utils.findRequiredViewAsType(source, R.id.notice_second, "field 'mNoticeSecond'", TextView.class);
    target.mTvRoles = Utils.findRequiredViewAsType(source, R.id.tv_roles, "field 'mTvRoles'", TextView.class);
    target.mMsgRecyclerview =
      Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mMsgRecyclerview'", RecyclerView.class);
    view =
      Utils.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'onClickCamera'");
    target.mBtnCamera = Utils.castView(view, R.id.btn_camera, "field 'mBtnCamera'",
      ImageView.class);
    viewBtnCamera = view;
    // The debouncing listener drops rapid repeat clicks before calling onClickCamera.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCamera();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    MessageBoardView target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutNotice = null;
    target.mNoticeMsg = null;
    target.mLayoutTime = null;
    target.mNoticeSecond = null;
    target.mTvRoles = null;
    target.mMsgRecyclerview = null;
    target.mBtnCamera = null;

    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
  }
}
