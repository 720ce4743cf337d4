/*
 * Shows the game message board: a scrolling list of game messages capped at 50, a notice line with
 * a seconds countdown, the room roles, and a camera button. onStoreChanged handles one pending
 * change per call from MessageBoardStore: it appends a message, starts a countdown, fades the
 * notice background, or shows or hides the camera button. Two WeakCountDownTimers feed onTickLabel
 * and onFinished: id 0 for the phase notice and id 1 for action prompts. While an action prompt
 * runs, noticeLocked keeps phase ticks from overwriting its text. A ManualScrollerLocker stops
 * auto-scroll while the user scrolls by hand and scrolls back to the bottom when it unlocks.
 */
package com.cyvovel.wolf.game.messageboard;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.UiUtils;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.mediaArea.MediaAreaAction;
import com.cyvovel.wolf.game.messageboard.adapter.MessageAdapterRegistry;
import com.cyvovel.wolf.service.game.action.GameMessage;
import com.cyvovel.wolf.widget.WeakCountDownTimer;
import com.cyvovel.wolf.widget.adapter.DelegateAdapter;
import com.cyvovel.wolf.widget.adapter.ListLocker;
import com.cyvovel.wolf.widget.adapter.ManualScrollerLocker;
import com.cyvovel.wolf.game.util.DayNightFade;

import java.lang.ref.WeakReference;

/**
 * Game message view.
 */

public class MessageBoardView extends BaseFrameLayout implements WeakCountDownTimer.TickListener {

  @BindView(R.id.layout_notice) LinearLayout mLayoutNotice;
  @BindView(R.id.notice_msg) TextView mNoticeMsg;
  @BindView(R.id.layout_time) LinearLayout mLayoutTime;
  @BindView(R.id.notice_second) TextView mNoticeSecond;
  @BindView(R.id.tv_roles) TextView mTvRoles;
  @BindView(R.id.msg_recyclerview) RecyclerView mMsgRecyclerview;
  @BindView(R.id.btn_camera) ImageView mBtnCamera;

  /**
   * Passed to the adapter's setMaxSize to cap the number of messages the list holds.
   */
  private final int maxMessageCount = 50;
  private DelegateAdapter<GameMessage> messageAdapter;
  private WeakCountDownTimer<MessageBoardView> phaseTimer;
  private WeakCountDownTimer<MessageBoardView> noticeTimer;
  private ManualScrollerLocker autoScrollHelper;
  /**
   * True only while the action timer (id 1) runs; phase ticks and phase finish are then ignored so
   * the action prompt stays on screen.
   */
  private boolean noticeLocked = false;
  private final DayNightFade dayNightFade = new DayNightFade();

  @Override public Store createPresenter(WeakReference weakActivity) {
    return createStore(weakActivity);
  }

  public MessageBoardView(Context context) {
    super(context);
  }

  public MessageBoardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void initView() {
    UiUtils.inflate(getContext(), R.layout.game_messageboard, this, true);
    ButterKnife.bind(this);
  }

  @Override protected void onCreateStore() {
    // The list and adapter are built before the base call; addMessage drops messages while
    // messageAdapter is still null.
    dispatchStoreChanged();
    super.onCreateStore();
  }

  @Override protected void onDestroyStore() {
    super.onDestroyStore();
    // Releases the scroll locker after the base teardown.
    stopAutoScroll();
  }

  private void dispatchStoreChanged() {
    LinearLayoutManager linerLayout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
      false);
    mMsgRecyclerview.setLayoutManager(linerLayout);

