/*
 * Sets up and tracks the long-link connection and turns its callbacks into ConnectEvents.
 * setMarsProfile must come before initConnection. initConnection then wires ConnectionService with
 * that profile, a token and uin supplier, a LongLinkTask factory, this object as listener and a
 * push decoder, and starts the service. Whenever the long link reports status 1 and the user is
 * logged in, refreshLoginState sends one login request. A push of type 1 then marks the long link
 * as logged in. Heartbeat type changes switch the Mars noop interval between 40, 3 and 8 seconds.
 */
package com.cyvovel.wolf.service.connect;

import com.b.b.a.f;
import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceDependency;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.core.connect.ConnectionNotifier;
import com.cyvovel.wolf.core.connect.ConnectionService;
import com.cyvovel.wolf.core.connect.LongLinkTask;
import com.cyvovel.wolf.core.connect.NetTask;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.core.connect.info.ConnectInfo;
import com.cyvovel.wolf.core.connect.mars.proxy.MarsServiceProxy;
import com.cyvovel.wolf.core.connect.mars.service.MarsProfile;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.connect.event.ConnectEvents;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.common.NullExtService;
import com.cyvovel.wolf.service.common.PageProto;
import com.cyvovel.wolf.service.status.StatusMessages;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ServiceDependency(dependencies = {UserService.class, AppSettingApi.class})
public class ConnectSvr extends BaseService implements PushListener, ConnectionNotifier.ConnectionListener, ConnectService {

    private static final String TAG = "ConnectSvr";

    private UserService mUserService;
    private AppSettingApi mAppSetting;

    // Starts true so a login is sent the first time the conditions in refreshLoginState hold. It
    // is set back to true when the link drops and on each login success event.
    private boolean mNeedReLogin = true;
    private MarsProfile mMarsProfile;

    private boolean mLongLinkLogin = false;
    // Type 1 is normal, a 40 s interval; changeHeartbeatType compares new types against this
    // value.
    private int mCurrentHearbeatType = 1;
    private boolean mConnectInited =false;
    // Starts at -1 so the first onStatus call always posts a ConnectChange.
    private int mCurStatus = -1;


    private static final int HEART_BEAT_INTERVAL_NORMAL = 40 * 1000;
    private static final int HEART_BEAT_INTERVAL_GAME = 3 * 1000;
    private static final int HEART_BEAT_INTERVAL_GAME_WEAK_NET = 8 * 1000;

    private static final String HTTPDNS_ACCOUNTID = "YOUR_HTTPDNS_ACCOUNT_ID";

    @Override
    public void onStart(Service... required) {
        super.onStart(required);
        // The casts rely on required arriving in the order the @ServiceDependency annotation
        // lists: UserService first, AppSettingApi second.
        mUserService = (UserService) required[0];
        mAppSetting = (AppSettingApi) required[1];
        PushDispatcher.getInstance().registerWatcher(this, 1, StatusMessages.EmptyReply.class);
    }

    @Override
    public void onConnected(boolean success) {
        // Failed connection attempts are ignored, so ConnectInit waits for the first successful
        // one.
        if (!success) return;
        // ConnectInit is posted only on the first successful connection for the life of this
        // service.
        if (mConnectInited) return;
        mConnectInited = true;
        ArkUtils.postEvent(new ConnectEvents.ConnectInit());
    }

    @Override
    public void onStatus(int status) {
        // Repeated reports of the same status are dropped, so ConnectChange fires only on real
        // transitions.
        if (mCurStatus != status) {
            mCurStatus = status;
            Logger.debug(TAG, "onStatus change %d", status);
            ArkUtils.postEvent(new ConnectEvents.ConnectChange(status));
        }
    }

