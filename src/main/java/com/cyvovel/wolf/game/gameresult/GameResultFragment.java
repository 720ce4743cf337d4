/*
 * Shows the post-game result screen from an ItemBundle passed in the fragment arguments: the exp
 * and coin gains, a winner image, and player rows laid out in two columns. GameResultPresenter is
 * the store. Tapping a player's button either dispatches an add-friend request or opens a report
 * dialog. onStoreChanged turns the presenter's flags into a toast or a reward notice. A first-win
 * reward notice is tried one second after each resume, and again whenever the presenter signals
 * that one arrived.
 */
package com.cyvovel.wolf.game.gameresult;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.game.GameResources.Anim;
import com.cyvovel.wolf.game.GameResources.DrawableRes2;
import com.cyvovel.wolf.game.GameResources.Id;
import com.cyvovel.wolf.game.GameResources.Layout;
import com.cyvovel.wolf.game.GameResources.StringRes;
import com.cyvovel.wolf.game.util.BackKeyHelper;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.game.action.items.ItemBundle;
import com.cyvovel.wolf.service.game.action.GameMessageInfo;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.Notice;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.AsyncCircleImageView;
import com.cyvovel.wolf.widget.ImageHelper;
import com.cyvovel.wolf.widget.RewardNoticeDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Result screen after a game: exp and coin gains, an image chosen by isWolfWin(), and a
 * two-column list of players with add-friend and report buttons.
 */
public class GameResultFragment extends BaseFragment {

    @BindView(Id.img_win)
    ImageView mImgWin;
    @BindView(Id.tv_exp)
    TextView mTvExp;
    @BindView(Id.tv_money)
    TextView mTvMoney;
    @BindView(Id.players_layout)
    LinearLayout mPlayersLayout;
    @BindView(Id.tv_tip)
    TextView mTvTip;
    @BindView(Id.btn_return)
    Button mBtnReturn;

    private ItemBundle result;
    private Unbinder unbinder;

