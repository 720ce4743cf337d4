/*
 * Shows the in-game operation bar and turns its button clicks and touches into OperationBarAction
 * messages. Which buttons are shown is driven by a bit mask from the presenter. initView inflates
 * and binds the layout, and onCreateStore then maps each mask bit to its control. Each
 * onStoreChanged either refreshes only the overtime card count, or shows or hides the whole bar by
 * isSpecialMode and, when shown, toggles every mapped control against getActionFlags(). The speak
 * button is press-and-hold: a floating SpeakingView is added while it is held and removed on
 * release. onDestroyStore stops that view's volume checker.
 */
package com.cyvovel.wolf.game.operationbar;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.dialog.InputPopupDialog;
import com.cyvovel.wolf.game.dialog.SpeakingView;
import com.cyvovel.wolf.service.report.api.ReportApi;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OperationBarView extends BaseFrameLayout {

    @BindView(GameResources.Id.btn_keyboard) Button mKeyboardBtn;
    @BindView(GameResources.Id.inputText) EditText mInputText;

    @BindView(GameResources.Id.startGame) View mStartGameBtn;
    @BindView(GameResources.Id.startSpeak) View mStartSpeakBtn;
    @BindView(GameResources.Id.prepare) Button mPrepareBtn;
    @BindView(GameResources.Id.prepareCancel) Button mPrepareCancelBtn;
    @BindView(GameResources.Id.leaveSeat) View mLeaveSeatBtn;
    @BindView(GameResources.Id.sitdown) View mSitDownBtn;
    @BindView(GameResources.Id.pass) View mPassBtn;
    @BindView(GameResources.Id.plustime) View mPlustimeLayout;
    @BindView(GameResources.Id.time_card_count) TextView mTimeCardCount;
    @BindView(GameResources.Id.muteMic) View mMuteMicBtn;
    @BindView(GameResources.Id.unmuteMic) View mUnmuteMicBtn;
    @BindView(GameResources.Id.electionGiveUp) Button mElectionGiveUpBtn;
    @BindView(GameResources.Id.banChatOutside) ImageView mBanChatOutside;
    @BindView(GameResources.Id.unbanChatOutside) ImageView mUnbanChatOutside;

    /**
     * Maps each single-bit flag to the control it governs; filled in onCreateStore and walked in
     * onStoreChanged. The keys are distinct powers of two from 1 to 8192, so each control depends
     * on exactly one bit.
     */
    private Map<Integer, View> viewsByFlag = new HashMap<>();

    /**
     * Set on the first ACTION_DOWN of the speak button and not cleared anywhere in this class, so
     * SpeakStartAction is posted at most once per view instance.
     */
    private boolean speakPressed = false;

    /**
     * Keyed by view id; start game, sit down and leave seat each pass 300 as the interval so
     * repeated taps are ignored.
     */
    private Throttler clickGuard = new Throttler();

    public OperationBarView(Context context) {
        super(context);
    }

    public OperationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The layout is attached to this view (true) before binding, so every @BindView id must
        // exist in game_operationbar or binding fails.
        ViewUtils.inflate(getContext(), GameResources.Layout.game_operationbar, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public OperationBar createPresenter(WeakReference<StoreView> viewRef) {
        return new OperationBar(viewRef);
    }

    @Override
    protected void onCreateStore() {
        super.onCreateStore();
        // Keys must match the bits in getOperationBar().getActionFlags(). A control whose bit is clear becomes
        // INVISIBLE on the next onStoreChanged.
        viewsByFlag.put(512, mKeyboardBtn);
        viewsByFlag.put(64, mStartGameBtn);
        viewsByFlag.put(128, mPrepareBtn);
        viewsByFlag.put(32, mSitDownBtn);
        viewsByFlag.put(16, mLeaveSeatBtn);
        viewsByFlag.put(256, mPrepareCancelBtn);
        viewsByFlag.put(8, mElectionGiveUpBtn);
        viewsByFlag.put(2, mPassBtn);
        viewsByFlag.put(4, mPlustimeLayout);
        viewsByFlag.put(1, mStartSpeakBtn);
        viewsByFlag.put(1024, mMuteMicBtn);
        viewsByFlag.put(2048, mUnmuteMicBtn);
        viewsByFlag.put(4096, mBanChatOutside);
        viewsByFlag.put(8192, mUnbanChatOutside);
        //input
        if(((OperationBar) presenter).isTestGameMode()){
            mInputText.setVisibility(VISIBLE);
        }
        //time card
        mTimeCardCount.setText(String.valueOf(((OperationBar) presenter).getOverTimeCardCount()));
    }

    /**
     * Created lazily by the first successful trySpeak and reused afterwards; null until then.
     */
    SpeakingView speakingView;

    @Override
    public void onStoreChanged() {
        // A time card change is handled alone: only the count label is refreshed and the flag pass
        // is skipped for this notification, so button visibility stays as it was.
        if(((OperationBar) presenter).consumeTimeCardChange()){
            mTimeCardCount.setText(String.valueOf(((OperationBar) presenter).getOverTimeCardCount()));
            return;
        }

        boolean vis = ((OperationBar) presenter).isSpecialMode();
        setVisibility(vis? VISIBLE: GONE);
        if (vis) {
            Iterator<Map.Entry<Integer, View>> iter = viewsByFlag.entrySet().iterator();
            // Example: flags 67 = 64 + 2 + 1 makes start game, pass and speak VISIBLE and every
            // other mapped control INVISIBLE. Because each key has a single bit, (flag & bit) ==
            // bit is the same as testing that bit.
            int flag = ((OperationBar) presenter).getOperationBar().getActionFlags();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> e = iter.next();
                int bit = e.getKey();
                setViewsVisible((flag & bit) == bit, e.getValue());
            }

            // While the presenter reports a speech message, the floating speaking view is removed
            // even if the speak button is still held.
            if(((OperationBar) presenter).isInSpeechMessage()){
                hideSpeakingView();
            }
        }
    }

    @OnClick void startGame() {
        if(!clickGuard.isThrottled(GameResources.Id.startGame, 300)) {
            dispatchAction(new OperationBarAction.StartGameAction());
        }
    }
    /**
     * Ready and cancel-ready are not throttled, so each tap dispatches.
     */
    @OnClick void onPrepare() {
        dispatchAction(new OperationBarAction.SetReadyAction(true));
    }
    @OnClick void onPrepareCancel() {
        dispatchAction(new OperationBarAction.SetReadyAction(false));
    }
    @OnClick void onSitdown() {
        if(!clickGuard.isThrottled(GameResources.Id.sitdown, 300)) {
            dispatchAction(new OperationBarAction.SitDownAction(0));
        }
    }

    /**
     * The room_outseat report is sent only when the tap passes the throttle, and always before the
     * leave action is dispatched.
     */
    @OnClick void onLeaveSeat() {
        if(!clickGuard.isThrottled(GameResources.Id.leaveSeat, 300)) {
            ReportApi reportApi = ServiceLocator.getService(ReportApi.class);
            reportApi.reportEvent("room_outseat");
            dispatchAction(new OperationBarAction.LeaveSeatAction());
        }
    }

    /**
     * On DOWN, posts SpeakStartAction once, then shows the speaking view if the presenter's
     * trySpeak succeeds. UP or CANCEL dispatches SpeakStopAction and removes the speaking view.
     * Returns false so this listener does not consume the event.
     */
    @OnTouch boolean onStartSpeakTouch(View v, MotionEvent event) {
        switch(MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if(!speakPressed) {
                    speakPressed = true;
                    ArkUtils.postEvent(new OperationBarAction.SpeakStartAction());
                }

                // Despite its name, dispatchStoreChanged only shows the speaking view; it does not
                // notify the store.
                if(((OperationBar) presenter).trySpeak()){
                    dispatchStoreChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dispatchAction(new OperationBarAction.SpeakStopAction());
                hideSpeakingView();
                break;
        }

        return false;
    }

    /**
     * Adds the view centered over the activity content; the parent check keeps repeated presses
     * from adding it twice.
     */
    private void dispatchStoreChanged() {
        if(speakingView == null) {
            speakingView = new SpeakingView(getContext());
        }

        if(speakingView.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            getActivity().addContentView(speakingView, lp);
        }
    }

    /**
     * Detaches but keeps the view so the next press reuses it; does nothing if it was never
     * created or is already detached.
     */
    private void hideSpeakingView(){
        if (speakingView != null) {
            ViewParent parent = speakingView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(speakingView);
            }
        }
    }

    @OnClick void onMuteMic(View v) {
        dispatchAction(new OperationBarAction.MuteMicAction());
    }

    @OnClick void onUnMuteMic(View v) {
        dispatchAction(new OperationBarAction.UnmuteMicAction());
    }

    @OnClick void onPassMic() {
        dispatchAction(new OperationBarAction.PassMicAction());
    }

    @OnClick void onUseOverTimeCard() {
        dispatchAction(new OperationBarAction.UseOverTimeCardAction());
    }

    @OnClick void onElectionGiveUp() {
        dispatchAction(new OperationBarAction.ElectionGiveUpAction());
    }

    /**
     * Opens the input popup directly instead of dispatching an action.
     */
    @OnClick void onShowKeyboard() {
        InputPopupDialog.show(getActivity());
    }

    @OnClick void onBanChatOutside() {
        dispatchAction(new OperationBarAction.BanChatOutsideAction());
    }

    @OnClick void onUnBanChatOutside() {
        dispatchAction(new OperationBarAction.UnbanChatOutsideAction());
    }

    /**
     * INVISIBLE rather than GONE keeps a hidden control's space, so the bar does not reflow as the
     * flags change.
     */
    private void setViewsVisible(boolean visible, View... views) {
        for(View v : views) {
            v.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
        }
    }

    /**
     * Only the volume checker is stopped; a speaking view still attached to the activity is not
     * removed here.
     */
    @Override
    protected void onDestroyStore() {
        super.onDestroyStore();

        if(speakingView != null) {
            speakingView.stopVolumeChecker();
        }
    }
}
