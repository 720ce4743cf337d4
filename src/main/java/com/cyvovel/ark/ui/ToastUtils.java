package com.cyvovel.ark.ui;

/**
 * Older name of {@link Toast2}.
 */
public class ToastUtils extends Toast2 {
}
