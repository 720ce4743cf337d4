/*
 * Bridges the app's task queue and push listeners to the Mars STN long link through one shared
 * instance. sendTask records a task in the tasks map under its STN id and starts it. STN then
 * calls back into stnCallBack, which writes the request bytes in req2Buf, stores the reply in
 * buf2Resp, and finishes or fails the task in onTaskEnd, dropping it from the map. The same
 * callback sends pushes out to the registered dispatchers and turns STN connection reports into
 * the 0/1 status fields and listener calls. setProfile must come before init, which registers the
 * callback and starts connecting. The task map and dispatcher list are shared across threads, and
 * each is guarded by its own monitor.
 */
package com.cyvovel.wolf.core.connect.mars.proxy;

import android.content.Context;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.net.model.CacheableRequest;
import com.cyvovel.ark.net.model.RequestParams;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.core.connect.ConnectionManager;
import com.cyvovel.wolf.core.connect.NetTask;
import com.cyvovel.wolf.core.connect.PriorityTask;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.mars.service.MarsProfile;
import com.tencent.mars.app.AppLogic;
import com.tencent.mars.stn.StnLogic;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the Mars long link.
 *
 * It is the ConnectionManager the task queue sends through: each task goes to the STN as a task
 * whose command id is the request's code (CacheableRequest.getCode(): -1 for RPCs, 1 for the
 * long-link login, 7 for the heartbeat type), its bytes are the task's request bytes, and the
 * reply is handed back to the task. Pushes go to the push dispatchers added with addListener,
 * connection changes to the ConnectionListeners. Status values given to the listeners and
 * returned by getStatus/getLastError are 1 for connected and 0 for not connected; getLastError
 * is the long link's.
 */
public class MarsServiceProxy extends ConnectionManager {
    private static final String TAG = "MarsServiceProxy";

    /**
     * Created eagerly during class initialization, so getInstance always returns this one object,
     * and its tasks map, dispatcher list and stnCallBack exist before any caller can reach them.
     */
    private static final MarsServiceProxy instance = new MarsServiceProxy();

    private volatile boolean foreground;

    /**
     * init reads this without a null check, so init throws NullPointerException if setProfile was
     * never called.
     */
    private MarsProfile profile;
    /**
     * Only read for init's log line.
     */
    private AppLogic.AccountInfo accountInfo;
    /**
     * Volatile because onNewDns may read it on the thread STN calls back on while the app replaces
     * it.
     */
    private volatile StnCallback stnCallback;
    /**
     * Guarded by its own monitor; each dispatcher appears at most once, compared with equals.
     */
    private final List<PushDispatcher> pushDispatchers = new ArrayList<>();

    /**
     * Both status fields hold only 0 or 1. reportConnectInfo writes them and the getters read them
     * from any thread, hence volatile.
     */
    private volatile int status = 0;
    private volatile int longLinkStatus = 0;

    /**
     * Tasks on the link, by STN task id.
     */
    private final Map<Integer, PriorityTask> tasks = new HashMap<>();

    public static MarsServiceProxy getInstance() {
        return instance;
    }

    /**
     * Tells the long link whether the app is in front; Mars paces its heartbeats by it.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setProfile(MarsProfile profile) {
        this.profile = profile;
    }

    public void setAccountInfo(AppLogic.AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Pushes from the link are handed to the dispatcher.
     */
    public void addListener(PushDispatcher dispatcher) {
        synchronized (pushDispatchers) {
            // A dispatcher added twice is kept once, so it gets each push once.
            if (!pushDispatchers.contains(dispatcher)) {
                pushDispatchers.add(dispatcher);
            }
        }
    }

    public void setStnCallback(StnCallback callback) {
        stnCallback = callback;
    }

    /**
     * Starts the link to the profile's long-link host and ports. Needs setProfile first.
     */
    public void init(Context context, String packageName) {
        ArkLog.infoFormat(TAG, "init %s account %s", packageName,
                accountInfo == null ? null : accountInfo.userName);
        // The callback is registered before the address is set and the connect starts, so the
        // first connection report and any DNS question already reach stnCallBack.
        StnLogic.setCallBack(stnCallBack);
        // Every port from profile.getPorts() is handed over with the single primary host.
        StnLogic.setLonglinkSvrAddr(profile.getPrimaryHost(), profile.getPorts());
        StnLogic.makesureLongLinkConnected();
    }

    public void setNoopInterval(int interval) {
        StnLogic.setNoopInterval(interval);
    }

    public void triggerHeartBeat() {
        StnLogic.sendNoop();
    }

    /**
     * Takes the link down.
     */
    public void stopRemoteService() {
        StnLogic.reset();
    }

