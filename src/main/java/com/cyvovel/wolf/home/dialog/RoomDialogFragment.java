/*
 * Serves as the base for the room dialogs. It supplies a CreateRoomPresenter as the store and
 * reacts to the presenter's status changes. createPresenter delegates to createRoomPresenter, so
 * subclasses can swap in their own presenter. On each store change, status 2 hides the loading
 * dialog, opens the game screen and dismisses the dialog, while status 3 only hides the loading
 * dialog. showLoading and dismissLoading use the same tag, so they act on the same progress
 * dialog.
 */
package com.cyvovel.wolf.home.dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.createroom.CreateRoomPresenter;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

public class RoomDialogFragment extends BaseDialogFragment {
  @Override
  public Store createPresenter(WeakReference view) {
    return createRoomPresenter(view);
  }

  /**
   * onStoreChanged casts the presenter to CreateRoomPresenter, so an override must return that
   * type or a subclass of it.
   */
  public CreateRoomPresenter createRoomPresenter(WeakReference<StoreView> view) {
    return new CreateRoomPresenter(view);
  }

  @Override
  public void onStoreChanged() {
    super.onStoreChanged();
    // On a store change, status 2 opens the game screen and closes this dialog, and status 3 only
    // hides the progress dialog. Any other status leaves both alone.
    int status = ((CreateRoomPresenter) presenter).getStatus();
    // 2: room created, 3: creation failed
    if (status == 2) {
      dismissLoading();
      ARouter.getInstance()
          .build("/game/main")
          .navigation(getActivity());

      dismiss();
    } else if (((CreateRoomPresenter) presenter).getStatus() == 3) {
      dismissLoading();
    }
  }

  /**
   * Uses the same tag as showLoading, so it closes the progress dialog that showLoading opened.
   */
  public void dismissLoading() {
    ProgressDialogFragment.dismissProgress(tag, getActivity());
  }

  public void showLoading() {
    // The cancel callback is empty, so cancelling the progress dialog triggers no action here.
    ProgressDialogFragment.CancelListener cancel = new ProgressDialogFragment.CancelListener() {
      @Override
      public void onCancel() {
      }
    };

    String msg = getString(ResourceIds.StringRes.createing);
    ProgressDialogFragment.showProgress(tag, getActivity(), msg, false, false, cancel);
  }
}
