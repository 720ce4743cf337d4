/*
 * Creates the SQLite schema of the push database through the platform's open helper, which calls
 * onCreate on first open and onUpgrade when DB_VERSION rises.
 */
package com.cyvovel.wolf.service.push.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the push database, which holds the notification table written by PushMessageStore.
 */
public class PushDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "push_message.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the notification
     * table and every stored row.
     */
    private static final int DB_VERSION = 1;

    public PushDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msg_id has no unique constraint, so the same message id can be stored in more than one
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS notification ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "msg_id INTEGER, "
                + "title TEXT, "
                + "content TEXT, "
                + "activity TEXT, "
                + "notificationActionType INTEGER, "
                + "update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notification");
        onCreate(db);
    }
}