    @Override
    public boolean isConnected() {
        return status == 1;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getLastError() {
        return longLinkStatus;
    }

    /**
     * status and longLinkStatus come from separate values of the same report, so isConnected and
     * isLongLinked can disagree.
     */
    @Override
    public boolean isLongLinked() {
        return longLinkStatus == 1;
    }

    @Override
    public void sendTask(PriorityTask task) {
        RequestParams request = task.getTask().getRequest();
        StnLogic.Task stnTask = new StnLogic.Task();
        // A request that is not a CacheableRequest gets -1, the same command id the class comment
        // gives for RPCs.
        stnTask.cmdID = request instanceof CacheableRequest ? ((CacheableRequest) request).getCode() : -1;
        // The PriorityTask travels as userContext, and every STN callback below casts it back. No
        // bytes are set here; req2Buf writes them when STN packs the task.
        stnTask.userContext = task;
        synchronized (tasks) {
            // The entry is added before startTask, so a cancel or an end report that comes right
            // after the start finds it.
            tasks.put(stnTask.taskID, task);
        }
        StnLogic.startTask(stnTask);
    }

    @Override
    public void cancelTask(PriorityTask task) {
        synchronized (tasks) {
            // Matches by identity (==), not equals; a task not in the map, for example one already
            // ended, is ignored.
            for (Map.Entry<Integer, PriorityTask> entry : tasks.entrySet()) {
                if (entry.getValue() == task) {
                    tasks.remove(entry.getKey());
                    StnLogic.stopTask(entry.getKey());
                    // The return right after the remove ends the loop before the iterator is used
                    // again; going on would throw ConcurrentModificationException.
                    return;
                }
            }
        }
    }

    private final StnLogic.ICallBack stnCallBack = new StnLogic.ICallBack() {
        @Override
        public String[] onNewDns(String host) {
            // Reads the volatile field once, so a concurrent setStnCallback(null) between the null
            // check and the call cannot cause a NullPointerException.
            StnCallback callback = stnCallback;
            return callback == null ? null : callback.onRequest(host);
        }

        @Override
        public void onPush(int cmdid, byte[] data) {
            List<PushDispatcher> dispatchers;
            synchronized (pushDispatchers) {
                // The copy lets dispatchers run without the lock held, and lets one of them call
                // addListener during delivery without disturbing the loop.
                dispatchers = new ArrayList<>(pushDispatchers);
            }
            for (PushDispatcher dispatcher : dispatchers) {
                dispatcher.onPush(cmdid, data);
            }
        }

        @Override
        public boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer) {
            try {
                // Any exception, including a failed cast, is logged, and returning false reports
                // the packing failure to STN.
                reqBuffer.write(((PriorityTask) userContext).getTask().getRequestBytes());
                return true;
            } catch (Exception e) {
                ArkLog.errorException(TAG, e);
                return false;
            }
        }

        @Override
        public int buf2Resp(int taskID, Object userContext, byte[] respBuffer) {
            NetTask task = ((PriorityTask) userContext).getTask();
            // A task answered once (an earlier try of a retried task, or a cancelled one) takes
            // no second answer.
            if (!task.isFinished()) {
                task.setResponse(respBuffer);
            }
            // Returned for every reply, including one dropped because the task had already
            // finished.
            return StnLogic.RESP_FAIL_HANDLE_NORMAL;
        }

        @Override
        public void onTaskEnd(int taskID, Object userContext, int errType, int errCode) {
            synchronized (tasks) {
                // The entry is removed first, even when the task turns out to be finished already,
                // so ended tasks never stay in the map.
                tasks.remove(taskID);
            }
            NetTask task = ((PriorityTask) userContext).getTask();
            if (task.isFinished()) {
                return;
            }
            // Success is an ectOK end with the reply already set by buf2Resp. Any other errType
            // records a RequestException with both codes: type 2, code -1 gives "long link task
            // failed, type 2 code -1". finish runs in both cases.
            if (errType != StnLogic.ectOK) {
                task.setError(new RequestException(String.format("long link task failed, type %d code %d", errType, errCode)));
            }
            task.finish();
        }

        @Override
        public void reportConnectInfo(int stnStatus, int stnLongLinkStatus) {
            int newStatus = stnStatus == StnLogic.CONNECTED ? 1 : 0;
            int newLongLinkStatus = stnLongLinkStatus == StnLogic.CONNECTED ? 1 : 0;
            // Computed before status is overwritten, so onConnected(true) fires only on a change
            // from 0 to 1. Reports of connected, connected, not connected, connected fire it
            // twice.
            boolean becameConnected = newStatus == 1 && status != 1;
            status = newStatus;
            longLinkStatus = newLongLinkStatus;
            ArkLog.infoFormat(TAG, "status %d longlink %d", newStatus, newLongLinkStatus);

            // listeners comes from ConnectionManager. It is copied so that a listener which adds
            // or removes listeners does not disturb this loop.
            List<ConnectionListener> current = new ArrayList<>(listeners);
            for (ConnectionListener listener : current) {
                if (becameConnected) {
                    listener.onConnected(true);
                }
                // onStatus and onLongLinkStatus are sent on every report, even when neither value
                // changed.
                listener.onStatus(newStatus);
                listener.onLongLinkStatus(newLongLinkStatus);
            }
        }
    };
}
