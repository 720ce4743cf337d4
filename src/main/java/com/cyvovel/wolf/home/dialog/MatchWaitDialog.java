/*
 * Shows a matchmaking wait dialog with a running counter. The user can leave it with the cancel
 * button or back. showDialog wires the views only when the base dialog reports it was shown. It
 * then starts a periodic timer that raises the counter by one on each tick. Both exits ask
 * RoomService to cancel the match, and the timer is stopped either from the back callback or from
 * onDismiss.
 */
package com.cyvovel.wolf.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.dialog.BaseDialog;
import com.cyvovel.ark.util.PeriodicTimer;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.room.model.RoomService;

public class MatchWaitDialog extends BaseDialog {

  private int seconds;
  private TextView secondsText;
  private PeriodicTimer timer;

  public MatchWaitDialog(Context context) {
    super(context);
  }

  public void showDialog() {
    // When the base call returns false, nothing is wired and no timer starts.
    if (showProgressDialog(false, false, HomeResources.Layouts.layout_wait_dialog)) {
      secondsText = (TextView) dialog.findViewById(HomeResources.IdRes2.txt_wait_sec_add);
      dialog.findViewById(HomeResources.IdRes2.btn_cancel).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ServiceLocator.getService(RoomService.class).cancelMatch();

          MatchWaitDialog.this.dismiss();
        }
      });

      secondsText.setText("0");
      // Resets the counter together with its label, so that a reshown dialog starts again from
      // zero.
      seconds = 0;

      // A new timer is made each time the dialog is shown, and it is released on exit.
      timer = new PeriodicTimer();
      timer.setTask(new Runnable() {
        @Override
        public void run() {
          seconds++;
          secondsText.setText("" + seconds);
        }
      });
      timer.setInterval(1000);
      timer.start();

      setListener(new DialogCallback() {
        @Override
        public void onHide() {
        }

        // Cancels the match and stops the timer here. Setting the timer to null makes the later
        // onDismiss check skip a second stop.
        @Override
        public void onBackPressed() {
          ServiceLocator.getService(RoomService.class).cancelMatch();

          timer.stop();
          timer = null;
        }
      });
    }
  }

  @Override
  protected void onDismiss() {
    // The null check covers the back-press path, which has already stopped and released the timer.
    if (timer != null) {
      timer.stop();
      timer = null;
    }
  }
}
