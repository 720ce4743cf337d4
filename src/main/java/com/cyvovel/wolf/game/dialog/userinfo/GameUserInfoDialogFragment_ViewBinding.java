/*
 * Binds the dialog's views by resource id and connects the report and add-friend clicks to the
 * fragment's handlers. The constructor fails at once when a required view is missing or has the
 * wrong type. unbind reverses every assignment and detaches both listeners.
 */
package com.cyvovel.wolf.game.dialog.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class GameUserInfoDialogFragment_ViewBinding implements Unbinder {
  private GameUserInfoDialogFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View reportView;

  private View addFriendView;

  @UiThread
  public GameUserInfoDialogFragment_ViewBinding(final GameUserInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", AsyncCircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onReport'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    reportView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'mBtnAddFriend' and method 'onAddFriend'");
    target.mBtnAddFriend = Utils.castView(view, R.id.btn_add_friend, "field 'mBtnAddFriend'", Button.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriend();
      }
    });
    target.mTvMyfriend = Utils.findRequiredViewAsType(source, R.id.tv_myfriend, "field 'mTvMyfriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameUserInfoDialogFragment target = this.target;
    // A second unbind throws, and target is cleared first so that the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserInfo = null;
    target.mTvReport = null;
    target.mBtnAddFriend = null;
    target.mTvMyfriend = null;

    // Removing the listeners drops their references to the fragment.
    reportView.setOnClickListener(null);
    reportView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
