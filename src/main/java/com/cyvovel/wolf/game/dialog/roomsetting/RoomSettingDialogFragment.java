/*
 * Initial camera and password values come from the arguments set by show. Room and game ids, rule,
 * size, ownership and game state come from RoomSettingPresenter once the view is created. A submit
 * shows a progress dialog and dispatches a RoomConfigEvent, and onStoreChanged later hides the
 * progress and closes on success. The hide-role switch dispatches a HideRoleEvent by itself with
 * no result handling, and the feedback row opens a further dialog with the room and game ids.
 */
package com.cyvovel.wolf.game.dialog.roomsetting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.room.model.SeatInfo;
import com.cyvovel.wolf.widget.PasswordView;
import com.cyvovel.wolf.widget.ProgressDialogFragment;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;

import java.lang.ref.WeakReference;

/**
 * Room settings dialog. When the game has not started and the player is seated, camera and
 * password are editable and confirm submits them. Otherwise the settings are shown read-only and
 * confirm just closes.
 */
public class RoomSettingDialogFragment extends BaseDialogFragment {
    /**
     * roomId and gameId are copied from the presenter in onViewCreated; onFeedback treats 0 as
     * missing.
     */
    private long roomId;
    private String dialogTag;
    private long gameId;
    private boolean isVideoOn;
    /**
     * canChangeVideo only enables or disables the camera switch, and password prefills the
     * password view when it is non-empty.
     */
    private boolean canChangeVideo;
    private String password;

