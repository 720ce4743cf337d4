/*
 * Connects a RewardNoticeDialogFragment to its inflated layout. The constructor looks up the title
 * and content TextViews and the OK button by id and attaches a debounced click handler that calls
 * onClickOk. unbind() clears all of these again. The constructor is reached through
 * ButterKnife.bind in the fragment's onCreateView.
 */
package com.cyvovel.wolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.resources.ResourceIds;

public class RewardNoticeDialogFragment_ViewBinding implements Unbinder {
  private RewardNoticeDialogFragment target;

  private View okButtonView;

  @UiThread
  public RewardNoticeDialogFragment_ViewBinding(final RewardNoticeDialogFragment target,
      View source) {
    this.target = target;

    // Throws when the id is missing or has another view type, naming the field in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, ResourceIds.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, ResourceIds.id.content_tv, "field 'mContentTv'", TextView.class);
    okButtonView = Utils.findRequiredView(source, ResourceIds.id.btn_ok, "method 'onClickOk'");
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a fast
    // double tap calls onClickOk once.
    okButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardNoticeDialogFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mContentTv = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
