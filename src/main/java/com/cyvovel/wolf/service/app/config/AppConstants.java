/*
 * Two small holder types: an empty marker class and one that wraps a single int code, fixed at
 * construction.
 */
package com.cyvovel.wolf.service.app.config;

public class AppConstants {

    public static class EmptyHolder {
    }

    public static class CodeHolder {
        private int code;

        public CodeHolder(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

}
