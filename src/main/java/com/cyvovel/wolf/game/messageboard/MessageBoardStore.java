/*
 * Keeps the pending state for the game message board and hands it to the view one change at a
 * time. Event-bus handlers, running on the main thread, turn game events (messages, notices,
 * action countdowns, day/night changes, camera button events) into a stored value plus a pending
 * flag, then call emitStoreChange. The view reads each change through a consume method, which
 * returns the flag and clears it, and then reads the matching getter. Room messages that arrive
 * while the store is destroyed are cached by the room service and replayed by
 * restoreCachedMessages.
 */
package com.cyvovel.wolf.game.messageboard;

import android.text.TextUtils;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.mediaArea.MediaAreaAction;
import com.cyvovel.wolf.game.messageboard.model.MessageItem;
import com.cyvovel.wolf.service.game.action.GameMessage;
import com.cyvovel.wolf.service.game.action.items.DescriptionItem;
import com.cyvovel.wolf.service.game.action.items.LabelItem;
import com.cyvovel.wolf.service.game.action.items.Notice;
import com.cyvovel.wolf.service.game.action.message.OverTimeCardMessage;
import com.cyvovel.wolf.service.game.action.items.PriorityItem;
import com.cyvovel.wolf.service.game.action.items.Session;
import com.cyvovel.wolf.service.game.action.items.TextItem;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.game.action.items.WeightedItem;
import com.cyvovel.wolf.service.game.action.skill.CheckAction;
import com.cyvovel.wolf.service.game.action.slots.CountSlot;
import com.cyvovel.wolf.service.game.action.skill.PoisonAction;
import com.cyvovel.wolf.service.game.action.skill.ProtectAction;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Store of message area
 */

public class MessageBoardStore extends GameStore {

  // message to append to the board
  private GameMessage pendingMessage;
  /**
   * Set together with pendingMessage by setPendingMessage; only the latest message is held, so
   * each one relies on the view consuming it before the next is queued.
   */
  private boolean messagePending = false;

  // notice
  private boolean noticePending = false;
  /**
   * Keeps its last non-empty value, because setNotice ignores empty text and only changes the
   * seconds.
   */
  private String noticeText;

  // day night change
  private boolean dayNightPending = false;

  // second counter
  private int noticeSeconds = 0;

  // action countdown notice
  private boolean countdownPending = false;
  private String countdownText;
  /**
   * Action countdown length in seconds; a value of 0 makes the view skip the countdown.
   */
  private int countdownSeconds = 0;

  // speech video closed, show camera button
  private boolean speechClosed = false;
  // hide camera button
  private boolean cameraRestorePending = false;

  public MessageBoardStore(WeakReference<StoreView> weakActivityRef) {
    super(weakActivityRef);
  }

  @Override public void onCreate() {
    super.onCreate();

    // Before the game starts, the room description is shown once as a board message wrapped in a
    // Session.
    RoomInfo roomInfo = roomService.getRoomInfo();
    if (roomInfo != null && !roomInfo.isStarted()) {
      String roomDesc = roomInfo.getDescription();
      if (!TextUtils.isEmpty(roomDesc)) {
        Session gm = new Session();
        gm.setEndTime(roomInfo.getGameId());
        gm.setName(roomDesc);
        setPendingMessage(gm);
      }
    }
    //Show the latest notice created before store created
    LabelItem label = gameSession.getLabel();
    ArkLog.infoFormat(this, "MessageBoardStore create %s", label);
    if (label != null) {
      setNotice(label.getLabel(), label.getDuration());
    }
  }

  private void setPendingMessage(GameMessage message) {
    pendingMessage = message;
    messagePending = true;
    emitStoreChange();
  }

  /**
   * Used for the per-action prompts; these run on the view's second timer and lock the phase
   * notice while it counts down.
   */
  private void setCountdownNotice(String notice, int seconds) {
    countdownText = notice;
    countdownSeconds = seconds;
    countdownPending = true;
    emitStoreChange();
  }

  /**
   * Reads the room through the ServiceLocator rather than the roomService field; returns null when
   * there is no room info, and the view then leaves the roles text unchanged.
   */
  String getRoles() {
    RoomInfo roomInfo = ServiceLocator.getService(RoomService.class).getRoomInfo();
    if (roomInfo != null) {
      return roomInfo.getRoles();
    }
    return null;
  }

    /* Notice start */

  public void setNotice(String notice, int seconds) {
    // A null or empty notice keeps the previous text but still updates the seconds, so
    // onUseOverTimeCard can extend the countdown without changing the wording; 0 seconds makes the
    // view cancel and hide the countdown.
    if (!TextUtils.isEmpty(notice)) {
      noticeText = notice;
    }
    noticeSeconds = seconds;
    noticePending = true;
    emitStoreChange();
  }

  public void requestDayNightRefresh() {
    dayNightPending = true;
    emitStoreChange();
  }

  /**
   * Each label event replaces the notice text and restarts the phase countdown with its duration.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageNotice(LabelItem label) {
    setNotice(label.getLabel(), label.getDuration());
  }

    /* Notice end */

