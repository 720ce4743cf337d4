/*
 * Manages player reports: it fetches the list of report types from the server after login, decides
 * whether the local player may report a given user, and sends the report. canReport leaves its
 * refusal reason in a field that getCannotReportMsg returns, so the two are called in that order.
 * Each successful report stores the reported user with the current game id in a concurrent map,
 * which makes a repeat report in the same game fail the check. Results reach listeners as
 * CreditEvent success or failure events.
 */
package com.cyvovel.wolf.service.credit;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.common.CreditExtMessages;
import com.cyvovel.wolf.service.common.CreditExtService;
import com.cyvovel.wolf.service.credit.api.CreditEvent;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditSvr extends BaseService implements CreditService {

    /**
     * Set only after a successful fetch, so a failed fetch is tried again on the next login event.
     */
    private boolean mHadSyncReportTypes = false;
    /**
     * Null until a fetch succeeds; canReport refuses every report while it is null or empty.
     */
    private CreditExtMessages.ReportTypeInfo[] mReportTypes;
    /**
     * Reason from the most recent canReport call; reset to empty when that call allows the report.
     */
    private String mCannotReportMsg = "";

    // reported user id -> room id the report was made in
    private ConcurrentMap<Long, Long> mCacheReport = new ConcurrentHashMap<>();


    @Override
    public void onStart(Service... services) {
        super.onStart(services);

        UserService service = ServiceLocator.getService(UserService.class);

        // Fetches at start only when already logged in; otherwise onLoginSuccess triggers the
        // fetch.
        if (service.getMyProfile().isLoggedIn()) {
            syncReportTypes();
        }
    }

    /**
     * Uses the game id from the room info as the room key; canReport treats 0 as not being in a
     * game.
     */
    private long getRoomId() {
        RoomService roomService = ServiceLocator.getService(RoomService.class);

        return roomService.getRoomInfo().getGameId();
    }

    public boolean containsReport(long userId) {
        // The key check must come first, because get returns null for an absent user and comparing
        // that with the long would unbox null and throw. The result is true only if the stored id
        // equals the current one, so a report from an earlier game does not block a new one.
        return mCacheReport.keySet().contains(userId) && mCacheReport.get(userId) == getRoomId();
    }

    @Override
    public String getCannotReportMsg() {
        return mCannotReportMsg;
    }

    @Override
    public boolean canReport(final long userId) {

        // Checks run in a fixed order and the first failure decides the message: types loaded,
        // local player not a spectator and not the target, in a game, not already reported here.
        if (mReportTypes == null || mReportTypes.length == 0) {
            mCannotReportMsg = "举报服务初始化失败";
            return false;
        }

        GameService gameService = ServiceLocator.getService(GameService.class);
        GameSession gameSession = gameService.getGameSession();
        PlayerView me = gameSession.getMyPlayer();
        // When the local player is unknown, the spectator and self checks are skipped.
        PlayerInfo pl = me == null ? null : me.getPlayer();

        if (pl != null) {
            if (!pl.isPlayer()) {
                mCannotReportMsg = "观众无法进行举报";
                return false;
            }
            if (pl.getUserId() == userId) {
                mCannotReportMsg = "嗷~请不要自虐";
                return false;
            }
        }

        long roomId = getRoomId();
        if (roomId == 0) {
            mCannotReportMsg = "只能在游戏过程中举报";
            return false;
        }
        if (containsReport(userId)) {
            mCannotReportMsg = "不能重复举报";
            return false;
        }

        mCannotReportMsg = "";

        return true;
    }

    @Override
    public CreditExtMessages.ReportTypeInfo[] getReuestTypes() {
        return mReportTypes;
    }

    /**
     * Runs on an event-bus background thread whenever an ApiResponse.CountResult is posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoginSuccess(ApiResponse.CountResult res) {
        syncReportTypes();
    }

    private void syncReportTypes() {
        if (!mHadSyncReportTypes) {

            CreditExtMessages.GetReportTypesRequest request = new CreditExtMessages.GetReportTypesRequest();
            request.version = 1;
            CreditExtService.GetReportTypesOperation requestOp = new CreditExtService.GetReportTypesOperation(request) {
                @Override
                public void onResponse(CreditExtMessages.GetReportTypesResponse res, boolean background) {
                    super.onResponse(res, background);
                    mReportTypes = res.types;
                    mHadSyncReportTypes = true;
                }

                @Override
                public void onError(RequestException ex, boolean background) {
                    super.onError(ex, background);
                    // A positive error code carries a server message; anything else is logged as a
                    // network failure.
                    if (ex.getErrorCode() > 0) {
                        ArkLog.error(CreditSvr.class, "GetReportTypes error: %s", ex.getMessage());
                    } else {
                        ArkLog.error(CreditSvr.class, "GetReportTypes network error");
                    }

                }
            };

            requestOp.execute();
        }
    }

    @Override
    public CreditExtService.ReportPlayerOperation reportPlayerOfPlayerID(final long userId, int type) {

        // Read once when the request is built, so the cache records the game the report was sent
        // in even if the room changes before the reply.
        final long roomId = getRoomId();

        CreditExtMessages.ReportPlayerRequest request = new CreditExtMessages.ReportPlayerRequest();
        request.roomId = roomId;
        request.playerId = userId;
        request.reportType = type;
        request.content = "";

        CreditExtService.ReportPlayerOperation requestOp = new CreditExtService.ReportPlayerOperation(request) {
            @Override
            public void onResponse(CreditExtMessages.ReportPlayerResponse res, boolean background) {
                super.onResponse(res, background);
                // Recorded only on success; containsReport then refuses this user until the game
                // id changes.
                mCacheReport.put(userId, roomId);
                postEvent(new CreditEvent.ReportSucceededEvent(userId, "举报成功！我们会尽快进行人工审核，感谢您对游戏环境的热心维护！"));
                ArkLog.error(CreditSvr.class, "reportPlayerOfPlayerID UserId: %d success", userId);
            }

            @Override
            public void onError(RequestException ex, boolean background) {
                super.onError(ex, background);
                // Drops any cached entry for this user, so a failed report does not count as a
                // duplicate.
                mCacheReport.remove(userId);

                if (ex.getErrorCode() > 0) {
                    postEvent(new CreditEvent.ReportFailedEvent(userId, ex.getMessage()));
                    ArkLog.error(CreditSvr.class, "reportPlayerOfPlayerID error: %s", ex.getMessage());
                } else {
                    postEvent(new CreditEvent.ReportFailedEvent(userId, "网络错误，举报失败"));
                    ArkLog.error(CreditSvr.class, "reportPlayerOfPlayerID network error");
                }
            }
        };

        requestOp.execute();

        return requestOp;
    }

}
