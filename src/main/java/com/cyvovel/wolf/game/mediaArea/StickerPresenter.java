/*
 * Store that mirrors the live sticker manager for the sticker picker. onCreate registers a
 * listener; each change is posted to the handler, and only then is the stored frame settings value
 * replaced and a store change emitted. onDestroy unregisters the listener. Indexes are shifted by
 * one to make room for a leading null no-sticker entry.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.graphics.Bitmap;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.game.GameStore;
import com.cyvovel.wolf.service.live.api.FrameSettings;
import com.cyvovel.wolf.service.live.api.StickerManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class StickerPresenter extends GameStore {

    private FrameSettings sticker;


    public StickerPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        liveService.getStickerManager().setStickerListener(new StickerManager.StickerListener() {
            @Override
            public void onStickerChanged(final FrameSettings frameSettings) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sticker = frameSettings;
                        emitStoreChange();
                    }
                });
            }
        });

    }

    @Override
    public void onDestroy() {
        liveService.getStickerManager().setStickerListener(null);
        super.onDestroy();
    }

    public FrameSettings getSticker() {
        return sticker;
    }

    public int getSelectedIndex() {
        // Adds 1 to match the adapter, so a manager index of -1 maps to slot 0, the no-sticker
        // entry.
        return liveService.getStickerManager().getSelectedSticker() + 1;
    }

    public List<Bitmap> getStickerItems() {
        List<Bitmap> stickerItems = liveService.getStickerManager().getStickerBitmaps();
        // 无贴纸
        if ((stickerItems != null) && (stickerItems.get(0) != null)) {
            // The check on the first entry stops repeated calls from adding a second null when the
            // same list already starts with one.
            stickerItems.add(0, null);
        }
        return stickerItems;
    }

    public boolean isStickerReady() {
        return liveService.getStickerManager().isReady();
    }
}
