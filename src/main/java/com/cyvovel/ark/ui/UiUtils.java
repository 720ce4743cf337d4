/*
 * Neither class adds members; each simply exposes the widget ViewUtils' static helpers.
 */
package com.cyvovel.ark.ui;

/**
 * Older name of {@link com.cyvovel.ark.ui.widget.ViewUtils}; {@code UiUtils.ViewUtils} is the same
 * class again.
 */
public class UiUtils extends com.cyvovel.ark.ui.widget.ViewUtils {

    public static class ViewUtils extends com.cyvovel.ark.ui.widget.ViewUtils {
    }
}
