/*
 * Assigns MediaAreaView's annotated fields from views found under a source view and routes
 * close-button clicks to onVideoClose; unbind reverses this. The constructor needs the layout
 * already inflated, because every lookup is required. unbind may be called only once.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;

public class MediaAreaView_ViewBinding implements Unbinder {
    private MediaAreaView target;

    private View closeView;

    @UiThread
    public MediaAreaView_ViewBinding(MediaAreaView target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is missing or the
        // view has the wrong type, so a layout that drops one of these views fails here.
        target.mVideoMainArea =
                Utils.findRequiredViewAsType(
                        source,
                        GameResources.Id.videoMainArea,
                        "field 'mVideoMainArea'",
                        ViewGroup.class);
        target.mVideoContainer =
                Utils.findRequiredViewAsType(
                        source,
                        GameResources.Id.videoContainer,
                        "field 'mVideoContainer'",
                        VideoViewList.class);
        // The close button is found once and used twice: it is cast to ImageView for the field and
        // kept as closeView so unbind can detach its listener.
        View view =
                Utils.findRequiredView(
                        source,
                        GameResources.Id.video_close,
                        "field 'mImageVideoClose' and method 'onVideoClose'");
        target.mImageVideoClose = Utils.castView(view, GameResources.Id.video_close, "field 'mImageVideoClose'", ImageView.class);
        closeView = view;
        // The debouncing listener filters clicks repeated in quick succession, so one tap opens
        // one confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoClose();
            }
        });
        target.mLayoutNomic =
                Utils.findRequiredViewAsType(
                        source,
                        GameResources.Id.layout_nomic,
                        "field 'mLayoutNomic'",
                        FrameLayout.class);
        target.mTvVideoTip =
                Utils.findRequiredViewAsType(
                        source, GameResources.Id.tv_video_tip, "field 'mTvVideoTip'", TextView.class);
        target.mPrepareVideoArea =
                Utils.findRequiredViewAsType(
                        source,
                        GameResources.Id.prepareVideoArea,
                        "field 'mPrepareVideoArea'",
                        ViewGroup.class);
        target.mPrepareVideoContainer =
                Utils.findRequiredViewAsType(
                        source,
                        GameResources.Id.prepareVideoContainer,
                        "field 'mPrepareVideoContainer'",
                        ViewGroup.class);
        target.mStickerView =
                Utils.findRequiredViewAsType(
                        source,
                        GameResources.Id.stickerView,
                        "field 'mStickerView'",
                        StickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled first, so a second unbind throws
        // IllegalStateException instead of clearing again.
        MediaAreaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoMainArea = null;
        target.mVideoContainer = null;
        target.mImageVideoClose = null;
        target.mLayoutNomic = null;
        target.mTvVideoTip = null;
        target.mPrepareVideoArea = null;
        target.mPrepareVideoContainer = null;
        target.mStickerView = null;

        // Removing the listener drops the anonymous class's reference to target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