  public void restoreCachedMessages() {
    // Show room messages cached while the store was destroyed
    roomService.setNeedCachedRoomMsg(false);
    // Each cached string becomes a DescriptionItem and goes through setPendingMessage, the same
    // path as a live room message, before the cache is cleared.
    for (String msg : roomService.getRoomMsgCached()) {
      DescriptionItem cachedMessage = new DescriptionItem();
      cachedMessage.setDescription(msg);
      setPendingMessage(cachedMessage);
    }
    roomService.cleanRoomMsgCached();
  }

  @Override public void onDestroy() {
    roomService.setNeedCachedRoomMsg(true);
    super.onDestroy();
  }

    /* Messages start */

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageVoteResult(WeightedItem message) {
    // Vote results are added only when MessageItem.hasContent accepts them; other events here are
    // always queued.
    if (MessageItem.hasContent(message)) {
      setPendingMessage(message);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageGameTip(TextItem messageGameTip) {
    setPendingMessage(messageGameTip);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageGod(Session messageGod) {
    setPendingMessage(messageGod);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessagChat(Notice messagChat) {
    setPendingMessage(messagChat);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageRoom(
    DescriptionItem messageRoom) {
    setPendingMessage(messageRoom);
  }

  /**
   * Passing 0 seconds also makes the view stop and hide the phase countdown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRoomGameOver(RoomModels.LeaveEvent roomOver) {
    // reset game tips to default
    setNotice(BaseApp.getContext().getString(R.string.game_default_notice), 0);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onDayAndNightMessage(
    PriorityItem messageDayNight) {
    // Only the event's arrival matters; the view reads the round and night state from the store
    // itself.
    requestDayNightRefresh();
  }

  private String getStringRes(int res) {
    return BaseApp.getContext().getString(res);
  }

  /**
   * The prompt before a wolf kill
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onKillPrepare(final CountSlot prepare1) {
    // Only rooms with the camera off get this prompt. The delay is in seconds, so a delay of 3
    // posts after 3000 ms.
    if (!roomService.getRoomInfo().isVideoOn()) {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          // Runs later on the handler, using the duration of the captured event as the countdown
          // length.
          setCountdownNotice(getStringRes(R.string.game_wolf_ready_kill), prepare1.getDuration());
        }
      }, prepare1.getCount2() * 1_000);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onActionCheck(CheckAction check) {
    setCountdownNotice(getStringRes(R.string.action_check_notice), check.getSeconds());
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onActionProtect(ProtectAction protect) {
    setCountdownNotice(getStringRes(R.string.action_protect_notice), protect.getSeconds());
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onActionPoison(PoisonAction countdown) {
    setCountdownNotice(getStringRes(R.string.action_witch_notice), countdown.getSeconds());
  }

  /**
   * Show over time card
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onUseOverTimeCard(OverTimeCardMessage pause) {
    // Null text keeps the current notice, so only the countdown restarts with the card's seconds.
    setNotice(null, pause.getSeconds());
  }

    /* Messages end */

  GameMessage getPendingMessage() {
    return pendingMessage;
  }

  /**
   * Each consume method returns the flag and clears it, so a change is handled once even if
   * onStoreChanged is called again.
   */
  boolean consumeMessagePending() {
    boolean result = messagePending;
    if (messagePending) {
      messagePending = false;
    }
    return result;
  }

  boolean consumeNoticePending() {
    boolean result = noticePending;
    if (noticePending) {
      noticePending = false;
    }
    return result;
  }

  String getNoticeText() {
    return noticeText;
  }

  int getNoticeSeconds() {
    return noticeSeconds;
  }

  public boolean consumeCountdownPending() {
    boolean pending = countdownPending;
    if (countdownPending) {
      countdownPending = false;
    }
    return pending;
  }

  public String getCountdownText() {
    return countdownText;
  }

  public int getCountdownSeconds() {
    return countdownSeconds;
  }

  public boolean consumeDayNightPending() {
    boolean result = dayNightPending;
    if (dayNightPending) {
      dayNightPending = false;
    }
    return result;
  }

  /**
   * Speech video closed, show the camera button
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSpeechVideoClose(MediaAreaAction.HideVideoAction event) {
    speechClosed = true;
    emitStoreChange();
  }

  public boolean consumeSpeechClosed() {
    boolean result = speechClosed;
    if (result) {
      speechClosed = false;
    }
    return result;
  }

  /**
   * Hide the camera button when the speech message is not active
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageSpeech(TimedItem speech) {
    // Only an inactive speech message sets the flag; active ones are ignored.
    if (!speech.isActive()) {
      cameraRestorePending = true;
      emitStoreChange();
    }
  }

  public boolean consumeCameraRestorePending() {
    boolean result = cameraRestorePending;
    if (result) {
      cameraRestorePending = false;
    }
    return result;
  }

  public boolean isSpecialSession() {
    // Phase 2 (speech turns) turns on the last-five-seconds countdown sound in the view.
    return gameSession.getPhase() == 2;
  }
}
