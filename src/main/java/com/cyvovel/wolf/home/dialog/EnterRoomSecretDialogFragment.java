/*
 * Shows a password prompt for joining a given room and routes the typed password to the join-room
 * action. The static show and dismiss methods find the fragment by a tag built from a
 * caller-supplied flag. This means each flag has at most one such dialog. The room id travels
 * through the fragment arguments into onCreate. The sure button builds a join URI from that id and
 * the password and navigates through RouterBoard.
 */
package com.cyvovel.wolf.home.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.router.JoinRoomAction;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.widget.PasswordView;

public class EnterRoomSecretDialogFragment extends RoomDialogFragment {
  @BindView(HomeResources.IdRes2.passwordView)
  PasswordView mPasswordView;
  private long roomId;

  /**
   * Returns true only when a dialog under this tag is already visible, and then it does nothing
   * more. In every other case it returns false, including when the activity is unavailable and
   * nothing is shown.
   */
  public static boolean show(String uniqueFlag, Activity activity, long id) {
    // A flag of "A" gives the tag "EnterRoomSecretDialogFragment" followed by "A". Different flags
    // can therefore keep separate dialogs.
    String tagTmp = "EnterRoomSecretDialogFragment" + uniqueFlag;
    EnterRoomSecretDialogFragment fragment = (EnterRoomSecretDialogFragment) activity.getFragmentManager()
        .findFragmentByTag(tagTmp);

    if (fragment == null) {
      fragment = new EnterRoomSecretDialogFragment();
    } else if (fragment.isVisible()) {
      return true;
    }

    if (isActivityAvailable(activity)) {
      Bundle args = new Bundle();
      args.putLong("roomid", id);
      // An existing but hidden fragment gets fresh arguments, so the latest room id is the one
      // that is used.
      fragment.setArguments(args);
      fragment.show(activity.getFragmentManager(), tagTmp);
    }
    return false;
  }

  public static void dismiss(String uniqueFlag, Activity activity) {
    String tagTmp = "EnterRoomSecretDialogFragment" + uniqueFlag;
    EnterRoomSecretDialogFragment fragment = (EnterRoomSecretDialogFragment) activity.getFragmentManager()
        .findFragmentByTag(tagTmp);

    if (fragment == null) {
      return;
    }

    if (isActivityAvailable(activity)) {
      fragment.dismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on show having set the arguments before the fragment is created.
    roomId = getArguments().getLong("roomid");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Window features must be requested before any content is added, which is why this comes
    // before inflation.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(false);
    // Opens the keyboard with the dialog and resizes the window so that the password field stays
    // visible above it.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @OnClick
  void onClickSure() {
    // Navigates only while attached to an activity that has an intent. The dialog stays open after
    // navigating.
    if (getActivity() != null && getActivity().getIntent() != null) {
      RouterBoard.navigate(getActivity(), JoinRoomAction.buildUri(roomId, mPasswordView.getText()), null);
    }
  }

  @OnClick
  void onClickCancel() {
    dismiss();
  }

  public @LayoutRes
  int getLayoutId() {
    return HomeResources.Layouts.layout_create_room_secret_dialog;
  }
}
