/*
 * Provides the base for game dialogs. onCreateView inflates a shared frame and binds its stub,
 * card and title views. onViewCreated then applies the cancel rules a subclass picks and calls
 * initViews, which inflates the subclass layout into the stub and sets the title. Subclasses
 * supply content through getLayoutRes, getTitleRes and getTitleWidth, and may start one timer
 * whose finish closes the dialog. The dismissed flag and countDownTimer field are shared so that
 * finishDialog, cancelCountdown and onDestroyView close at most once and stop the timer when the
 * view goes away.
 */
package com.cyvovel.wolf.game.dialog.basedialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.widget.WeakCountDownTimer;

import java.lang.ref.WeakReference;

public abstract class BaseGameDialogFragment<T extends Store> extends BaseDialogFragment<T> implements
        WeakCountDownTimer.TickListener {
    @BindView(R.id.dialog_main)
    protected ViewStub mDialogMain;

    @BindView(R.id.layout_card)
    protected FrameLayout mLayoutCard;

    @BindView(R.id.dialog_title)
    protected TextView mDialogTitle;

    /**
     * Holds the one running timer, with null meaning none runs. Both start methods do nothing
     * while it is set, so a second call cannot start a parallel timer.
     */
    protected WeakCountDownTimer<BaseGameDialogFragment<T>> countDownTimer;

    private Unbinder unbinder;

    protected int showTime;
    /**
     * Set true by cancelCountdown, and once it is set finishDialog does nothing.
     */
    protected boolean dismissed = false;
    /**
     * Read from the arguments in onCreate and used by dismissDialog to find this dialog. It stays
     * null when no arguments were given.
     */
    protected String tag2;

    public static void showDialog(String tag, Activity activity, Class<? extends BaseDialogFragment> clazz, Bundle args) {
        DialogFragmentUtils.showDialog(tag, activity, clazz, args);
    }

    public void dismissDialog() {
        DialogFragmentUtils.dismissDialog(tag2, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so it applies to the dialog that gets built
        // later.
        setStyle(STYLE_NO_TITLE, R.style.Widget_GameDialog);
        Bundle args = getArguments();
        if (args != null) {
            tag2 = DialogFragmentUtils.getDialogTag(args);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only the shared frame is inflated here; the subclass layout goes into its stub later in
        // initViews.
        View view = inflater.inflate(R.layout.dialog_base_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancel behaviour comes from the overridable hooks, which are both false by default, so
        // by default neither the back key nor an outside touch closes the dialog.
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        setCancelable(isDialogCancelable());
        if (needSoftInput()) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initViews();
    }

    /**
     * Dialogs with text input return true so the window resizes above the soft keyboard.
     */
    protected boolean needSoftInput() {
        return false;
    }

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    protected boolean isDialogCancelable() { return false; }

    protected void initViews() {
        // A stub inflates once, so initViews must run once per view. Subclasses must return a real
        // layout here, because the default 0 gives the stub no layout to inflate.
        mDialogMain.setLayoutResource(getLayoutRes());
        mDialogMain.inflate();
        mDialogTitle.setText(getTitleRes());

        // The float width is cut to an int, and any result of 0 or less keeps the title's layout
        // width. For example, 0.5f truncates to 0 and is skipped, while 180.7f becomes 180.
        final int titleWidth = (int) this.getTitleWidth();
        if (titleWidth > 0) {
            ViewGroup.LayoutParams params = mDialogTitle.getLayoutParams();
            params.width = titleWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialogTitle.setLayoutParams(params);
        }
    }

    public float getTitleWidth() {
        return 0f;
    }

    public int getTitleRes() {
        return 0;
    }

    public int getLayoutRes() {
        return 0;
    }

    /**
     * Passes showTime seconds as both the total and the interval, so showTime 5 gives 5000 and
     * 5000 ms. A zero or negative time closes the dialog at once instead of starting a timer.
     */
    protected void startCountdown(int showTime) {
        if (countDownTimer == null) {
            if (showTime <= 0) {
                finishDialog();
            } else {
                countDownTimer = new WeakCountDownTimer<>(showTime * 1000, showTime * 1000, this);
                countDownTimer.start();
            }
        }
    }

    /**
     * Marks the dialog dismissed even when no timer exists, which blocks any later finishDialog.
     * Clearing the field lets a start method create a new timer.
     */
    public void cancelCountdown() {
        dismissed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The dismissed check lets the timer, a button and teardown all call this, but only the first
     * call dismisses.
     */
    protected void finishDialog() {
        if (!dismissed) {
            cancelCountdown();
            dismissDialog();
        }
    }

    @Override
    public void onFinished(int purple) {
        finishDialog();
    }

    @Override
    public void onTickLabel(int left, String tickString) {
        // Empty
    }

    /**
     * Works like startCountdown but passes a 500 ms interval. For showTime 10 the timer covers
     * 10000 ms with ticks requested every half second, for onTickLabel overrides that refresh a
     * label.
     */
    protected void startAutoClose(int showTime) {
        if (countDownTimer == null) {
            if (showTime <= 0) {
                finishDialog();
            } else {
                countDownTimer = new WeakCountDownTimer<>(showTime * 1000, 500, this);
                countDownTimer.start();
            }
        }
    }

    @Override
    public T createPresenter(WeakReference<StoreView> viewRef) {
        // The subclasses shown here override this to build their own store directly.
        return (T) createStore(viewRef);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding stops the timer before its listener's views are cleared. It
        // also marks the dialog dismissed, so finishDialog no longer dismisses it.
        cancelCountdown();
        unbinder.unbind();
    }
}
