/*
 * Logs the user out and sends them to a login screen, and shows the "logged in elsewhere" alert
 * that leads there. The alert is built on the router's current context. The dialog and that
 * context are kept in weak static fields, so a repeat call while the same screen is on top shows
 * the same dialog instead of stacking a new one. All entry points are synchronized on the class.
 */
package com.cyvovel.wolf.login;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.resources.BaseModel;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.WolfAlertDialog;

import java.lang.ref.WeakReference;

public class ForcedLogoutHelper {
  /**
   * Held weakly so a closed screen's dialog can be collected; a cleared reference just leads to a
   * new dialog.
   */
  private static WeakReference<WolfAlertDialog> dialogRef;

  /** The context the kept dialog was built on, held weakly as well. */
  private static WeakReference<Context> dialogContextRef;

  public synchronized static void logoutToLogin(Context context) {
    ServiceLocator.getService(UserService.class).getLoginManager().logout();
    RouterBoard.openLogin(context);
  }

  public synchronized static void logoutToHome(Context context) {
    ServiceLocator.getService(UserService.class).getLoginManager().logout();
    // Logs out, then opens the phone login screen.
    RouterBoard.openPhoneLogin(context);
  }

  public synchronized static void showForcedLogoutDialog() {
    // With no current screen there is nothing to build the alert on, so the call is dropped.
    if (getTopContext() == null) {
      return;
    }
    // A dialog that is still referenced and was built on the current context is reused and shown
    // again if hidden.
    if (dialogRef != null) {
      WolfAlertDialog dialog = dialogRef.get();
      if (dialog != null
          && dialogContextRef != null
          && dialogContextRef.get() == getTopContext()) {
        if (!dialog.isShowing()) {
          dialog.show();
        }
        return;
      }
    }

    WolfAlertDialog dialog =
        new WolfAlertDialog.Builder(getTopContext())
            .applyPreset(2)
            .setMessage("您的帐号在别处登录")
            .setOnClickListener(
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which) {
                    switch (which) {
                      // The negative button only closes the dialog. Any other button posts a
                      // DefaultModel event and logs out to the login screen of whichever screen is
                      // current at click time.
                      case DialogInterface.BUTTON_NEGATIVE:
                        return;
                      default:
                        {
                          ArkUtils.postEvent(new BaseModel.DefaultModel());
                          logoutToLogin(getTopContext());
                        }
                    }
                  }
                })
            .show();
    dialogRef = new WeakReference<>(dialog);
    dialogContextRef = new WeakReference<>(getTopContext());
  }

  private static Context getTopContext() {
    return RouterBoard.currentContext();
  }
}