    /**
     * Slides the screen in over Id.fragment_root and puts it on the back stack under BACK_KEY, so
     * it can be popped later; commitAllowingStateLoss lets the commit go through even after the
     * activity has saved its state.
     */
    public static void show(Activity activity, ItemBundle itemBundle) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(Anim.fragment_slide_left_enter, Anim.fragment_slide_right_out, Anim.fragment_slide_left_enter, Anim.fragment_slide_right_out);
        GameResultFragment fragment = newInstance(itemBundle);
        transaction.replace(Id.fragment_root, fragment);
        transaction.addToBackStack(BACK_KEY);
        transaction.commitAllowingStateLoss();
    }

    private static final String BACK_KEY = "game_result";

    /**
     * The bundle is stored as a Parcelable under "message", the key onCreate reads back.
     */
    public static GameResultFragment newInstance(ItemBundle itemBundle) {
        Bundle args = new Bundle();
        args.putParcelable("message", itemBundle);
        GameResultFragment fragment = new GameResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Store createPresenter(WeakReference<StoreView> weak) {
        return newPresenter(weak);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, result stays null and initPresenter fails when it dereferences it, so
        // the fragment has to be built through newInstance or show.
        Bundle bundle = getArguments();
        if (null != bundle) {
            result = bundle.getParcelable("message");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        BackKeyHelper.installBackKey(this);
        // The runnable is posted on the fragment's view and the notice check runs 1000 ms later;
        // showRewardNotice itself covers the case where the screen was left in between.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRewardNotice();
            }
        }, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layout.fragment_game_result, container, false);
        unbinder = ButterKnife.bind(this, root);
        initPresenter();
        return root;
    }

    private void initPresenter() {
        // The exp gain comes from getEnd() and the coin gain from getStart(); when both are zero,
        // the tip text is made visible.
        mTvExp.setText(String.format(getString(StringRes.exp_add), result.getEnd()));
        mTvMoney.setText(String.format(getString(StringRes.coin_add), result.getStart()));
        if (result.getEnd() == 0 && result.getStart() == 0) {
            mTvTip.setVisibility(View.VISIBLE);
        }
        if (result.isWolfWin()) {
            ImageHelper.loadResource(mImgWin, DrawableRes2.img_wolf_win_wolf);
        } else {
            ImageHelper.loadResource(mImgWin, DrawableRes2.img_wolf_win_villager);
        }
        GameMessageInfo[] items = result.getItems();
        // Rows per column: more than 12 players gives ceil(n/2), e.g. 15 gives 8; exactly 6 gives
        // 3; any other count gives 6. Row i holds player i and player i + rowCount, so 12 players
        // fill 6 full rows, while 9 players get right-hand players only in rows 0 to 2.
        int rowCount = 0;
        if (items.length > 12) {
            rowCount = (int) Math.ceil(items.length / (float) 2);
        } else if (items.length == 6) {
            rowCount = 3;
        } else {
            rowCount = 6;
        }
        for (int i = 0; i < rowCount; i++) {
            addPlayerRow(i, rowCount);
        }
    }

    @Override
    public void onStoreChanged() {
        // consumeFriendRequestDone clears the flag as it reads it, so each add-friend outcome
        // shows one toast even though later store changes call this method again.
        if (((GameResultPresenter) store).consumeFriendRequestDone()) {
            if (((GameResultPresenter) store).isFriendAddSucceeded()) {
                Toast2.show(BaseApp.readString(StringRes.request_add_friend_success));
            } else {
                Toast2.show(BaseApp.readString(StringRes.request_add_friend_failed));
            }
        }
        // Reached when the presenter relays a pushed reward notice; it takes the same guarded path
        // as the delayed try from onResume.
        if (((GameResultPresenter) store).isRewardNoticePending()) {
            showRewardNotice();
        }
    }

    // Each row shows player startIndex on the left and player startIndex + rowCount on the right.
    private void addPlayerRow(int startIndex, int rowCount) {
        GameMessageInfo[] items = result.getItems();
        // No row is added when startIndex is past the last player, so 4 players with rowCount 6
        // give only 4 rows.
        if (startIndex < items.length) {
            // The row is inflated without a parent, so its layout params are built explicitly
            // before addView.
            View body = LayoutInflater.from(getActivity()).inflate(Layout.game_result_item_user, null);
            ViewStub left = (ViewStub) body.findViewById(Id.left_stub);
            bindPlayer(left.inflate(), items[startIndex]);
            ViewStub right = (ViewStub) body.findViewById(Id.right_stub);
            // The right stub stays uninflated when startIndex + rowCount is past the end, e.g. the
            // last of 8 rows for 15 players.
            if (startIndex + rowCount < items.length) {
                bindPlayer(right.inflate(), items[startIndex + rowCount]);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row but the first gets a 5 dp top gap.
            if (startIndex > 0) {
                params.topMargin = DimenUtil.dipToPx(BaseApp.getContext(), 5);
            }
            mPlayersLayout.addView(body, params);
        }
    }

    private void bindPlayer(View player, GameMessageInfo info) {
        // getTime() serves as the player's user id here: as the view tag, for the in-room check
        // and for reporting.
        player.setTag(info.getTime());
        AsyncCircleImageView img_user_avatar = (AsyncCircleImageView) player.findViewById(Id.img_user_avatar);
        ImageView img_role = (ImageView) player.findViewById(Id.img_role);
        ImageView img_seat = (ImageView) player.findViewById(Id.img_seat);
        ImageView img_dead = (ImageView) player.findViewById(Id.img_dead);
        TextView tv_player_name = (TextView) player.findViewById(Id.tv_player_name);

        if (info.isCaptain()) {
            img_dead.setVisibility(View.VISIBLE);
        }
        int numIconRes = RoleResources.getNoIcon(info.getRole());
        // A zero resource id means no icon, and the seat image keeps whatever the layout gives it.
        if (numIconRes != 0) {
            img_seat.setImageResource(numIconRes);
        }
        int roleIcon = RoleResources.getRoleInfo(info.getIndex()).getImageRes();
        img_role.setImageResource(roleIcon);
        img_user_avatar.setImageURI(info.getContent());
        tv_player_name.setText(info.getAvatarUrl());

        final long userId = info.getTime();
        Button btn_add_friend = (Button) player.findViewById(Id.btn_add_friend);
        final String nickName = info.getNickname();
        // The button is hidden for the local player and for players who are already friends by
        // nickname; INVISIBLE keeps its layout space, and no click listener is set.
        if (((GameResultPresenter) store).isPlayerInRoom(userId) || ((GameResultPresenter) store).isFriend(nickName)) {
            btn_add_friend.setVisibility(View.INVISIBLE);
        } else {
            btn_add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Friendship is requested by nickname, not by the numeric id used for
                    // reporting.
                    addFriend(nickName);
                }
            });
        }
        Button btn_report = (Button) player.findViewById(Id.btn_report);
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(userId);
            }
        });
    }

    private void addFriend(String nickName) {
        // Logs the analytics event before the request; GameResultPresenter.onAddFriend subscribes
        // to this event type and makes the friendship call.
        ServiceLocator.getService(ReportApi.class).reportEvent("gameover_addfriend");
        dispatchAction(new GameResultEvent.AddFriendRequestEvent(nickName));
    }

    private void report(long userId) {
        // The credit service decides; when it refuses, its own message is shown instead of the
        // dialog and no event is logged.
        if (((GameResultPresenter) store).canReport2(userId)) {
            ServiceLocator.getService(ReportApi.class).reportEvent("gameover_report");
            GameDialogs.showReportUser(getActivity(), userId);
        } else {
            Toast2.show(ServiceLocator.getService(CreditService.class).getCannotReportMsg());
        }
    }

    /**
     * Wired through the debounced listener set up in GameResultFragment_ViewBinding.
     */
    @OnClick(Id.btn_return)
    public void onClickReturn() {
        BackKeyHelper.popBack(this);
    }

    public GameResultPresenter newPresenter(WeakReference<StoreView> weak) {
        return new GameResultPresenter(weak);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and throws if called twice, so it must run once per bind in
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Called both from the delayed runnable and from onStoreChanged; the isNoticeShowing check
     * keeps the two from opening a second dialog.
     */
    private void showRewardNotice() {
        final Activity ctx = getActivity();
        // A delayed try can run after the screen was left; the notice then waits for later.
        if (ctx == null || RewardNoticeDialogFragment.isNoticeShowing(ctx)) {
            return;
        }
        UserService svc = ServiceLocator.getService(UserService.class);
        Notice notice = svc.getFirstWinNotice();
        if (notice != null) {
            RewardNoticeDialogFragment.showNotice(ctx, notice, null);
        }
    }

}