    messageAdapter = new DelegateAdapter<>(getContext(), null);
    messageAdapter.setMaxSize(maxMessageCount);
    MessageAdapterRegistry.registerAll(messageAdapter);
    mMsgRecyclerview.setAdapter(messageAdapter);
    setupScrollListeners();
  }

  private void setupScrollListeners() {
    autoScrollHelper = new ManualScrollerLocker();
    // When manual scrolling ends and the locker unlocks, the list jumps back to the newest
    // message.
    autoScrollHelper.setUnlockListener(new ListLocker.OnUnlockListener() {
      @Override public void onUnlock() {
        scrollToBottom();
      }
    });

    mMsgRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        autoScrollHelper.onScrollStateChanged(recyclerView, newState);
      }
    });

    mMsgRecyclerview.setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // Always detect, refresh scroller
        if (autoScrollHelper.onTouchEvent((RecyclerView) view, motionEvent)) {
          scrollToBottom();
        }
        // Returning false leaves the touch to the RecyclerView, so normal scrolling still works
        // while the locker watches it.
        return false;
      }
    });
  }

  private void stopAutoScroll() {
    autoScrollHelper.release();
  }

  public MessageBoardStore createStore(WeakReference<StoreView> weakActivityRef) {
    return new MessageBoardStore(weakActivityRef);
  }

  private void scrollToBottom() {
    mMsgRecyclerview.scrollToPosition(messageAdapter.getItemCount() - 1);
  }

  private void addMessage(GameMessage message) {
    if (messageAdapter != null) {
      messageAdapter.add(message);
      // New messages scroll into view only while the user is not holding the list by manual
      // scrolling.
      if (!autoScrollHelper.isScrollLocked()) {
        scrollToBottom();
      }
    }
  }

  // id 0: phase countdown, id 1: action notice countdown
  @Override public void onTickLabel(int id, String text) {
    if (null != mLayoutTime) {
      mLayoutTime.setVisibility(View.VISIBLE);
    }

    // Phase ticks are ignored while an action prompt holds the notice line.
    if (id == 0 && !noticeLocked) {
      if (mNoticeMsg != null) mNoticeMsg.setText(((MessageBoardStore) presenter).getNoticeText());
      if (mNoticeSecond != null) {
        mNoticeSecond.setText(String.format(getContext().getString(R.string.notice_second), text));
      }

      // countdown sound in the last five seconds
      if (((MessageBoardStore) presenter).isSpecialSession()) {
        // The tick text is parsed as an integer: above 5 the music stops, at exactly 5 the
        // "countdown" music starts, and below 5 nothing changes, so the sound plays on. For
        // example, ticks "6", "5", "4" stop, start, then leave the sound playing.
        if (Integer.valueOf(text) > 5) {
          ((MessageBoardStore) presenter).getRoomService().getRoomMusic().stopMusic();
        } else if (Integer.valueOf(text) == 5) {
          ((MessageBoardStore) presenter).getRoomService().getRoomMusic().setMusic("countdown");
        }
      }
    } else if (id == 1) {
      if (mNoticeMsg != null) mNoticeMsg.setText(((MessageBoardStore) presenter).getCountdownText());
      if (mNoticeSecond != null)
        mNoticeSecond.setText(String.format(getContext().getString(R.string.notice_second), text));
    }
  }

  @Override public void onFinished(int id) {
    if (id == 0 && !noticeLocked) {
      if (null != mLayoutTime) {
        mLayoutTime.setVisibility(View.GONE);
      }
      phaseTimer = null;
    } else if (id == 1) {
      // The time layout is hidden only if no phase countdown remains to show it.
      if (phaseTimer == null && null != mLayoutTime) {
        mLayoutTime.setVisibility(View.GONE);
      }
      // Unlocking lets the next phase tick restore the phase notice text.
      noticeLocked = false;
      noticeTimer = null;
    }
  }

  private void showNoticeCountdown() {
    int noticeSeconds = ((MessageBoardStore) presenter).getNoticeSeconds();
    mNoticeMsg.setText(((MessageBoardStore) presenter).getNoticeText());

    // A notice with 0 seconds cancels any running phase countdown and hides the time layout
    // instead of starting a timer.
    if (noticeSeconds == 0) {
      if (phaseTimer != null) phaseTimer.cancel();
      phaseTimer = null;
      mLayoutTime.setVisibility(View.GONE);
    } else {
      startCountdown(noticeSeconds);
    }
  }

  private void startCountdown(int noticeSeconds) {
    mNoticeSecond.setText(String.valueOf(noticeSeconds));
    mLayoutTime.setVisibility(View.VISIBLE);

    // Any earlier phase timer is cancelled, so only one id-0 timer ticks at a time.
    if (phaseTimer != null) phaseTimer.cancel();
    phaseTimer =
      new WeakCountDownTimer<>(0, noticeSeconds * 1_000, 500L, this);
    phaseTimer.start();
  }

  private void startNoticeCountdown() {
    String text = ((MessageBoardStore) presenter).getCountdownText();
    int countdownSeconds = ((MessageBoardStore) presenter).getCountdownSeconds();

    // A zero-length prompt returns before locking, so the phase notice stays in control.
    if (countdownSeconds == 0) {
      return;
    }

    noticeLocked = true;
    mNoticeMsg.setText(text);
    mNoticeSecond.setText(String.valueOf(countdownSeconds));
    mLayoutTime.setVisibility(View.VISIBLE);

    if (noticeTimer != null) noticeTimer.cancel();
    noticeTimer = new WeakCountDownTimer<>(1, countdownSeconds * 1_000,
      500L, this);
    noticeTimer.start();
  }

  private void showRoles() {
    String roles = ((MessageBoardStore) presenter).getRoles();
    if (!TextUtils.isEmpty(roles)) {
      mTvRoles.setText(roles);
    }
  }

  private void updateNoticeBackground() {
    int roundNumber = ((MessageBoardStore) presenter).getRoundNumber();
    boolean isNight;
    // Round 0 or below always shows the day background; later rounds take night from
    // isSessionActive.
    if (roundNumber > 0) {
      isNight = ((MessageBoardStore) presenter).isSessionActive();
    } else {
      isNight = false;
    }

    // The notice background must be a TransitionDrawable, or this cast throws.
    dayNightFade.show((TransitionDrawable) mLayoutNotice.getBackground(), isNight);
  }

  @Override public void onStoreChanged() {
    MessageBoardStore store = (MessageBoardStore) presenter;
    // Only the first pending flag in this order is consumed per call; the final branch runs only
    // when no flag was pending.
    if (store.consumeMessagePending()) {
      addMessage(store.getPendingMessage());
    } else if (store.consumeNoticePending()) {
      showNoticeCountdown();
    } else if (store.consumeCountdownPending()) {
      startNoticeCountdown();
    } else if (store.consumeDayNightPending()) {
      updateNoticeBackground();
    } else if (store.consumeSpeechClosed()) {
      // show camera button
      mBtnCamera.setVisibility(VISIBLE);
    } else if (store.consumeCameraRestorePending()) {
      // hide camera button
      mBtnCamera.setVisibility(GONE);
    } else {
      // With nothing pending, refreshes the roles and replays room messages cached while the store
      // was gone.
      showRoles();
      store.restoreCachedMessages();
    }
  }

  @OnClick(R.id.btn_camera) public void onClickCamera() {
    // The button hides itself, and a ReopenCameraAction asks the media area to reopen the camera.
    mBtnCamera.setVisibility(View.GONE);
    dispatchAction(new MediaAreaAction.ReopenCameraAction());
  }
}
