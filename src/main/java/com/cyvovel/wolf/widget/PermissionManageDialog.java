/*
 * Dialog that walks the user through enabling audio, camera and location, with one row per kind
 * and a button for all three. Each click sets a requested flag and calls refreshIcons, which draws
 * either an "on" icon or the plain icon for each requested kind. Location counts as granted
 * straight away when a last known location exists, or later through a LocationOpenEvent from the
 * event bus. Once all three are requested, refreshIcons notifies AppSettingApi and closes the
 * dialog a second later. The dialog subscribes to the event bus when built and unsubscribes when
 * dismissed.
 */
package com.cyvovel.wolf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.permission.ConsentChecker;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.location.api.LocationEvent.LocationOpenEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionManageDialog extends Dialog {

    @BindView(ResourceIds.IdRes2.icon_audio)
    ImageView mIconAudio;

    @BindView(ResourceIds.IdRes2.icon_camera)
    ImageView mIconCamera;

    @BindView(ResourceIds.IdRes2.icon_location)
    ImageView mIconLocation;

    /**
     * Set by the clicks and never cleared; an icon is only redrawn after its kind has been
     * requested.
     */
    private boolean audioRequested = false;
    private boolean cameraRequested = false;
    private boolean locationRequested = false;

    /**
     * Passed to ConsentChecker.check on the first refresh of each kind and cleared right after, so
     * later refreshes pass false.
     */
    private boolean audioPending = true;
    private boolean cameraPending = true;
    /**
     * Once true, location events no longer overwrite it.
     */
    private boolean locationGranted = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static class Builder {

        private Context context;
        private boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        public PermissionManageDialog create() {
            PermissionManageDialog dialog = new PermissionManageDialog(context);

            dialog.setCancelable(cancelable);

            // A non-Activity context has no window token, so the dialog gets a system alert window
            // type instead.
            if (!(context instanceof Activity)) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            return dialog;
        }

        public PermissionManageDialog show() {
            PermissionManageDialog dialog = create();
            // Showing on a finishing Activity is skipped, but the dialog that was not shown is
            // still returned.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }

            return dialog;
        }
    }

    protected PermissionManageDialog(@NonNull Context context) {
        super(context, ResourceIds.Style.Widget_Dialog_Alert);

        setContentView(getLayoutId());

        ButterKnife.bind(this);
        // Registered here and unregistered in the dismiss listener, so events reach the dialog
        // only between construction and dismissal.
        ArkUtils.registerEvent(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                ArkUtils.unregisterEvent(PermissionManageDialog.this);
            }
        });
    }

    protected int getLayoutId() {
        return ResourceIds.LayoutRes2.common_permission_manage_dialog;
    }

    @OnClick(ResourceIds.IdRes2.open_audio_layout)
    public void onClickOpenAudio() {
        audioRequested = true;
        refreshIcons();
    }

    @OnClick(ResourceIds.IdRes2.open_camera_layout)
    public void onClickOpenCamera() {
        cameraRequested = true;
        refreshIcons();
    }

    @OnClick(ResourceIds.IdRes2.open_location_layout)
    public void onClickOpenLocation() {
        locationRequested = true;

        // A known last location counts as granted at once; otherwise the LocationApi request runs,
        // and the answer arrives as a LocationOpenEvent.
        if (isLocationAvailable()) {
            locationGranted = true;
        } else {
            ServiceLocator.getService(LocationApi.class).requestLocation();
        }

        refreshIcons();
    }

    @OnClick(ResourceIds.IdRes2.btn_open_all)
    public void onClickOpenAll() {
        audioRequested = true;
        cameraRequested = true;
        locationRequested = true;

        if (isLocationAvailable()) {
            locationGranted = true;
        } else {
            ServiceLocator.getService(LocationApi.class).requestLocation();
        }

        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocatePermissionEvent(LocationOpenEvent event) {
        // Ignored once location is granted, so a later closed event cannot turn the icon back off.
        if (event != null && !locationGranted) {
            locationGranted = event.isOpen();
            refreshIcons();
        }
    }

    /**
     * Regaining focus re-runs refreshIcons, so a state that changed while the dialog was covered
     * shows up.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshIcons();
        }
    }

    void refreshIcons() {

        if (audioRequested) {
            final boolean check = ConsentChecker.check(audioPending, false);
            audioPending = false;

            if (check) {
                mIconAudio.setImageResource(ResourceIds.DrawableRes2.icon_app_authority_on);
            } else {
                mIconAudio.setImageResource(ResourceIds.DrawableRes2.common_icon_app_talking);
            }
        }

        if (cameraRequested) {
            final boolean check = ConsentChecker.check(cameraPending);
            cameraPending = false;

            if (check) {
                mIconCamera.setImageResource(ResourceIds.DrawableRes2.icon_app_authority_on);
            } else {
                mIconCamera.setImageResource(ResourceIds.DrawableRes2.common_icon_app_camera);
            }
        }

        if (locationRequested) {

            if (locationGranted) {
                mIconLocation.setImageResource(ResourceIds.DrawableRes2.icon_app_authority_on);
            } else {
                mIconLocation.setImageResource(ResourceIds.DrawableRes2.common_icon_app_location);
            }
        }

        // Each refresh that finds all three requested, including later focus changes, calls
        // setPermissionHintAndInit and posts another dismiss one second later on the main looper.
        if (audioRequested && cameraRequested && locationRequested) {
            ServiceLocator.getService(AppSettingApi.class).setPermissionHintAndInit();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000L);
        }
    }

    /**
     * Asks for the best enabled provider that allows coarse accuracy at no cost, and returns true
     * only if that provider has a last known location. A missing provider, no fix yet, or any
     * exception, such as a SecurityException without location permission, gives false.
     */
    public boolean isLocationAvailable() {
        try {
            final LocationManager locationManager = (LocationManager) BaseApp.getContext().getSystemService(Context.LOCATION_SERVICE);
            final Criteria criteria = new Criteria();
            criteria.setCostAllowed(false);
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            final String providerName = locationManager.getBestProvider(criteria, true);
            if (providerName != null) {
                final Location location = locationManager.getLastKnownLocation(providerName);
                if (location != null) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
