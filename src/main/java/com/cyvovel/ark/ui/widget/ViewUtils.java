/*
 * Static helpers for inflating layouts from any Context and forcing the soft keyboard open for a
 * view.
 */
package com.cyvovel.ark.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {
    public static View inflate(Context context, int layoutResId, ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fails loudly with an AssertionError instead of returning null when the service is
        // unavailable.
        if (inflater == null) {
            throw new AssertionError("LayoutInflater not found.");
        }
        return inflater.inflate(layoutResId, parent, attachToRoot);
    }

    public static void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
