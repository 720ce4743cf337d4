/*
 * Starts the app, brings up the room service, then joins channel 2048 as user 10001 through the
 * LiveEngine service and checks that the join callback reports success. The callbacks only append
 * to a list. waitUntil polls that list, so the assertion runs after the first result has arrived,
 * and the channel is left at the end.
 */
package com.cyvovel.wolf.service.live;

import static org.junit.Assert.assertEquals;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.live.api.JoinChannelInfo;
import com.cyvovel.wolf.service.live.api.LiveEngine;
import com.cyvovel.wolf.service.room.model.RoomService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Voice and video channels through LiveSvr as the room service drives it: the channel key comes
 * from the WUP stand-in, the engine is the Agora stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSvrTest {

    @Test
    public void joiningAChannelReportsSuccessToTheCaller() {
        TestApp.awaitStart();
        // The room service drives LiveSvr: starting it hands LiveSvr the room thread.
        ServiceLocator.getService(RoomService.class);
        // Filled by the join callbacks, which may run on another thread. waitUntil below polls it
        // until it is no longer empty.
        final List<String> results = new ArrayList<>();
        LiveEngine live = ServiceLocator.getService(LiveEngine.class);
        live.joinChannel(new JoinChannelInfo() {
            @Override
            public String getChannelId() {
                return "2048";
            }

            @Override
            public long getUserId() {
                return 10001;
            }
        }, new LiveEngine.JoinCallback() {
            @Override
            public void onJoinSuccess() {
                results.add("joined");
            }

            @Override
            public void onJoinFailure() {
                results.add("failed");
            }
        });
        TestApp.waitUntil("the join result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        // This expects exactly one success. A failure, or both callbacks firing, would print as a
        // different list, such as [failed] or [joined, failed].
        assertEquals("[joined]", results.toString());
        live.leaveChannel();
    }
}
