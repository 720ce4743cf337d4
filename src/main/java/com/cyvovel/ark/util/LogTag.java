/*
 * Wraps a name for places that take a log tag object; its text is exactly that name.
 */
package com.cyvovel.ark.util;

/**
 * A log tag object; the log prints its text.
 */
public class LogTag {
    private final String name;

    public LogTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
