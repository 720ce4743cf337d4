package com.cyvovel.ark.ui;

/**
 * Older name of {@link Toast2}.
 */
public class ToastUtil extends Toast2 {
}
