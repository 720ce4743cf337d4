/*
 * Backs the home screen as a Store. It reacts to bus events about login, message counts, IM
 * conversations, friend requests, the drawer and recommend banners, and turns each one into an
 * emitStoreChange call with one flag raised, so a listener can tell which part changed. In
 * onCreate it requests the message count, syncs guide flags, checks the login state, collects
 * banner image URLs, loads friend requests, shows a permission dialog when needed and queues a
 * background task. Reward notices are shown after each onResume and from pushes received while
 * resumed, and lifecycle calls are forwarded to drawerPresenter.
 */
package com.cyvovel.wolf.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.permission.ConsentChecker;
import com.cyvovel.wolf.home.leftdrawer.DrawerEvent;
import com.cyvovel.wolf.login.ForcedLogoutHelper;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.message.badge.MessageBadgeApi;
import com.cyvovel.wolf.service.message.badge.MessageTypes;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.Notice;
import com.cyvovel.wolf.service.user.api.ShareHelper;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.sound.SoundManager;
import com.cyvovel.wolf.widget.PermissionHintDialog;
import com.cyvovel.wolf.widget.PermissionManageDialog;
import com.cyvovel.wolf.widget.RewardNoticeDialogFragment;
import com.cyvovel.wolf.widget.WolfAlertDialog;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeStore extends Store {

    /**
     * These flags are true only while emitStoreChange runs and are reset right after. A reader
     * that checks them during that call learns which event caused it; at any other time they read
     * false.
     */
    private boolean messageRefreshing = false;
    private boolean friendRefreshing = false;
    private boolean loginRefreshing = false;
    private Runnable prizePopupTask = new Runnable() {
        @Override
        public void run() {

            // The sound ids and the location init are handed to ServiceLocator.postTask, so they
            // stay off the onCreate path.
            SoundManager.getInstance().loadSound(1001, HomeResources.ResourceRef.prize_popup);
            SoundManager.getInstance().loadSound(1002, HomeResources.ResourceRef.level_up);

            // init BaiduLBS
            ServiceLocator.getService(LocationApi.class).initBaiduLBS();
        }
    };
    private Runnable rewardNoticeTask = new Runnable() {
        @Override
        public void run() {
            showRewardNotice();
        }
    };
    private UserService userService;
    /**
     * Filled once in onCreate from AppApi and may stay null; both readers, loadRecommendImages and
     * the click handler, check for null first.
     */
    List<HashMap> recommendList;
    /**
     * Follows the same one-shot pattern. recommendIndex and recommendId keep the last selection
     * after the flag drops back to false.
     */
    private boolean recommendClicking = false;
    private int recommendIndex;
    private long recommendId;
    /**
     * Holds the imageUrl of each recommend entry that has one, in list order. Entries without the
     * key are skipped, so positions here match recommendList only when every entry has an
     * imageUrl.
     */
    List<String> imageUrls = new ArrayList<String>();
    private boolean drawerHiding = false;
    private MatchRoomPresenter drawerPresenter;
    /**
     * Registered in onResume and unregistered in onPause, so reward pushes reach showRewardNotice
     * only between those two calls.
     */
    private RewardNoticeSubscriber rewardSubscriber;

    /**
     * drawerPresenter shares this store's view reference and follows its
     * onCreate/onResume/onPause/onDestroy calls.
     */
    public HomeStore(WeakReference<StoreView> weakReference) {
        super(weakReference);
        drawerPresenter = new MatchRoomPresenter(weakReference);
        userService = ServiceLocator.getService(UserService.class);
        rewardSubscriber = new RewardNoticeSubscriber();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        drawerPresenter.onCreate();

        // This only sends the request; nothing comes back to this method.
        ServiceLocator.getService(MessageBadgeApi.class).reqMessageCount();

        syncGuideFlags();
        checkLoginState();
        loadRecommendImages();
        fetchFriendRequests();


        // The two dialogs exclude each other. When the permission hint setting is on, only the
        // manage dialog opens. Otherwise the hint dialog, with audio defaults, opens only when
        // ConsentChecker.hasPermissions returns false.
        if (ServiceLocator.getService(AppSettingApi.class).isShowPermissionHint()) {
            new PermissionManageDialog.Builder(view.get().getContext()).show();
        } else {
            if (!ConsentChecker.hasPermissions(true, false)) {
                PermissionHintDialog.Builder builder = new PermissionHintDialog.Builder(
                    view.get().getContext());
                builder.setAudioPermissionDefaults().buildAndShow();
            }

        }

        ServiceLocator.postTask(prizePopupTask);
    }

    /**
     * Meant for one call per store: it appends to imageUrls without clearing it, so a second call
     * would add every URL again.
     */
    private void loadRecommendImages() {

        AppApi appApi = ServiceLocator.getService(AppApi.class);
        recommendList = appApi.getRecommendList();
        if (recommendList != null) {
            for (HashMap hashMap : recommendList) {
                if (hashMap != null) {
                    if (hashMap.containsKey("imageUrl")) {
                        // A key that is present but holds null still adds null to the list.
                        imageUrls.add((String) hashMap.get("imageUrl"));
                    }
                }
            }
        }
    }

    //同步是否有过引导的标记
    private void syncGuideFlags() {
        // Only entries whose value is false write a preference, and they always write true. Key 2
        // sets pref_has_guide_etm, key 1 sets pref_has_guide_normal, and other keys are ignored.
        // Example: {1=false, 2=true} writes only pref_has_guide_normal = true. A true value never
        // resets a stored preference.
        UserService userService = ServiceLocator.getService(UserService.class);
        Map<Integer, Boolean> guideMap = userService.getMyProfile().getGuideMap();
        if (guideMap != null) {
            for (Map.Entry<Integer, Boolean> entry : guideMap.entrySet()) {
                if (entry.getKey() == 2) {
                    if (!entry.getValue()) {
                        ConfigStore.getDefault().putBoolean2("pref_has_guide_etm", true);
                    }
                } else if (entry.getKey() == 1) {
                    if (!entry.getValue()) {
                        ConfigStore.getDefault().putBoolean2("pref_has_guide_normal", true);
                    }
                }
            }
        }
    }

    /**
     * Asks the IM provider for pending friend requests. A non-empty list raises friendRefreshing;
     * an empty list or an error leaves the view untouched. It runs from onCreate and again from
     * onLoginIMSuccess.
     */
    private void fetchFriendRequests() {
        IImProvider imProvider = ServiceLocator.getService(IImProvider.class);
        imProvider.getIFutureFriendShip().loadFutureFriendList(new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                onFutureFriendList((TIMGetFriendFutureListSucc)o);
            }

            @Override
            public void onError(int i, String s) {

            }

            // A plain helper inside the anonymous callback, reached only from onSuccess.
            public void onFutureFriendList(TIMGetFriendFutureListSucc data) {
                if(data.getItems().size() > 0){
                    refreshFriendRed();
                }
            }
        });
    }

    /**
     * Each resume registers rewardSubscriber, schedules showRewardNotice 500 ms later on the
     * store's handler and posts a RefreshUserEvent. The registration is undone in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        drawerPresenter.onResume();
        ArkUtils.registerEvent(rewardSubscriber);
        handler.postDelayed(rewardNoticeTask, 500);

        ArkUtils.postEvent(new DrawerEvent.RefreshUserEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        drawerPresenter.onPause();
        ArkUtils.unregisterEvent(rewardSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        drawerPresenter.onDestroy();
    }

    private void checkLoginState() {
        // When the login manager's state equals 2, its stored error code and message go through
        // the same showLoginError path that onLoginFailEvent uses.
        if (userService.getLoginManager().getLoginState() == 2) {
            showLoginError(userService.getLoginManager().getErrorCode(), userService.getLoginManager().getErrorMessage());
        }
    }

    /**
     * only active on login failed
     *
     * @param result login result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(ApiResponse.ExtraResult result) {
        showLoginError(result.code, result.message);
    }

    /**
     * A login success and an EmptyResult (onUpdateLock) both raise loginRefreshing, so a listener
     * cannot tell them apart by flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(ApiResponse.CountResult result) {
        loginRefreshing = true;
        emitStoreChange();
        loginRefreshing = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRecommendAction(HomeEvent.RecommendClickEvent event) {
        // Only a non-empty articleUrl is parsed and routed, using the event's Activity. Example:
        // with three entries, index 3 or more is ignored, and so is an entry without articleUrl or
        // with an empty one.
        int index = event.getIndex();
        if(recommendList != null){
            if(recommendList.size() > index){
                HashMap hashMap = recommendList.get(index);
                if(hashMap != null && hashMap.containsKey("articleUrl")){
                   String articleUrl = (String) hashMap.get("articleUrl");
                   if(!StringChecks.isEmpty(articleUrl)){
                        RouterBoard.navigate(event.getActivity(),Uri.parse(articleUrl),null);
                   }
                }
            }
        }
    }

    /**
     * This method shares its name with the click handler, but greenrobot EventBus picks the method
     * by event class, so each overload gets only its own event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRecommendAction(HomeEvent.RecommendSelectEvent event) {
        recommendIndex = event.getIndex();
        recommendId = event.getId();
        recommendClicking = true;
        emitStoreChange();
        recommendClicking = false;
    }

    /**
     * Error code 3 opens an alert showing errMsg; its listener calls
     * ForcedLogoutHelper.logoutToLogin for any button except the negative one. Every other code,
     * including 0, shows only the generic network error toast.
     */
    private void showLoginError(int errorCode, String errMsg) {
        Logger.infoFormat(this, "onLoginFail:%d-%s", errorCode, errMsg);
        if (errorCode == 3) {
            new WolfAlertDialog.Builder(view.get().getContext())
                    .applyPreset(2)
                    .setMessage(errMsg)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which != DialogInterface.BUTTON_NEGATIVE) {
                                ForcedLogoutHelper.logoutToLogin(view.get().getContext());
                            }
                        }
                    })
                    .show();
        } else {
            Toast2.show(ResourceIds.StringRes.common_network_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageCnt(MessageTypes.MessageCount count) {
        Logger.info("HomeStore", "onGetMessageCnt ===== status = "+count.count);
        // Every count refreshes the badge: a count of 0 clears a dot left by another account.
        messageRefreshing = true;
        emitStoreChange();
        messageRefreshing = false;
    }

    /**
     * The EmptyResult payload is not read; only the arrival of the event matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLock(ApiResponse.EmptyResult fetchUserResult) {
        loginRefreshing = true;
        emitStoreChange();
        loginRefreshing = false;
    }

    /**
     * Message type holders, conversation changes and new messages all lead to refreshMessageRed,
     * and none of their contents are read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageRed(MessageTypes.MessageTypeHolder typeHolder) {
        Logger.info("HomeStore", "onRefreshMessageRed ===== ");
        refreshMessageRed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFriendRed(ImEvents.FriendListEvent empty) {
        refreshFriendRed();
    }

    private void refreshFriendRed() {
        friendRefreshing = true;
        emitStoreChange();
        friendRefreshing = false;
    }

    /**
     * A friends refresh reloads the pending requests instead of raising the flag directly, so
     * friendRefreshing is raised only when requests exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginIMSuccess(ImEvents.FriendsRefreshedEvent empty) {
        fetchFriendRequests();
    }

    /**
     * The event carries nothing; only the drawerHiding flag during emitStoreChange signals it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideLeftDrawerAction(DrawerEvent.HomePageEvent empty) {
        drawerHiding = true;
        emitStoreChange();
        drawerHiding = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessage(ImEvents.ConversationsChangedEvent empty) {
        refreshMessageRed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsg(ImEvents.MessagesEvent empty) {
        refreshMessageRed();
    }

    private void refreshMessageRed() {
        messageRefreshing = true;
        emitStoreChange();
        messageRefreshing = false;
    }

    /**
     * Reads the badge state from MessageBadgeApi on every call; the store keeps no copy.
     */
    public boolean hasRedDot() {
        return ServiceLocator.getService(MessageBadgeApi.class).isRed();
    }

    public void refreshGlobalConfig() {
        ServiceLocator.getService(AppApi.class).reqGlobalConfig();
    }

    public MatchRoomPresenter getDrawerPresenter() {
        return drawerPresenter;
    }

    public boolean isMessageRefreshing() {
        return messageRefreshing;
    }

    public boolean isFriendRefreshing() {
        return friendRefreshing;
    }

    public boolean isLoginRefreshing() {
        return loginRefreshing;
    }

    /**
     * Returns the store's own list rather than a copy, so a caller that changes it changes the
     * store's list.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isRecommendClicking() {
        return recommendClicking;
    }

    public int getRecommendIndex() {
        return recommendIndex;
    }

    public long getRecommendId() {
        return recommendId;
    }

    public boolean isDrawerHiding() {
        return drawerHiding;
    }

    /**
     * A separate subscriber object, so it can be registered and unregistered with the resume and
     * pause cycle on its own.
     */
    public class RewardNoticeSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPushRewardNotice(ShareHelper.EmptyShare empty) {
            showRewardNotice();
        }
    }

    /**
     * The view's context must be an Activity, since it is cast. The method returns without showing
     * anything when a notice dialog is already up, when there is no notice, or when the permission
     * hint setting is on. After each dismissal it calls itself again, so notices keep appearing
     * one after another for as long as getRewardNotice returns one.
     */
    private void showRewardNotice() {
        Activity activity = (Activity) view.get().getContext();
        if(RewardNoticeDialogFragment.isNoticeShowing(activity)){
            return;
        }

        Notice notice = userService.getRewardNotice();
        if (notice == null) {
            return;
        }
        AppSettingApi appSettingApi = ServiceLocator.getService(AppSettingApi.class);
        if (appSettingApi.isShowPermissionHint()) {
            return;
        }
        RewardNoticeDialogFragment.showNotice(activity, notice, new
            RewardNoticeDialogFragment.DismissListener() {

            @Override
            public void onDismissed() {
                showRewardNotice();
            }
        });
    }

}
