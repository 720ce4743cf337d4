/*
 * Clips the normal ImageView drawing to the largest circle centred in the view, then strokes a
 * border ring over its edge. Border width and colour come from XML once in the constructor and can
 * be changed later through the setters, which update the shared paint and redraw.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvovel.wolf.resources.ResourceIds;

/**
 * Image view that shows its image cut to a circle, with an optional border
 * (attributes civ_border_width / civ_border_color).
 */
public class CircleImageView extends ImageView {

  private final Path clip = new Path();

  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private int borderWidth = 0;

  public CircleImageView(Context context) {
    this(context, null);
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Black is the border colour when no attributes are given, as when the view is built from
    // code.
    int borderColor = Color.BLACK;
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleImageView, defStyle, 0);
      // A width of 0, the default, turns the border off in onDraw.
      borderWidth = ta.getDimensionPixelSize(ResourceIds.Styleable.CircleImageView_civ_border_width, 0);
      borderColor = ta.getColor(ResourceIds.Styleable.CircleImageView_civ_border_color, Color.BLACK);
      ta.recycle();
    }
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);
    borderPaint.setColor(borderColor);
  }

  public void setBorderColor(int color) {
    borderPaint.setColor(color);
    invalidate();
  }

  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
    borderPaint.setStrokeWidth(borderWidth);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    // In a 100 by 60 view the centre is (50, 30) and the radius is 30, so the circle fits the
    // shorter side.
    float radius = Math.min(cx, cy);
    clip.reset();
    clip.addCircle(cx, cy, radius, Path.Direction.CW);
    // save and restore limit the clip to the image; the border drawn afterwards is not clipped.
    canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restore();
    if (borderWidth > 0) {
      // Pulling the stroke in by half its width keeps the ring inside the circle: radius 30 and
      // width 4 centre the stroke at 28, covering 26 to 30.
      canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
    }
  }
}
