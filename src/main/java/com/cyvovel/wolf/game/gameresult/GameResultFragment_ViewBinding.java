/*
 * Binds GameResultFragment's view fields by id from the inflated root and wires the return button
 * to onClickReturn through a debouncing listener; unbind reverses all of it. The fragment creates
 * this binding through ButterKnife.bind in onCreateView and releases it with unbind in
 * onDestroyView.
 */
package com.cyvovel.wolf.game.gameresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources.Id;

public class GameResultFragment_ViewBinding implements Unbinder {
  private GameResultFragment target;

  private View viewBtnReturn;

  @UiThread
  public GameResultFragment_ViewBinding(final GameResultFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the view is missing or has another type, and puts the
    // quoted field text in the message.
    target.mImgWin = Utils.findRequiredViewAsType(source, Id.img_win, "field 'mImgWin'", ImageView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, Id.tv_exp, "field 'mTvExp'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, Id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, Id.btn_return, "field 'mBtnReturn' and method 'onClickReturn'");
    target.mBtnReturn = Utils.castView(view, Id.btn_return, "field 'mBtnReturn'", Button.class);
    // Kept so that unbind can still detach the listener after the field has been cleared.
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReturn();
      }
    });
    target.mPlayersLayout = Utils.findRequiredViewAsType(source, Id.players_layout, "field 'mPlayersLayout'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, Id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgWin = null;
    target.mTvExp = null;
    target.mTvMoney = null;
    target.mBtnReturn = null;
    target.mPlayersLayout = null;
    target.mTvTip = null;

    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
  }
}
