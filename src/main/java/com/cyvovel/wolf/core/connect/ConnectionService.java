/*
 * Process-wide singleton that ties the networking pieces together: callers inject the Mars
 * profile, WUP profile, ConnectionManager, TaskFactory and account profile through setters, then
 * startService hands the manager to the shared TaskQueue and configures MarsServiceProxy. Requests
 * enter through sendWithCallback, which builds them with the factory and enqueues them, or through
 * addTask, which wraps them in a plain BaseNetTask. Every ConnectionManager method, including
 * listener registration, is forwarded to the injected manager, so setConnectionManager must run
 * before any of them. Host lookups go through the client created in initHttpDns, which needs both
 * profiles set first.
 */
package com.cyvovel.wolf.core.connect;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.RequestParams;
import com.cyvovel.wolf.core.connect.info.ConnectInfo;
import com.cyvovel.wolf.core.connect.mars.proxy.MarsServiceProxy;
import com.cyvovel.wolf.core.connect.mars.proxy.StnCallback;
import com.cyvovel.wolf.core.connect.mars.service.MarsProfile;
import com.tencent.mars.app.AppLogic;

import java.util.ArrayList;
import java.util.Random;

public class ConnectionService extends ConnectionManager {

    private ConnectionManager connectionManager = null;
    private TaskFactory taskFactory;
    /**
     * Shared by every caller and handed to MarsServiceProxy in configureMars; the uin is random,
     * seeded with the current time in whole seconds, and the name is fixed.
     */
    public static AppLogic.AccountInfo accountInfo = new AppLogic.AccountInfo
            (new Random(System.currentTimeMillis() / 1000).nextInt(), "anonymous");
    /**
     * Static so the TaskQueue obtained by the first startService call is reused by later calls.
     */
    private static TaskQueue marsInstance = null;
    private MarsProfile marsProfile;

    private ConnectInfo wupProfile;
    private AccountProfile accountProfile;
    private com.alibaba.sdk.android.b.c httpDns;


    private ConnectionService() {

    }

    public void setMarsProfile(MarsProfile marsProfile) {
        this.marsProfile = marsProfile;
    }

    public void setConnectionManager(ConnectionManager manager) {
        connectionManager = manager;
    }

    public void initHttpDns(String dnsId) {
        // Without both profiles the client is never created, yet resolveHost and the StnCallback
        // both read httpDns, so this must succeed before either is used.
        if (null == marsProfile || null == wupProfile) {
            ArkUtils.logDebug("mMarsProfile|mWupProfile == null");
            return;
        }
        httpDns = com.alibaba.sdk.android.b.b_2.a(BaseApp.getContext(), dnsId);
        httpDns.a(true);
        ArrayList<String> localHostList = new ArrayList<String>();
        localHostList.add(marsProfile.getSecondaryHost());
        localHostList.add(marsProfile.getPrimaryHost());
        localHostList.add(wupProfile.getPrimaryHost());
        localHostList.add(wupProfile.getFallbackHost());
        httpDns.a(localHostList);
    }

    public MarsProfile getMarsProfile() {
        return this.marsProfile;
    }

    public void setWupProfile(ConnectInfo wupProfile) {
        this.wupProfile = wupProfile;
    }

    public ConnectInfo getWupProfile() {
        return wupProfile;
    }

    /**
     * Requires marsProfile and an initialized client.
     */
    public String getDefaultHost() {
        return resolveHost(marsProfile.getPrimaryHost());
    }

    /**
     * Call after setConnectionManager and setMarsProfile: the manager is passed to the TaskQueue
     * here, so a later setConnectionManager changes only this service's delegate until
     * startService runs again.
     */
    public void startService() {
        if (marsInstance == null) {
            marsInstance = TaskQueue.getInstance();
        }
        marsInstance.setConnectionManager(connectionManager);
        configureMars();
    }


    public String resolveHost(String host) {
        String ip = httpDns.a(host);
        // A null result from the client falls back to the original host string.
        return ip != null ? ip : host;
    }

    public static ConnectionService getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * guarantees it is built once even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final ConnectionService instance = new ConnectionService();
    }

    private void configureMars() {
        MarsServiceProxy.getInstance().setProfile(marsProfile);
        MarsServiceProxy.getInstance().setAccountInfo(accountInfo);
        MarsServiceProxy.getInstance().addListener(PushDispatcher.getInstance());
        MarsServiceProxy.getInstance().init(BaseApp.getContext(), BaseApp.getContext().getPackageName());
        MarsServiceProxy.getInstance().setStnCallback(new StnCallback.StnCallbackStub() {
            @Override
            public String[] onRequest(String host) {
                ArkLog.debugFormat(this, "onNewDns %s", host);
                // httpDns is read when Mars calls back, so initHttpDns must have run by then.
                String[] ipList = httpDns.b(host);
                return ipList;
            }
        });
    }

    public void setTaskFactory(TaskFactory factory) {
        taskFactory = factory;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile profile) {
        accountProfile = profile;
    }

    public void sendWithCallback(RequestParams params,
                                 ResultCallback<NetworkResponse> callback) {
        // Needs startService and setTaskFactory first; otherwise marsInstance or taskFactory is
        // null.
        marsInstance.enqueue(taskFactory.createTask(params, callback));
    }

    public boolean addTask(RequestParams params) {
        // Bypasses the TaskFactory and attaches no callback, so the response is dropped; the
        // boolean is whatever TaskQueue.addTask reports.
        return marsInstance.addTask(new BaseNetTask(params));
    }

    @Override
    public boolean isConnected() {
        return connectionManager.isConnected();
    }

    @Override
    public int getStatus() {
        return connectionManager.getStatus();
    }

    @Override
    public int getLastError() {
        return connectionManager.getLastError();
    }

    @Override
    public boolean isLongLinked() {
        return connectionManager.isLongLinked();
    }

    @Override
    public void sendTask(PriorityTask task) {
        connectionManager.sendTask(task);
    }

    @Override
    public void cancelTask(PriorityTask task) {
        connectionManager.cancelTask(task);
    }

    @Override
    public void addListener(ConnectionListener listener) {
        // Listeners go to the delegate's list, not to the one inherited from ConnectionManager.
        connectionManager.addListener(listener);
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        connectionManager.removeListener(listener);
    }

    public interface TaskFactory {
        NetTask createTask(RequestParams params,
                           ResultCallback<NetworkResponse> callback);
    }

    public interface AccountProfile {
        long getUin();

        String getToken();
    }
}
