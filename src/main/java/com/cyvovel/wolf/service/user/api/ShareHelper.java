/*
 * Groups the outcome types for sharing actions. ShareTarget holds an exception and a success flag.
 * The five public per-destination subclasses pass both through unchanged, so only their type marks
 * the destination. ShareSession wraps a user profile, and ShareData reports success with a message
 * instead of an exception.
 */
package com.cyvovel.wolf.service.user.api;

import com.cyvovel.ark.request.error.RequestException;

public class ShareHelper {

    public static class EmptyShare {}

    public static class ShareSession {
        private UserProfile user;

        public ShareSession(UserProfile user, RequestException error) {
            this.user = user;
        }

        /**
         * getProfile and getUserProfile return the same stored field.
         */
        public UserProfile getProfile() {
            return user;
        }

        public UserProfile getUserProfile() {
            return user;
        }
    }

    /**
     * Because the class is private, it cannot be named outside ShareHelper. Callers still reach
     * getError and isSuccess through the public subclasses, which inherit them.
     */
    private static class ShareTarget {

        protected RequestException exception;

        private boolean success = false;

        public ShareTarget(RequestException exception, boolean success) {
            this.exception = exception;
            this.success = success;
        }

        public RequestException getError() {
            return exception;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static class WeixinShare extends ShareTarget {
        public WeixinShare(RequestException exception, boolean success) {
            super(exception, success);
        }
    }

    public static class ImageShare extends ShareTarget {
        public ImageShare(RequestException exception, boolean success) {
            super(exception, success);
        }
    }

    public static class LinkShare extends ShareTarget {
        public LinkShare(RequestException exception, boolean success) {
            super(exception, success);
        }
    }

    public static class QqShare extends ShareTarget {
        public QqShare(RequestException exception, boolean success) {
            super(exception, success);
        }
    }

    public static class MomentShare extends ShareTarget {
        public MomentShare(RequestException exception, boolean success) {
            super(exception, success);
        }
    }

    /**
     * Reports an outcome as a flag plus a text message and carries no RequestException.
     */
    public static class ShareData {

        private boolean success = false;

        private String message;

        public ShareData(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

}
