/*
 * Delegates to CollectionUtil.isEmpty, so the two always agree.
 */
package com.cyvovel.ark.util;

/**
 * 检查字符串是否空
 */
public class StringChecks {
    public static boolean isEmpty(String str) {
        return CollectionUtil.isEmpty(str);
    }
}
