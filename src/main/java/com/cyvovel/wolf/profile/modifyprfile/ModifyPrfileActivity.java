/*
 * Profile overview screen showing avatar, nickname, gender icon, birthday, location and signature
 * from the presenter's profile, redrawn on each store change. Nickname, gender, birthday and
 * signature rows open other screens by ARouter path, and the location row opens a city picker
 * dialog. The avatar row opens a popup offering the camera (request 1001) or the gallery (request
 * 1000). Either result is passed to the system crop activity (request 1002), and the cropped
 * file's path is sent as a ModifyAvatarEvent. The presenter supplies the camera and crop file
 * URIs.
 */
package com.cyvovel.wolf.profile.modifyprfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.profile.ProfileResources.ProfileDrawableRes;
import com.cyvovel.wolf.profile.ProfileResources.ProfileIdRes;
import com.cyvovel.wolf.profile.ProfileResources.ProfileLayoutRes;
import com.cyvovel.wolf.profile.ProfileResources.ProfileStyleRes;
import com.cyvovel.wolf.profile.modifyCity.CityPickerDialogFragment;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.widget.AsyncCircleImageView;

import java.lang.ref.WeakReference;

public class ModifyPrfileActivity extends BaseReportActivity<ModifyProfilePresenter> {

    /**
     * 头像
     */
    @BindView(ProfileIdRes.avatar)
    AsyncCircleImageView mAvatar;

    /**
     * 昵称
     */
    @BindView(ProfileIdRes.nickname)
    TextView mNickname;

    /**
     * 性别
     */
    @BindView(ProfileIdRes.gender)
    ImageView mGender;

    /**
     * 生日
     */
    @BindView(ProfileIdRes.birthday)
    TextView mBirthday;

    /**
     * 所在地
     */
    @BindView(ProfileIdRes.location)
    TextView mLocation;

    /**
     * 个性签名
     */
    @BindView(ProfileIdRes.sign)
    TextView mSign;

