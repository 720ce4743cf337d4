/*
 * Draws one seat of the in-game player list as a FrameLayout. initView inflates the seat layout,
 * binds its views with ButterKnife, and makes the countdown hide its progress views when it
 * finishes. Callers then use setIsLeft to choose which side's vote label to use, bind to attach a
 * seat index and OperateListener (which also resets the seat), and the setters to show or hide
 * tags, role art, speaking state, mic timers and vote counts. setOperateState stores an action
 * code in the operate button's tag. A click on that button, or on the avatar while the button
 * shows, reads the code back to pick which listener callback gets the seat index.
 */
package com.cyvovel.wolf.game.playerlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.CountDownTextureView;
import com.cyvovel.ark.ui.UiUtils;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.R2;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.game.widget.MicTicker;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏中玩家
 */

public class PlayerItem extends FrameLayout {
    @BindView(R2.id.avatar_iv)
    AsyncCircleImageView mAvatarIV;
    @BindView(R2.id.name)
    TextView mName;
    @BindView(R2.id.role_text_iv)
    ImageView mRoleTextIV;
    @BindView(R2.id.goldwater_tag_iv)
    ImageView mGoldWaterTagIV;
    @BindView(R2.id.captain_tag_iv)
    ImageView mCaptainTagIV;
    @BindView(R2.id.inmic_tag)
    ImageView mInMicTag;
    @BindView(R2.id.die_or_leave_tag_iv)
    ImageView mDieOrLeaveTagIV;
    @BindView(R2.id.speak_img)
    MicTicker mSpeakImg;
    @BindView(R2.id.music_layout)
    View mMusicLayout;
    @BindView(R2.id.role_img_layout)
    FrameLayout mRoleImgLayout;
    @BindView(R2.id.index_iv)
    ImageView mIndexIV;
    @BindView(R2.id.kick_player_iv)
    ImageView mKickPlayerIV;
    @BindView(R2.id.operate_player)
    LinearLayout mOperatePlayer;
    @BindView(R2.id.operate_text)
    TextView mOperateText;
    @BindView(R2.id.operate_cancel)
    ImageView mOperateCancel;
    @BindView(R2.id.process_iv)
    ImageView mProcessImg;
    @BindView(R2.id.process_texture_view)
    CountDownTextureView mProcessTextureView;
    @BindView(R2.id.prepared_tag)
    ImageView mPreparedTag;
    @BindView(R2.id.room_owner_tag_iv)
    ImageView mRoomOwnerTag;
    @BindView(R2.id.lock_tag)
    FrameLayout mLockTag;
    /**
     * Not bound by ButterKnife. It stays null until setIsLeft picks the left or right label, and
     * setVoteResult, setKillCount, reset and clear all use it, so setIsLeft must run before bind.
     */
    TextView voteResultView;

    /**
     * Read-only map from role number to border colour resource, with entries for roles 1 to 6;
     * other roles leave the border as it was.
     */
    private static final Map<Integer, Integer> ROLE_BORDERS;

    static {
        Map<Integer, Integer> borders = new HashMap<>();
        borders.put(2, GameResources.ColorRes.role_border_wolf);
        borders.put(5, GameResources.ColorRes.role_border_witch);
        borders.put(3, GameResources.ColorRes.role_border_normal);
        borders.put(4, GameResources.ColorRes.role_border_seer);
        borders.put(6, GameResources.ColorRes.role_border_hunter);
        borders.put(1, GameResources.ColorRes.role_border_savior);

        ROLE_BORDERS = Collections.unmodifiableMap(borders);
    }

    public PlayerItem(@NonNull Context context) {
        super(context);
        initView();
    }

    private OperateListener listener;
    /**
     * Seat number set by bind and passed to every listener callback.
     */
    private int index;

    private boolean isLeft = false;