    @Override
    public void onLongLinkStatus(int status) {
        // Status 0 clears the login flag and re-arms the login, so the next time the link reports
        // 1 the token is sent again.
        if (status == 0) {
            mNeedReLogin = true;
            mLongLinkLogin = false;
        }
        refreshLoginState();
        ArkUtils.postEvent(new ConnectEvents.LongLinkChanged(status));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoginSuccess(ApiResponse.CountResult login) {
        Logger.debug(this, "onLoginSuccess");
        mNeedReLogin = true;
        refreshLoginState();
    }

    // Synchronized because both onLongLinkStatus and the background login handler call it;
    // otherwise both could see mNeedReLogin as true and send the login twice.
    private synchronized void refreshLoginState() {
        boolean isLogin = ServiceLocator.getService(UserService.class).getMyProfile().isLogin();
        int longLinkStatus = ConnectionService.getInstance().getLastError();
        Logger.info(this, "onLongLinkStatus %d isLogin:%b relogin:%b", longLinkStatus, isLogin, mNeedReLogin);
        // All three must hold: the link is connected (last error 1), the user is logged in, and a
        // login is pending. If the user is not yet logged in, nothing is sent until onLoginSuccess
        // calls this again.
        if (longLinkStatus == 1 && isLogin && mNeedReLogin) {
                StatusMessages.KeyValue ret = new StatusMessages.KeyValue();
                ret.key = ServiceLocator.getService(UserService.class).getToken();
                ret.value = ServiceLocator.getService(UserService.class).getMyProfile().getUin();
                Logger.debug(this, "login myUid %d", ret.value);
                // Sends the token as key and the uin as value. Success is reported separately as a
                // push of type 1, handled in onPush.
                new NullExtService.OneTypeNullExtService(ret).execute();
                // Cleared right after sending, so further status callbacks do not resend until the
                // link drops or login succeeds again.
                mNeedReLogin = false;
        }
    }

    @Override
    public boolean isLongLinkLogin() {
        return mLongLinkLogin;
    }


    @Override
    public void stopConnect() {
        MarsServiceProxy.getInstance().stopRemoteService();
    }

    // Example: going from type 1 (40000 ms) to type 2 (3000 ms) applies 3000 at once, and the
    // response applies it again because 3000 <= 3000. Going from type 2 to type 1 waits for the
    // response, where 3000 <= 40000 applies 40000. On error nothing changes. An unknown type maps
    // to 0, which is smaller than any known interval, so it is applied at once.
    @Override
    public void changeHeartbeatType(int heartbeatType) {
        // a shorter interval applies at once, a longer one only after the server accepts the new type
        if (heartbeatIntervalOf(mCurrentHearbeatType) > heartbeatIntervalOf(heartbeatType)) {
            applyNoopInterval(heartbeatIntervalOf(heartbeatType));
            mCurrentHearbeatType = heartbeatType;
        }

        StatusMessages.CountMessage countMessage = new StatusMessages.CountMessage();
        countMessage.count = heartbeatType;
        new NullExtService.SevenTypeNullExtService(countMessage) {
            @Override
            public void onResponse(f f, boolean fromCache) {
                // Compares with the type current when the response arrives, which may have changed
                // since the request was sent.
                if (heartbeatIntervalOf(mCurrentHearbeatType) <= heartbeatIntervalOf(heartbeatType)) {
                    applyNoopInterval(heartbeatIntervalOf(heartbeatType));
                    mCurrentHearbeatType = heartbeatType;
                }
            }

            @Override
            public void onError(RequestException e, boolean fromCache) {
            }
        }.execute();
    }

    // heartbeat types: 1 normal, 2 game, 3 game on a weak network
    private int heartbeatIntervalOf(int type) {
        // Types other than 1, 2 and 3 leave 0.
        int interval = 0;
        switch (type) {
            case 1:
                interval = HEART_BEAT_INTERVAL_NORMAL;
                break;
            case 2:
                interval = HEART_BEAT_INTERVAL_GAME;
                break;
            case 3:
                interval = HEART_BEAT_INTERVAL_GAME_WEAK_NET;
                break;
        }
        return interval;
    }

    private void applyNoopInterval(int interval) {
        Logger.info(TAG, "setNoopInterval %d", interval);
        MarsServiceProxy.getInstance().setNoopInterval(interval);
        // Triggers a heartbeat right after setting the interval instead of waiting out the old
        // one.
        MarsServiceProxy.getInstance().triggerHeartBeat();
    }

    // Resets the Mars interval to normal on login without touching mCurrentHearbeatType, so later
    // changeHeartbeatType comparisons still use the stored type.
    public void setLongLinkLogin(boolean login) {
        mLongLinkLogin = login;
        if (login) {
            MarsServiceProxy.getInstance().setNoopInterval(HEART_BEAT_INTERVAL_NORMAL);
        }
    }

    @Override
    public void initConnection() {
        // Precondition: setMarsProfile must have been called; otherwise nothing is started.
        if (mMarsProfile == null) {
            Logger.error(this, "Mars profile not set");
            return;
        }

        ConnectionService.getInstance().setMarsProfile(mMarsProfile);
        ConnectionService.getInstance().setConnectionManager(MarsServiceProxy.getInstance());
        ConnectionService.getInstance().initHttpDns(HTTPDNS_ACCOUNTID);

        // The supplier reads the token and uin from UserService on every call, so later changes to
        // the login are picked up.
        ConnectionService.getInstance().setAccountProfile(new ConnectionService.AccountProfile() {
            @Override
            public String getToken() {
                return mUserService.getToken();
            }

            @Override
            public long getUin() {
                return mUserService.getMyProfile().getUin();
            }
        });
        ConnectionService.getInstance().setTaskFactory(new ConnectionService.TaskFactory() {
            @Override
            public NetTask createTask(RequestParams params, ResultCallback<NetworkResponse> callback) {
                return new LongLinkTask(params, callback);
            }
        });

        ConnectionService.getInstance().addListener(this);

        // Incoming pushes are passed through PushDecoder before PushDispatcher routes them to
        // watchers such as onPush.
        PushDispatcher.getInstance().setEncrypted(true);
        PushDispatcher.getInstance().setTransform(new PushDecoder());

        ConnectionService.getInstance().startService();
    }

    // Returns the payload field of the PageProto.ExtraMessage built from the raw bytes. Any
    // exception is printed and yields an empty array instead of propagating.
    private class PushDecoder implements PushDispatcher.PayloadTransform {

        @Override
        public byte[] apply(byte[] data) {
            byte[] result;
            try {
                result = f.a(new PageProto.ExtraMessage(), data).payload;
            } catch (Exception e) {
                e.printStackTrace();
                result = new byte[0];
            }
            return result;
        }

    }

    @Override
    public boolean isLongLinkConnected() {
        // Uses the same "1 means connected" value that refreshLoginState checks.
        return ConnectionService.getInstance().getLastError() == 1;
    }

    @Override
    public void setMarsProfile(MarsProfile profile) {
        mMarsProfile = profile;

        boolean isDebug = false;
        boolean isTest = false;
        // Environments other than Debug and Test leave both flags false.
        switch (AppState.getEnv()) {
            case Debug:
                isDebug = true;
                break;
            case Test:
                isTest = true;
                break;
        }
        Logger.info(TAG, "setMarsProfile test:%b debug:%b", isTest, isDebug);
        // The profile is changed in place, and initConnection later passes this same object to
        // ConnectionService, so the flags must be set before that call.
        mMarsProfile.setDebug(isDebug);
        mMarsProfile.setTest(isTest);
    }

    public MarsProfile getMarsProfile() {
        return mMarsProfile;
    }

    @Override
    public void setWupProfile(ConnectInfo profile) {
        ConnectionService.getInstance().setWupProfile(profile);
    }

    public ConnectInfo getWupProfile() {
        return ConnectionService.getInstance().getWupProfile();
    }

    @Override
    public void onPush(int what, f data) {
        switch (what) {
            // Push type 1 is the one registered in onStart; it confirms the login sent by
            // refreshLoginState.
            case 1:
                Logger.info(this, "Login success");
                setLongLinkLogin(true);
                break;
        }
    }
}
