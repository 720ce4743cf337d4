/*
 * Drives every login flow and reports each outcome as an EventBus event rather than a return
 * value. Auto-login refreshes the stored token, and password login calls the mobile endpoint; both
 * finish straight away. Third-party login and registration first get a temporary sessionToken,
 * then retryTask polls the registration status until the server reports done, failed, or the retry
 * limit is hit. The shared fields loginStatus, loginState, sessionToken and retryCount carry the
 * state between the request callbacks, the polling task and handleLoginSuccess/handleLoginFailure.
 * Push messages 3 and 246 arrive through onPush.
 */
package com.cyvovel.wolf.service.user.login;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.DeviceIdUtils;
import com.cyvovel.ark.util.PeriodicTimer;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.common.UserService;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.status.StatusMessages;
import com.cyvovel.wolf.service.connect.event.ConnectEvents;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.location.api.LocationEvent;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.res.ResourceIds;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.ILoginModel;
import com.cyvovel.wolf.service.user.api.LoginView;
import com.cyvovel.wolf.service.user.profile.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginManager implements PushListener, LoginView {

    private static final String LOGIN_MODEL = "LoginManager_LoginModel";
    private static final String TAG = "LoginManager";
    private static final int DELAY_TIME = 500;
    private static final int TRY_MAX_COUNT = 10;
    private volatile ThirdPartyLogin thirdPartyLogin = null;
    private UserInfo userSession;
    private int loginStatus = 0;// 1 logging in or logged in, 2 failed, 3 logging out, 4 logged out
    private int errorCode;
    private String errorMessage = "";
    private String sessionToken;
    private int loginState;// flow of the pending login: 1 third party or auto, 2 register, 3 mobile
    private String location;
    private PeriodicTimer scheduler;
    private int retryCount;
    // type of the last third-party login started (2 QQ, 3 WeChat)
    private int requestCode;
    /**
     * Runs on each tick of scheduler, which is stopped first so that only the server's answer
     * decides the next poll. Response type 1 means "still pending" and reschedules with the delay
     * the response supplies. Type 2 means "done" and finishes the login with the flow saved in
     * loginState. Any other type, or a request error, goes to handleAuthError. With TRY_MAX_COUNT
     * 10, runs 1 to 10 each send a request, and run 11 reports failure without sending one.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            scheduler.stop();
            // After TRY_MAX_COUNT attempts a failure is reported. The counter is set back to 0
            // here and whenever a login or registration starts polling.
            retryCount++;
            if (retryCount <= TRY_MAX_COUNT) {
                WireMessages.TextThree req = new WireMessages.TextThree();
                req.value = sessionToken;
                new UserService.CheckRegisterStatusCall(req) {
                    @Override
                    public void onResponse(WireMessages.ItemContainer element, boolean success) {
                        super.onResponse(element, success);
                        if (element.type == 1) {
                            scheduler.startDelayed(element.width);
                        } else if (element.type == 2) {
                            updateProfileStats(element.depth, element.height);
                            saveUserInfo(element.name, element.detail);
                            handleLoginSuccess(loginState);
                        } else {
                            handleAuthError(null);
                        }
                    }

                    @Override
                    public void onError(RequestException e, boolean isSessionTimeout) {
                        super.onError(e, isSessionTimeout);
                        handleAuthError(e);
                    }
                }.execute();
            } else {
                retryCount = 0;
                handleAuthError(null);
            }
        }
    };

    public LoginManager(UserInfo model) {
        userSession = model;
        initialize();
    }

    /**
     * Sets up the EventBus subscriptions and the push codes that onPush switches on. It gives the
     * scheduler its interval and task, so later restart/startDelayed calls run retryTask.
     */
    private void initialize() {
        ArkUtils.registerEvent(this);
        PushDispatcher.getInstance().registerWatcher(this, 3, StatusMessages.EmptyNote.class);
        PushDispatcher.getInstance().registerWatcher(this, 246, ProtoMessages.FlagMap.class);
        thirdPartyLogin = new ThirdPartyLogin(this);
        retryCount = 0;
        scheduler = new PeriodicTimer();
        scheduler.setInterval(DELAY_TIME);
        scheduler.setTask(retryTask);

    }


    private String getStringRes(int resId) {
        return BaseApp.getContext().getString(resId);
    }

    @Subscribe
    public void onConnectInit(ConnectEvents.ConnectInit event) {
        autoLogin();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectChange(ConnectEvents.ConnectChange event) {
        // Re-logs in after a connection change only when a token is still stored and no login is
        // under way. A failed auto-login that cleared the token therefore stops further retries.
        if (isLoggedIn() && loginStatus != 1 && loginStatus != 1) {
            Logger.info(TAG, "onConnectChange");
            autoLogin();
        }
    }


    /**
     * Keeps the last non-empty city. It is pushed to the profile at once only if the session is
     * verified; otherwise saveUserInfo sends it after the next successful login.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void locateUpdateSuccess(LocationEvent.LocationResultEvent event) {
        if (event != null && event.result != null) {
            String location = event.result.getCityName();
            if (!StringChecks.isEmpty(location)) {
                this.location = location;
                if (userSession.isVerified()) {
                    ServiceLocator.getService(com.cyvovel.wolf.service.user.api.UserService.class).getProfileManager().updateLocation(this.location);
                }
            }
        }
    }

    /**
     * Needs both a stored token and a network. Setting loginStatus to 1 inside this synchronized
     * method makes a second concurrent call return early, so two refresh calls are never in
     * flight.
     */
    public synchronized void autoLogin() {
        Logger.info(TAG, "autoLogin");
        String token = userSession.getToken();
        if (!TextUtils.isEmpty(token) && ArkUtils.isNetworkAvailable()) {
            if (loginStatus == 1) {
                Logger.warnFormat(TAG, "is loginIng :%d", loginStatus);
                return;
            }
            loginStatus = 1;
            ArkUtils.postEvent(new ApiResponse.FeedResult());
            WireMessages.PairStrings req = new WireMessages.PairStrings();
            req.key = token;
            req.value = AppState.getDeviceId();
            new UserService.RefreshTokenCall(req) {
                @Override
                public void onResponse(WireMessages.ItemRef element, boolean success) {
                    super.onResponse(element, success);
                    updateProfileStats(element.limit, element.offset);
                    saveUserInfo(element.name, element.detail);
                    handleLoginSuccess(1);
                }


                @Override
                public void onError(RequestException e, boolean isSessionTimeout) {
                    Logger.infoFormat(TAG, "refreshToken error:%d %s", e.getErrorCode(), e.getMessage());
                    loginState = 1;
                    // A positive error code is a server rejection, so the stored token is dropped
                    // and isLoggedIn turns false. Zero or negative codes leave the token, so a
                    // later connection change can retry.
                    if (e.getErrorCode() > 0) {
                        userSession.setToken("");
                    }
                    handleLoginFailure(e, getStringRes(ResourceIds.StringIds.auto_login_failed));
                }
            }.execute();
        }
    }

    /**
     * Stores the account as the phone before the request, so getAccount returns it even when the
     * login fails. Without a network the failure is reported with loginState 3 and no request is
     * sent.
     */
    public void loginWithPassword(ILoginModel.LoginInfo info) {
        if (!ArkUtils.isNetworkAvailable()) {
            loginState = 3;
            handleLoginFailure(null, getStringRes(ResourceIds.StringIds.no_network));
        } else {
            ArkUtils.postEvent(new ApiResponse.FeedResult());
            WireMessages.TripleStrings req = new WireMessages.TripleStrings();
            req.first = info.getAccount();
            req.second = info.getPassword();
            req.third = AppState.getDeviceId();
            userSession.setPhone(info.getAccount());
            new UserService.MobileLoginCall(req) {
                @Override
                public void onResponse(WireMessages.ItemRef2 element, boolean success) {
                    super.onResponse(element, success);
                    updateProfileStats(element.limit, element.offset);
                    saveUserInfo(element.name, element.detail);
                    handleLoginSuccess(3);
                }


                @Override
                public void onError(RequestException e, boolean isSessionTimeout) {
                    super.onError(e, isSessionTimeout);
                    loginState = 3;
                    handleLoginFailure(e, getStringRes(ResourceIds.StringIds.login_failed));
                }
            }.execute();

        }
    }

    @Override
    public void login(Activity act, int type) {
        requestCode = type;
        thirdPartyLogin.startOAuth(act, type);
    }

    /**
     * Type 1 goes to password login, and types 2 and 3 go to third-party login (3 meaning WeChat).
     * Any other type sends nothing. The type is saved before the result is known, so
     * isThirdPartyLogin and getLoginType reflect the attempt even if it fails.
     */
    @Override
    public void login(ILoginModel.LoginInfo info) {
        switch (info.getLoginType()) {
            case 2:
            case 3:
                loginWithThirdParty(info.getLoginType() == 3, info);
                break;
            case 1:
                loginWithPassword(info);
                break;
        }
        saveLoginType(info.getLoginType());
        ServiceLocator.getService(ReportApi.class).reportEvent("login");
    }

    @Override
    public void logout() {
        String token = userSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            WireMessages.TextFive req = new WireMessages.TextFive();
            req.value = token;
            new UserService.LogoutCall(req) {

            }.execute();
        }
        performLogout();
    }

    /**
     * Walks loginStatus through 3 (logging out) to 4 (logged out). Resetting userSession empties
     * the token, so isLoggedIn is false once PageResult is posted.
     */
    private synchronized void performLogout() {
        Logger.infoFormat(TAG, "onLogout uid:%d", userSession.getUid());
        userSession.setVerified(false);
        thirdPartyLogin.clearAuth();
        loginStatus = 3;
        clearLoginState();
        ServiceLocator.getService(ConnectService.class).stopConnect();
        loginStatus = 4;
        ArkUtils.postEvent(new ApiResponse.PageResult());
    }

    @Override
    public void clearLoginState() {
        userSession.reset();
    }

    public String getSessionToken() {
        return userSession.getToken();
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionToken());
    }

    @Override
    public int getLoginState() {
        return loginStatus;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 获取验证码
     */
    @Override
    public void requestVerifyCode(String loginType, String loginPhoneNumber, String countryCode, int purpose) {
        // Result codes on CodeResult: 1 means no network, 2 is a local or unknown failure with a
        // generic text, and 3 is a server rejection (positive error code) carrying the server's
        // message. Null phone and country code are sent as empty strings.
        if (!ArkUtils.isNetworkAvailable()) {
            ArkUtils.postEvent(new ApiResponse.CodeResult(1, getStringRes(ResourceIds.StringIds.no_network)));
        } else {
            if (loginPhoneNumber == null) {
                loginPhoneNumber = "";
            }
            if (countryCode == null) {
                countryCode = "";
            }

            WireMessages.LabelledEntry entry = new WireMessages.LabelledEntry();
            entry.label = loginType;
            entry.value = loginPhoneNumber;
            entry.unit = countryCode;
            entry.mode = purpose;
            new UserService.SendVerifyCodeCall(entry) {
                @Override
                public void onResponse(WireMessages.BinaryBlob element, boolean success) {
                    // Echoes loginType back with the response's name and data, so listeners can
                    // match the reply to the request.
                    ArkUtils.postEvent(new ApiResponse.FileResult(loginType, element.name, element.data));
                }


                @Override
                public void onError(RequestException e, boolean isSessionTimeout) {
                    if (e.getErrorCode() <= 0) {
                        ArkUtils.postEvent(new ApiResponse.CodeResult(2,
                                getStringRes(ResourceIds.StringIds.get_verify_code_failed)));
                    } else {
                        ArkUtils.postEvent(new ApiResponse.CodeResult(3, e.getMessage()));
                    }
                }
            }.execute();

        }
    }

    /**
     * Hands the token and user record to the session, then resends any city located before the
     * login finished.
     */
    private void saveUserInfo(String token, WireMessages.Record user) {
        userSession.applyGameUnlock(token, user);
        if (!StringChecks.isEmpty(location)) {
            ServiceLocator.getService(com.cyvovel.wolf.service.user.api.UserService.class).getProfileManager().updateLocation(location);
        }
    }

    /**
     * Stats are updated only when both counts are non-zero. For example (5, 0) is ignored, but (5,
     * 2) is applied.
     */
    private void updateProfileStats(int msgCount, int notifyCount) {
        if (msgCount != 0 && notifyCount != 0) {
            ServiceLocator.getService(com.cyvovel.wolf.service.user.api.UserService.class).getProfileManager().updateStats(msgCount, notifyCount);
        }
    }

    /**
     * loginState 2 (registration) reports through KeyResult using the same 2/3 code split as
     * register's own error handler. loginState 1 reports a third-party login failure. Any other
     * state posts nothing.
     */
    private void handleAuthError(RequestException e) {
        if (loginState == 2) {
            if (e != null && e.getErrorCode() > 0) {
                ArkUtils.postEvent(new ApiResponse.KeyResult(3, e.getMessage()));
            } else {
                ArkUtils.postEvent(new ApiResponse.KeyResult(2, getStringRes(ResourceIds.StringIds.user_register_failed)));
            }
        } else if (loginState == 1) {
            handleLoginFailure(e, getStringRes(ResourceIds.StringIds.third_login_Failed));
        }
    }

    public void loginWithThirdParty(boolean wechat, ILoginModel.LoginInfo info) {
        if (!ArkUtils.isNetworkAvailable()) {
            loginState = 1;
            handleLoginFailure(null, getStringRes(ResourceIds.StringIds.no_network));
        } else {
            // Marks the login as under way before the request, so autoLogin's guard and
            // onConnectChange hold off meanwhile.
            loginStatus = 1;
            WireMessages.ArticleDetail req = new WireMessages.ArticleDetail();
            req.slug = info.getOpenId();
            req.id = info.getToken();
            // WeChat is sent with status 0. QQ is sent with status 1 plus its platform value from
            // the OAuth result.
            if (wechat) {
                req.status = 0;
            } else {
                req.status = 1;
                req.summary = info.getQQPlatform();
            }
            req.headline = AppState.getDeviceId();
            req.body = AppState.getChannel();
            new UserService.ThirdLoginCall(req) {
                @Override
                public void onResponse(WireMessages.TextSix element, boolean success) {
                    super.onResponse(element, success);
                    // The first answer only yields a session token to poll with. retryCount is
                    // zeroed and polling starts after DELAY_TIME; the login completes in
                    // retryTask.
                    sessionToken = element.value;
                    loginState = 1;
                    retryCount = 0;
                    scheduler.restart(DELAY_TIME, retryTask);
                }

                @Override
                public void onError(RequestException e, boolean isSessionTimeout) {
                    super.onError(e, isSessionTimeout);
                    loginState = 1;
                    handleLoginFailure(e, getStringRes(ResourceIds.StringIds.third_login_Failed));
                }
            }.execute();
        }
    }

    /**
     * Registration reuses the polling path with loginState 2. On success, handleLoginSuccess(2)
     * also posts MessageResult. A registered account is recorded as login type 1.
     */
    @Override
    public void register(ILoginModel.UserRegisterInfo info) {

        ServiceLocator.getService(ReportApi.class).reportEvent("register");
        if (!ArkUtils.isNetworkAvailable()) {
            ArkUtils.postEvent(new ApiResponse.KeyResult(1, getStringRes(ResourceIds.StringIds.no_network)));
        } else {
            WireMessages.SixStrings req = new WireMessages.SixStrings();
            req.first = info.getPhoneNumber();
            req.second = info.getPassword();
            req.third = info.getNickName();
            req.fourth = info.getVerifyCode();
            req.fifth = AppState.getDeviceId();
            req.sixth = AppState.getChannel();
            ArkUtils.postEvent(new ApiResponse.LevelResult());
            new UserService.RegisterCall(req) {
                @Override
                public void onResponse(WireMessages.TextFour element, boolean success) {
                    super.onResponse(element, success);
                    sessionToken = element.value;
                    loginState = 2;
                    retryCount = 0;
                    scheduler.restart(DELAY_TIME, retryTask);
                    ServiceLocator.getService(ReportApi.class).reportEvent("register_success");
                    saveLoginType(1);
                }


                @Override
                public void onError(RequestException e, boolean isSessionTimeout) {
                    if (e.getErrorCode() <= 0) {
                        ArkUtils.postEvent(new ApiResponse.KeyResult(2, getStringRes(ResourceIds.StringIds.user_register_failed)));
                    } else {
                        ArkUtils.postEvent(new ApiResponse.KeyResult(3, e.getMessage()));
                    }
                }
            }.execute();
        }
    }

    @Override
    public void resetPassword(ILoginModel.UserResetPasswordInfo info) {


        // Sent without a network check; a request error reports through NoticeResult with code 2
        // (local or unknown) or 3 (server message).
        WireMessages.NameTriple req = new WireMessages.NameTriple();
        req.first = info.getPhoneNumber();
        req.middle = info.getPassword();
        req.last = info.getVerifyCode();
        ArkUtils.postEvent(new ApiResponse.OrderResult());
        new UserService.ResetPasswordCall(req) {
            @Override
            public void onResponse(WireMessages.EmptyReply element, boolean success) {
                super.onResponse(element, success);
                ArkUtils.postEvent(new ApiResponse.PrizeResult());
            }

            @Override
            public void onError(RequestException e, boolean isSessionTimeout) {
                super.onError(e, isSessionTimeout);
                if (e.getErrorCode() <= 0) {
                    ArkUtils.postEvent(new ApiResponse.NoticeResult(2, getStringRes(ResourceIds.StringIds.user_resetpasswd_failed)));
                } else {
                    ArkUtils.postEvent(new ApiResponse.NoticeResult(3, e.getMessage()));
                }
            }
        }.execute();
    }

    /**
     * lastState 2 also posts the registration event; every login, registration included, posts
     * CountResult carrying it, which the long link, IM and the other services log in on.
     * loginStatus becomes 1 in every case.
     */
    private void handleLoginSuccess(int lastState) {
        Logger.infoFormat(TAG, "onShortLoginSuccess %d:%d", userSession.getUid(), lastState);
        loginStatus = 1;
        if (lastState == 2) {
            ArkUtils.postEvent(new ApiResponse.MessageResult());
        }
        ArkUtils.postEvent(new ApiResponse.CountResult(lastState));
        ServiceLocator.getService(ReportApi.class).reportEvent("login_success");
    }

    /**
     * errorCode becomes 3 when the server rejected the request (positive code), and the server's
     * message replaces the given text. Otherwise it becomes 2 and keeps the given text. For
     * example, no network gives exception null, so (2, no_network text). ExtraResult carries
     * loginState so listeners know which flow failed.
     */
    private void handleLoginFailure(RequestException exception, String error) {
        Logger.info(TAG, "onShortLoginFail");
        loginStatus = 2;
        if (exception != null && exception.getErrorCode() > 0) {
            errorCode = 3;
            error = exception.getMessage();
        } else {
            errorCode = 2;
        }
        errorMessage = error;
        ArkUtils.postEvent(new ApiResponse.ExtraResult(errorCode, error, loginState));
    }

    /**
     * 重复登录信息监听
     */
    private void handleDuplicateLogin(StatusMessages.EmptyNote msg) {
        // Acted on only while the session is verified; a push for a session that is not verified
        // is ignored.
        Logger.info(this, "onDuplicationLogin");
        if (userSession.isVerified()) {
            ArkUtils.postEvent(new ApiResponse.SuccessResult());
        }
    }

    private void saveLoginType(int loginType) {
        ConfigStore.getInstance(BaseApp.gContext).putIntCommit(LOGIN_MODEL, loginType);
    }

    @Override
    public boolean isThirdPartyLogin() {
        // With nothing stored the default 0 yields false.
        int loginType = ConfigStore.getInstance(BaseApp.gContext).getInt(LOGIN_MODEL, 0);
        return loginType == 2 || loginType == 3;
    }

    /**
     * The image captcha goes through the same SendVerifyCode call, now carrying the captcha
     * session and the typed code.
     */
    @Override
    public void requestCaptcha(String account, String sessionId, String captcha, int purpose) {
        requestVerifyCode(account, sessionId, captcha, purpose);
    }

    @Override
    public int getLoginType() {
        return ConfigStore.getInstance(BaseApp.gContext).getInt(LOGIN_MODEL, ILoginModel.NO_LOGIN);
    }

    @Override
    public boolean isPhoneLogin() {
        return getLoginType() == ILoginModel.TYPE_PHONE;
    }

    @Override
    public String getAccount() {
        return userSession.getPhone();
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Forgets the last failure reported through getErrorCode and getErrorMessage.
     */
    @Override
    public void reset() {
        errorCode = 0;
        errorMessage = "";
    }

    @Override
    public void clearInput() {
        userSession.setPhone("");
    }

    /**
     * A third-party account whose OAuth was done elsewhere; the nickname is not sent.
     */
    @Override
    public void submitAccount(String nickName, String openId, String plateForm, int userType) {
        ILoginModel.LoginInfo info = new ILoginModel.LoginInfo();
        info.setOpenId(openId);
        info.setQQPlatform(plateForm);
        info.setLoginType(userType);
        login(info);
    }

    /**
     * Replaces the session's game-lock flags with the pushed ones, then notifies listeners.
     */
    private void handleAdvanceGameModeUnlock(ProtoMessages.FlagMap msg) {
        Logger.info(this, "onAdvanceGameModeUnlock");
        userSession.setGameLocks(msg.flags);
        ArkUtils.postEvent(new ApiResponse.EmptyResult());
    }

    /**
     * Codes match those registered in initialize. Any other code is ignored.
     */
    @Override
    public void onPush(int what, com.b.b.a.f obj) {
        switch (what) {
            case 3:
                handleDuplicateLogin((StatusMessages.EmptyNote) obj);
                break;
            case 246:
                handleAdvanceGameModeUnlock((ProtoMessages.FlagMap) obj);
                break;
        }
    }
}
