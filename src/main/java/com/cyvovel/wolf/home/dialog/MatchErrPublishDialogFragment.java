/*
 * Shows a single error message in a dialog that can be closed by its button or by touching outside
 * it. The static show method passes the message through the fragment arguments and replaces any
 * dialog already under the same tag. onCreateView reads the message back and places it in the
 * bound text view.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.wolf.home.HomeResources;

public class MatchErrPublishDialogFragment extends RoomDialogFragment {

  /**
   * Despite its name, this view shows the error message passed to show.
   */
  @BindView(HomeResources.IdRes2.txt_time)
  TextView mTimeTxt;

  /**
   * An existing dialog with this tag is dismissed and replaced by a new one with the new message, so only
   * the latest error is displayed.
   */
  public static void show(String uniqueFlag, Activity activity, String errMsg) {

    // The tag combines the base class's tag with the caller's flag, so each flag has its own
    // dialog slot.
    String tagTmp = tag + uniqueFlag;
    MatchErrPublishDialogFragment fragment = (MatchErrPublishDialogFragment) activity.getFragmentManager()
        .findFragmentByTag(tagTmp);

    if (fragment == null) {
      fragment = new MatchErrPublishDialogFragment();
    } else if (isActivityAvailable(activity)) {
      fragment.dismiss();
      fragment = new MatchErrPublishDialogFragment();
    }

    if (isActivityAvailable(activity)) {
      Bundle bundle = new Bundle();
      bundle.putString("ERR_MSG", errMsg);
      fragment.setArguments(bundle);
      fragment.show(activity.getFragmentManager(), tagTmp);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    // The message is read before inflation but set only after ButterKnife has bound mTimeTxt.
    // Setting it earlier would find the field still null.
    String msg = getArguments().getString("ERR_MSG");

    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);

    mTimeTxt.setText(msg);
    return view;
  }

  @OnClick(HomeResources.IdRes2.btn_sure)
  void onClickSure() {
    dismiss();
  }

  public @LayoutRes
  int getLayoutId() {
    return HomeResources.Layouts.layout_match_publish_dialog;
  }
}
