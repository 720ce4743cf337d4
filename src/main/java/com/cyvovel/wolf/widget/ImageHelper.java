/*
 * Loads images into ImageView widgets through the shared Universal Image Loader singleton, picking
 * one of five fixed DisplayImageOptions sets for each call. Drawable resource ids are wrapped into
 * drawable URIs and shown either directly or with a cross-fade done by FadeDisplayer. Remote
 * images get a size segment appended to the URL and use avatar options, which show a default
 * drawable while loading, for an empty URI and on failure. Every option set decodes to RGB_565 and
 * caches in memory, but only the avatar sets and plainOptionsDisk also cache on disk.
 */
package com.cyvovel.wolf.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.cyvovel.wolf.resources.ResourceIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageHelper {
	/**
	 * Cross-fades from whatever the view currently shows to the new bitmap by stacking both in a
	 * two-layer TransitionDrawable.
	 */
	private static class FadeDisplayer implements BitmapDisplayer {

		private final int fadeDurationMs;

		public FadeDisplayer(int fadeDurationMs) {
			this.fadeDurationMs = fadeDurationMs;
		}

		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
			// The cast assumes the ImageAware wraps an ImageView; any other view type throws
			// ClassCastException here.
			ImageView imageView = (ImageView) imageAware.getWrappedView();
			Drawable preDrawable = imageView.getDrawable();
			if (preDrawable == null) {
				// An empty view fades in from a transparent layer.
				preDrawable = new ColorDrawable(Color.TRANSPARENT);
			} else if (preDrawable instanceof TransitionDrawable) {
				// When an earlier fade left a TransitionDrawable, only its end layer (the previous
				// bitmap) is kept, so repeated loads never nest transitions inside each other.
				preDrawable = ((TransitionDrawable) preDrawable).getDrawable(1);
			}

			Drawable[] layers = new Drawable[] {
				preDrawable,
				new BitmapDrawable(Resources.getSystem(), bitmap)
			};
			TransitionDrawable transitionDrawable = new TransitionDrawable(layers);

			imageView.setImageDrawable(transitionDrawable);
			// Animates layer 0 to layer 1 over fadeDurationMs; fadeOptions passes 3000 ms.
			transitionDrawable.startTransition(fadeDurationMs);
		}
	}

	/**
	 * Used for local resources: power-of-two downsampling, memory cache only, no placeholder
	 * drawables.
	 */
	private static final DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.cacheInMemory(true)
			.build();

	/**
	 * Chosen only when the size contains "750_S". IN_SAMPLE_INT allows any integer sampling
	 * factor, and it uses its own default drawable in all three placeholder states.
	 */
	private static final DisplayImageOptions avatarOptionsLarge = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(ResourceIds.drawable.img_wolf_user_default2)
			.showImageOnFail(ResourceIds.drawable.img_wolf_user_default2)
			.showImageOnLoading(ResourceIds.drawable.img_wolf_user_default2)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	private static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(ResourceIds.drawable.img_wolf_user_default)
			.showImageOnFail(ResourceIds.drawable.img_wolf_user_default)
			.showImageOnLoading(ResourceIds.drawable.img_wolf_user_default)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	private static final DisplayImageOptions plainOptionsDisk = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
	/**
	 * Same decoding and caching as plainOptions, but bitmaps go through a FadeDisplayer with a
	 * 3000 ms fade.
	 */
	private static final DisplayImageOptions fadeOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new FadeDisplayer(3000))
			.cacheInMemory(true)
			.build();

	public static void loadResourceWithFade(ImageView img, int resId) {
		// Turns the numeric id into a drawable-scheme URI so the loader resolves it from app
		// resources and caches it like any other image.
		String uri = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resId));
		ImageLoader.getInstance().displayImage(uri, img, fadeOptions);
	}

	public static void loadResource(ImageView img, int resId) {
		String uri = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resId));
		ImageLoader.getInstance().displayImage(uri, img, plainOptions);
	}

	public static void loadImage(ImageView img, String url) {
		// Uses the default size "100_S", which never contains "750_S", so this always takes
		// avatarOptions.
		loadImageWithSize(img, url,"100_S");
	}

	public static void loadImageWithSize(ImageView img, String url, String size) {
		// For example, url "u" and size "750_S" give "u/750_S"; size must not be null, since
		// contains is called on it next.
		String fullUrl = String.format("%s/%s", url, size);
		// This uses contains, not equals, so any size string that includes "750_S" selects the
		// large options.
		if(size.contains("750_S") ) {
			ImageLoader.getInstance().displayImage(fullUrl, img, avatarOptionsLarge);
		} else {
			ImageLoader.getInstance().displayImage(fullUrl, img, avatarOptions);
		}
	}

}
