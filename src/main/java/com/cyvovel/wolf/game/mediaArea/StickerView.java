/*
 * Sticker picker: a button that expands into a horizontal sticker list, plus a no-face indicator
 * driven by the presenter. Clicking a sticker selects it, reports an event for positions 1 to 3
 * and dispatches a StickerSelectAction carrying the position. Clicking the panel itself collapses
 * the list back to the button. The list is set up and filled from the presenter when the store is
 * created.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.service.live.api.FrameSettings;
import com.cyvovel.wolf.service.report.api.ReportApi;

import java.lang.ref.WeakReference;

public class StickerView extends BaseFrameLayout<StickerPresenter> {

    @BindView(GameResources.Id.stickerContainer) StickerList mStickerList;
    @BindView(GameResources.Id.openSticker) View mOpenSticker;
    @BindView(GameResources.Id.noface) View mNoface;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        ViewUtils.inflate(getContext(), GameResources.Layout.game_stickerview, this, true);
        ButterKnife.bind(this);
        // Clicks on the panel background collapse the list; clicks on sticker items go to the
        // list's own listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStickerOpen(false);
            }
        });
    }

    @Override
    protected void onCreateStore() {
        super.onCreateStore();
        // Must come before the listener and data calls below, which all use the adapter that setup
        // creates.
        mStickerList.setup();
        mStickerList.setClickStickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the item view's tag, so each item must carry an
                // Integer tag; a null tag would throw on unboxing.
                int index = (int)v.getTag();
                mStickerList.setSelectedPosition(index);
                // Only positions 1, 2 and 3 report an event; any other position, 0 included, is
                // still selected and dispatched.
                switch (index) {
                    case 1:
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_face_glass");
                        break;
                    case 2:
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_face_faker");
                        break;
                    case 3:
                        ServiceLocator.getService(ReportApi.class).reportEvent("room_face_rabbit");
                        break;
                }
                dispatchAction(new MediaAreaAction.StickerSelectAction(index));
            }
        });
        // The presenter's stored index is applied before the bitmaps are set.
        mStickerList.setSelectedPosition(presenter.getSelectedIndex());
        mStickerList.setStickerList(presenter.getStickerItems());
    }

    /**
     * The open button and the list are never shown together: opening hides the button and shows
     * the list, and closing does the opposite.
     */
    private void setStickerOpen(boolean open) {
        mOpenSticker.setVisibility(open ? GONE : VISIBLE);
        mStickerList.setVisibility(open ? VISIBLE : GONE);
    }

    /**
     * With no id, this binds to the openSticker view, as the binding class shows.
     */
    @OnClick
    public void onOpenSticker(View view) {
        ServiceLocator.getService(ReportApi.class).reportEvent("room_face");
        setStickerOpen(true);
    }

    @Override
    public StickerPresenter createPresenter(WeakReference<StoreView> viewWeakReference) {
        return new StickerPresenter(viewWeakReference);
    }

    @Override
    public void onStoreChanged() {
        FrameSettings settings = presenter.getSticker();
        if (settings != null) {
            // The no-face indicator shows when the sticker is ready and the frame settings are not
            // mirrored; with null settings its visibility is left as it was.
            mNoface.setVisibility(presenter.isStickerReady() && !settings.isMirror() ? VISIBLE : GONE);
        }
    }
}
