/*
 * Presenter for the profile overview screen. onCreate picks the avatar directory and builds the
 * camera and crop file URIs that the activity passes to the camera and crop intents. The presenter
 * reads the profile from UserService and starts avatar and location updates through
 * profileManager, both on the main thread. Each update has a response handler that shows a failure
 * toast when needed and emits a store change, which makes the activity redraw.
 */
package com.cyvovel.wolf.profile.modifyprfile;

import android.net.Uri;
import android.os.Environment;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.IoUtil;
import com.cyvovel.ark.util.StorageManager;
import com.cyvovel.wolf.profile.BaseProfilePresenter;
import com.cyvovel.wolf.profile.modifyCity.CityPickAction;
import com.cyvovel.wolf.service.user.api.ShareHelper;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyProfilePresenter extends BaseProfilePresenter {

    /**
     * Set in onCreate. The camera and crop uris are null until then.
     */
    private String avatarDir;
    /**
     * Output file for the camera intent, read back by the activity under request 1001.
     */
    private Uri cameraUri;
    /**
     * Output file for the crop intent; its path is what the avatar update uploads.
     */
    private Uri cropUri;


    public ModifyProfilePresenter(WeakReference<StoreView> selfWeakRef) {
        super(selfWeakRef);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        File dir = StorageManager.getInstance().getDir(StorageManager.StorageType.SDCard);
        // For example, a storage directory "/sdcard/app" gives "/sdcard/app/Avatar/".
        avatarDir = dir.getPath() + "/Avatar/";

        if (!IoUtil.isWritable(avatarDir)) {
            // avatar directory not usable: fall back to a path derived from the external storage root
            avatarDir = Environment.getExternalStorageDirectory().getPath().replace("0", "1");
            // Both branches use the same two file names, so only the directory differs.
            cameraUri = Uri.fromFile(new File(avatarDir, "camera.jpg"));
            cropUri = Uri.fromFile(new File(avatarDir, "CropAvatar.jpg"));
        } else {
            cameraUri = Uri.fromFile(new File(avatarDir, "camera.jpg"));
            cropUri = Uri.fromFile(new File(avatarDir, "CropAvatar.jpg"));
        }
    }

    @Override
    public UserProfile getMyProfile() {
        // Reads the profile straight from UserService through ServiceLocator.
        return ServiceLocator.getService(UserService.class).getMyProfile();
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    public Uri getCropUri() {
        return cropUri;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyAvatarRequest(ModifyProfileEvent.ModifyAvatarEvent event) {
        // A null event is ignored.
        if (event != null) {
            showModifyingToast("ModifyProfile");
            profileManager.updateAvatar(event.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyAvatarRsp(ShareHelper.ShareData response) {
        showToast("ModifyProfile");

        // A null response does nothing, not even a store change.
        if (response != null) {
            if (!response.isSuccess()) {
                // Falls back to the fixed failure text when the response carries no message.
                Toast2.show(response.getMessage() != null ?
                        response.getMessage() : "修改头像失败");
            }

            // Emitted on success and failure alike, so the activity redraws with whatever avatar
            // the profile now holds.
            emitStoreChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyLocationRequest(CityPickAction.CitySelected event) {
        if (event != null) {
            showModifyingToast("ModifyProfile");

            // The picked city becomes the new location sent to profileManager.
            profileManager.updateLocation(event.getCity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyLocationRsp(ShareHelper.WeixinShare response) {
        showToast("ModifyProfile");

        // As with the avatar, a null response is ignored entirely.
        if (response != null) {
            if (!response.isSuccess()) {
                Toast2.show("修改所在地失败");
            }

            // Lets onStoreChanged refresh the location row after the update response.
            emitStoreChange();
        }
    }

}
