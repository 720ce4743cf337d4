/*
 * Shows a timed dialog that cannot be cancelled, with run-for and cancel buttons. show stores the
 * duration in seconds in the arguments, and onCreate reads it into showTime. onViewCreated wires
 * the buttons and starts an auto-close timer whose ticks relabel the run-for button. Either button
 * dispatches its action and closes the dialog, while a timeout closes it with no action
 * dispatched.
 */
package com.cyvovel.wolf.game.dialog.runcaptain;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;

import java.lang.ref.WeakReference;

public class RunCaptainDialogFragment extends BaseGameDialogFragment<RunCaptainPresenter> {
    private Button runForButton;

    public static void show(Activity activity, int seconds) {
        Bundle args = new Bundle();
        args.putInt("dialog_show_time", seconds);
        showDialog("RunCaptainDialogFragment", activity, RunCaptainDialogFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Read before super.onCreate so showTime is set before the view exists. A missing key
            // reads as 0, which closes the dialog as soon as the view is created.
            showTime = args.getInt("dialog_show_time");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        runForButton = (Button) findView(R.id.btn_runfor);
        runForButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRunForClicked();
            }
        });

        Button cancelButton = (Button) findView(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });

        // Started after the buttons exist, so ticks can update runForButton. For 10 seconds the
        // label is refreshed every 500 ms until the timer closes the dialog.
        startAutoClose(showTime);
    }

    @Override
    public RunCaptainPresenter createPresenter(WeakReference<StoreView> viewRef) {
        return new RunCaptainPresenter(viewRef);
    }

    @Override
    public int getTitleRes() {
        return R.string.runfor_captain;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_runfor_captain;
    }

    @Override
    public void onTickLabel(int left, String tickString) {
        // Null until onViewCreated sets it, so earlier ticks are ignored.
        if (runForButton != null) {
            runForButton.setText(String.format(getString(R.string.runfor_second), tickString));
        }
    }

    public void onCancelClicked() { // 不参与竞选
        dispatchAction(new RunCaptainAction.CancelAction());
        // finishDialog also stops the timer, so no tick or auto-close follows the click.
        finishDialog();
    }

    public void onRunForClicked() { // 参与竞选
        dispatchAction(new RunCaptainAction.RunForAction());
        finishDialog();
    }

}
