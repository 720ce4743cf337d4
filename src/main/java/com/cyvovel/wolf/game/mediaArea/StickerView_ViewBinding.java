/*
 * Assigns StickerView's three view fields from a source view and routes clicks on the open-sticker
 * view to onOpenSticker, passing the clicked view. unbind clears the fields, removes that listener
 * and rejects a second call.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvovel.wolf.game.GameResources;

public class StickerView_ViewBinding implements Unbinder {
    private StickerView target;

    private View openStickerView;

    @UiThread
    public StickerView_ViewBinding(StickerView target, View source) {
        this.target = target;

        target.mStickerList = Utils.findRequiredViewAsType(source, GameResources.Id.stickerContainer, "field 'mStickerList'", StickerList.class);
        // One lookup serves both the field and openStickerView, which unbind needs in order to
        // detach the click listener.
        View view = Utils.findRequiredView(source, GameResources.Id.openSticker, "field 'mOpenSticker' and method 'onOpenSticker'");
        target.mOpenSticker = view;
        openStickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenSticker(p0);
            }
        });
        target.mNoface = Utils.findRequiredView(source, GameResources.Id.noface, "field 'mNoface'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StickerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of touching fields that were
        // already cleared.
        this.target = null;

        target.mStickerList = null;
        target.mOpenSticker = null;
        target.mNoface = null;

        openStickerView.setOnClickListener(null);
        openStickerView = null;
    }
}
