/*
 * Shows one seat of the game: a round avatar, a seat badge holding a number image, a dead marker
 * and a text line. bindPlayer is the main entry point. It sizes and colors the seat badge from the
 * player status in the GameService session, picks the number image for the index, and fills the
 * avatar and name from the presenter's PlayerInfo. The chained setters resize or hide parts and
 * return this. setCompactMode also sets the large flag that applySeatLayout reads, so it must run
 * before bindPlayer for the bigger badge to apply. Store changes do not redraw the view; callers
 * rebind explicitly.
 */
package com.cyvovel.wolf.game.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.lang.ref.WeakReference;

public class PlayerAvatarView extends BaseFrameLayout<BaseGamePresenter> {

    @BindView(GameResources.Id.layout_avatar)
    RelativeLayout mLayoutAvatar;
    @BindView(GameResources.Id.player_avatar_img)
    AsyncCircleImageView mPlayerAvatarImg;
    @BindView(GameResources.Id.dead_img)
    ImageView mPlayerDeadImg;
    @BindView(GameResources.Id.layout_seat)
    FrameLayout mLayoutSeat;
    @BindView(GameResources.Id.player_seat_img)
    ImageView mPlayerSeatImg;
    @BindView(GameResources.Id.tv_show_text)
    TextView mTvShowText;

    /**
     * Set only by setCompactMode and never cleared; it chooses the seat sizes in applySeatLayout.
     */
    private boolean large = false;

    @Override
    public BaseGamePresenter createPresenter(WeakReference<StoreView> storeView) {
        return newPresenter(storeView);
    }

    public PlayerAvatarView(Context context) {
        super(context);
    }

    public PlayerAvatarView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PlayerAvatarView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    /**
     * Empty, so store changes never redraw this view; callers must call bindPlayer or the show
     * methods again.
     */
    @Override
    public void onStoreChanged() {

    }

    /**
     * True once the room's game has started.
     */
    public boolean dispatchStoreChanged() {
        return ServiceLocator.getService(RoomService.class).isGameStarted();
    }

    /**
     * Looks up the session on each call; both callers here treat a null status as no player.
     */
    public PlayerStatus getPlayer(int index){
        return ServiceLocator.getService(GameService.class).getGameSession().getPlayer(index);
    }


    /**
     * Returns the status's seat index, which applySeatLayout passes to
     * RoleResources.getBigMarkIcon.
     */
    public int getSeatBackgroundRes(int index) {
        PlayerStatus ps = getPlayer(index);
        // Seat index 0 stands in when there is no status for this index.
        return ps != null ? ps.getSeatIndex() : 0;
    }

    /**
     * 判断是否要显示座位
     */
    public boolean isPlayerVisible(int index) {
        // && binds tighter than ||. Players with a PlayerInfo show whenever dispatchStoreChanged is
        // true; otherwise only those that isSeated reports unseated and that have a non-zero seat
        // index show. A null status is always hidden.
        PlayerStatus ps = getPlayer(index);
        // For example, before the game starts, a status with a player, isSeated false and seat
        // index 0 gives false, while the same status with seat index 2 gives true.
        return ps == null ? false
                : dispatchStoreChanged() && ps.getPlayer() != null || !ps.isSeated() && ps.getPlayer() != null && ps.getSeatIndex() != 0;
    }

    /**
     * Does nothing for a seat that isPlayerVisible rejects, so the badge keeps whatever size and
     * background it already had.
     */
    public void applySeatLayout(int index) {
        if (isPlayerVisible(index)) {
            // 修改 seat 的 尺寸
            RelativeLayout.LayoutParams lpSeatNumber = (RelativeLayout.LayoutParams) mLayoutSeat.getLayoutParams();
            // 修改 seat img 的 尺寸, 并且居左,居中
            FrameLayout.LayoutParams lpSeatImg = (FrameLayout.LayoutParams) mPlayerSeatImg.getLayoutParams();

            // Large mode sets the badge to 58 by 31 dp, replacing the 30 dp square from
            // setCompactMode, and indents the number 6 dp. Normal mode sets only the width to 30
            // dp, keeps the existing height, and indents 3 dp.
            if (large) {
                lpSeatNumber.width = toPixels(58);
                lpSeatNumber.height = toPixels(31);
                mLayoutSeat.setLayoutParams(lpSeatNumber);

                lpSeatImg.gravity = Gravity.CENTER_VERTICAL;
                lpSeatImg.setMargins(toPixels(6), 0, 0, 0);
                mPlayerSeatImg.setLayoutParams(lpSeatImg);
            } else {
                lpSeatNumber.width = toPixels(30);
                mLayoutSeat.setLayoutParams(lpSeatNumber);

                lpSeatImg.gravity = Gravity.CENTER_VERTICAL;
                lpSeatImg.setMargins(toPixels(3), 0, 0, 0);
                mPlayerSeatImg.setLayoutParams(lpSeatImg);
            }

            int resId = RoleResources.getBigMarkIcon(getSeatBackgroundRes(index));
            // A zero id means no icon, and the existing background is kept.
            if (resId != 0) {
                mLayoutSeat.setBackgroundResource(resId);
            }
        }
    }


