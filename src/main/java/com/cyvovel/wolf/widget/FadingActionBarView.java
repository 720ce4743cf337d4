/*
 * Draws an action bar over scrolling content that fades in as the page scrolls. The host calls
 * setGradientHeight once with the fade distance, then updateByScroll with each vertical offset.
 * That method swaps the back and settings icons at the halfway point, shows the divider past the
 * full height, and sets two alphas from computeWidgetAlpha and computeBgAlpha. Taps on the two
 * icons go to an ActionBarListener when one is set.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.resources.ResourceIds;

public class FadingActionBarView extends RelativeLayout {

    /**
     * Scroll distance over which the background goes from clear to opaque; midHeight is half of
     * it, rounded down by integer division, so 201 gives 100.
     */
    private int gradientHeight;
    private int midHeight;

    @BindView(ResourceIds.IdRes2.actionbar_set)
    ImageView mActionbarSet;

    @BindView(ResourceIds.IdRes2.actionbar_back)
    ImageView mActionbarBack;

    @BindView(ResourceIds.IdRes2.bg_divide_line)
    View mBgDivideLine;

    @BindView(ResourceIds.IdRes2.bg_layout)
    RelativeLayout mBgLayout;

    @BindView(ResourceIds.IdRes2.widget_layout)
    RelativeLayout mWidgetLayout;

    private ActionBarListener listener;

    public interface ActionBarListener {
        void onBackClicked();
        void onSetClicked();
    }

    public FadingActionBarView(Context context) {
        super(context);

        initView();
    }

    public FadingActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * The tap is dropped when no listener has been set.
     */
    @OnClick(ResourceIds.IdRes2.actionbar_back)
    void onClickBack() {
        if (listener != null) {
            listener.onBackClicked();
        }
    }

    @OnClick(ResourceIds.IdRes2.actionbar_set)
    void onClickSet() {
        if (listener != null) {
            listener.onSetClicked();
        }
    }

    /**
     * Inflates the layout into this view before binding, since ButterKnife.bind looks up the bound
     * ids among the children that inflation has just added.
     */
    protected void initView() {
        ViewUtils.inflate(getContext(), ResourceIds.LayoutRes2.common_fading_action_bar_layout, this, true);
        ButterKnife.bind(this);
    }

    public void setGradientHeight(final int gradientHeight) {
        this.gradientHeight = gradientHeight;
        this.midHeight = gradientHeight/2;

        this.mBgLayout.setAlpha(0f);    //背景隐藏
        this.mWidgetLayout.setAlpha(1f);    //控件显示
    }

    /**
     * Expects setGradientHeight to have been called with a positive height first. With
     * gradientHeight 200, offset 50 keeps the white icons and no divider, with widget alpha 0.5
     * and background 0.25. Offset 150 switches to the normal icons, with widget alpha 0.5 and
     * background 0.75. Offset 250 adds the divider, and both alphas clamp to 1.
     */
    public void updateByScroll(final int offsetY) {
        if (offsetY >= this.gradientHeight) {
            this.mBgDivideLine.setVisibility(View.VISIBLE);
            this.mActionbarBack.setImageResource(ResourceIds.DrawableRes2.icon_app_back_normal);
            this.mActionbarSet.setImageResource(ResourceIds.DrawableRes2.icon_app_setting_normal);
        } else {
            this.mBgDivideLine.setVisibility(View.GONE);

            // The icon swap happens at midHeight, where computeWidgetAlpha reaches 0, so the
            // change is made while the icons are invisible.
            if (offsetY >= this.midHeight) {
                this.mActionbarBack.setImageResource(ResourceIds.DrawableRes2.icon_app_back_normal);
                this.mActionbarSet.setImageResource(ResourceIds.DrawableRes2.icon_app_setting_normal);
            } else if (offsetY < this.midHeight) {
                this.mActionbarBack.setImageResource(ResourceIds.DrawableRes2.icon_app_back_white_normal);
                this.mActionbarSet.setImageResource(ResourceIds.DrawableRes2.icon_app_back_setting_normal);
            }
        }

        this.mWidgetLayout.setAlpha(computeWidgetAlpha(offsetY));
        this.mBgLayout.setAlpha(computeBgAlpha(offsetY));
    }

    /**
     * Falls linearly from 1 at offset 0 to 0 at midHeight, then rises back to 1 at twice
     * midHeight; results are clamped to [0, 1], so a negative offset gives 1.
     */
    public float computeWidgetAlpha(final int offsetY) {
        final float a;
        if (offsetY < this.midHeight) {
            a = 1 - (float)offsetY * 1f /(float)this.midHeight;
        }else {
            a = (float)(offsetY - this.midHeight) * 1f /(float)this.midHeight;
        }

        return (a > 1) ? 1f : (a < 0) ? 0f : a;
    }

    /**
     * Rises linearly from 0 at offset 0 to 1 at gradientHeight and stays clamped to [0, 1] beyond
     * either end, so a negative offset gives 0.
     */
    public float computeBgAlpha(final int offsetY) {
        final float a = (float)offsetY * 1f /(float)this.gradientHeight;

        return (a > 1) ? 1f : (a < 0) ? 0f : a;
    }

    public void setFadingActionBarListener(ActionBarListener listener) {
        this.listener = listener;
    }

    public void setActionbarSetVisibility(int visibility) {
        this.mActionbarSet.setVisibility(visibility);
    }

}
