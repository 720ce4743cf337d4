/*
 * Sends a notification the way the push server would. It then polls the notification table of the
 * push database, with a fresh helper on every poll, until exactly one row matches both the title
 * and the content.
 */
package com.cyvovel.wolf.service.push;

import android.database.Cursor;

import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.push.store.PushDbHelper;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Push through PushSvc: a notification that the push service delivers to the device is shown and
 * stored by the app's receiver in the push database.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSvcTest {

    @Test
    public void deliveredNotificationIsStored() {
        TestApp.awaitStart();
        // What Tencent's push server does when a notification is sent to this device.
        XGPushManager.pushNotification(TestApp.app(), 0, "开局提醒", "你的房间已开局", null);
        TestApp.waitUntil("the stored notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor cursor = new PushDbHelper(TestApp.app()).getReadableDatabase().query("notification",
                        null, "title = ? AND content = ?", new String[]{"开局提醒", "你的房间已开局"}, null, null, null);
                try {
                    // Exactly one row is required, so a notification stored twice counts as not
                    // done yet.
                    return cursor.getCount() == 1;
                } finally {
                    // Closed on every poll, even when getCount throws, so repeated polls do not
                    // pile up open cursors.
                    cursor.close();
                }
            }
        });
    }
}
