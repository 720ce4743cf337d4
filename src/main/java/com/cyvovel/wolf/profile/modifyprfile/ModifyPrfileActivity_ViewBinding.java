/*
 * ButterKnife view binding for the profile overview screen. The constructor assigns the six
 * display views to the activity's fields. It also attaches a debounced click listener to each of
 * the six row layouts, forwarding to the matching on...Clicked method. Each row view is kept in
 * its own field so that unbind can detach the listener. unbind then nulls the activity's fields
 * and the row references, and it throws if called a second time.
 */
package com.cyvovel.wolf.profile.modifyprfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.profile.ProfileResources.ProfileIdRes;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

public class ModifyPrfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ModifyPrfileActivity target;

  /**
   * Row layouts are kept only so that unbind can remove their click listeners.
   */
  private View avatarLayout;

  private View nicknameLayout;

  private View genderLayout;

  private View birthdayLayout;

  private View locationLayout;

  private View signLayout;

  @UiThread
  public ModifyPrfileActivity_ViewBinding(final ModifyPrfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in the message, if the view is missing from the
    // inflated layout or has a different type.
    target.mAvatar = Utils.findRequiredViewAsType(source, ProfileIdRes.avatar, "field 'mAvatar'", AsyncCircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, ProfileIdRes.nickname, "field 'mNickname'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, ProfileIdRes.gender, "field 'mGender'", ImageView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, ProfileIdRes.birthday, "field 'mBirthday'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, ProfileIdRes.location, "field 'mLocation'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, ProfileIdRes.sign, "field 'mSign'", TextView.class);
    // The avatar row opens the photo popup in the activity.
    view = Utils.findRequiredView(source, ProfileIdRes.avatar_layout, "method 'onAvatarLayoutClicked'");
    avatarLayout = view;
    // Debouncing drops a quick second tap, so one gesture opens only one popup or one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarLayoutClicked();
      }
    });
    // The nickname row routes to the nickname screen through the activity's handler.
    view = Utils.findRequiredView(source, ProfileIdRes.nickname_layout, "method 'onNicknameLayoutClicked'");
    nicknameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNicknameLayoutClicked();
      }
    });
    // The gender row routes to the gender screen.
    view = Utils.findRequiredView(source, ProfileIdRes.gender_layout, "method 'onGenderLayoutClicked'");
    genderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderLayoutClicked();
      }
    });
    // The birthday row routes to the birthday screen.
    view = Utils.findRequiredView(source, ProfileIdRes.birthday_layout, "method 'onBirthdayLayoutClicked'");
    birthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthdayLayoutClicked();
      }
    });
    // The location row opens the city picker dialog.
    view = Utils.findRequiredView(source, ProfileIdRes.location_layout, "method 'onLocationLayoutClicked'");
    locationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationLayoutClicked();
      }
    });
    // The signature row routes to the signature screen.
    view = Utils.findRequiredView(source, ProfileIdRes.sign_layout, "method 'onSignLayoutClicked'");
    signLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignLayoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPrfileActivity target = this.target;
    // A second unbind throws instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mAvatar = null;
    target.mNickname = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mLocation = null;
    target.mSign = null;

    // Removing the listeners drops their references to the activity.
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
    nicknameLayout.setOnClickListener(null);
    nicknameLayout = null;
    genderLayout.setOnClickListener(null);
    genderLayout = null;
    birthdayLayout.setOnClickListener(null);
    birthdayLayout = null;
    locationLayout.setOnClickListener(null);
    locationLayout = null;
    signLayout.setOnClickListener(null);
    signLayout = null;
  }
}