    /**
     * Set in onCreate; the anonymous listeners in showPhotoPopup use it to reach the activity.
     */
    private ModifyPrfileActivity self;
    /**
     * The popup currently shown, or null once dismissPhotoPopup has closed it.
     */
    private PopupWindow photoPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(ProfileLayoutRes.profile_activity_modify);
        ButterKnife.bind(this);
    }

    @Override
    public ModifyProfilePresenter newPresenter(WeakReference<StoreView> selfWeakRef) {
        return new ModifyProfilePresenter(selfWeakRef);
    }

    @Override
    public void onStoreChanged() {
        // A null profile leaves every row showing its previous values.
        UserProfile profile = presenter.getMyProfile();
        if (profile != null) {
            mAvatar.setImageURI(profile.getAvatar());
            mNickname.setText(profile.getNickname());
            // gender 2 is male
            if (profile.getGender() == 2) {
                mGender.setImageResource(ProfileDrawableRes.icon_wolf_male);
            } else {
                // Every code other than 2 gets the female icon.
                mGender.setImageResource(ProfileDrawableRes.icon_wolf_female);
            }
            mBirthday.setText(profile.getBirthday());
            mLocation.setText(profile.getLocation());
            mSign.setText(profile.getSign());
        }
    }

    @OnClick(ProfileIdRes.avatar_layout)
    public void onAvatarLayoutClicked() {
        showPhotoPopup();
    }

    @OnClick(ProfileIdRes.nickname_layout)
    public void onNicknameLayoutClicked() {
        // The path string must match the route registered for the target screen, or navigation
        // finds no destination.
        ARouter.getInstance()
                .build("/profile/modifynickname")
                .navigation(this);
    }

    @OnClick(ProfileIdRes.gender_layout)
    public void onGenderLayoutClicked() {
        ARouter.getInstance()
                .build("/profile/modifygender")
                .navigation(this);
    }

    @OnClick(ProfileIdRes.birthday_layout)
    public void onBirthdayLayoutClicked() {
        ARouter.getInstance()
                .build("/profile/modifybirthday")
                .navigation(this);
    }

    @OnClick(ProfileIdRes.location_layout)
    public void onLocationLayoutClicked() {
        UserProfile profile = presenter.getMyProfile();
        // Empty when there is no profile, so the picker starts with no current city.
        String city = "";
        if (profile != null ) {
            city = profile.getLocation();
        }
        // The presenter subscribes to CityPickAction.CitySelected, which is where the chosen city
        // becomes a location update.
        CityPickerDialogFragment.show("modify", (Activity)getContext() ,city);
    }

    @OnClick(ProfileIdRes.sign_layout)
    public void onSignLayoutClicked() {
        ARouter.getInstance()
                .build("/profile/modifysign")
                .navigation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: // picked from the gallery
                    if (data != null) {
                        // The gallery returns the picked image's URI in the result intent;
                        // startCrop ignores a null URI.
                        startCrop(data.getData());
                    }
                    break;
                case 1001: // taken with the camera
                    // The camera wrote into the presenter's camera URI through EXTRA_OUTPUT, so
                    // the result intent is not read.
                    startCrop(presenter.getCameraUri());
                    break;
                case 1002: // returned from cropping
                    handleCroppedAvatar(); // 裁剪后设置图片的新Uri路径
                    break;
            }
        }
    }
    private void dismissPhotoPopup() {
        // Only a popup that is still showing is dismissed and its field cleared.
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
            photoPopup = null;
        }
    }

    private void showPhotoPopup() {
        View contentView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(ProfileLayoutRes.my_photo_set, null);

        // The popup fills the whole window, so its content area covers the screen behind the two
        // choices.
        photoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setAnimationStyle(ProfileStyleRes.AnimBottom);

        ColorDrawable dw = new ColorDrawable(0x5000000);
        photoPopup.setBackgroundDrawable(dw);
        photoPopup.showAtLocation(mAvatar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoPopup.update();

        // Any touch that reaches the content view itself closes the popup; returning false leaves
        // the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismissPhotoPopup();
                return false;
            }
        });

        final TextView shoot = (TextView) contentView.findViewById(ProfileIdRes.shoot);
        final TextView localPhotos = (TextView) contentView.findViewById(ProfileIdRes.local_photos);

        shoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPhotoPopup();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The full-size photo goes to this URI, which is read back under request 1001.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, presenter.getCameraUri());
                try {
                    // If no camera activity can start, the exception is only logged and nothing
                    // further happens.
                    self.startActivityForResult(cameraIntent, 1001);
                } catch (Exception e) {
                    ArkUtils.logDebug("start gallery activity failed: %s", e.toString());
                }

            }
        });

        localPhotos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPhotoPopup();
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // With no app able to pick an image, the tap just dismisses the popup.
                if (galleryIntent.resolveActivity(self.getPackageManager()) != null) {
                    try {
                        self.startActivityForResult(galleryIntent, 1000); // 选择图片
                    } catch (Exception e) {
                        ArkUtils.logDebug("start gallery activity failed: %s", e.toString());
                    }
                }
            }
        });
    }

    /**
     * Requests a square 720 by 720 JPEG crop of the given image, written to the presenter's crop
     * URI and returned under request 1002; a null URI does nothing.
     */
    private void startCrop(Uri imageUri) {
        if (imageUri != null) {
            Intent intent = new Intent();
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            // 裁剪框比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 输出图片大小
            intent.putExtra("outputX", 720);
            intent.putExtra("outputY", 720);
            // This passes the enum constant's name, "JPEG".
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, presenter.getCropUri());
            intent.setAction("com.android.camera.action.CROP");
            startActivityForResult(intent, 1002);
        }
    }

    private void handleCroppedAvatar() {
        // The crop URI is a file URI, so its path is the local file path the presenter uploads.
        String localPath = presenter.getCropUri().getPath();
        if (localPath != null) {
            // ModifyProfilePresenter.modifyAvatarRequest receives this and starts the avatar
            // update.
            sendEvent(new ModifyProfileEvent.ModifyAvatarEvent(localPath));
        }
    }

 }
