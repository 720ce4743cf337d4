/*
 * Extends CircleImageView to load images from URLs through Universal Image Loader, using a stub
 * drawable from the layout attribute while loading, on failure and for empty URLs. currentUrl
 * remembers the last requested URL, so repeating the same URL skips the loader. Setting a local
 * resource or drawable clears currentUrl, so the next URL load runs again.
 */
package com.cyvovel.wolf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.cyvovel.wolf.resources.ResourceIds;

public class AsyncCircleImageView extends CircleImageView {

  private String currentUrl;

  private DisplayImageOptions options;

  /**
   * Stays 0 when there are no attrs or the stub attribute is missing, and the options are built
   * with that value.
   */
  private int stubResId = 0;

  public AsyncCircleImageView(Context context) {
    super(context);
    initOptions(null);
  }

  public AsyncCircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initOptions(attrs);
  }

  public AsyncCircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initOptions(attrs);
  }

  @Override
  public void setImageResource(@DrawableRes int resId) {
    super.setImageResource(resId);
    currentUrl = "";
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    // This also runs for the empty-URL drawable in displayImage2, which then reassigns currentUrl
    // afterwards.
    currentUrl = "";
  }

  /**
   * 加载 WEB 图片的另一个入口，兼容 android
   *
   * @param uri Uri
   */
  @Override
  public void setImageURI(Uri uri) {
    // A null Uri becomes the text "null", which is not empty, so it is loaded as a URL.
    setImageURI(String.valueOf(uri));
  }

  /**
   * 加载 WEB 图片的另一个入口
   *
   * @param url String
   */
  public void setImageURI(String url) {
    displayImage2(url, null);
  }

  /**
   * Replaces the options built in initOptions entirely, including the stub images.
   */
  public void setOptions(DisplayImageOptions options) {
    this.options = options;
  }

  public DisplayImageOptions getOptions() {
    return this.options;
  }

  public void displayImage2(String url, ImageLoadingListener callback) {
    if (TextUtils.isEmpty(url)) {
      // setImageDrawable resets currentUrl, so it is set again on the next line to the empty or
      // null url.
      setImageDrawable(options.getImageForEmptyUri(getResources()));
      currentUrl = url;
      if (callback != null) {
        callback.onLoadingComplete(url, this, null);
      }
    } else if (!url.equals(currentUrl)) {
      currentUrl = url;
      // URLs that already contain a size marker are used as they are. Others get "/100_S"
      // appended, so "a/b" is loaded as "a/b/100_S".
      boolean contain160 = currentUrl.contains("160_S");
      boolean contain100 = currentUrl.contains("100_S");
      String targetUrl = url;
      if (!contain160 && !contain100) {
        targetUrl = String.format("%s/%s", url, "100_S");
      }

      // currentUrl keeps the URL as passed, not the suffixed one, so the same input is recognised
      // on the next call.
      ImageLoader.getInstance()
              .displayImage(targetUrl, this, options, callback);
    }
  }


  private void initOptions(AttributeSet attrs) {
    readStubResId(attrs);

    // RGB_565 and power-of-two sampling reduce bitmap memory, and both the memory cache and the
    // disk cache are enabled.
    options = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .showImageForEmptyUri(stubResId)
            .showImageOnFail(stubResId)
            .showImageOnLoading(stubResId)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
  }

  private void readStubResId(AttributeSet attrs) {
    if (attrs == null) {
      return;
    }

    TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.AsyncCircleImageView);
    stubResId = ta.getResourceId(ResourceIds.Styleable.AsyncCircleImageView_stub, 0);
    // Returns the TypedArray for reuse, after which it must not be read.
    ta.recycle();
  }

}
