/*
 * Drives LocationSvc from a logged-in session. The province and city set as system properties must
 * end up both as the profile's location and as the indices the city picker selects. A second test
 * leaves the properties unset and waits for a LocationFailEvent on the event bus. The properties
 * are process-wide, so they are cleared after every test along with the login.
 */
package com.cyvovel.wolf.service.location;

import static org.junit.Assert.assertEquals;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.location.api.LocationEvent;
import com.cyvovel.wolf.service.location.api.LocationResult;
import com.cyvovel.wolf.service.user.api.UserService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.GameServer;

/**
 * Location through LocationSvc: the fix that the Baidu stand-in reports (from its setting) becomes
 * the province and city that the profile's city picker selects and the profile's location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSvcTest {

    /** Counts the failed fixes that the service reports. */
    public static class Failures {
        /**
         * Volatile so that the waitUntil poll on the test thread sees an increment made on
         * whichever thread posts the event.
         */
        volatile int count;

        @Subscribe
        public void onFail(LocationEvent.LocationFailEvent event) {
            count++;
        }
    }

    /**
     * Without this, noLocationReportsAFailure could inherit the Wuhan setting from the other test
     * and never see a failure.
     */
    @After
    public void clear() {
        System.clearProperty("baidu.location.province");
        System.clearProperty("baidu.location.city");
        TestApp.logout();
    }

    @Test
    public void setLocationBecomesTheProfilesProvinceAndCity() {
        TestApp.awaitStart();
        TestApp.loginPhone(GameServer.TEST_PHONE, GameServer.TEST_PASSWORD);
        System.setProperty("baidu.location.province", "湖北省");
        System.setProperty("baidu.location.city", "武汉市");
        final LocationApi location = ServiceLocator.getService(LocationApi.class);
        location.requestLocation();
        TestApp.waitUntil("the profile's location", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stored location is the short city name: 武汉市 set above is expected back as
                // 武汉, just as 湖北省 becomes 湖北 in the picker.
                return "武汉".equals(ServiceLocator.getService(UserService.class).getMyProfile().getLocation());
            }
        });

        // What the city picker of the profile reads.
        LocationResult selected = location.getSelectLocationResult("", "");
        // getProvinceIndex picks the province in the first list. The same index picks that
        // province's city list in the second, which getCityIndex then indexes.
        assertEquals("湖北", location.getProvinceAndCity().first.get(selected.getProvinceIndex()).getPickerViewText());
        assertEquals("武汉", location.getProvinceAndCity().second.get(selected.getProvinceIndex())
                .get(selected.getCityIndex()).getPickerViewText());
    }

    @Test
    public void noLocationReportsAFailure() {
        TestApp.awaitStart();
        final Failures failures = new Failures();
        // Registered before the request, so the failure event cannot be posted before the
        // subscriber exists.
        ArkUtils.registerEvent(failures);
        ServiceLocator.getService(LocationApi.class).requestLocation();
        TestApp.waitUntil("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failures.count > 0;
            }
        });
        ArkUtils.unregisterEvent(failures);
    }
}
