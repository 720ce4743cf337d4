/*
 * Stands in for com.bigkoo.pickerview.b.b_2, the obfuscated OnItemSelectedListener of the
 * Android-PickerView library (Bigkoo, not served by any registry).
 */
package com.bigkoo.pickerview.b;

public interface b_2 {

    /** onItemSelected: the wheel came to rest on the item at index. */
    void a(int index);
}
