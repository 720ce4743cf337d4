/*
 * Stands in for com.e.e, the obfuscated SwipeMenuItem of the SwipeMenuListView library
 * (com.baoyz.swipemenulistview, not served by any registry): one button of a row's swipe menu.
 */
package com.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Unlike the library's SwipeMenuItem, this stub has no icon, so a button shows only its title on
 * its background.
 */
public class e {

    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize;
    int titleColor;

    public e(Context context) {
        this.context = context;
    }

    /** setBackground */
    public void a(Drawable background) {
        this.background = background;
    }

    /** setWidth, in pixels */
    public void c(int width) {
        this.width = width;
    }

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** setTitleSize, in sp */
    public void a(int titleSize) {
        this.titleSize = titleSize;
    }

    /** setTitleColor */
    public void b(int titleColor) {
        this.titleColor = titleColor;
    }
}
