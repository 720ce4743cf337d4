/*
 * Shows a room-number input with an enter button and turns a typed number into a join request.
 * Focus drives the look: with focus, the button and icon appear and the hint is cleared; without
 * focus, they hide and a centered hint with a leading icon returns. Closing the soft keyboard
 * clears focus, so it also restores the idle look. Tapping enter, or the IME Go action, parses the
 * text and dispatches a JoinRoomEvent, which RoomGatePresenter handles by navigating.
 */
package com.cyvovel.wolf.home.roomgate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.ark.util.KeyboardVisibilityHelper;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.report.api.ReportApi;

import java.lang.ref.WeakReference;

public class RoomGateView extends BaseFrameLayout {

    @BindView(HomeResources.IdRes2.enterRoom)
    TextView mEnterRoom;

    @BindView(HomeResources.IdRes2.img_et_icon)
    ImageView mEtIcon;

    @BindView(HomeResources.IdRes2.roomId)
    EditText mRoomIdInput;

    /**
     * Keyed by the enter button's id, so rapid taps on it are refused with a toast; its state is
     * reset when the store is destroyed.
     */
    private Throttler clickGuard = new Throttler();

    private KeyboardVisibilityHelper keyboardListener;

    @Override
    public Store createPresenter(WeakReference ref) {
        // Delegates to the public factory so a subclass can supply a different presenter.
        return createGatePresenter(ref);
    }

    public RoomGateView(Context context) {
        super(context);
    }

    public RoomGateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomGateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        ViewUtils.inflate(getContext(), HomeResources.Layouts.home_room_gate, this, true);

        // Binding must come after the inflate, because it looks up the inflated children by id.
        ButterKnife.bind(this);

    }

    @Override
    protected void onCreateStore() {
        super.onCreateStore();
        mRoomIdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        onClickEnterRoom();
                        break;

                    default:
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the join attempt.
                return false;
            }
        });

        mRoomIdInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEnterRoom.setVisibility(View.VISIBLE);
                    mEtIcon.setVisibility(View.VISIBLE);
                    mRoomIdInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    mRoomIdInput.setHint("");
                    // Left padding keeps typed digits clear of the icon shown while the field has
                    // focus.
                    mRoomIdInput.setPadding((int) getResources().getDimension(HomeResources.Dimens.home_research_padding_left), 0, 0, 0);
                    ViewUtils.showSoftKeyboard(mRoomIdInput);
                } else {
                    mEnterRoom.setVisibility(View.GONE);
                    mEtIcon.setVisibility(View.GONE);
                    // Restores the centered hint with its icon, undoing the focused layout set in
                    // the branch above.
                    dispatchStoreChanged();
                }
            }
        });

        // Sets the idle hint once at creation, before the field has ever had focus.
        dispatchStoreChanged();

        keyboardListener = new KeyboardVisibilityHelper(getRootView());
        keyboardListener.addListener(new KeyboardVisibilityHelper.KeyboardListener() {
            @Override
            public void onKeyboardOpened(int keyboardHeight) {
            }

            @Override
            public void onKeyboardClosed() {
                // Dropping focus fires the focus listener's lost-focus branch, which hides the
                // button and restores the hint.
                mRoomIdInput.clearFocus();
            }
        });
    }


    private void dispatchStoreChanged() {
        mRoomIdInput.setPadding(0, 0, 0, 0);
        mRoomIdInput.setGravity(Gravity.CENTER);
        // The first of the two leading spaces is replaced by the image span below (range 0 to 1),
        // and the second separates the icon from the text.
        SpannableString spannableString = new SpannableString("  请输入房间号");
        Drawable searchDrawable = ContextCompat.getDrawable(BaseApp.getContext(), HomeResources.Drawables.icon_app_room_normal);
        // ImageSpan draws the drawable within its bounds, so without this call the icon would have
        // zero size.
        searchDrawable.setBounds(0, 0, searchDrawable.getIntrinsicWidth() , searchDrawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(searchDrawable);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRoomIdInput.setHint(spannableString);
    }

    @Override
    public void onStoreChanged() {
    }

    public RoomGatePresenter createGatePresenter(WeakReference<StoreView> ref) {
        return new RoomGatePresenter(ref);
    }

    @OnClick(HomeResources.IdRes2.enterRoom)
    void onClickEnterRoom() {
        if (clickGuard.isThrottled(mEnterRoom.getId())) {
            Toast2.show("不能连续点击");
            return;
        }

        String roomId = mRoomIdInput.getText().toString();

        try {
            ServiceLocator.getService(ReportApi.class).reportEvent("home_search");
            // Empty text, non-digits or a value beyond int range throw here and reach the catch.
            // For example, "1234" joins room 1234, while "12a" shows the error toast. The report
            // call above runs first, so it fires even for rejected input.
            int roomIntId = Integer.valueOf(roomId);
            Logger.infoFormat(this, "enterRoom:%s", roomIntId);
            // The label is empty for rooms joined from this field.
            dispatchAction(new RoomGateEvent.JoinRoomEvent(roomIntId, ""));

        } catch (Exception e) {
            // Any exception in the block, not only a parse failure, ends here with the same toast.
            Toast2.show("请输入正确的房间号");
        }

    }

    @Override
    protected void onDestroyStore() {
        // Clears the throttle state before the base teardown runs.
        clickGuard.reset();
        super.onDestroyStore();
    }

}
