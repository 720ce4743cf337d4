/*
 * A pull-to-refresh loading view built from an inflated layout with a FrameAnimationView and a
 * label that is kept hidden. Callers drive it through the overridden one-letter methods: pulling
 * and reset show the first frame, refreshing swaps in the hold-loading animation and starts it,
 * and others toggle the progress view. Subclasses supply the label text and the gravity of the
 * inner layout.
 */
package com.handmark.pulltorefresh.library.pulltorefreshloading;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.b_2;
import com.cyvovel.wolf.core.R;

public abstract class PullToRefreshBaseLoading extends FrameLayout implements b_2 {

    private static String TAG = "PullToRefreshBaseLoading";

    private LinearLayout innerLayout;
    private TextView labelView;
    private FrameAnimationView progressView;

    private CharSequence pullLabel = null;
    /**
     * These initializers call getResources() after the superclass constructor has set the context,
     * so they work, but before initViews runs.
     */
    private CharSequence releaseLabel = getResources().getText(R.string.pull_refresh_loading_release_label);
    private CharSequence refreshingLabel = getResources().getText(R.string.pull_refresh_loading_refreshing_label);

    private AccelerateInterpolator interpolator;

    private SparseArray<Integer> resourceCache = new SparseArray<>(18);

    public PullToRefreshBaseLoading(Context context) {
        super(context);
        initViews(context);
    }

    public PullToRefreshBaseLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PullToRefreshBaseLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Changes the existing layout params in place; if none are assigned yet, only a layout pass is
     * requested.
     */
    @Override
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (null != lp) {
            lp.height = height;
        }
        requestLayout();
    }

    @Override
    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (null != lp) {
            lp.width = width;
        }
        requestLayout();
    }

    @Override
    public int getContentSize() {
        // This is the measured height of the inner layout, so it is 0 before the first layout
        // pass.
        return innerLayout.getHeight();
    }

    // hides the progress view
    @Override
    public void a() {
        setAllViewVisible(INVISIBLE);
    }

    // shows the first frame while pulling
    @Override
    public void a(float scaleOfLayout) {
        // scaleOfLayout is ignored; each call resets the image to the first frame, which replaces
        // any running animation drawable.
        progressView.setImageResource(R.drawable.icon_refreshing_frame_1);
    }

    protected FrameAnimationView getProgress(){
        return progressView;
    }

    // hides the label
    @Override
    public void b() {
        if (null != labelView) {
            labelView.setVisibility(View.GONE);
        }
    }

    // starts the refreshing animation
    @Override
    public void c() {
        if (null != labelView) {
            labelView.setVisibility(View.GONE);
        }
        // The image must be set before startAnimation, which only starts the drawable currently
        // shown, and only if the attached fragment allows it.
        progressView.setImageResource(R.drawable.animation_pull_refresh_hold_loading);
        progressView.startAnimation();
    }

    // shows the first frame again
    @Override
    public void d() {
        if ((null != labelView) && (View.GONE != labelView.getVisibility())) {
            labelView.setVisibility(View.GONE);
        }
        progressView.setImageResource(R.drawable.icon_refreshing_frame_1);
    }

    // hides the label
    @Override
    public void e() {
        if (null != labelView) {
            labelView.setVisibility(View.GONE);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
    }

    public void setLoadingDrawable(Drawable imageDrawable) {
    }

    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * The typeface is applied, but the label is hidden again, so this never makes it appear.
     */
    public void setTextTypeface(Typeface tf) {
        this.labelView.setTypeface(tf);
        this.labelView.setVisibility(View.GONE);
    }

    // shows the progress view
    @Override
    public void f() {
        setAllViewVisible(View.VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    private void initViews(Context context) {
        // getLabel is abstract and runs here from the superclass constructor, before subclass
        // fields are initialized, so overrides must not rely on their own fields.
        pullLabel = getLabel();

        // Inflating with this as the root attaches the layout's views directly. The layout must
        // contain inner_layout, progress and label, or the casts and calls below fail.
        LayoutInflater.from(context).inflate(R.layout.pulltorefresh_base_loading_layout, this);
        innerLayout = (LinearLayout) findViewById(R.id.inner_layout);
        progressView = (FrameAnimationView) innerLayout.findViewById(R.id.progress);
        labelView = (TextView) innerLayout.findViewById(R.id.label);

        this.labelView.setVisibility(View.GONE);

        // interpolator.
        interpolator = new AccelerateInterpolator();

        // layout.

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
        // The subclass's gravity is applied only when the inflated inner layout already has
        // FrameLayout params.
        if (null != lp) {
            lp.gravity = getInnerLayoutLayoutGravity();
            innerLayout.setLayoutParams(lp);
        }
    }

    private void setAllViewVisible(int visible) {
        // Only the progress view is toggled. A call with the current visibility is skipped, which
        // avoids restarting the animation through FrameAnimationView.setVisibility.
        if( progressView != null && visible != progressView.getVisibility()){
            progressView.setVisibility(visible);
        }
    }


    /**
     * Called during construction; see initViews.
     */
    protected abstract CharSequence getLabel();

    protected abstract int getInnerLayoutLayoutGravity();
}
