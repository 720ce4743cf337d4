/*
 * Draws a string as a row of bitmaps, one per character, for the digits 0 to 9 and the colon, each
 * mapped to a drawable through XML attributes. Text is split into one-character strings. Each is
 * measured by its bitmap, or by charWidth and charHeight when those are positive, and the sums set
 * the measured size. onDraw places bitmaps left to right from the top, advancing by the measured
 * width plus charGap. Bitmaps are decoded once per resource and kept in a weakly keyed cache.
 */
package com.cyvovel.ark.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class ImageConcatView extends View {

	/**
	 * Maps one-character strings to drawable ids; a character absent here has no bitmap, takes no
	 * width and is skipped when drawn.
	 */
	private HashMap<String, Integer> charResIds = new HashMap<>();
	private WeakHashMap<Integer, Bitmap> bitmapCache = new WeakHashMap<>();
	private List<String> chars = new ArrayList<>();
	private Paint paint = new Paint();

	private float charGap = 0;
	private float charWidth = 0;
	private float charHeight = 0;

	private float totalWidth = 0;
	private float maxHeight = 0;

	public ImageConcatView(Context context) {
		// No attributes are read here, so no characters are mapped and nothing is drawn.
		super(context);
	}

	public ImageConcatView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ImageConcatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageConcatView);
		mapCharResource(typedArray, R.styleable.ImageConcatView_char0, "0");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char1, "1");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char2, "2");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char3, "3");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char4, "4");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char5, "5");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char6, "6");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char7, "7");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char8, "8");
		mapCharResource(typedArray, R.styleable.ImageConcatView_char9, "9");
		mapCharResource(typedArray, R.styleable.ImageConcatView_charcolon, ":");

		charGap = typedArray.getDimension(R.styleable.ImageConcatView_charGap, 0);
		charWidth = typedArray.getDimension(R.styleable.ImageConcatView_charWidth, 0);
		charHeight = typedArray.getDimension(R.styleable.ImageConcatView_charHeight, 0);

		// Measures the initial text from the text attribute; a missing attribute gives empty
		// content with zero size.
		layoutText(typedArray.getString(R.styleable.ImageConcatView_text));
		typedArray.recycle();
	}

	private void mapCharResource(TypedArray typedArray, int indexAttr, String key) {
		int resId = typedArray.getResourceId(indexAttr, 0);
		// Id 0 means the attribute was not given, so that character stays unmapped.
		if (resId != 0) {
			charResIds.put(key, resId);
		}
	}

	public void setText(String text) {
		// Null or empty text is ignored and the previous content stays. A relayout is requested
		// only when the character count changes; otherwise the view is only redrawn.
		if (!StringChecks.isEmpty(text)) {
			boolean needRequestLayout = text.length() != chars.size();
			layoutText(text);
			if (needRequestLayout) {
				requestLayout();
			}
			invalidate();
		}
	}

	private void layoutText(String text) {
		totalWidth = 0;
		maxHeight = 0;
		chars.clear();
		if (!StringChecks.isEmpty(text)) {
			// Example with charWidth 0: the text "12" with bitmaps of 20x30 and 24x32 gives a
			// totalWidth of 44 and a maxHeight of 32.
			do {
				String subString = text.substring(0, 1);
				chars.add(subString);
				Bitmap bitmap = getCharBitmap(subString);
				totalWidth += measureCharWidth(bitmap);
				maxHeight = maxHeight > measureCharHeight(bitmap) ? maxHeight : measureCharHeight(bitmap);

				text = text.substring(1);
			} while (!StringChecks.isEmpty(text));
		}
	}

	private float measureCharWidth(Bitmap bitmap) {
		if (bitmap != null) {
			return charWidth > 0 ? charWidth : bitmap.getWidth();
		}
		return 0;
	}

	private float measureCharHeight(Bitmap bitmap) {
		if (bitmap != null) {
			return charHeight > 0 ? charHeight : bitmap.getHeight();
		}
		return 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// The computed size goes to super.onMeasure with the parent's modes; the default View
		// measure uses it under AT_MOST and EXACTLY, and the minimum size under UNSPECIFIED.
		super.onMeasure(MeasureSpec.makeMeasureSpec((int) totalWidth, widthMode),
				MeasureSpec.makeMeasureSpec((int) maxHeight, heightMode));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float currentX = 0;
		int count = chars.size();
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = getCharBitmap(chars.get(i));
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, currentX, 0, paint);
				// The next position is this one plus charGap plus the width from measureCharWidth.
				currentX += charGap;
				currentX += measureCharWidth(bitmap);
			}
		}
	}

	private Bitmap getCharBitmap(String ch) {
		if (charResIds.get(ch) == null) {
			return null;
		}

		int res = charResIds.get(ch);
		// Decodes at most once per resource id while the entry stays in the cache.
		if (!bitmapCache.containsKey(res)) {
			bitmapCache.put(res, BitmapFactory.decodeResource(getResources(), res));
		}

		return bitmapCache.get(res);
	}

	public void recycleBitmaps() {
		for (Bitmap bitmap : bitmapCache.values()) {
			bitmap.recycle();
		}
	}
}
