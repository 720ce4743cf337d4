/*
 * An ImageView that plays a frame animation set in XML while visible and otherwise shows an
 * optional still drawable. Window attach and detach, visibility changes and setVisibility all go
 * through setAnimationVisible, which resets the image and starts the AnimationDrawable only when
 * visible. If a fragment is attached, it must also be visible to the user. The view consumes every
 * touch.
 */
package com.handmark.pulltorefresh.library.pulltorefreshloading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvovel.ark.ui.BaseFragment;
import com.cyvovel.wolf.core.R;

public class FrameAnimationView extends ImageView {

    /**
     * -1 means the XML gave no resource; each stays -1 unless its attribute is set.
     */
    private int   animationResId = -1;
    private int   normalResId = -1;
    private BaseFragment attachedFragment;

    public FrameAnimationView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Returning true keeps touches from reaching views beneath or the parent's handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume all touch events
        return true;
    }

    public void setAttachedFragment(BaseFragment fragment){
        this.attachedFragment = fragment;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setAnimationVisible(visibility == View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimationVisible(getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Leaving the window swaps the animation out for the still image, or for no image if there
        // is none.
        setAnimationVisible(false);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        setAnimationVisible(visibility == View.VISIBLE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FrameAnimationView);
        final int frameResId = a.getResourceId(R.styleable.FrameAnimationView_frame_animation, -1);
        final int normalResId = a.getResourceId(R.styleable.FrameAnimationView_normal_drawable, -1);
        final int frameScale = a.getInt(R.styleable.FrameAnimationView_frame_scale, 1);
        a.recycle();

        setContentDescription(getResources().getString(R.string.none));
        // frame_scale 0 selects FIT_XY; any other value, including the default 1, gives
        // CENTER_INSIDE.
        setScaleType((0 == frameScale) ? ScaleType.FIT_XY : ScaleType.CENTER_INSIDE);
        if (-1 != frameResId) {
            this.animationResId = frameResId;
        }
        if(-1 != normalResId){
            this.normalResId = normalResId;
        }
    }

    public void setAnimationVisible(boolean visible) {
        // Clearing first drops the current drawable. The still image then goes in, and when
        // visible the animation resource replaces it. If there is no animation resource, the still
        // image is started only if it is itself an AnimationDrawable.
        setImageDrawable(null);
        if (normalResId != -1) {
            setImageResource(normalResId);
        }
        if (visible) {
            if (-1 != animationResId) {
                setImageResource(animationResId);
            }
            Drawable animation = getDrawable();

            if ((null != animation)
                    && (animation instanceof AnimationDrawable)) {
                AnimationDrawable anim = (AnimationDrawable) animation;
                // With no attached fragment the animation always starts; otherwise it starts only
                // while the fragment reports itself visible to the user.
                if( attachedFragment == null || attachedFragment.isVisibleToUser()){
                    anim.start();
                }

            }
        }
    }

    /**
     * Starts whatever AnimationDrawable is currently set, without loading resources, under the
     * same fragment rule; callers must set the animation image first.
     */
    public void startAnimation(){
        Drawable animation = getDrawable();
        if ((null != animation) && (animation instanceof AnimationDrawable)) {
            AnimationDrawable anim = (AnimationDrawable) animation;
            if( attachedFragment == null || attachedFragment.isVisibleToUser()){
                anim.start();
            }
        }
    }
}
