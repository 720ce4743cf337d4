/*
 * ImageView that shows a loading icon and spins it about its center while attached to a window.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.cyvovel.wolf.resources.ResourceIds;

public class ProgressView extends ImageView {

    /**
     * Replaced with a fresh animation on each attach.
     */
    private Animation rotationAnimation;

    public ProgressView(Context context) {
        super(context);
        setLoadingIcon();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLoadingIcon();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLoadingIcon();
    }

    /**
     * Called from every constructor, so the icon is present however the view is created.
     */
    private void setLoadingIcon() {
        setImageResource(ResourceIds.DrawableRes2.common_ic_light_toast_loading);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A pivot at 0.5 of the view's own size turns the icon around its center; 1000 ms per
        // turn, linear speed and infinite restarts give one steady revolution per second.
        rotationAnimation = new RotateAnimation( 0 , 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotationAnimation.setDuration(1000);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        rotationAnimation.setRepeatMode(Animation.RESTART);
        // setAnimation attaches the animation to this view, and start then begins it running.
        setAnimation(rotationAnimation);
        rotationAnimation.start();
    }

}
