/*
 * Dialog fragment that shows a player's profile for a given fakeId and offers add-friend and
 * report actions. onCreate reads the fakeId and the dialog tag from the arguments. The view asks
 * the presenter for the profile and, in the meantime, fills in the avatar and name from room
 * player info. The presenter's one-shot flags drive onStoreChanged, which draws a loaded profile,
 * or shows a toast when a friend request finishes and closes the dialog on success.
 */
package com.cyvovel.wolf.game.dialog.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.widget.AsyncCircleImageView;
import com.cyvovel.wolf.widget.ImageHelper;

import java.lang.ref.WeakReference;

/**
 * 用户信息
 */
public class GameUserInfoDialogFragment extends BaseDialogFragment<UserInfoPresenter> {

    private Unbinder unbinder;

    private String fakeId;

    /**
     * The dialog tag read from the arguments, used as the key when dismissDialog closes this
     * dialog.
     */
    private String realUserId;

    @BindView(R.id.img_user_avatar)
    AsyncCircleImageView mImgUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.btn_add_friend)
    Button mBtnAddFriend;
    @BindView(R.id.tv_myfriend)
    TextView mTvMyfriend;

    /**
     * The fakeId travels in the arguments, so it is still available if the framework recreates the
     * fragment.
     */
    public static void show(Activity activity, String fakeId) {
        Bundle bundle = new Bundle();
        bundle.putString("fake_id", fakeId);
        DialogFragmentUtils.showDialog("GameUserInfoDialogFragment", activity, GameUserInfoDialogFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fakeId = bundle.getString("fake_id");
            realUserId = DialogFragmentUtils.getDialogTag(bundle);
        }

        // Set before the dialog is built so that the no-title style and the game theme take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_info, container, false);
        // The unbinder is kept so that the bound views and listeners can be released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        // Tapping outside the dialog and pressing back both close it.
        dialog.setCanceledOnTouchOutside(true);

        setCancelable(true);

        // Loading is asynchronous. The full profile is drawn in onStoreChanged once the presenter
        // flags it. Until then, the room's player info fills the avatar and name if that player is in
        // the room.
        presenter.loadUserProfile(fakeId);

        PlayerInfo playerInfo = presenter.getPlayerInfo(fakeId);
        if (playerInfo != null) {
            ImageHelper.loadImage(mImgUserAvatar, playerInfo.getAvatarUrl());
            mTvUserName.setText(playerInfo.getNickname());
        }

        // No add-friend button for oneself; existing friends are marked instead
        if (presenter.isInCurrentRoom(fakeId)){
            mBtnAddFriend.setVisibility(View.GONE);
        }else if (presenter.isFriend(fakeId)){
            mBtnAddFriend.setVisibility(View.GONE);
            mTvMyfriend.setVisibility(View.VISIBLE);
        }
    }

    private void showUserProfile() {
        UserProfile profile = presenter.getUserProfile();

        ImageHelper.loadImage(mImgUserAvatar, profile.getAvatarUrl());
        mTvUserName.setText(profile.getNickname());
        mTvUserInfo.setText(profile.getDescription());

        // Only gender value 2 gets an icon, and any other value leaves the info text without a
        // drawable.
        if (profile.getGender() == 2){
            Drawable drawable = ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.icon_wolf_male);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mTvUserInfo.setCompoundDrawables(drawable,null,null,null);
        }
    }

    @OnClick(R.id.btn_add_friend)
    public void onAddFriend() {
        ServiceLocator.getService(ReportApi.class).reportEvent("room_addfriend");
        // The action is handled by UserInfoPresenter.onAddFriend, and its outcome comes back later
        // through onStoreChanged.
        dispatchAction(new UserInfoEvents.AddFriendEvent(fakeId));
    }

    @OnClick(R.id.tv_report)
    public void onReport() {
        PlayerInfo playerInfo = presenter.getPlayerInfo(fakeId);
        // Reporting needs the player from the room info, so someone not found there cannot be
        // reported.
        if (playerInfo == null) {
            Toast2.show("无法获取用户信息");
        } else if (presenter.canReportUser(fakeId)) {
            ServiceLocator.getService(ReportApi.class).reportEvent("room_report");
            GameDialogs.showReportUser(getActivity(), playerInfo.getUserId());
        } else {
            Toast2.show(ServiceLocator.getService(CreditService.class).getCannotReportMsg());
        }
        // Runs on every branch, so the dialog closes whether the report screen opened or a toast
        // was shown.
        openUserPage();
    }

    public void openUserPage() {
        // Closes this dialog through the tag read in onCreate.
        DialogFragmentUtils.dismissDialog(realUserId, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners; a second call throws.
        unbinder.unbind();
    }

    @Override
    public void onStoreChanged() {
        // The profile is checked first. When both flags are set, the friend result waits for the
        // next store change, because its flag is cleared only when consumed.
        if (presenter.consumeProfileLoaded()) {
            showUserProfile();
        }else if (presenter.consumeFriendRequestDone()) {
            if (presenter.isFriendAddSucceeded()) {
                Toast2.show(BaseApp.readString(R.string.request_add_friend_success));
                openUserPage();
            } else {
                Toast2.show(BaseApp.readString(R.string.request_add_friend_failed));
            }
        }
    }

    @Override
    public UserInfoPresenter createPresenter(WeakReference<StoreView> widgetRef) {
        return new UserInfoPresenter(widgetRef);
    }
}