    /**
     * applySeatLayout runs first, so the sizes are in place before the images are set.
     */
    public void bindPlayer(int index) {
        applySeatLayout(index);
        // The number image comes from the view index, not the status's seat index. When there is
        // no image it is hidden, and nothing here shows it again on a later bind.
        int numberRes = RoleResources.getNoIcon(index);
        if (numberRes != 0) {
            mPlayerSeatImg.setImageResource(numberRes);
        } else {
            mPlayerSeatImg.setVisibility(GONE);
        }
        PlayerInfo player = presenter.getPlayerInfo(index);
        // With no PlayerInfo, the avatar and text keep their earlier content.
        if (player != null) {
            // Appends a size segment, so an avatar URL X becomes X/160_S; a null URL becomes
            // null/160_S.
            String url = String.format("%s/%s", player.getAvatarUrl(), "160_S");
            mPlayerAvatarImg.setImageURI(url);

            mTvShowText.setText(player.getNickname());
        }
    }


    /**
     * Shows a local image and text in place of a player and hides the seat number image.
     */
    public void showPlaceholder(int imgRes, String showText) {
        mPlayerSeatImg.setVisibility(GONE);
        mPlayerAvatarImg.setImageResource(imgRes);

        mTvShowText.setText(showText);
    }


    /**
     * Like showPlaceholder, but gives the avatar an empty string as its URI instead of a drawable.
     */
    public void showNameOnly(String nickname) {
        mPlayerSeatImg.setVisibility(GONE);
        mPlayerAvatarImg.setImageURI("");
        mTvShowText.setText(nickname);
    }


    /**
     * Converts dp with this view's context; every size constant in this class goes through it.
     */
    private int toPixels(int dp) {
        return DimenUtil.dpToPx(getContext(), dp);
    }

    /**
     * Sets the large flag, then applies a 148 dp avatar box with 12 dp padding on each side, a 4
     * dp avatar border, a 30 dp square seat badge and an 18 dp seat number image. The flags can
     * only hide: false leaves the dead image and text as they were. A later applySeatLayout on a
     * visible seat resizes the badge to 58 by 31 dp.
     */
    public PlayerAvatarView setCompactMode(boolean hideDead, boolean hideText) {
        large = true;
        ViewGroup.LayoutParams lpAvatar = mLayoutAvatar.getLayoutParams();
        lpAvatar.width = toPixels(148);
        lpAvatar.height = toPixels(148);
        mLayoutAvatar.setLayoutParams(lpAvatar);

        int padding = toPixels(12);
        mLayoutAvatar.setPadding(padding, padding, padding, padding);

        int expirencingPadding = toPixels(4);
        mPlayerAvatarImg.setBorderWidth(expirencingPadding);

        int seatSize = toPixels(30);
        ViewGroup.LayoutParams lpSeatNumber = mLayoutSeat.getLayoutParams();
        lpSeatNumber.width = seatSize;
        lpSeatNumber.height = seatSize;
        mLayoutSeat.setLayoutParams(lpSeatNumber);

        int seatImgSize = toPixels(18);
        ViewGroup.LayoutParams lpSeatImg = mPlayerSeatImg.getLayoutParams();
        lpSeatImg.width = seatImgSize;
        lpSeatImg.height = seatImgSize;
        mPlayerSeatImg.setLayoutParams(lpSeatImg);

        if (hideDead) {
            mPlayerDeadImg.setVisibility(GONE);
        }

        if (hideText) {
            mTvShowText.setVisibility(GONE);
        }
        return this;
    }


    /**
     * Shorthand for setCompactMode with both the dead image and the text hidden.
     */
    public PlayerAvatarView hideDecorations() {
        return setCompactMode(true, true);
    }

    /**
     * Gives the dead marker a fixed 60 by 40 dp size, independent of the large flag.
     */
    public PlayerAvatarView setDeadImgSize() {
        ViewGroup.LayoutParams lpDead = mPlayerDeadImg.getLayoutParams();
        lpDead.width = toPixels(60);
        lpDead.height = toPixels(40);
        mPlayerDeadImg.setLayoutParams(lpDead);
        return this;
    }

    public PlayerAvatarView hideDeadImg() {
        mPlayerDeadImg.setVisibility(GONE);
        return this;
    }

    public PlayerAvatarView hideSeat() {
        mLayoutSeat.setVisibility(GONE);
        return this;
    }

    public PlayerAvatarView setLargeText() {
        // The float overload takes scaled pixels, so the result follows the user's font scale.
        mTvShowText.setTextSize(16f);
        return this;
    }


    public PlayerAvatarView setAvatarBackground(int resId) {
        mLayoutAvatar.setBackgroundResource(resId);
        return this;
    }

    public void setShowText(String showText) {
        mTvShowText.setText(showText);
    }


    @Override
    protected void initView() {
        // Inflates into this view with attachToRoot true, then binds fields from this view. The
        // unbinder is not kept, so the fields stay set for the view's whole life.
        ViewUtils.inflate(getContext(), GameResources.Layout.view_player_avatar, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Factory used by createPresenter; override it to supply another BaseGamePresenter.
     */
    public BaseGamePresenter newPresenter(WeakReference<StoreView> storeView) {
        return new BaseGamePresenter(storeView);
    }

}
