/*
 * Stands in for com.bigkoo.pickerview.a.a_2, the obfuscated ArrayWheelAdapter of the
 * Android-PickerView library (Bigkoo, not served by any registry): the items of one WheelView.
 */
package com.bigkoo.pickerview.a;

import java.util.ArrayList;

public class a_2<T> {

    private final ArrayList<T> items;

    public a_2(ArrayList<T> items) {
        this.items = items;
    }

    /**
     * @param length the library's hint for the longest item text; the wheel measures its texts
     *               itself, so it is not needed here.
     */
    public a_2(ArrayList<T> items, int length) {
        this(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        // An out-of-range index throws here, whereas the library's ArrayWheelAdapter returns an
        // empty string.
        return items.get(index);
    }
}
