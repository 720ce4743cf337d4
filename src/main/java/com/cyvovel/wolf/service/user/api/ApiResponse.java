/*
 * Defines the result holders that API calls hand back, all as nested classes of an abstract base
 * that has no members of its own. ResponseHeader carries a status code and a message. ExtraResult,
 * CodeResult, NoticeResult and KeyResult extend it, and only ExtraResult adds a field, a level.
 * The other holders either wrap one value (a count, an error code, or file name, token and bytes)
 * or are empty, so their type alone tells the result apart.
 */
package com.cyvovel.wolf.service.user.api;

public abstract class ApiResponse {

    public static class ErrorResult {
        private int code;

        public ErrorResult(int code) {
            this.code = code;
        }
    }

    /**
     * Adds a level to the header's status and message; the status ends up in the inherited public
     * code field.
     */
    public static class ExtraResult extends ResponseHeader {
        private int level;
        public ExtraResult(int status, String message, int level) {
            super(status, message);
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class CodeResult extends ResponseHeader{
        public CodeResult(int status, String message) {
            super(status, message);
        }
    }

    public static class NoticeResult extends ResponseHeader {
        public NoticeResult(int status, String message) {
            super(status, message);
        }
    }

    public static class CountResult {
        private int count;
        public CountResult(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    public static class KeyResult extends ResponseHeader {
        public KeyResult(int status, String message) {
            super(status, message);
        }
    }

    /**
     * These empty classes hold no data, so a receiver can act only on which class it got.
     */
    public static class LevelResult {}

    public static class MessageResult {}

    public static class OrderResult {}

    public static class EmptyResult {}

    public static class PageResult {}

    public static class FeedResult {}

    public static class PrizeResult {}

    public static class SuccessResult extends ApiResponse {}

    public static class FileResult {

        String name;

        String token;

        byte[] data;

        public FileResult(String name, String token, byte[] data) {
            this.name = name;
            this.token = token;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public byte[] getData() {
            return data;
        }
    }

    /**
     * The constructor stores status into code. The code field stays public and non-final, so a
     * caller can overwrite it after construction, while message is fixed.
     */
    public static class ResponseHeader {
        public int code;
        public final String message;

        public ResponseHeader(int status, String message) {
            this.code = status;
            this.message = message;
        }
    }

}
