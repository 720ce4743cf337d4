/*
 * Drawer panel showing the current user's avatar, nickname, level, ID and gold, with entries for
 * profile, home, guides, feedback and settings. initView inflates the layout into this view and
 * binds its fields and clicks. The profile fields are refreshed whenever the LeftDrawerPresenter
 * emits a change. Each entry except home reports an event name to ReportApi and then opens a
 * screen, through ARouter or the feedback SDK, while home dispatches a DrawerEvent.HomePageEvent.
 */
package com.cyvovel.wolf.home.leftdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.UiUtils;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.HomeUrlConfig;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.lang.ref.WeakReference;

public class LeftDrawerView extends BaseFrameLayout {
    /**
     * These fields stay null until ButterKnife.bind runs in initView.
     */
    @BindView(HomeResources.Ids.avatar) AsyncCircleImageView mAvatarImage;
    @BindView(HomeResources.Ids.name_tv) TextView mNicknameTv;
    @BindView(HomeResources.Ids.level_tv) TextView mLevelTv;
    @BindView(HomeResources.Ids.uid_tv) TextView mUidTv;
    @BindView(HomeResources.Ids.gold_tv) TextView mGoldTv;

    public LeftDrawerView(Context context) {
        super(context);
    }

    public LeftDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Store createPresenter(WeakReference weakReference) {
        return newPresenter(weakReference);
    }

    @Override
    protected void initView() {
        // The layout is attached to this view itself, so the bind that follows finds the ids among
        // its children.
        UiUtils.inflate(getContext(), HomeResources.Layouts.home_left_drawer, this, true);
        ButterKnife.bind(this);
    }

    public LeftDrawerPresenter newPresenter(WeakReference<StoreView> weakReference) {
        return new LeftDrawerPresenter(weakReference);
    }

    @Override
    public void onStoreChanged() {
        // A null profile leaves the previous values on screen.
        UserProfile profile = ((LeftDrawerPresenter) presenter).getProfile();
        if (profile != null) {
            // Example: an avatar URL of a/b becomes a/b/160_S.
            String avatarUrl = String.format("%s/%s", profile.getAvatarUrl(), "160_S");
            mAvatarImage.setImageURI(avatarUrl);
            mNicknameTv.setText(profile.getNickname());
            // Example: level 5 shows LV.5 and uid 1234 shows ID:1234; the %d formats need integer
            // values, or String.format throws.
            mLevelTv.setText(String.format("LV.%d", profile.getLevel()));
            mUidTv.setText(String.format("ID:%d", profile.getUid()));
            mGoldTv.setText(String.format("%d", profile.getGold()));
        }
    }

    @OnClick(HomeResources.Ids.prfile_layout)
    public void onPrfileLayoutClicked() {
        ServiceLocator.getService(ReportApi.class).reportEvent("home_personal_avatar");
        // The fakeId comes straight from UserService rather than from the presenter.
        ARouter.getInstance().build("/profile/main")
                .withString("fakeId", ServiceLocator.getService(UserService.class).getMyProfile().getFakeId())
                .navigation(getContext());
    }

    @OnClick(HomeResources.Ids.home_page_layout)
    public void onHomePageClicked() {
        // Home opens no route here; it is dispatched as a DrawerEvent action instead.
        dispatchAction(new DrawerEvent.HomePageEvent());
    }

    @OnClick(HomeResources.Ids.guides_layout)
    public void onGuidesClicked() {
        ServiceLocator.getService(ReportApi.class).reportEvent("home_personal_study");
        // The web page gets a fixed title and the strategy URL from HomeUrlConfig as extras.
        ARouter.getInstance().build("/web/jssupport")
                .withString("yywebtitle", "新手攻略")
                .withString("yyweburl", HomeUrlConfig.getInstance().strategyUrl)
                .navigation(getContext());
    }

    @OnClick(HomeResources.Ids.feedback_layout)
    public void onFeedbackClicked() {
        ServiceLocator.getService(ReportApi.class).reportEvent("home_personal_feedback");
        // The feedback SDK is initialised with the application on each click, just before its
        // screen is opened.
        FeedbackAPI.init(getActivity().getApplication(), "YOUR_FEEDBACK_APP_KEY");
        FeedbackAPI.openFeedbackActivity();
    }

    @OnClick(HomeResources.Ids.set_layout)
    public void onSetClicked() {
        ServiceLocator.getService(ReportApi.class).reportEvent("home_personal_set");
        ARouter.getInstance().build("/home/appsetting").navigation(getContext());
    }
}
