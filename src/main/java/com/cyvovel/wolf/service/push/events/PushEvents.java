/*
 * Event posted on the app event bus when a notification is clicked or cleared. It carries the
 * message id, title, target activity, action type, notification action type and extras; the fields
 * are package-private.
 */
package com.cyvovel.wolf.service.push.events;

import java.util.Map;

public interface PushEvents {
    class PushClickEvent{
        long msgId;
        String title;
        long actionType;
        String activityName;
        int notificationActionType;
        Map<String, String> extras;
        public PushClickEvent(long msgId, String title,String activityName, long actionType, int notificationActionType, Map<String, String> extras) {
            this.activityName = activityName;
            this.actionType = actionType;
            this.msgId = msgId;
            this.title = title;
            this.extras = extras;
            this.notificationActionType = notificationActionType;
        }
    }
}
