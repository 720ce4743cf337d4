/*
 * Connects a PlayerItem to the child views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also wires
 * click listeners on the avatar, kick and operate views to the item's onClickAvatar,
 * onClickKickPlayer and onClickOperatePlayer. unbind reverses this: it clears every field on the
 * target, detaches the three listeners and drops its own references. It can succeed only once; a
 * second call throws IllegalStateException.
 */
package com.cyvovel.wolf.game.playerlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.ark.ui.CountDownTextureView;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.widget.MicTicker;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class PlayerItem_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private PlayerItem target;

  /**
   * These three views are kept here because unbind must still reach them to remove their listeners
   * after it has nulled the matching fields on the target.
   */
  private View avatarView;
  private View kickPlayerView;
  private View operatePlayerView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source, and
   * the description string names the field and method for that error message.
   */
  @UiThread
  public PlayerItem_ViewBinding(final PlayerItem target, View source) {
    this.target = target;

    target.mRoleImgLayout = Utils.findRequiredViewAsType(source, GameResources.Id.role_img_layout, "field 'mRoleImgLayout'", FrameLayout.class);
    // The avatar is looked up as a plain View first so that the same instance serves both the
    // typed field and the click listener.
    View view = Utils.findRequiredView(source, GameResources.Id.avatar, "field 'mAvatarIV' and method 'onClickAvatar'");
    target.mAvatarIV = Utils.castView(view, GameResources.Id.avatar, "field 'mAvatarIV'", AsyncCircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap calls onClickAvatar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, GameResources.Id.name, "field 'mName'", TextView.class);
    target.mDieOrLeaveTagIV = Utils.findRequiredViewAsType(source, GameResources.Id.dieTag, "field 'mDieOrLeaveTagIV'", ImageView.class);
    view = Utils.findRequiredView(source, GameResources.Id.kickPlayer, "field 'mKickPlayerIV' and method 'onClickKickPlayer'");
    target.mKickPlayerIV = Utils.castView(view, GameResources.Id.kickPlayer, "field 'mKickPlayerIV'", ImageView.class);
    kickPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKickPlayer();
      }
    });
    target.mRoleTextIV = Utils.findRequiredViewAsType(source, GameResources.Id.role_text, "field 'mRoleTextIV'", ImageView.class);
    view = Utils.findRequiredView(source, GameResources.Id.operatePlayer, "field 'mOperatePlayer' and method 'onClickOperatePlayer'");
    target.mOperatePlayer = Utils.castView(view, GameResources.Id.operatePlayer, "field 'mOperatePlayer'", LinearLayout.class);
    operatePlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOperatePlayer();
      }
    });
    target.mOperateCancel = Utils.findRequiredViewAsType(source, GameResources.Id.operateCancel, "field 'mOperateCancel'", ImageView.class);
    target.mOperateText = Utils.findRequiredViewAsType(source, GameResources.Id.operateText, "field 'mOperateText'", TextView.class);
    target.mPreparedTag = Utils.findRequiredViewAsType(source, GameResources.Id.preparedTag, "field 'mPreparedTag'", ImageView.class);
    target.mRoomOwnerTag = Utils.findRequiredViewAsType(source, GameResources.Id.roomOwnerTag, "field 'mRoomOwnerTag'", ImageView.class);
    target.mLockTag = Utils.findRequiredViewAsType(source, GameResources.Id.lockTag, "field 'mLockTag'", FrameLayout.class);
    target.mIndexIV = Utils.findRequiredViewAsType(source, GameResources.Id.index, "field 'mIndexIV'", ImageView.class);
    target.mInMicTag = Utils.findRequiredViewAsType(source, GameResources.Id.inMicTag, "field 'mInMicTag'", ImageView.class);
    target.mCaptainTagIV = Utils.findRequiredViewAsType(source, GameResources.Id.captainTag, "field 'mCaptainTagIV'", ImageView.class);
    target.mGoldWaterTagIV = Utils.findRequiredViewAsType(source, GameResources.Id.goldWaterTag, "field 'mGoldWaterTagIV'", ImageView.class);
    target.mSpeakImg = Utils.findRequiredViewAsType(source, GameResources.Id.img_speaking, "field 'mSpeakImg'", MicTicker.class);
    // No type is requested here, so the layout is stored as a plain View without a cast check.
    target.mMusicLayout = Utils.findRequiredView(source, GameResources.Id.layout_music, "field 'mMusicLayout'");
    target.mProcessImg = Utils.findRequiredViewAsType(source, GameResources.Id.img_process_bg, "field 'mProcessImg'", ImageView.class);
    target.mProcessTextureView = Utils.findRequiredViewAsType(source, GameResources.Id.count_down_sf, "field 'mProcessTextureView'", CountDownTextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerItem target = this.target;
    // The target is copied to a local before the field is nulled, so this call can still clear the
    // target's fields while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoleImgLayout = null;
    target.mAvatarIV = null;
    target.mName = null;
    target.mDieOrLeaveTagIV = null;
    target.mKickPlayerIV = null;
    target.mRoleTextIV = null;
    target.mOperatePlayer = null;
    target.mOperateCancel = null;
    target.mOperateText = null;
    target.mPreparedTag = null;
    target.mRoomOwnerTag = null;
    target.mLockTag = null;
    target.mIndexIV = null;
    target.mInMicTag = null;
    target.mCaptainTagIV = null;
    target.mGoldWaterTagIV = null;
    target.mSpeakImg = null;
    target.mMusicLayout = null;
    target.mProcessImg = null;
    target.mProcessTextureView = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the unbound PlayerItem reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    kickPlayerView.setOnClickListener(null);
    kickPlayerView = null;
    operatePlayerView.setOnClickListener(null);
    operatePlayerView = null;
  }
}
