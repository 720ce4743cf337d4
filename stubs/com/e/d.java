/*
 * Stands in for com.e.d, the obfuscated SwipeMenuCreator of the SwipeMenuListView library
 * (com.baoyz.swipemenulistview, not served by any registry).
 */
package com.e;

public interface d {

    /** create: fills the menu of one row. */
    void a(b_2 menu);
}