    private void initView() {
        // Lets child views draw past this item's edges instead of being cut off at them.
        setClipChildren(false);
        UiUtils.inflate(getContext(), GameResources.Layout.game_playitem, this, true);
        ButterKnife.bind(this);
        // When a countdown runs out by itself, the ring and its backing image are hidden, the same
        // result setMicTime gives for a zero time.
        mProcessTextureView.setFinishListener(new CountDownTextureView.FinishListener() {
            @Override
            public void onFinished() {
                setViewsVisibility(View.GONE, mProcessTextureView, mProcessImg);
            }
        });
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        if (isLeft) {
            voteResultView = findViewById(GameResources.Id.voteResultLeft);
        } else {
            voteResultView = findViewById(GameResources.Id.voteResultRight);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setPlayer(String avatarUrl, String nick) {
        mAvatarIV.setImageURI(avatarUrl);
        // The name colour is restored because reset switches it to the empty-seat colour.
        mName.setTextColor(ContextCompat.getColor(getContext(), GameResources.ColorRes.game_player_item_name));
        mName.setText(nick);
    }

    public void setAvatarBorder(int role) {
        // Roles without an entry are skipped before the lookup, since unboxing the null colour id
        // that get returns for them would throw.
        if (ROLE_BORDERS.containsKey(role)) {
            mAvatarIV.setBorderColor(ContextCompat.getColor(getContext(), ROLE_BORDERS.get(role)));
        }
    }

    public void setRole(int role) {
        // RoleResources supplies both the background art and the text image for the role number.
        RoleResources.RoleInfo roleInfo = RoleResources.getRoleInfo(role);
        mRoleImgLayout.setBackgroundResource(roleInfo.getImageRes());
        mRoleTextIV.setImageResource(roleInfo.getTextRes());
    }

    public void setRoomOwner(boolean isRoomOwner) {
        mRoomOwnerTag.setVisibility(isRoomOwner ? View.VISIBLE : View.GONE);
    }

    /**
     * @param isBadGuy 是坏人
     */
    public void setGoldWater(boolean isShow, boolean isBadGuy) {
        // The image is swapped only while showing; hiding keeps whatever image was last set.
        mGoldWaterTagIV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            if (isBadGuy) {
                mGoldWaterTagIV.setImageResource(GameResources.DrawableRes2.tag_bad_guy);
            } else {
                mGoldWaterTagIV.setImageResource(GameResources.DrawableRes2.tag_good_guy);
            }
        }
    }

    /**
     * 麦序
     *
     * @param step -1麦下  -2麦上  其他隐藏
     */
    public void setInMicState(int step) {
        // Any value other than -1 or -2, including 0 and positive numbers, hides the tag.
        switch (step) {
            case -2:
                mInMicTag.setImageResource(GameResources.DrawableRes2.tag_on_mic);
                mInMicTag.setVisibility(View.VISIBLE);
                break;
            case -1:
                mInMicTag.setImageResource(GameResources.DrawableRes2.tag_out_mic);
                mInMicTag.setVisibility(View.VISIBLE);
                break;
            default:
                mInMicTag.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * @param isPrepared 是否已准备
     */

    public void setPrepared(boolean isPrepared) {
        mPreparedTag.setVisibility(isPrepared ? View.VISIBLE : View.GONE);
    }

    /**
     * 音量
     */
    public void setVolume(int volume) {
        // This reads only mSpeakImg's own visibility flag, while setSpeaking changes mMusicLayout
        // instead.
        if (mSpeakImg.getVisibility() == View.VISIBLE) {
            mSpeakImg.setVolume(volume);
        }
    }

    /**
     * 是否在说话
     *
     * @param isSpeak 是否在说话
     */
    public void setSpeaking(boolean isSpeak) {
        ArkLog.verboseFormat(this, "isSpeak = %b", isSpeak);
        if (isSpeak) {
            mMusicLayout.setVisibility(View.VISIBLE);
        } else {
            // The level is zeroed before hiding, so the ticker starts from 0 rather than an old
            // volume when speaking is shown again.
            mSpeakImg.setVolume(0);
            mMusicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 上下麦计时
     *
     * @param time 时间单位秒
     */
    public void setMicTime(long time) {
        ArkLog.infoFormat(this, "setMicTime:%d", time);
        // Seconds are converted to milliseconds for the texture view, e.g. 15 gives a 15000 ms
        // round. Zero or a negative time stops the countdown and hides it at once.
        if (time > 0) {
            setViewsVisibility(View.VISIBLE, mProcessTextureView, mProcessImg);
            mProcessTextureView.setRoundMilliSecond(time * 1000);
            mProcessTextureView.start();
        } else {
            mProcessTextureView.stop();
            setViewsVisibility(View.GONE, mProcessTextureView, mProcessImg);
        }
    }

    /**
     * 投票结果 (x): 弃:-2 退:-3 隐藏:-1
     *
     * @param voteResult 投票结果
     */
    public void setVoteResult(int voteResult) {
        // The special codes are checked first. Any other value, including 0, is shown as a plain
        // number, e.g. 3 shows "3".
        switch (voteResult) {
            case -1:
                voteResultView.setVisibility(View.GONE);
                break;
            case -2:
                voteResultView.setText("弃");
                voteResultView.setVisibility(View.VISIBLE);
                break;
            case -3:
                voteResultView.setText("退");
                voteResultView.setVisibility(View.VISIBLE);
                break;
            default:
                voteResultView.setText(String.valueOf(voteResult));
                voteResultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 杀的数量
     */
    public void setKillCount(int count) {
        // Writes the kill prefix before the count, e.g. 2 shows "杀2", and always makes the label
        // visible.
        voteResultView.setText(String.format("杀%d", count));
        voteResultView.setVisibility(View.VISIBLE);
    }


    /**
     * 上警
     *
     * @param isTag   是否上警
     * @param roletag -1上警  -2狼人警长
     */
    public void setCaptain(boolean isTag, int roletag) {
        if (isTag) {
            // With isTag true, a roletag other than -1 or -2 shows the tag with whatever image it
            // already held.
            if (roletag == -2) {
                mCaptainTagIV.setImageResource(GameResources.DrawableRes2.icon_wolf_sheriff);
            } else if (roletag == -1) {
                mCaptainTagIV.setImageResource(GameResources.DrawableRes2.tag_captain_2);
            }
        }
        mCaptainTagIV.setVisibility(isTag ? View.VISIBLE : View.GONE);
    }

    public void setOperateState(boolean isCancel, Integer role_type) {
        // Cancel mode uses a fixed look but still stores role_type in the tag, so a click there
        // sends the same callback as the role's action.
        if (isCancel) {
            mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_cancel);
            mOperateText.setText(GameResources.StringRes.operate_cancel);
            mOperateText.setTextColor(ContextCompat.getColor(getContext(), GameResources.ColorRes.gray33));
            mOperateCancel.setVisibility(View.VISIBLE);
        } else {
            // role_type is unboxed here, so it must be non-null outside cancel mode. A code with
            // no case keeps the previous text and background but still gets white text, the tag
            // and a visible button.
            switch (role_type) {
                case 3:
                    mOperateText.setText(GameResources.StringRes.operate_guard);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_guard);
                    break;
                case 1:
                    mOperateText.setText(GameResources.StringRes.operate_wolf_kill);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_option);
                    break;
                case 12:
                    mOperateText.setText(GameResources.StringRes.operate_check);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_check);
                    break;
                case 4:
                    mOperateText.setText(GameResources.StringRes.operate_hunted);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_option);
                    break;
                case 5:
                    mOperateText.setText(GameResources.StringRes.operate_vote);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_option);
                    break;
                case 13:
                    mOperateText.setText(GameResources.StringRes.operate_vote);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_option);
                    break;
                case 7:
                    mOperateText.setText(GameResources.StringRes.operate_handover);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_option);
                    break;
                case 10:
                    mOperateText.setText(GameResources.StringRes.operate_poisoned);
                    mOperatePlayer.setBackgroundResource(GameResources.DrawableRes2.btn_game_option);
                    break;
            }

            mOperateText.setTextColor(ContextCompat.getColor(getContext(), GameResources.ColorRes.white));
            mOperateCancel.setVisibility(View.GONE);
        }
        mOperatePlayer.setVisibility(View.VISIBLE);
        // onClickOperatePlayer reads this tag back. A code it has no branch for makes a click only
        // send the report event.
        mOperatePlayer.setTag(role_type);
    }


    public void setDead(boolean isDead) {
        // Only shows the mark; passing false leaves it unchanged, and reset or clear hide it.
        // setLeave uses the same view, so whichever call runs last decides the image.
        if (isDead) {
            mDieOrLeaveTagIV.setImageResource(GameResources.DrawableRes2.game_state_dead);
            mDieOrLeaveTagIV.setVisibility(View.VISIBLE);


        }
    }
    public void setLeave(boolean isLeave) {
        if (isLeave) {
            mDieOrLeaveTagIV.setImageResource(GameResources.DrawableRes2.game_state_leave);
            mDieOrLeaveTagIV.setVisibility(View.VISIBLE);
        }
    }
    /**
     * setLeaving and setQuit both pass their flag to setLeave and show the same leave image.
     */
    public void setLeaving(boolean isLeaving) {
        setLeave(isLeaving);
    }
    public void setQuit(boolean isQuit) {
        setLeave(isQuit);
    }

    /**
     * 清空位置
     */
    public void reset() {
        // Turns the item into an empty seat: placeholder role art, the name "空位" in the empty-seat
        // colour, the seat image as avatar, speaking cleared and every tag hidden. The mic
        // countdown and the index image are not touched.
        mRoleImgLayout.setBackgroundResource(GameResources.DrawableRes2.img_wolf_user_nor);
        mRoleTextIV.setImageResource(GameResources.DrawableRes2.role_text_null);
        mName.setText("空位");
        mName.setTextColor(ContextCompat.getColor(getContext(), GameResources.ColorRes.game_player_item_no_people));
        mAvatarIV.setImageResource(GameResources.DrawableRes2.game_seat);
        setSpeaking(false);
        setViewsVisibility(View.GONE, mRoomOwnerTag, mGoldWaterTagIV, voteResultView, mCaptainTagIV,
                mOperatePlayer, mKickPlayerIV, mDieOrLeaveTagIV,mPreparedTag, mLockTag, mInMicTag);
    }

    /**
     * 设置头像之类的为空
     */
    public void clear() {
        // Lighter than reset: it blanks the name and avatar and hides the tags, but leaves the
        // role text image, name colour and speaking indicator as they were.
        mRoleImgLayout.setBackgroundResource(GameResources.DrawableRes2.img_wolf_user_nor);
        mName.setText("");
        mAvatarIV.setImageURI("");
        setViewsVisibility(View.GONE, mRoomOwnerTag, mGoldWaterTagIV, voteResultView, mCaptainTagIV,
                mOperatePlayer, mKickPlayerIV, mDieOrLeaveTagIV,mPreparedTag, mLockTag, mInMicTag);
    }

    // 第一个参数是显示还是隐藏，第二个及其之后是显示或者隐藏的 view
    private void setViewsVisibility(int visibility, View... views) {
        // Every view passed in must be non-null; a null one, such as voteResultView before
        // setIsLeft, throws a NullPointerException.
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    public void showLock() {
        mLockTag.setVisibility(View.VISIBLE);
    }

    /**
     * 设置绑定监听器
     *
     * @param index 座位
     * @param bind  操作事件绑定
     */
    public void bind(int index, OperateListener bind) {
        // The seat is reset on every bind, so moving an item to another index clears what the
        // previous player showed.
        this.index = index;
        this.listener = bind;
        reset();
        ArkLog.debugFormat(this, "setIndex %d", index);
        int drawId = RoleResources.getNoIcon(index);
        // getNoIcon returns zero when there is no icon, and then the previous index image is kept.
        if (drawId != 0) {
            mIndexIV.setImageResource(drawId);
        }
    }

    public void stopCountdown() {
        mProcessTextureView.release();
    }


    @OnClick
    void onClickAvatar() {
        // isShown also requires every ancestor to be visible. While the operate button shows,
        // tapping the avatar does the same as tapping the button.
        if (mOperatePlayer.isShown()) {
            onClickOperatePlayer();
        } else if (listener != null) {
            listener.onAvatarClick(index);
        }
    }

    @OnClick(R2.id.kick_player_iv)
    void onClickKickPlayer() {
        if (listener != null) {
            listener.onKickPlayer(index);
        }
    }

    @OnClick(R2.id.operate_player)
    void onClickOperatePlayer() {
        // The event is reported before the listener check, so it is sent even when no listener is
        // set.
        ServiceLocator.getService(ReportApi.class).reportEvent("room_text");
        if (listener != null) {
            // The tag from setOperateState is unboxed to pick the callback; codes without a branch
            // call nothing.
            int roleType = (int) mOperatePlayer.getTag();
            if (roleType == 3) {
                listener.onGuard(index);
            } else if (roleType == 10) {
                listener.onPoison(index);
            } else if (roleType == 12) {
                listener.onCheck(index);
            } else if (roleType == 4) {
                listener.onHunt(index);
            } else if (roleType == 5) {
                listener.onVote(index);
            } else if (roleType == 13) {
                listener.onRevote(index);
            } else if (roleType == 7) {
                listener.onHandover(index);
            } else if (roleType == 1) {
                listener.onWolfKill(index);
            }
        }
    }

    /**
     * Every method receives the seat index given to bind. The avatar and kick methods come from
     * their own clicks, and the rest are chosen by the operate tag code.
     */
    public interface OperateListener {
        /**
         * 點擊用戶頭像
         */
        void onAvatarClick(int index);

        /**
         * 踢人
         */
        void onKickPlayer(int index);

        /**
         * 守人的回调
         */
        void onGuard(int index);

        /**
         * 对某人用毒回调
         */
        void onPoison(int index);

        /**
         * 查验回调
         */
        void onCheck(int index);

        /**
         * 猎人狩猎回调
         */
        void onHunt(int index);

        /**
         * 投票回调
         */
        void onVote(int index);

        /**
         * 重新投票回调
         */
        void onRevote(int index);

        /**
         * 移交回调
         */
        void onHandover(int index);

        /**
         * 狼人杀人回调
         */
        void onWolfKill(int index);
    }
}
