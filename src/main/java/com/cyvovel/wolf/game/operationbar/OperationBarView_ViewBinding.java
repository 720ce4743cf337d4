/*
 * Connects OperationBarView to its inflated layout. The constructor looks up each annotated view
 * by resource id and stores it in the target's field, casting to Button, ImageView, TextView or
 * EditText where the field type needs it. It then attaches listeners that forward clicks, and the
 * speak button's touches, to the target's handler methods. Every view that gets a listener is also
 * kept here so unbind can detach it later. unbind nulls the target fields, removes those listeners
 * and drops the references; a second call throws IllegalStateException.
 */
package com.cyvovel.wolf.game.operationbar;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;

public class OperationBarView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OperationBarView target;

  /**
   * Each of these view fields is kept only so unbind can remove the listener set on it.
   */
  private View viewStartGame;

  private View viewStartSpeak;

  private View viewPrepare;

  private View viewPrepareCancel;

  private View viewLeaveSeat;

  private View viewSitdown;

  private View viewPass;

  private View viewPlustime;

  private View viewMuteMic;

  private View viewUnmuteMic;

  private View viewElectionGiveUp;

  private View viewKeyboard;

  private View viewBanChatOutside;

  private View viewUnbanChatOutside;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public OperationBarView_ViewBinding(OperationBarView target, View source) {
    this.target = target;

    View view;
    // Fields typed as plain View take the found view directly. Typed fields go through castView,
    // which reports the named field if the view has another type.
    view = Utils.findRequiredView(source, GameResources.Id.startGame, "field 'mStartGameBtn' and method 'startGame'");
    target.mStartGameBtn = view;
    viewStartGame = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so a second click on
    // any bound button is dropped until that flag is re-posted. startGame, onSitdown and
    // onLeaveSeat add their own Throttler on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startGame();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.startSpeak, "field 'mStartSpeakBtn' and method 'onStartSpeakTouch'");
    target.mStartSpeakBtn = view;
    viewStartSpeak = view;
    // The speak button gets a touch listener instead of a click listener, and the target's boolean
    // result is returned as-is to decide whether the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onStartSpeakTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.prepare, "field 'mPrepareBtn' and method 'onPrepare'");
    target.mPrepareBtn = Utils.castView(view, GameResources.Id.prepare, "field 'mPrepareBtn'", Button.class);
    viewPrepare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrepare();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.prepareCancel, "field 'mPrepareCancelBtn' and method 'onPrepareCancel'");
    target.mPrepareCancelBtn = Utils.castView(view, GameResources.Id.prepareCancel, "field 'mPrepareCancelBtn'", Button.class);
    viewPrepareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrepareCancel();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.leaveSeat, "field 'mLeaveSeatBtn' and method 'onLeaveSeat'");
    target.mLeaveSeatBtn = view;
    viewLeaveSeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaveSeat();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.sitdown, "field 'mSitDownBtn' and method 'onSitdown'");
    target.mSitDownBtn = view;
    viewSitdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSitdown();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.pass, "field 'mPassBtn' and method 'onPassMic'");
    target.mPassBtn = view;
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPassMic();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.plustime, "field 'mPlustimeLayout' and method 'onUseOverTimeCard'");
    target.mPlustimeLayout = view;
    viewPlustime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseOverTimeCard();
      }
    });
    // The time card label gets no listener, so it is looked up typed and not kept for unbind.
    target.mTimeCardCount = Utils.findRequiredViewAsType(source, GameResources.Id.time_card_count, "field 'mTimeCardCount'", TextView.class);
    view = Utils.findRequiredView(source, GameResources.Id.muteMic, "field 'mMuteMicBtn' and method 'onMuteMic'");
    target.mMuteMicBtn = view;
    viewMuteMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onMuteMic and onUnMuteMic receive the clicked view; the other click handlers take no
        // argument.
        target.onMuteMic(v);
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.unmuteMic, "field 'mUnmuteMicBtn' and method 'onUnMuteMic'");
    target.mUnmuteMicBtn = view;
    viewUnmuteMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnMuteMic(v);
      }
    });
    // The input field likewise has no handler, so only the target field is set.
    target.mInputText = Utils.findRequiredViewAsType(source, GameResources.Id.inputText, "field 'mInputText'", EditText.class);
    view = Utils.findRequiredView(source, GameResources.Id.electionGiveUp, "field 'mElectionGiveUpBtn' and method 'onElectionGiveUp'");
    target.mElectionGiveUpBtn = Utils.castView(view, GameResources.Id.electionGiveUp, "field 'mElectionGiveUpBtn'", Button.class);
    viewElectionGiveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onElectionGiveUp();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.btn_keyboard, "field 'mKeyboardBtn' and method 'onShowKeyboard'");
    target.mKeyboardBtn = Utils.castView(view, GameResources.Id.btn_keyboard, "field 'mKeyboardBtn'", Button.class);
    viewKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowKeyboard();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.banChatOutside, "field 'mBanChatOutside' and method 'onBanChatOutside'");
    target.mBanChatOutside = Utils.castView(view, GameResources.Id.banChatOutside, "field 'mBanChatOutside'", ImageView.class);
    viewBanChatOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBanChatOutside();
      }
    });
    view = Utils.findRequiredView(source, GameResources.Id.unbanChatOutside, "field 'mUnbanChatOutside' and method 'onUnBanChatOutside'");
    target.mUnbanChatOutside = Utils.castView(view, GameResources.Id.unbanChatOutside, "field 'mUnbanChatOutside'", ImageView.class);
    viewUnbanChatOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnBanChatOutside();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be nulled after this.target is cleared.
    OperationBarView target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the view, including the two lookup-only ones, the time card label
    // and the input field.
    target.mStartGameBtn = null;
    target.mStartSpeakBtn = null;
    target.mPrepareBtn = null;
    target.mPrepareCancelBtn = null;
    target.mLeaveSeatBtn = null;
    target.mSitDownBtn = null;
    target.mPassBtn = null;
    target.mPlustimeLayout = null;
    target.mTimeCardCount = null;
    target.mMuteMicBtn = null;
    target.mUnmuteMicBtn = null;
    target.mInputText = null;
    target.mElectionGiveUpBtn = null;
    target.mKeyboardBtn = null;
    target.mBanChatOutside = null;
    target.mUnbanChatOutside = null;

    // Each listener is removed before its reference is dropped: the speak button's touch listener
    // and every other view's click listener.
    viewStartGame.setOnClickListener(null);
    viewStartGame = null;
    viewStartSpeak.setOnTouchListener(null);
    viewStartSpeak = null;
    viewPrepare.setOnClickListener(null);
    viewPrepare = null;
    viewPrepareCancel.setOnClickListener(null);
    viewPrepareCancel = null;
    viewLeaveSeat.setOnClickListener(null);
    viewLeaveSeat = null;
    viewSitdown.setOnClickListener(null);
    viewSitdown = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewPlustime.setOnClickListener(null);
    viewPlustime = null;
    viewMuteMic.setOnClickListener(null);
    viewMuteMic = null;
    viewUnmuteMic.setOnClickListener(null);
    viewUnmuteMic = null;
    viewElectionGiveUp.setOnClickListener(null);
    viewElectionGiveUp = null;
    viewKeyboard.setOnClickListener(null);
    viewKeyboard = null;
    viewBanChatOutside.setOnClickListener(null);
    viewBanChatOutside = null;
    viewUnbanChatOutside.setOnClickListener(null);
    viewUnbanChatOutside = null;
  }
}
