/*
 * Shows an introduction dialog to a new user. Its button opens the video screen in mode 3 and
 * closes the dialog. show looks up the fragment by a tag built from the caller's flag. Creating
 * the view registers the SetNewUserCourse module with ApiModuleManager.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.web.bridge.apimodule.ApiModuleManager;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.webapi.SetNewUserCourse;

public class NewUserDialogFragment extends RoomDialogFragment {

  public static void show(String uniqueFlag, Activity activity) {

    // Uses the base class's tag plus the flag, so repeated calls with one flag target the same
    // fragment.
    String tagTmp = tag + uniqueFlag;
    NewUserDialogFragment fragment = (NewUserDialogFragment) activity.getFragmentManager()
        .findFragmentByTag(tagTmp);

    if (fragment == null) {
      fragment = new NewUserDialogFragment();
    } else if (isActivityAvailable(activity)) {
      fragment.dismiss();
    }

    if (isActivityAvailable(activity)) {
      fragment.show(activity.getFragmentManager(), tagTmp);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);

    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);

    // Runs on every view creation, so the module is registered again each time the dialog is
    // shown.
    ApiModuleManager.getInstance().addModuleClass(SetNewUserCourse.class);

    return view;
  }

  @OnClick
  void onClickNew() {
    // Mode 3 is passed to the video screen under the intent key, and the dialog then dismisses
    // itself.
    ARouter.getInstance()
        .build("/home/video")
        .withInt("intent_key_mode", 3)
        .navigation(getActivity());
    dismiss();
  }

  public @LayoutRes
  int getLayoutId() {
    return HomeResources.Layouts.layout_new_user_dialog;
  }
}
