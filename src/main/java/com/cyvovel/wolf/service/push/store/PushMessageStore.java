/*
 * Saves shown push notifications, one insert per message, into the "notification" table opened
 * through PushDbHelper.
 */
package com.cyvovel.wolf.service.push.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.wolf.service.push.model.PushMessage;

public class PushMessageStore {
    private static PushMessageStore instance = null;
    private PushDbHelper helper;

    public PushMessageStore(Context context) {
        helper = new PushDbHelper(context);
    }

    /**
     * Synchronized lazy singleton: the first caller's context builds the helper, and contexts
     * passed later are ignored.
     */
    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore(context);
        }
        return instance;
    }

    public void saveMessage(PushMessage message) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Keys must match the column names of the table PushDbHelper creates.
        contentValues.put("msg_id", message.getMsgId());
        contentValues.put("title", message.getTitle());
        contentValues.put("content", message.getContent());
        contentValues.put("activity", message.getActivity());
        contentValues.put("notificationActionType", message.getNotificationActionType());
        contentValues.put("update_time", message.getUpdateTime());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is not
        // read here.
        db.insert("notification", null, contentValues);
    }
}
