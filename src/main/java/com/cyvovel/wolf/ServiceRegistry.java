/*
 * Tells the Ark service framework which implementation class backs each service interface.
 * WolfApplication adds an instance to ServiceManager in onArkServiceRegister, and the later
 * ServiceLocator.startService and getService calls use these same interface classes.
 * Implementations are named by fully qualified string rather than class literal, so this code
 * compiles without referencing them, and a misspelled or moved implementation name is not caught
 * by the compiler.
 */
package com.cyvovel.wolf;

import com.cyvovel.ark.service.ServiceListener;
import com.cyvovel.wolf.service.announcement.event.AnnouncementListener;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.bag.event.BagService;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.credit.api.CreditService;
import com.cyvovel.wolf.service.feedback.api.FeedbackService;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.message.badge.MessageBadgeApi;
import com.cyvovel.wolf.service.push.events.PushLifecycleListener;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.storage.upload.FileUploader;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry extends ServiceListener {

    @Override
    public Map<Class<?>, String> getServices() {
        // Raw HashMap keyed by interface class; putting the same key twice would keep only the
        // later name, so each interface ends up mapped to exactly one implementation.
        Map serviceMap = new HashMap();

        // ------------------- User & App -------------------
        serviceMap.put(UserService.class, "com.cyvovel.wolf.service.user.UserSvr");
        serviceMap.put(AppSettingApi.class, "com.cyvovel.wolf.service.appsetting.AppSettingSvr");

        // ------------------- 网络 & 连接 -------------------
        serviceMap.put(ConnectService.class, "com.cyvovel.wolf.service.connect.ConnectSvr");

        // ------------------- 游戏 & 房间 & 社交 -------------------
        serviceMap.put(RoomService.class, "com.cyvovel.wolf.service.room.RoomSvr");
        serviceMap.put(GameService.class, "com.cyvovel.wolf.service.game.GameSvr");
        serviceMap.put(LiveEngine.class, "com.cyvovel.wolf.service.live.LiveSvr");

        // ------------------- 举报 -------------------
        serviceMap.put(ReportApi.class, "com.cyvovel.wolf.service.report.ReportSvc");
        serviceMap.put(PushLifecycleListener.class, "com.cyvovel.wolf.service.push.PushSvc");
        serviceMap.put(IImProvider.class, "com.cyvovel.wolf.service.im.IMService");

        // 信用相关
        serviceMap.put(CreditService.class, "com.cyvovel.wolf.service.credit.CreditSvr");
        serviceMap.put(MessageBadgeApi.class, "com.cyvovel.wolf.service.message.MessageSvc");

        serviceMap.put(FileUploader.class, "com.cyvovel.wolf.service.storage.StorageSvr");
        serviceMap.put(LocationApi.class, "com.cyvovel.wolf.service.location.LocationSvc");
        serviceMap.put(FeedbackService.class, "com.cyvovel.wolf.service.feedback.FeedbackSvr");
        serviceMap.put(AppApi.class, "com.cyvovel.wolf.service.app.AppSvr");
        serviceMap.put(BagService.class, "com.cyvovel.wolf.service.bag.BagSvr");
        serviceMap.put(AnnouncementListener.class, "com.cyvovel.wolf.service.announcement.AnnouncementSvr");
        return serviceMap;
    }

    @Override
    public Map<Class<?>, String> getDebugServices() {
        // No debug-only mapping is supplied, and callers receive null rather than an empty map.
        return null;
    }

    /**
     * The registration and unregistration callbacks do nothing; this class only supplies the
     * mapping.
     */
    @Override
    public void onServiceRegistered(Class<?> aClass) {

    }

    @Override
    public void onServiceUnregistered(Class<?> aClass) {

    }
}
