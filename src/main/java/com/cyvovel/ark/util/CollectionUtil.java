/*
 * Null and empty count alike: isEmpty((String) null) and isEmpty("") are both true. " " is false
 * because nothing is trimmed.
 */
package com.cyvovel.ark.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmptyString(String str) {
        return isEmpty(str);
    }
}
