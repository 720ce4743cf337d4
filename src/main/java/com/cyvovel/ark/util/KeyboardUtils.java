/*
 * Shows the soft keyboard for an EditText after giving it focus, or hides it by asking the input
 * method service to close the keyboard of the window that holds the field.
 */
package com.cyvovel.ark.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyvovel.ark.ui.widget.ViewUtils;

/**
 * Opens and closes the soft keyboard for an input field.
 */
public class KeyboardUtils {

    public static void showKeyboard(Activity activity, EditText input) {
        // Focus comes first so that the keyboard opens for this field and typed text goes into it.
        input.requestFocus();
        ViewUtils.showSoftKeyboard(input);
    }

    public static void hideKeyboard(Activity activity, EditText input) {
        // The service is looked up through the field's own context; when it is unavailable, hiding
        // does nothing.
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
