/*
 * Connects LeftDrawerView's five fields and five click handlers to views in the given source, and
 * undoes this in unbind. Each clickable view is kept in a field so that unbind can remove its
 * listener, and each listener calls back into the target through the final parameter. Every lookup
 * is required, so a missing id or a wrong type throws while the drawer is being bound.
 */
package com.cyvovel.wolf.home.leftdrawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class LeftDrawerView_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null; a later unbind then sees null and throws.
   */
  private LeftDrawerView target;

  private View profileLayoutView;

  private View homePageLayoutView;

  private View guidesLayoutView;

  private View feedbackLayoutView;

  private View setLayoutView;

  @UiThread
  public LeftDrawerView_ViewBinding(final LeftDrawerView target, View source) {
    this.target = target;

    // view is reused for each clickable lookup before being stored in its own field.
    View view;
    target.mAvatarImage = Utils.findRequiredViewAsType(source, HomeResources.Ids.avatar, "field 'mAvatarImage'", AsyncCircleImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, HomeResources.Ids.name_tv, "field 'mNicknameTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, HomeResources.Ids.level_tv, "field 'mLevelTv'", TextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, HomeResources.Ids.uid_tv, "field 'mUidTv'", TextView.class);
    target.mGoldTv = Utils.findRequiredViewAsType(source, HomeResources.Ids.gold_tv, "field 'mGoldTv'", TextView.class);
    // The description string names the method, so a failed lookup reports which handler lacked its
    // view.
    view = Utils.findRequiredView(source, HomeResources.Ids.prfile_layout, "method 'onPrfileLayoutClicked'");
    profileLayoutView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrfileLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.Ids.home_page_layout, "method 'onHomePageClicked'");
    homePageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomePageClicked();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.Ids.guides_layout, "method 'onGuidesClicked'");
    guidesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuidesClicked();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.Ids.feedback_layout, "method 'onFeedbackClicked'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.Ids.set_layout, "method 'onSetClicked'");
    setLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftDrawerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that any later unbind call throws, whatever happens below.
    this.target = null;

    target.mAvatarImage = null;
    target.mNicknameTv = null;
    target.mLevelTv = null;
    target.mUidTv = null;
    target.mGoldTv = null;

    // Removing each listener drops the anonymous class's hold on the target before the view is
    // forgotten.
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    homePageLayoutView.setOnClickListener(null);
    homePageLayoutView = null;
    guidesLayoutView.setOnClickListener(null);
    guidesLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    setLayoutView.setOnClickListener(null);
    setLayoutView = null;
  }
}
