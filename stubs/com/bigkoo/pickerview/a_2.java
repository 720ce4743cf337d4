/*
 * Stands in for com.bigkoo.pickerview.a_2, the obfuscated R class of the Android-PickerView
 * library (Bigkoo, not served by any registry). In an app build a library's R holds the app's
 * ids, so the wheel ids are the app's R.id values that the picker layout uses.
 */
package com.bigkoo.pickerview;

public final class a_2 {

    private a_2() {
    }

    /** R.id */
    public static final class d {
        public static final int options1 = com.cyvovel.wolf.R.id.options1;
        public static final int options2 = com.cyvovel.wolf.R.id.options2;
        public static final int options3 = com.cyvovel.wolf.R.id.options3;

        private d() {
        }
    }
}
