/*
 * Binds the home screen's views to HomeActivity. The constructor looks up each required view in
 * source by id, stores it in the matching field of target, and attaches click listeners that call
 * the activity's handler methods. Views that carry a click handler are also kept in fields of this
 * binding, because unbind needs them to detach the listeners. unbind may run only once after
 * construction; it clears the activity's view fields and every listener set here.
 */
package com.cyvovel.wolf.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.ark.ui.BannerLayout;
import com.cyvovel.wolf.home.roomgate.RoomGateView;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, so a null value marks the binding as already
   * cleared.
   */
  private HomeActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove it. The
   * friend, create, six, nine, twelve, message, spectator and live buttons have no field in the
   * activity, so these fields are their only reference here.
   */
  private View viewImgTwelveLock;

  private View viewImgNineLock;

  private View viewImgHead;

  private View viewFriendBtn;

  private View viewBtnCreate;

  private View viewMessageBtn;

  private View viewBtnSix;

  private View viewBtnNine;

  private View viewBtnTwelve;

  private View viewBtnSpectator;

  private View viewBtnLive;

  /**
   * Must run on the main thread. Every lookup is required: ButterKnife's Utils throws when an id
   * is absent from source or a view has the wrong type. The quoted description names the field or
   * method in that error.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRoomGateView = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.roomGate, "field 'mRoomGateView'", RoomGateView.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.banner, "field 'mBannerLayout'", BannerLayout.class);
    target.mEnterRoom = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.enterRoom, "field 'mEnterRoom'", TextView.class);
    // findRequiredView is used here, then castView, instead of findRequiredViewAsType. The same
    // view is needed untyped for the listener and typed for the activity field.
    view = Utils.findRequiredView(source, HomeResources.IdRes2.img_twelve_lock, "field 'mImgTwelveLock' and method 'onClickTwelveLock'");
    target.mImgTwelveLock = Utils.castView(view, HomeResources.IdRes2.img_twelve_lock, "field 'mImgTwelveLock'", ImageView.class);
    viewImgTwelveLock = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows an accepted one too
    // closely, so a fast double tap reaches onClickTwelveLock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwelveLock();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.img_nine_lock, "field 'mImgNineLock' and method 'onClickNineLock'");
    target.mImgNineLock = Utils.castView(view, HomeResources.IdRes2.img_nine_lock, "field 'mImgNineLock'", ImageView.class);
    viewImgNineLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNineLock();
      }
    });
    // Both badge views are bound without listeners. The activity's fields are their only
    // reference, so unbind just nulls them.
    target.mViewNewMessage = Utils.findRequiredView(source, HomeResources.IdRes2.view_new_message, "field 'mViewNewMessage'");
    target.mNewFriendView = Utils.findRequiredView(source, HomeResources.IdRes2.view_new_friend, "field 'mNewFriendView'");
    view = Utils.findRequiredView(source, HomeResources.IdRes2.img_head, "field 'mImgHead' and method 'onImgHead'");
    target.mImgHead = Utils.castView(view, HomeResources.IdRes2.img_head, "field 'mImgHead'", AsyncCircleImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgHead();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, HomeResources.IdRes2.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // This is a listener-only binding: the activity gets the click handler but no field for the
    // view.
    view = Utils.findRequiredView(source, HomeResources.IdRes2.friend_btn, "method 'onClickFriendBtn'");
    viewFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFriendBtn();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_create, "method 'onClickCreate'");
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_six, "method 'onClickSix'");
    viewBtnSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSix();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_nine, "method 'onClickNine'");
    viewBtnNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNine();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_twelve, "method 'onClickTwelve'");
    viewBtnTwelve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwelve();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.message_btn, "method 'onMsgClick'");
    viewMessageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClick();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_spectator, "method 'onClickSpectator'");
    viewBtnSpectator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpectator();
      }
    });
    view = Utils.findRequiredView(source, HomeResources.IdRes2.btn_live, "method 'onClickLive'");
    viewBtnLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomGateView = null;
    target.mBannerLayout = null;
    target.mEnterRoom = null;
    target.mImgTwelveLock = null;
    target.mImgNineLock = null;
    target.mViewNewMessage = null;
    target.mNewFriendView = null;
    target.mImgHead = null;
    target.mDrawerLayout = null;

    // Listeners are removed before the references are dropped. Without this, each view would keep
    // an anonymous listener that captures the activity.
    viewImgTwelveLock.setOnClickListener(null);
    viewImgTwelveLock = null;
    viewImgNineLock.setOnClickListener(null);
    viewImgNineLock = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewFriendBtn.setOnClickListener(null);
    viewFriendBtn = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
    viewBtnSix.setOnClickListener(null);
    viewBtnSix = null;
    viewBtnNine.setOnClickListener(null);
    viewBtnNine = null;
    viewBtnTwelve.setOnClickListener(null);
    viewBtnTwelve = null;
    viewMessageBtn.setOnClickListener(null);
    viewMessageBtn = null;
    viewBtnSpectator.setOnClickListener(null);
    viewBtnSpectator = null;
    viewBtnLive.setOnClickListener(null);
    viewBtnLive = null;
  }
}
