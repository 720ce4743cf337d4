/*
 * Slide-down notice showing one pending friend request at a time, driven by the presenter's flags.
 * When the presenter signals a refresh, refreshProposer slides the container in if it is hidden,
 * then asks for the newest request and fills in the avatar and name, or slides out when none is
 * left. Accept sends the current user id as an action. Close just moves to the next request.
 * Accept results show a success or failure toast.
 */
package com.cyvovel.wolf.game.addFriendNotice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.lang.ref.WeakReference;

public class AddFriendNoticeView extends BaseFrameLayout<AddFriendNoticePresenter> {

    @BindView(GameResources.Id.tv_proposer_name)
    TextView tvProposerName;

    @BindView(GameResources.Id.imv_user_avatar)
    AsyncCircleImageView imvUserAvatar;

    @BindView(GameResources.Id.v_container)
    View mContainer;

    public AddFriendNoticeView(Context context) {
        super(context, null);
    }

    public AddFriendNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AddFriendNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick
    void closeButtonClick() {
        refreshProposer();
    }

    @OnClick
    void agreenFriendButtonClick() {
        dispatchAction(new FriendNoticeAction.AcceptFriendAction(
                presenter.getCurrentId()
        ));
    }

    private void refreshProposer() {
        // The INVISIBLE check is what makes each new batch slide in again after slideOut has
        // hidden the view.
        if (getVisibility() == INVISIBLE) {
            dispatchStoreChanged();
        }

        AddFriendNoticePresenter.PendingRequest nextReq = presenter.takeNext();
        if (nextReq != null) {
            imvUserAvatar.setImageURI(nextReq.avatarUrl);
            tvProposerName.setText(nextReq.nickname);
        } else {
            slideOut();
        }
    }

    @Override
    public void onStoreChanged() {
        if (presenter.isRefreshing()) {
            refreshProposer();
        }

        if (presenter.hasResult()) {
            if (presenter.isSuccess()) {
                Toast2.show(BaseApp.readString(GameResources.StringRes.game_add_friend_success));
            } else {
                Toast2.show(BaseApp.readString(GameResources.StringRes.game_add_friend_failed));
            }
        }
    }

    @Override
    protected void initView() {
        ViewUtils.inflate(getContext(), GameResources.Layout.view_add_friend_notice, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public AddFriendNoticePresenter createPresenter(WeakReference<StoreView> storeView) {
        return new AddFriendNoticePresenter(storeView);
    }

    public void dispatchStoreChanged() {
        // Moves the container from one parent height above its place down to it over 250 ms with
        // an accelerating curve.
        this.setVisibility(VISIBLE);
        //1.创建TranslateAnimation动画
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0F,
                Animation.RELATIVE_TO_PARENT, 0F,
                Animation.RELATIVE_TO_PARENT, -1F, //分别负责4个方向上的移动
                Animation.RELATIVE_TO_PARENT,0F);
        animation.setDuration(250);//时间
        animation.setFillAfter(true);//保持动画结束的状态
        animation.setInterpolator(new AccelerateInterpolator());
        mContainer.startAnimation(animation);

    }

    //将view移除
    public void slideOut() {

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0F,
                Animation.RELATIVE_TO_PARENT, 0F,
                Animation.RELATIVE_TO_PARENT, 0F, //分别负责4个方向上的移动
                Animation.RELATIVE_TO_PARENT,-1F);
        animation.setDuration(250);//时间
        animation.setFillAfter(true);//保持动画结束的状态
        animation.setInterpolator(new AccelerateInterpolator());
        // Hiding the view only when the animation ends lets the next refresh see INVISIBLE and
        // slide in again.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mContainer.startAnimation(animation);

    }
}
