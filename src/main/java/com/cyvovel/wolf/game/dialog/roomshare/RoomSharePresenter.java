/*
 * Holds the state of one share flow and reacts to bus events in order. A ShareTargetAction stores
 * the platform and requests invitation info. A TextMedia event then supplies the share URL, and a
 * BitmapMedia or EmptyMedia event reports whether the image loaded. Each result sets a one-shot
 * flag and emits a store change. The dialog clears the flags through the consume methods and then
 * calls loadShareImage or shareTo. The bitmap is held until a share result event or recycleBitmap
 * releases it, and onCancel stops any request still pending.
 */
package com.cyvovel.wolf.game.dialog.roomshare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.ShareManager.SharePlatform;
import com.cyvovel.wolf.service.user.api.UserMedia;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.ProgressDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSharePresenter extends Store implements ProgressDialogFragment.CancelListener {
    private SharePlatform selectedPlatform;
    private GameRoomService.GetRoomInvitationInfoCall shareInfo;
    private ImageAware shareImage;
    /**
     * Starts empty rather than null, so a read before any URL event gives an empty string.
     */
    private String shareUrl = "";
    /**
     * urlReady and imageReady are one-shot flags: the events set them, and the consume methods
     * clear them.
     */
    private boolean urlReady = false;
    private boolean imageReady = false;

    /**
     * Holds the outcome of the last image load, kept apart from imageReady so it survives
     * consumption.
     */
    private boolean imageOk = false;

    private Bitmap shareBitmap = null;


    public RoomSharePresenter(WeakReference<StoreView> viewRef) {
        super(viewRef);
    }

    public boolean isPlatformAvailable(Activity activity, SharePlatform platform) {
        return ServiceLocator.getService(UserService.class).getUserShare().canShare(activity, platform);
    }

    public void recycleBitmap() {
        // Once the bitmap is recycled and the field nulled, further calls from destroy or later
        // share events do nothing.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccess(UserMedia.AudioMedia event) {
        recycleBitmap();
        Toast2.show("分享成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareFailed(UserMedia.VideoMedia event) {
        recycleBitmap();
        Toast2.show("分享失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareThird(RoomShareAction.ShareTargetAction action) {
        selectedPlatform = action.getPlatform();
        // The call is kept so onCancel can stop it while the URL is pending.
        shareInfo = ServiceLocator.getService(UserService.class).getUserShare().getRoomInvitationInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnResponseShareUrl(UserMedia.TextMedia media) {
        shareUrl = media.getText();
        urlReady = true;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShareImageLoadSuccess(UserMedia.BitmapMedia media) {
        imageReady = true;
        imageOk = true;
        // The bitmap from the event is kept for shareTo, and this store frees it through
        // recycleBitmap.
        shareBitmap = media.bitmap;
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShareImageLoadFailed(UserMedia.EmptyMedia media) {
        imageReady = true;
        imageOk = false;
        shareBitmap = null;
        emitStoreChange();
    }

    /**
     * Returns true once per image result. After one event the first call gives true and clears the
     * flag, and later calls give false until another event.
     */
    public boolean consumeImageReady() {
        boolean result = imageReady;
        if (result) {
            imageReady = false;
        }
        return result;
    }

    public boolean isImageLoaded() {
        return imageOk;
    }

    public boolean consumeUrlReady() {
        boolean result = urlReady;
        if (result) {
            urlReady = false;
        }
        return result;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void shareTo(Activity activity) {
        // Shares to the platform from the last ShareTargetAction with the bitmap from the last
        // successful load.
        ServiceLocator.getService(UserService.class).getUserShare().share(activity, selectedPlatform, shareBitmap);
    }

    public void loadShareImage(String shareUrl) {
        // The image aware is kept so onCancel can cancel its display task.
        shareImage = ServiceLocator.getService(UserService.class).getUserShare().createImageAware(shareUrl);
    }

    public boolean isInGame() {
        return ServiceLocator.getService(RoomService.class).isGameStarted();
    }

    @Override
    public void onCancel() {
        // Each pending request is cancelled and cleared, so a second cancel does nothing.
        if (shareImage != null) {
            ImageLoader.getInstance().cancelDisplayTask(shareImage);
            shareImage = null;
        }
        if (shareInfo != null) {
            shareInfo.cancel();
            shareInfo = null;
        }
    }
}
