/*
 * Draws the local player's strip from TipsBarPresenter queries each time the presenter emits a
 * change. onStoreChanged chooses between a seated layout built by showSeatInfo and a viewer
 * layout, and applies the bar's own visibility last. Both layouts can fall back to
 * dispatchStoreChanged, which loads the signed-in user's avatar. The views come from game_tips and
 * are bound in initView, so no drawing method may run before it.
 */
package com.cyvovel.wolf.game.tipsbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.game.action.RoleNames;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.wolf.widget.ImageHelper;
import com.cyvovel.wolf.widget.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;

/**
 * Status strip for the local player. It shows the seat, role name and head image, or a viewer
 * label when the player is not seated. It is redrawn from the presenter state in onStoreChanged.
 */
public class TipsBarView extends BaseFrameLayout {
    @BindView(R.id.img_head) RoundedImageView mImgHead;
    @BindView(R.id.tv_seat) TextView mTvSeat;
    @BindView(R.id.tv_role_name) TextView mTvRoleName;
    @BindView(R.id.tv_tip) TextView mTvTip;
    @BindView(R.id.img_line) ImageView mImgLine;

    /**
     * The base class calls this to build its store; newPresenter is public and overridable, so it
     * decides the concrete presenter.
     */
    @Override public Store createPresenter(WeakReference weakReference) {
        return newPresenter(weakReference);
    }

    public TipsBarView(Context context) {
        super(context);
    }

    public TipsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void initView() {
        // Inflation has to come before bind, because bind looks the annotated fields up among the
        // inflated children.
        ViewUtils.inflate(getContext(), R.layout.game_tips, this, true);
        ButterKnife.bind(this);
    }

    private void showSeatInfo(int seat) {
        // The seat is the player index passed in by onStoreChanged, inserted into the
        // game_tipbar_seat format string.
        mTvSeat.setText(String.format(BaseApp.readString(R.string.game_tipbar_seat), seat));
        mTvSeat.setVisibility(VISIBLE);

        int role = ((TipsBarPresenter) presenter).getSelfPlayer().getRole();
        String roleName = RoleNames.getRoleName(role);

        // The role name is hidden both when the card back shows and when RoleNames gives an empty
        // or null name.
        if (((TipsBarPresenter) presenter).isCardBack() || TextUtils.isEmpty(roleName)) {
            mTvRoleName.setVisibility(GONE);
        } else {
            mTvRoleName.setText(roleName);
            mTvRoleName.setVisibility(VISIBLE);
        }
        if (((TipsBarPresenter) presenter).isCardBack()) {
            ImageHelper.loadResource(mImgHead, R.drawable.game_img_wolf_head_cardback);
        } else {
            int headResId = RoleResources.getHeadImage(role);
            // A zero id means RoleResources has no head image for this role, so the user's own
            // avatar is loaded instead.
            if (headResId != 0) {
                ImageHelper.loadResource(mImgHead, headResId);
            } else {
                dispatchStoreChanged();
            }
        }

        // The tip text and the divider line are always shown or hidden together.
        if (((TipsBarPresenter) presenter).isTipsShown()) {
            mImgLine.setVisibility(VISIBLE);
            mTvTip.setVisibility(VISIBLE);
        } else {
            mImgLine.setVisibility(GONE);
            mTvTip.setVisibility(GONE);
        }
    }

    /**
     * Uses the profile's avatar URL when there is one; a null profile or an empty URL falls back
     * to the bundled default head.
     */
    private void dispatchStoreChanged() {
        UserProfile profile = ServiceLocator.getService(UserService.class).getMyProfile();
        if (profile != null && !TextUtils.isEmpty(profile.getAvatarUrl())) {
            ImageHelper.loadImage(mImgHead, profile.getAvatarUrl());
        } else {
            ImageHelper.loadResource(mImgHead, R.drawable.img_wolf_user_default);
        }
    }

    /**
     * Viewers get no seat and no tips, and the role name slot is reused for the viewer label.
     */
    private void showViewerState() {
        mTvSeat.setVisibility(View.GONE);
        mTvRoleName.setText(R.string.tipsbar_viewer);
        mTvRoleName.setVisibility(View.VISIBLE);

        dispatchStoreChanged();
        mImgLine.setVisibility(View.GONE);
        mTvTip.setVisibility(View.GONE);
    }

    @Override public void onStoreChanged() {
        // Visibility is worked out first but applied after the contents, so the strip is refilled
        // even while it stays hidden before the game starts.
        int visibility = ((TipsBarPresenter) presenter).isGameStarted() ? View.VISIBLE : View.GONE;
        PlayerView self = ((TipsBarPresenter) presenter).getSelfPlayer();
        // Seated players pass their index as the seat number to show.
        if (!self.getPlayer().isPlayer()) { // 观众
            showViewerState();
        } else {
            showSeatInfo(self.getIndex());
        }
        setVisibility(visibility);
    }

    public TipsBarPresenter newPresenter(WeakReference<StoreView> weakReference) {
        return new TipsBarPresenter(weakReference);
    }
}
