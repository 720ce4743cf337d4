/*
 * Lets a LinearLayout be moved horizontally by a fraction of its own width rather than by pixels,
 * reporting each change to an optional TranslateListener.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FractionTranslateLinearLayout extends LinearLayout {

    private float fractionX;

    public interface TranslateListener {
        void onTranslate(FractionTranslateLinearLayout v, float factionX);
    }

    private int width;
    private TranslateListener translateListener;

    public FractionTranslateLinearLayout(Context context) {
        super(context);
    }

    public FractionTranslateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FractionTranslateLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached so setFractionX can turn a fraction into pixels without waiting for a layout
        // pass.
        width = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public float getFractionX() {
        return fractionX;
    }

    public void setFractionX(float factionX) {
        this.fractionX = factionX;
        // Before the first size change width is 0, so any fraction places the view at x 0; with
        // width 400, fraction -0.5 gives x -200.
        setX(width > 0 ? factionX * (float)width : 0);

        // Exactly 1 or -1 means one full width off to the side, so the view is hidden; any other
        // fraction restores full opacity if it had been changed.
        if (factionX == 1 || factionX == -1) {
            setAlpha(0);
        } else if ((factionX < 1 || factionX > -1) && getAlpha() != 1) {
            setAlpha(1);
        }

        if (translateListener != null) {
            translateListener.onTranslate(this, factionX);
        }
    }

    public void setOnLayoutTranslateListener(TranslateListener translateListener) {
        this.translateListener = translateListener;
    }

}
