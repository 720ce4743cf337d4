/*
 * setViewUrlList replaces the list, and the adapter rebuilds every page from it. Each page is an
 * ImageView loaded through the shared ImageLoader that reports its index when clicked. autoScroll
 * reposts itself, so while the view is attached the timer keeps ticking even with zero or one
 * page. Attaching starts it and detaching stops it.
 */
package com.cyvovel.ark.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of images loaded from URLs, one page each. With two or more pages it moves on to the next
 * page every few seconds while attached, wrapping back to the first.
 */
public class BannerLayout extends FrameLayout {
    private static final long SCROLL_INTERVAL_MS = 4000;

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private OnBannerItemClickListener listener;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // The modulo wraps the last page to the first. With 3 URLs, page 2 moves to (2 +
                // 1) % 3 = 0, animated back across the pages.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
            }
            postDelayed(this, SCROLL_INTERVAL_MS);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewUrlList(List<String> urlList) {
        urls.clear();
        // The URLs are copied, not kept, so later changes to the caller's list do not show until
        // the next call.
        urls.addAll(urlList);
        // Because getItemPosition returns POSITION_NONE, this discards every existing page.
        // setCurrentItem(0, false) then jumps to the first page without animation.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the runnable first keeps repeated attaches from leaving two timers running.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, SCROLL_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the URL list changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(urls.get(position), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is captured when the page is built. Pages are rebuilt on every
                        // list change, so it still matches the index in the URL list.
                        listener.onBannerItemClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        /**
         * @param index position of the clicked image in the URL list
         */
        void onBannerItemClick(int index);
    }
}
