/*
 * Event types posted by the report flow: each carries the reported user's id and a message for
 * display, and the subclass tells success from failure.
 */
package com.cyvovel.wolf.service.credit.api;

public abstract class CreditEvent {

    protected long userId;
    protected String message;

    public CreditEvent(long userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static class ReportSucceededEvent extends CreditEvent {

        public ReportSucceededEvent(long userId, String message) {
            super(userId, message);
        }
    }

    public static class ReportFailedEvent extends CreditEvent {

        public ReportFailedEvent(long userId, String message) {
            super(userId, message);
        }
    }

}