    /**
     * These argument keys must match the ones onCreate reads.
     */
    public static void show(Activity activity, boolean isVideoOn, boolean canChangeVideo, String password) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("manager_is_video_on", isVideoOn);
        bundle.putBoolean("manager_can_change_video", canChangeVideo);
        bundle.putString("manager_password", password);
        DialogFragmentUtils.showDialog("RoomSettingDialogFragment", activity, RoomSettingDialogFragment.class, bundle);
    }

    /**
     * Opens with the camera switch off and disabled and the password switch left off, since
     * initVideoSettings fills nothing for an empty password.
     */
    public static void showDefault(Activity activity) {
        show(activity, false, false, "");
    }

    @BindView(GameResources.Id.text_mode)
    TextView mTextMode;
    @BindView(GameResources.Id.text_rule)
    TextView mTextRule;
    @BindView(GameResources.Id.layout_camera)
    LinearLayout mLayoutCamera;
    @BindView(GameResources.Id.text_camera)
    TextView mTextCamera;
    @BindView(GameResources.Id.btn_camera)
    SwitchButton mBtnCamera;
    @BindView(GameResources.Id.layout_password)
    RelativeLayout mLayoutPassword;
    @BindView(GameResources.Id.btn_password)
    SwitchButton mBtnPassword;
    @BindView(GameResources.Id.passwordView)
    PasswordView mPasswordView;
    @BindView(GameResources.Id.label_player_role)
    TextView mLabelPlayerRole;
    @BindView(GameResources.Id.btn_hide_role)
    SwitchButton mBtnHideRole;
    @BindView(GameResources.Id.layout_player_role)
    LinearLayout mLayoutPlayerRole;
    @BindView(GameResources.Id.layout_feedback)
    LinearLayout mLayoutFeedback;
    @BindView(GameResources.Id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(GameResources.Id.btn_sure)
    Button mBtnSure;
    @BindView(GameResources.Id.btn_cancel)
    Button mBtnCancel;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogTag = DialogFragmentUtils.getDialogTag(bundle);
            isVideoOn = bundle.getBoolean("manager_is_video_on");
            canChangeVideo = bundle.getBoolean("manager_can_change_video");
            password = bundle.getString("manager_password");
        }
        setStyle(STYLE_NO_TITLE, GameResources.Style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(GameResources.Layout.dialog_room_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Every call here only makes views visible and never hides them, so any view not listed keeps
     * its layout visibility.
     */
    private void updateViews() {
        String ruleName = ((RoomSettingPresenter) presenter).getRuleName();
        if (ruleName == null) {
            ruleName = "";
        }

        mTextRule.setText(ruleName);
        mTextMode.setText(((RoomSettingPresenter) presenter).getRoomSizeLabel());

        // Read-only branch: the game has started or this player is not the owner. The condition is
        // the negation of the one onBtnSure checks, so the view shown and the submit behaviour
        // match.
        if (((RoomSettingPresenter) presenter).isGameStarted() || !((RoomSettingPresenter) presenter).isSelfOwner()) {
            setViewsVisible(true, mLayoutCamera, mTextCamera);

            // Feedback is offered when the game has started or gameId is non-zero. onFeedback still
            // checks both ids before opening.
            if (((RoomSettingPresenter) presenter).isGameStarted() || gameId != 0) {
                setViewsVisible(true, mLayoutFeedback);
            }
            mTextCamera.setText(((RoomSettingPresenter) presenter).isVideoOn() ? "打开" : "关闭");

            // The hide-role switch and button row appear only when the presenter reports players,
            // and the switch is set to the presenter's current hidden state.
            if (((RoomSettingPresenter) presenter).hasPlayers()) {
                setViewsVisible(true, mLayoutPlayerRole, mLayoutBtn);
                mBtnHideRole.setCheckedImmediately(((RoomSettingPresenter) presenter).isRoleInfoHidden());
            }
        } else {
            // Editable branch; the password view itself stays as laid out unless initVideoSettings
            // finds a password.
            setViewsVisible(true, mLayoutCamera, mBtnCamera, mLayoutPassword, mLayoutBtn, mBtnCancel);
            initVideoSettings();
        }
    }

    private void initVideoSettings() {
        mBtnCamera.setEnabled(canChangeVideo);
        mBtnCamera.setCheckedImmediately(isVideoOn);

        String password = this.password;
        // Null and empty passwords both leave the switch and password view untouched.
        if (!TextUtils.isEmpty(password)) {
            mBtnPassword.setCheckedImmediately(true);
            setViewsVisible(true, mPasswordView);
            mPasswordView.setPassword(password);
        }
    }

    private void setViewsVisible(boolean isVisible, View ... views) {
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ids must be read before updateViews, because it checks gameId to decide whether to
        // show feedback.
        roomId = ((RoomSettingPresenter) presenter).getRoomId();
        gameId = ((RoomSettingPresenter) presenter).getGameId();
        updateViews();
    }

    public void dismissDialog() {
        DialogFragmentUtils.dismissDialog(dialogTag, getActivity());
    }

    @Override
    public RoomSettingPresenter newPresenter(WeakReference<StoreView> view) {
        return new RoomSettingPresenter(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(GameResources.Id.btn_password)
    public void onTbSecret() {
        // Any visibility other than GONE counts as shown, so the next tap hides it.
        if (mPasswordView.getVisibility() == View.GONE) {
            setViewsVisible(true, mPasswordView);
        } else {
            setViewsVisible(false, mPasswordView);
        }
    }

    @OnClick(GameResources.Id.btn_sure)
    public void onBtnSure() {
        if (!((RoomSettingPresenter) presenter).isGameStarted() && ((RoomSettingPresenter) presenter).isSelfOwner()) {
            String roomPassword;
            // With the password switch off, an empty password is sent, whatever the password view
            // holds.
            if (mBtnPassword.isChecked()) {
                roomPassword = mPasswordView.getText();
            } else {
                roomPassword = "";
            }

            // The room type, camera switch state and password are carried in SeatInfo's seat
            // index, occupied and nickname fields.
            SeatInfo seatInfo = new SeatInfo.SeatInfoBuilder()
                    .setSeatIndex(((RoomSettingPresenter) presenter).getRoomType())
                    .setOccupied(mBtnCamera.isChecked())
                    .setNickname(roomPassword)
                    .build();
            // This progress dialog has no cancel listener. The result comes back through
            // onStoreChanged.
            showLoading("正在提交房间配置...");
            dispatchAction(new RoomSettingEvent.RoomConfigEvent(seatInfo));
        } else {
            dismissDialog();
        }
    }

    @OnCheckedChanged(GameResources.Id.btn_hide_role)
    public void onChangeHideRole() {
        // Sends the switch's new state on every checked change; no loading dialog or result
        // handling follows.
        dispatchAction(new RoomSettingEvent.HideRoleEvent(mBtnHideRole.isChecked()));
    }

    @OnClick(GameResources.Id.btn_cancel)
    public void onBtnCancel() {
        dismissDialog();
    }

    @Override
    public void onStoreChanged() {
        // consumeSettingUpdated reports each result once; on failure a toast is shown and the
        // dialog stays open with its edits.
        if (((RoomSettingPresenter) presenter).consumeSettingUpdated()) {
            hideLoading();
            if (((RoomSettingPresenter) presenter).isSettingSucceeded()) {
                dismissDialog();
            } else {
                Toast2.show("房间配置修改失败");
            }
        }
    }

    private void showLoading(String message) {
        ProgressDialogFragment.showProgress("RoomSettingDialogFragment", getActivity(), message, false, false, null);
    }

    private void hideLoading() {
        ProgressDialogFragment.dismissProgress("RoomSettingDialogFragment", getActivity());
    }

    @OnClick(GameResources.Id.layout_feedback)
    public void onFeedback() {
        // The room id is checked first, so with both ids 0 only the room message appears; with
        // both set, this dialog closes before the feedback dialog opens with them.
        if (roomId == 0L) {
            Toast2.show("房间ID为空，无法反馈");
        } else if (gameId == 0) {
            Toast2.show("游戏ID为空，无法反馈");
        } else {
            dismissDialog();
            GameDialogs.showDialogWithIds(getActivity(), roomId, gameId);
        }
    }
}
