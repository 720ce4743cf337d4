/*
 * Bottom sheet of actions on the player in one seat: add as friend, kick, open their profile, or
 * cancel. show() stores the seat in the arguments, and onCreate reads it back together with the
 * dialog tag. onCreateView binds the views and disables the add-friend entry when the presenter
 * reports an existing friendship. An add-friend tap sends an AddFriendRequest to
 * GameBottomPresenter.onAddFriend. The reply comes back later through onStoreChanged, which reads
 * each result once, shows a toast and closes the sheet on success.
 */
package com.cyvovel.wolf.game.dialog.gamebottom;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.GameResources.layout;
import com.cyvovel.wolf.game.GameResources.string;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.report.api.ReportApi;

import java.lang.ref.WeakReference;

public class GameBottomDialogFragment extends BaseDialogFragment<GameBottomPresenter> {

    @BindView(GameResources.id.tv_add_friend)
    TextView
            mTvAddFriend;

    /**
     * Seat number from the arguments; it stays 0 when no arguments were given.
     */
    private int seat;
    /**
     * Holds the tag read back from the arguments; dismissDialog passes it to DialogFragmentUtils
     * to find this dialog again.
     */
    private String targetUserId;
    private Unbinder unbinder;

    public static void show(Activity activity, int seat){
        Bundle bundle = new Bundle();
        bundle.putInt("seat", seat);
        // The tag is always the fixed string given here, so dismissDialog looks the dialog up by
        // that same tag.
        DialogFragmentUtils.showDialog("GameBottomDialogFragment", activity, GameBottomDialogFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            targetUserId = DialogFragmentUtils.getDialogTag(args);
            seat = args.getInt("seat");
        }

        // The style has to be set before the dialog is built, so it comes before super.onCreate.
        setStyle(STYLE_NO_TITLE, GameResources.Style.BottomDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public GameBottomPresenter createPresenter(WeakReference<StoreView> ref) {
        return new GameBottomPresenter(ref);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // -1 is MATCH_PARENT, so together with BOTTOM gravity the sheet spans the full width
            // at the foot of the screen.
            params.width = -1;
            window.setAttributes(params);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(layout.dialog_game_bottom, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // isFriend returns false when the seat has no player, so the button then stays enabled.
        if(presenter.isFriend(seat)){
            mTvAddFriend.setText(string.game_is_my_friend);
            mTvAddFriend.setEnabled(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getDialog().setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void dismissDialog(){
        DialogFragmentUtils.dismissDialog(targetUserId, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings and click listeners; the binding throws
        // IllegalStateException if this runs twice.
        this.unbinder.unbind();
    }

    // Shows the outcome of an add-friend request once the presenter reports it.
    @Override
    public void onStoreChanged() {
        // Reading the flag clears it, so a later store change with no new result shows no second
        // toast.
        if(presenter.consumeResultPending()) {
            if (presenter.isAddFriendSucceeded()) {
                Toast2.show(BaseApp.readString(string.request_add_friend_success));
                dismissDialog();
            } else {
                Toast2.show(BaseApp.readString(string.request_add_friend_failed));
            }
        }
    }

    @OnClick(GameResources.id.tv_add_friend)
    public void onAddFriend(){
        // An empty string means no player info exists for this seat.
        String userId = presenter.getPlayerUserId(seat);
        if(TextUtils.isEmpty(userId)){
            Toast2.show(getString(string.game_featch_user_info_failed));
        }else {
            // The analytics event is sent only when a user id was found, just before the request
            // is dispatched.
            ServiceLocator.getService(ReportApi.class).reportEvent("room_addfriend");
            dispatchAction(new GameBottomEvents.AddFriendRequest(userId));
        }
    }

    @OnClick(GameResources.id.tv_kick)
    public void onKick(){
        // The sheet is dismissed first; the kick request then goes through the presenter.
        dismissDialog();
        presenter.kickPlayer(seat);
    }

    @OnClick(GameResources.id.tv_user_info)
    public void onUserInfo(){
        dismissDialog();
        GameDialogs.showUserInfoById(getActivity(), seat);
    }

    @OnClick(GameResources.id.tv_cancel)
    public void onCancel(){
        dismissDialog();
    }

}
