/*
 * Implements sharing on top of Umeng social share and Universal Image Loader, and reports every
 * outcome through ArkUtils.postEvent rather than through return values. createImageAware starts an
 * asynchronous download, and the loaded Bitmap arrives later as a UserMedia.BitmapMedia event,
 * which a caller can then pass to share. share maps the app's SharePlatform to a Umeng SHARE_MEDIA
 * and posts UserMedia events on completion or failure. getRoomInvitationInfo fires a request whose
 * outcome arrives as a UserMedia.TextMedia event.
 */
package com.cyvovel.wolf.service.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.util.TaskRunner;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.user.api.ShareManager;
import com.cyvovel.wolf.service.user.api.UserMedia;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * @description 分享服务的实现类
 */

public class UserShareImpl implements ShareManager {
    // 分享图片的下载配置
    private final static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.NONE)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .build();

    // 把分享平台转换为友盟的SHARE_MEDIA
    private SHARE_MEDIA toShareMedia(SharePlatform sharePlatform) {
        // Any platform other than QQ and WX_MONMENTS, null included, falls through to WEIXIN.
        if (sharePlatform == SharePlatform.QQ) {
            return SHARE_MEDIA.QQ;
        } else if (sharePlatform == SharePlatform.WX_MONMENTS) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            return SHARE_MEDIA.WEIXIN;
        }
    }

    @Override
    public boolean canShare(Activity activity, SharePlatform paltform) {
        SHARE_MEDIA mWft = toShareMedia(paltform);
        // Asks Umeng whether the client app for the mapped platform is installed, so a null
        // platform is checked against WEIXIN.
        return UMShareAPI.get(activity).isInstall(activity, mWft);
    }

    /**
     * 开始加载分享图片
     *
     * @param str 图片的URL
     */
    @Override
    public ImageAware createImageAware(final String str) {
        // The 750x750 CROP size is a target with no backing view; displayOptions use
        // ImageScaleType.NONE, which keeps the decoded bitmap from being scaled to that size, and
        // cache on disk only with RGB_565 at two bytes per pixel.
        final NonViewAware autoSize = new NonViewAware(str, new ImageSize(750, 750), ViewScaleType.CROP);
        // Returns at once; callers must listen for the BitmapMedia or EmptyMedia event, and a
        // cancelled load posts neither.
        ImageLoader.getInstance().displayImage(str, autoSize, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ArkLog.debugFormat("UserShare", "image download failed %s", imageUri);
                // 发送图片加载失败的消息
                ArkUtils.postEvent(new UserMedia.EmptyMedia());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ArkLog.debugFormat("UserShare", "image download complete %s", imageUri);
                // 发布图片加载完成的消息
                ArkUtils.postEvent(new UserMedia.BitmapMedia(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ArkLog.debugFormat("UserShare", "image download cancel %s", imageUri);
            }
        });
        return autoSize;
    }

    @Override
    public void share(Activity activity, SharePlatform paltform, Bitmap file) {
        // A missing or finishing activity or a null bitmap posts the same VideoMedia event as a
        // failed share, but immediately rather than after notifyShareFailed's one-second delay.
        if (activity == null || activity.isFinishing() || file == null) {
            ArkUtils.postEvent(new UserMedia.VideoMedia());
            return;
        }

        final SHARE_MEDIA mWft = toShareMedia(paltform);
        UMImage image = new UMImage(activity, file);
        ShareAction shareBoard = new ShareAction(activity);
        // onResult posts AudioMedia, while onError and onCancel both go through notifyShareFailed.
        shareBoard.setPlatform(mWft).withMedia(image).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                ArkLog.info(UserShareImpl.class, platform + " share start");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // 发布完成后发布分享完成的消息
                ArkUtils.postEvent(new UserMedia.AudioMedia());
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ArkLog.error(UserShareImpl.class, platform + " share error");
                // 发布分享取消或者失败的消息
                notifyShareFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ArkLog.info(UserShareImpl.class, platform + " share cancel");
                // 发布分享取消或者失败的消息
                notifyShareFailed();
            }
        }).share();
    }

    private void notifyShareFailed() {
        // Posts VideoMedia through TaskRunner 1000 ms after an error or cancel, so this event
        // arrives later than the one from share's guard.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 发布分享失败的消息
                ArkUtils.postEvent(new UserMedia.VideoMedia());
            }
        }, 1000L);

    }


    @Override
    public GameRoomService.GetRoomInvitationInfoCall getRoomInvitationInfo() {
        // The call is built with a fresh Messages.Marker, executed right away and returned to the
        // caller; the invitation text itself arrives as a TextMedia event.
        Messages.Marker intoMarker = new Messages.Marker();
        // 匿名回调
        GameRoomService.GetRoomInvitationInfoCall call = new GameRoomService.GetRoomInvitationInfoCall(intoMarker) {
            // The cast assumes the response is a Messages.Name; any other type throws
            // ClassCastException here.
            @Override
            public void deliverResponse(Object data, boolean overtime) {
                // 转换为具体的响应类型后处理
                onResponse((Messages.Name) (data), overtime);
            }

            @Override
            public void onResponse(Messages.Name data, boolean overtime) {
                super.onResponse(data, overtime);
                // 发送文本消息
                ArkUtils.postEvent(new UserMedia.TextMedia(data.name));
            }

            // Skips super and posts a TextMedia with empty text, so listeners get a TextMedia
            // event on both success and error.
            @Override
            public void onError(RequestException exception, boolean overtime) {
                // 发送文本消息
                ArkUtils.postEvent(new UserMedia.TextMedia(""));
            }
        };
        call.execute();
        return call;
    }

}
