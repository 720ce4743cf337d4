/*
 * Shows a modal choice between two role cards, each with a price, and lets the player tap one to
 * request it before a countdown runs out. The role ids and prices come from the serialized MapSlot
 * passed to show. onCreate reads them, onViewCreated binds the cards and starts the timer, and
 * taps dispatch GrabRoleRequest actions that GrabRolePresenter handles. The presenter's results
 * come back through onStoreChanged, which disables a side someone else grabbed or toasts the
 * outcome. The closed flag, set whenever the countdown is cancelled, keeps finishGrab from
 * dismissing more than once or after the view is destroyed.
 */
package com.cyvovel.wolf.game.dialog.grabrole;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.game.action.slots.MapSlot;
import com.cyvovel.wolf.service.game.action.RoleNames;
import com.cyvovel.wolf.widget.ImageHelper;
import com.cyvovel.wolf.widget.WeakCountDownTimer;
import com.cyvovel.wolf.widget.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GrabRoleDialogFragment extends BaseDialogFragment implements WeakCountDownTimer.TickListener {
    @BindView(R.id.first_role_img)
    RoundedImageView mFirstRoleImg;
    @BindView(R.id.first_price)
    TextView mFirstPrice;
    @BindView(R.id.first_grab_layout)
    LinearLayout mFirstGrabLayout;
    @BindView(R.id.first_icon_money)
    ImageView mFirstIconMoney;
    @BindView(R.id.second_role_img)
    RoundedImageView mSecondRoleImg;
    @BindView(R.id.second_price)
    TextView mSecondPrice;
    @BindView(R.id.second_grab_layout)
    LinearLayout mSecondGrabLayout;
    @BindView(R.id.second_icon_money)
    ImageView mSecondIconMoney;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;

    private WeakCountDownTimer<GrabRoleDialogFragment> countdownTimer;
    /**
     * Set by cancelCountdown; once true, finishGrab no longer dismisses the dialog.
     */
    protected boolean closed = false;
    /**
     * Keys of the slot's value map in its iteration order; index 0 feeds the first card and
     * button, index 1 the second.
     */
    private Integer[] roleIds;
    Unbinder unbinder;

    private String dialogTag;
    private MapSlot grabAction;

    @Override
    public Store createPresenter(WeakReference storeViewWeakReference) {
        return createGrabPresenter(storeViewWeakReference);
    }

    public static void show(Activity activity, MapSlot action) {
        Bundle args = new Bundle();
        // This bundle key must match the one read back in onCreate.
        args.putSerializable("action_grab_role", action);
        DialogFragmentUtils.showDialog("GrabRoleDialogFragment", activity, GrabRoleDialogFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogTag = DialogFragmentUtils.getDialogTag(bundle);
            grabAction = (MapSlot) bundle.getSerializable("action_grab_role");
            // toArray with a two-slot array: two keys fill it in the map's iteration order, one
            // key leaves the second slot null, and more keys return a larger array.
            roleIds = grabAction.getValueMap().keySet().toArray(new Integer[2]);
        }
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    public GrabRolePresenter createGrabPresenter(WeakReference<StoreView> storeViewWeakReference) {
        return new GrabRolePresenter(storeViewWeakReference);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_grab_role, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onTickLabel(int time, String label) {
        // Unbinding nulls mTvTimer, so this check skips a tick that arrives after the views are
        // cleared.
        if (mTvTimer != null) {
            mTvTimer.setText(String.format(BaseApp.getContext().getString(R.string.notice_second), label));
        }
    }

    @Override
    public void onFinished(int time) {
        // Timer expiry dismisses the dialog unless it was already closed.
        finishGrab();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls are needed to block outside touches and back presses, so the dialog only
        // closes through finishGrab.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        bindRoles();
        int timeout = grabAction.getDuration();
        startCountdown(timeout);
    }

    protected void startCountdown(int timeout) {
        // The null check keeps a second call from starting another timer while one is active.
        if (countdownTimer == null) {
            // A zero or negative duration closes the dialog at once without a timer.
            if (timeout <= 0) {
                finishGrab();
            } else {
                // Duration is in seconds and is converted to milliseconds, with a tick every 500
                // ms; for example, a duration of 15 gives a 15000 ms timer.
                countdownTimer = new WeakCountDownTimer<>(timeout * 1000, 500, this);
                countdownTimer.start();
            }
        }
    }

    public void cancelCountdown() {
        // closed is set even when no timer exists, so any later finishGrab does nothing.
        closed = true;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    protected void finishGrab() {
        if (!closed) {
            cancelCountdown();
            closeDialog();
        }
    }

    public void closeDialog() {
        Logger.debugFormat(GrabRoleDialogFragment.class, "closeDialog %s", dialogTag);
        DialogFragmentUtils.dismissDialog(dialogTag, getActivity());
    }

    private void bindRoleCard(ImageView imageView, TextView priceTextView, Integer roleId, Integer value) {
        // A result of 0 is treated as no card image for the role; role 99 is replaced before that
        // check.
        int drawableRes = RoleResources.getCardImage(roleId);
        // role 99 shows the no-wolf card
        if (roleId.intValue() == 99) {
            drawableRes = R.drawable.img_wolf_card_nowolf;
        }
        if (drawableRes != 0) {
            ImageHelper.loadResource(imageView, drawableRes);
        } else {
            // The toast names the unmatched role id; the price is still filled in below.
            Toast2.show(String.format("无法识别的角色类型[%d]", roleId));
        }
        // value is boxed, so a missing map entry shows as the text null.
        priceTextView.setText(String.valueOf(value));
    }

    protected void bindRoles() {
        Map<Integer, Integer> valueMap = grabAction.getValueMap();
        bindRoleCard(mFirstRoleImg, mFirstPrice, roleIds[0], valueMap.get(roleIds[0]));
        bindRoleCard(mSecondRoleImg, mSecondPrice, roleIds[1], valueMap.get(roleIds[1]));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here also sets closed, so a timer callback after teardown cannot dismiss.
        cancelCountdown();
        unbinder.unbind();
    }

    @OnClick(R.id.first_grab_layout)
    public void onFirstGrabRole(View view) {
        // The request carries the role id itself, not the slot index, as its position.
        dispatchAction(new GrabRoleEvent.GrabRoleRequest(roleIds[0].intValue()));
    }

    @OnClick(R.id.second_grab_layout)
    public void onSecondGrabRole(View view) {
        dispatchAction(new GrabRoleEvent.GrabRoleRequest(roleIds[1].intValue()));
    }

    private void disableGrabbedSide() {
        // Any role id other than the first card's disables the second side.
        if (((GrabRolePresenter) presenter).getOtherGrabRole() == roleIds[0].intValue()) {
            mFirstGrabLayout.setEnabled(false);
            mFirstIconMoney.setVisibility(View.GONE);
            mFirstPrice.setText(R.string.grab_empty);
        } else {
            mSecondGrabLayout.setEnabled(false);
            mSecondIconMoney.setVisibility(View.GONE);
            mSecondPrice.setText(R.string.grab_empty);
        }
    }

    @Override
    public void onStoreChanged() {
        // The presenter's is* methods clear their flag when read, so this chain consumes only the
        // first flag that is set per change. A success or failure raised alongside another
        // player's grab stays pending until the next store change.
        if (((GrabRolePresenter) presenter).isOtherGrabbed()) {
            disableGrabbedSide();
        } else if (((GrabRolePresenter) presenter).isGrabSucceeded()) {
            String roleName = RoleNames.getRoleName(((GrabRolePresenter) presenter).getSuccessRole());
            if (TextUtils.isEmpty(roleName)) {
                Toast2.show(getString(R.string.grab_role_success));
            } else {
                // grab_role_name is a format string filled with the role's name.
                Toast2.show(String.format(getString(R.string.grab_role_name), roleName));
            }
            // A success disables both sides, while a failure leaves them enabled.
            mFirstGrabLayout.setEnabled(false);
            mSecondGrabLayout.setEnabled(false);
        } else if (((GrabRolePresenter) presenter).isGrabFailed()) {
            String failureMessage = ((GrabRolePresenter) presenter).getFailureMessage();
            if (TextUtils.isEmpty(failureMessage)) {
                Toast2.show(getString(R.string.grab_failure));
            } else {
                Toast2.show(failureMessage);
            }
        }
    }
}
