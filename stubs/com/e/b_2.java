/*
 * Stands in for com.e.b_2, the obfuscated SwipeMenu of the SwipeMenuListView library
 * (com.baoyz.swipemenulistview, not served by any registry): the menu items one list row shows
 * when it is swiped open.
 */
package com.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's SwipeMenu, which is built from a Context and records the row's view type,
 * this stub holds only its list of items.
 */
public class b_2 {

    final List<e> items = new ArrayList<>();

    /** addMenuItem */
    public void a(e item) {
        items.add(item);
    }
}
