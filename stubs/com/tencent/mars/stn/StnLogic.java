// Stand-in for Tencent Mars STN (com.tencent.mars.stn.StnLogic), the native long link, which
// cannot be had here. It runs in process: "connecting" reports the link up at once, and each
// task's request bytes go to the in-process game-server stand-in (standin.GameServer) under the
// task's command id; the server's reply and its pushes come back through the same callbacks the
// native link would use (req2Buf, buf2Resp, onTaskEnd, onPush, reportConnectInfo), all on one
// "stn" thread. No socket is opened and no host is contacted; the address that the DNS callback
// gives is only logged.
package com.tencent.mars.stn;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GameServer;

public class StnLogic {

    private static final String TAG = "StnLogic";

    /** Connection states passed to reportConnectInfo. */
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int CONNECTTING = 3;
    public static final int CONNECTED = 4;

    /** Error types passed to onTaskEnd. */
    public static final int ectOK = 0;
    public static final int ectLocal = 1;
    public static final int ectServer = 2;
    public static final int ectEnDecode = 3;

    /** buf2Resp's answer for a reply it could take. */
    public static final int RESP_FAIL_HANDLE_NORMAL = 0;

    /** onTaskEnd's error code for a task started while the link is down. */
    public static final int ERR_NOT_CONNECTED = -1;

    public static class Task {
        private static final AtomicInteger nextId = new AtomicInteger(0);

        public final int taskID = nextId.incrementAndGet();
        public int cmdID;
        public Object userContext;
    }

    /**
     * Fewer methods than Mars's ICallBack: this stub never asks about auth, sync or traffic
     * (makesureAuthed, requestDoSync, trafficData), so none of them are declared.
     */
    public interface ICallBack {
        /** Addresses for a host, or null to use the host name. */
        String[] onNewDns(String host);

        void onPush(int cmdid, byte[] data);

        /** Writes the task's request into reqBuffer; false when it has none. */
        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer);

        /** Takes the reply; RESP_FAIL_HANDLE_NORMAL when it could. */
        int buf2Resp(int taskID, Object userContext, byte[] respBuffer);

        void onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        void reportConnectInfo(int status, int longlinkstatus);
    }

    private static final ExecutorService thread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stn");
            t.setDaemon(true);
            return t;
        }
    });

    private static volatile ICallBack callBack;
    private static volatile boolean connected = false;
    /** Set by disconnect(): the next connect is a slow one. */
    private static volatile boolean cold = false;
    private static volatile String longLinkHost;
    private static volatile int[] longLinkPorts = new int[0];
    private static volatile int noopInterval;
    private static final Set<Integer> stopped = Collections.synchronizedSet(new HashSet<Integer>());

    public static void setCallBack(ICallBack cb) {
        callBack = cb;
    }

    public static void setLonglinkSvrAddr(String host, int[] ports) {
        longLinkHost = host;
        longLinkPorts = ports == null ? new int[0] : ports;
    }

    /** Interval of the link's keep-alive; the in-process link has nothing to keep alive. */
    public static void setNoopInterval(int intervalMs) {
        noopInterval = intervalMs;
    }

    /** Sends a keep-alive now; the in-process link is always alive, so this only logs. */
    public static void sendNoop() {
        Log.d(TAG, "noop (interval " + noopInterval + " ms)");
    }

    /** Connects the long link if it is down. */
    public static void makesureLongLinkConnected() {
        thread.execute(CONNECT);
    }

    /** Runs on the stn thread. */
    private static final Runnable CONNECT = new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    return;
                }
                report(CONNECTTING, CONNECTTING);
                // The first connect after disconnect() takes a moment, as on a device: requests
                // sent meanwhile fail first.
                if (cold) {
                    cold = false;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                String host = longLinkHost;
                ICallBack cb = callBack;
                String[] addresses = cb == null || host == null ? null : cb.onNewDns(host);
                String address = addresses != null && addresses.length > 0 ? addresses[0] : host;
                Log.i(TAG, "long link " + address + " " + Arrays.toString(longLinkPorts) + " (in process)");
                GameServer.get().setPushSink(new GameServer.PushSink() {
                    @Override
                    public void onPush(final int cmdId, final byte[] body) {
                        thread.execute(new Runnable() {
                            @Override
                            public void run() {
                                ICallBack current = callBack;
                                if (connected && current != null) {
                                    current.onPush(cmdId, body);
                                }
                            }
                        });
                    }
                });
                connected = true;
                report(CONNECTED, CONNECTED);
            }
        };

    /** Takes the link down and at once connects it again, as Mars's reset re-creates its long link. */
    public static void reset() {
        thread.execute(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    return;
                }
                connected = false;
                report(NETWORK_UNAVAILABLE, NETWORK_UNAVAILABLE);
                CONNECT.run();
            }
        });
    }

    /**
     * Takes the link down until the next makesureLongLinkConnected, as when the process ends: a
     * test that starts the program again in the same JVM uses it.
     */
    public static void disconnect() {
        thread.execute(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    connected = false;
                    cold = true;
                    report(NETWORK_UNAVAILABLE, NETWORK_UNAVAILABLE);
                }
            }
        });
    }

    public static void startTask(final Task task) {
        thread.execute(new Runnable() {
            @Override
            public void run() {
                if (stopped.remove(task.taskID)) {
                    return;
                }
                ICallBack cb = callBack;
                if (cb == null) {
                    return;
                }
                // A task started while the link is down fails at once, and a task never runs more
                // than once: the stub has no retry and no timeout, whereas Mars's tasks carry
                // retry counts and timeouts.
                if (!connected) {
                    cb.onTaskEnd(task.taskID, task.userContext, ectLocal, ERR_NOT_CONNECTED);
                    return;
                }
                ByteArrayOutputStream request = new ByteArrayOutputStream();
                if (!cb.req2Buf(task.taskID, task.userContext, request)) {
                    cb.onTaskEnd(task.taskID, task.userContext, ectLocal, -1);
                    return;
                }
                byte[] reply;
                try {
                    reply = GameServer.get().onRequest(task.cmdID, request.toByteArray());
                } catch (RuntimeException e) {
                    Log.e(TAG, "server failed on cmd " + task.cmdID, e);
                    cb.onTaskEnd(task.taskID, task.userContext, ectServer, -1);
                    return;
                }
                if (reply != null) {
                    int handled = cb.buf2Resp(task.taskID, task.userContext, reply);
                    if (handled != RESP_FAIL_HANDLE_NORMAL) {
                        cb.onTaskEnd(task.taskID, task.userContext, ectEnDecode, handled);
                        return;
                    }
                }
                cb.onTaskEnd(task.taskID, task.userContext, ectOK, 0);
            }
        });
    }

    /** A stopped task that has not run yet is dropped without any callback. */
    public static void stopTask(int taskID) {
        stopped.add(taskID);
    }

    private static void report(int status, int longLinkStatus) {
        ICallBack cb = callBack;
        if (cb != null) {
            cb.reportConnectInfo(status, longLinkStatus);
        }
    }
}
