/*
 * Scales a view tree by a single factor derived from the container size and a design size.
 * scaleChildren computes the factor, then scaleView walks every descendant and multiplies fixed
 * width and height, margins, padding and text size by it. Each view's original values are recorded
 * under a tag the first time it is seen. Every pass therefore scales from those originals, so
 * repeated measure passes do not compound the factor.
 */
package com.cyvovel.ark.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.wolf.core.R;

public class ViewScaler {
    public static void scaleChildren(ViewGroup viewGroup, float viewWidth,
                                     float viewHeight,
                                     float designWidth, float designHeight) {
        float scale = computeScale(viewWidth, viewHeight, designWidth, designHeight);
        // A factor of 0 comes from having no positive design size or from a 0 container size.
        // Scaling is then skipped entirely, and views keep their last scaled size.
        if (scale <= 0) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            scaleView(viewGroup.getChildAt(i), scale);
        }
    }

    private static void scaleView(View view, float scale) {
        ScaleRecord oRect = getScaleRecord(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative sentinels and are left as they are; only
        // explicit sizes are scaled. Values are truncated, e.g. a recorded width of 101 px at
        // scale 1.5 becomes 151.
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = (int) (oRect.width * scale);
        }
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = (int) (oRect.height * scale);
        }
        // Margins exist only on MarginLayoutParams; for plain LayoutParams the recorded margins
        // stay 0 and nothing is set.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = (int) (oRect.leftMargin * scale);
            marginLayoutParams.rightMargin = (int) (oRect.rightMargin * scale);
            marginLayoutParams.topMargin = (int) (oRect.topMargin * scale);
            marginLayoutParams.bottomMargin = (int) (oRect.bottomMargin * scale);
        }
        // Reassigning the params makes the view request a new layout.
        view.setLayoutParams(layoutParams);

        view.setPadding((int) (oRect.paddingLeft * scale),
                (int) (oRect.paddingTop * scale),
                (int) (oRect.paddingRight * scale),
                (int) (oRect.paddingBottom * scale));

        if (view instanceof TextView) {
            // The recorded size is in pixels; it goes through DimenUtil.pxToSp because
            // setTextSize(float) takes sp.
            float textSize = oRect.textSize * scale;
            textSize = DimenUtil.pxToSp(view.getContext(),textSize);
            ((TextView) view).setTextSize(textSize);
        }

        // Recurses so nested groups get the same factor, not one computed from their own size.
        if (view instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) view;
            for (int i = 0; i < child.getChildCount(); i++) {
                scaleView(child.getChildAt(i), scale);
            }
        }
    }

    /**
     * 等比缩放的时候选小值, 不等比缩放的时候根据是否0区分独立宽高的缩放。
     *
     * @param viewWidth    容器宽
     * @param viewHeight   容器高
     * @param designWidth  设计稿宽
     * @param designHeight 设计稿高
     * @return 缩放系数
     */
    private static float computeScale(float viewWidth, float viewHeight,
                                      float designWidth, float designHeight) {
        // With both design sizes set, the smaller ratio wins so the content fits both ways: a view
        // of 1080x1500 against a design of 720x1280 gives min(1.5, 1.171875) = 1.171875. With only
        // one positive size, that axis alone decides, e.g. a width of 1080/720 gives 1.5. With
        // neither, the result stays 0.
        float scale = 0;
        if (designWidth > 0 && designHeight > 0) {
            scale = Math.min(viewWidth / designWidth, viewHeight / designHeight);
        } else {
            if (designWidth > 0) {
                scale = viewWidth / designWidth;
            } else if (designHeight > 0) {
                scale = viewHeight / designHeight;
            }
        }

        return scale;
    }

    private static ScaleRecord getScaleRecord(View view) {
        // The snapshot is taken only once per view. Later changes made elsewhere to its size,
        // margins or padding are replaced by the scaled originals on the next pass.
        if (view.getTag(R.id.tag_auto_scale) == null) {
            ViewGroup.LayoutParams oLayoutParam = view.getLayoutParams();
            ScaleRecord oRect = new ScaleRecord();
            if (oLayoutParam instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) oLayoutParam;
                oRect.leftMargin = layoutParams.leftMargin;
                oRect.topMargin = layoutParams.topMargin;
                oRect.rightMargin = layoutParams.rightMargin;
                oRect.bottomMargin = layoutParams.bottomMargin;
            }
            oRect.width = oLayoutParam.width;
            oRect.height = oLayoutParam.height;
            oRect.paddingLeft = view.getPaddingLeft();
            oRect.paddingTop = view.getPaddingTop();
            oRect.paddingRight = view.getPaddingRight();
            oRect.paddingBottom = view.getPaddingBottom();
            if (view instanceof TextView) {
                oRect.textSize = ((TextView) view).getTextSize();
            }
            view.setTag(R.id.tag_auto_scale, oRect);
        }
        return (ScaleRecord) view.getTag(R.id.tag_auto_scale);
    }

    /**
     * Unscaled values of one view as first seen. Width and height may hold the MATCH_PARENT or
     * WRAP_CONTENT sentinels, which scaleView never multiplies.
     */
    private static class ScaleRecord {
        public int width;
        public int height;
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public float textSize;  // px value
    }
}
