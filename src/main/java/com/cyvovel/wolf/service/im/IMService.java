/*
 * Wires the IM SDK into the app's service layer. On start it builds the conversation, friendship,
 * new-friend, group and login modules, initialises TIMManager with this object as the friendship
 * listener, and starts the IM login if the user is already logged in. Friendship callbacks from
 * the SDK are forwarded to the modules. The facade and provider getters hand the modules out.
 * Login and logout events from the event bus start and stop the login module.
 */
package com.cyvovel.wolf.service.im;

import android.content.Context;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.im.contract.IConversation;
import com.cyvovel.wolf.service.im.contract.IFriendShip;
import com.cyvovel.wolf.service.im.contract.IFutureFriendShip;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.ILifecycle;
import com.cyvovel.wolf.service.im.contract.IMarker;
import com.cyvovel.wolf.service.im.contract.IMessageListener;
import com.cyvovel.wolf.service.im.friend.ConversationModule;
import com.cyvovel.wolf.service.im.friend.FriendEventStub;
import com.cyvovel.wolf.service.im.friend.FriendShipModule;
import com.cyvovel.wolf.service.im.friend.IMLoginService;
import com.cyvovel.wolf.service.im.friend.NewFriendStore;
import com.cyvovel.wolf.service.user.api.ApiResponse.CountResult;
import com.cyvovel.wolf.service.user.api.ApiResponse.PageResult;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMFriendGroup;
import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMFriendshipProxyStatus;
import com.tencent.TIMManager;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMUserProfile;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMService extends BaseService
    implements IImProvider, IMFacade, TIMFriendshipProxyListener {

  private ConversationModule mConversionModule;
  private FriendShipModule mFriendShipModule;
  private NewFriendStore mFutureShip;
  private FriendEventStub mGroupModule;
  private ILifecycle mLoginModule;

  /**
   * Order matters here. The modules are built before the SDK gets this object as its listener, and
   * both happen before onLoginSuccess, which calls mLoginModule.onStart and needs the module to
   * exist.
   */
  @Override public void onStart(Service... deps) {
    super.onStart(deps);
    initModules();
    initSdk(BaseApp.getContext());

    // 已登录时直接登录 IM
    if (ServiceLocator.getService(UserService.class).getMyProfile().isLoggedIn()) {
      // Null is passed because onLoginSuccess never reads its event argument.
      onLoginSuccess(null);
    }
  }

  private void initModules() {
    mConversionModule = new ConversationModule(this);
    mFriendShipModule = new FriendShipModule(this);
    mFutureShip = new NewFriendStore(this);
    mGroupModule = new FriendEventStub();
    mLoginModule = new IMLoginService();
  }

  private void initSdk(Context context) {
    TIMManager.getInstance().init(context);
    TIMManager.getInstance().disableAutoReport();   // 取消心跳日志上报
    TIMManager.getInstance().enableFriendshipStorage(true); // 好友信息本地缓存在localdb里
    TIMManager.getInstance().setFriendshipProxyListener(this); // 关系链变更源
    ArkLog.info(this, "IMService initSdk");
  }

  @Override public boolean isMaxFriend() {
    return mFriendShipModule.isFriendLimitReached();
  }

  // ----------------------- IMFacade Start ------------------------
  @Override
  public void sendTextMessage(String peerId, String content, IMessageListener listener) {
        mConversionModule.sendTextMessageToPeer(peerId, content, listener);
    }

  // ----------------------- IMFacade End ------------------------

  // ----------------------- TIM onEvent ------------------------

  @Override public void OnProxyStatusChange(TIMFriendshipProxyStatus status) {

  }


  @Override public void OnAddFriends(List<TIMUserProfile> addedFriends) {
    ArkLog.debug(this, "[eeeexx] OnAddFriends success =======");
    // Added and deleted friends only change the id set kept by FriendShipModule. The profile,
    // group and proxy-status callbacks do nothing.
    mFriendShipModule.addFriendIds(addedFriends);
  }

  @Override public void OnDelFriends(List<String> deletedFriends) {
    mFriendShipModule.removeFriendIds(deletedFriends);
  }

  @Override public void OnFriendProfileUpdate(List<TIMUserProfile> profileList) {
  }

  @Override public void OnAddFriendReqs(List<TIMSNSChangeInfo> reqList) {
    // Incoming friend requests go to NewFriendStore, the same object that getIFutureFriendShip
    // returns.
    mFutureShip.onFriendChangeInfo(reqList);
  }

  @Override public void OnAddFriendGroups(List<TIMFriendGroup> addGroupList) {
  }

  @Override public void OnDelFriendGroups(List<String> delGroupList) {
  }

  @Override public void OnFriendGroupUpdate(List<TIMFriendGroup> updateGroupList) {
  }

  // -----------------------  TIM onEvent ------------------------

  @Override public IConversation getIConversation() {
    return mConversionModule;
  }

  public IMarker getIGroup() {
    return mGroupModule;
  }

  @Override public IFriendShip getIFriendShip() {
    return mFriendShipModule;
  }

  public ILifecycle getIMLogin() {
    return mLoginModule;
  }

  @Override public IFutureFriendShip getIFutureFriendShip() {
    return mFutureShip;
  }

  // ----------------------- User Login Event ------------------------

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public synchronized void onLoginSuccess(CountResult event) {
    // Both event handlers run on an event-bus background thread and are synchronized on this
    // service, so a start and a stop never overlap. The event objects only select which handler
    // fires.
    mLoginModule.onStart();
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public synchronized void onLogout(PageResult event) {
    mLoginModule.onStop();
  }

}
