/*
 * Shows a countdown dialog about the player being idle, in one of two modes. Detection mode
 * (showWithDefaultTime, 60 seconds) reports the outcome by dispatching a HangupEvent, while
 * confirm mode (showWithTimeout) sends a confirm request through RoomService and waits for the
 * reply. onCreate reads back the arguments packed in showDialog, onViewCreated starts the
 * countdown, and each tick updates the time label. Confirm replies and game-over signals reach
 * onStoreChanged through flags in HangupPresenter. Closing from code goes through finishDialog,
 * and the dismissed flag makes it act at most once.
 */
package com.cyvovel.wolf.game.dialog.hangup;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;
import com.cyvovel.wolf.widget.WeakCountDownTimer;

import java.lang.ref.WeakReference;

/**
 * Detection dialog normal mode support when timeout occurs, confirm mode require player handling.
 */
public class HangupDetectionDialogFragment
        extends BaseDialogFragment<HangupPresenter>
        implements WeakCountDownTimer.TickListener {

    /**
     * Bundle key under which the confirmMode boolean is stored.
     */
    private static final String K_DETECTION_TYPE = "detection_type";
    private static final String K_DIALOG_SHOW_TIME = "dialog_show_time";

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    private Unbinder unbinder;

    /**
     * Countdown length in seconds; zero or less closes the dialog as soon as its view is created.
     */
    protected int dialogShowTime;
    /**
     * True for confirm mode and false for detection mode; it selects the behaviour in
     * onViewCreated, onCancel, onFinished and the button click.
     */
    private boolean confirmMode;
    /**
     * Dialog tag read from the arguments, used by navigateBack to dismiss this dialog.
     */
    private String targetKey;

    public static void showWithDefaultTime(Activity activity) {
        showDialog(activity, 60, false);
    }

    /**
     * Confirm mode; a timeout of zero or less closes the dialog right after its view appears.
     */
    public static void showWithTimeout(Activity activity, int timeoutSeconds) {
        showDialog(activity, timeoutSeconds, true);
    }

    /**
     * Packs the countdown and the mode into the arguments that onCreate reads back.
     */
    private static void showDialog(Activity activity, int showTime, boolean confirmMode) {
        Bundle args = new Bundle();
        args.putInt(K_DIALOG_SHOW_TIME, showTime);
        args.putBoolean(K_DETECTION_TYPE, confirmMode);
        DialogFragmentUtils.showDialog(HangupDetectionDialogFragment.class.getSimpleName(),
                activity, HangupDetectionDialogFragment.class, args);
    }

    @Override
    public HangupPresenter createPresenter(WeakReference<StoreView> emitter) {
        return new HangupPresenter(emitter);
    }

    public void navigateBack() {
        DialogFragmentUtils.dismissDialog(targetKey, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, and setStyle is called here because a
        // DialogFragment's style must be set before its dialog is built. Without arguments the
        // countdown stays 0 and the mode stays detection.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetKey = DialogFragmentUtils.getDialogTag(bundle);
            dialogShowTime = bundle.getInt(K_DIALOG_SHOW_TIME);
            confirmMode = bundle.getBoolean(K_DETECTION_TYPE);
        }
        setStyle(STYLE_NO_TITLE, R.style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hangup_detection,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taps outside the dialog are ignored only in confirm mode; the back key can still cancel
        // it, and that reaches onCancel.
        if (confirmMode) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        startCountdown(dialogShowTime);
    }

    /**
     * Null while no countdown runs; startCountdown creates a timer only if none exists.
     */
    private WeakCountDownTimer<HangupDetectionDialogFragment> countdownTimer;

    /**
     * Set by cancelCountdown; once it is true, finishDialog does nothing.
     */
    protected boolean dismissed = false;

    /**
     * Example: 60 seconds becomes a 60000 ms timer with 500 ms ticks, while zero or less skips the
     * timer and closes at once.
     */
    protected void startCountdown(int totalSeconds) {
        if (countdownTimer == null) {
            if (totalSeconds <= 0) {
                finishDialog();
            } else {
                countdownTimer = new WeakCountDownTimer<>(
                        totalSeconds * 1000, 500, this);
                countdownTimer.start();
            }
        }
    }

    public void cancelCountdown() {
        // The dialog is marked dismissed before the timer stops, so a later finishDialog cannot
        // dismiss it again.
        dismissed = true;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * cancelCountdown runs first so dismissed is already set during navigateBack, and any
     * re-entrant call returns early.
     */
    protected void finishDialog() {
        if (!dismissed) {
            cancelCountdown();
            navigateBack();
        }
    }

    @Override
    public void onStoreChanged() {
        // consumeConfirmFlag clears the reply flag, so each confirm reply is handled once, and
        // game over is checked only when no reply came with this change. A failure closes only the
        // loading dialog and shows a toast, so the player can tap again.
        if (presenter.consumeConfirmFlag()) {
            if (presenter.isConfirmSuccess()) {
                hideLoading();
                finishDialog();
            } else {
                hideLoading();
                Toast2.show("请求提交失败");
            }
        } else if (presenter.isGameOver()) {
            finishDialog();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Stopping the countdown first keeps onFinished from firing after the player has
        // cancelled.
        cancelCountdown();
        // if in detection mode, send result when dismissing
        if (!confirmMode) {
            dispatchAction(new HangupEvent.CancelEvent());
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown stops before the views are unbound; onTickLabel's null check covers any
        // tick that arrives after that.
        super.onDestroyView();
        cancelCountdown();
        unbinder.unbind();
    }

    @Override
    public void onTickLabel(int totalSeconds, String label) {
        if (mTvTime != null) {
            mTvTime.setText(label);
        }
    }

    @Override
    public void onFinished(int totalSeconds) {
        // Both modes close on timeout, but only detection mode reports it, as a TimeoutEvent.
        if (!confirmMode) {
            dispatchAction(new HangupEvent.TimeoutEvent());
        }
        finishDialog();
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // decide action according to mode
        if (confirmMode) {
            // The reply arrives later through HangupPresenter.onRoomConfirmHangup and then
            // onStoreChanged.
            showLoading("提交请求...");
            hangupCall = ServiceLocator.getService(RoomService.class).confirmHangup();
        } else {
            // cancel detection
            dispatchAction(new HangupEvent.CancelEvent());
            // dismiss dialog
            finishDialog();
        }
    }

    /**
     * Pending confirm request, kept so that cancelling the loading dialog can cancel it.
     */
    GameRoomService.ConfirmHangupCall hangupCall;

    /**
     * The loading dialog is tagged with this class's simple name, which is how hideLoading finds
     * the same dialog. Cancelling it cancels and clears the pending request.
     */
    private void showLoading(String message) {
        ProgressDialogFragment.showProgress(HangupDetectionDialogFragment.class.getSimpleName(), getActivity(), message, true, true,
                new ProgressDialogFragment.CancelListener() {
                    @Override
                    public void onCancel() {
                        if (hangupCall != null) {
                            hangupCall.cancel();
                            hangupCall = null;
                        }
                    }
                });
    }

    private void hideLoading() {
        ProgressDialogFragment.dismissProgress(HangupDetectionDialogFragment.class.getSimpleName(), getActivity());
    }
}
