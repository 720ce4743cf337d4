package com.cyvovel.wolf.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.user.api.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/**
 * Account jobs from the program's start, through the real screens and services to the game-server
 * stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void phoneLoginOpensHome() {
        TestApp.awaitStart();
        TestApp.launch();
        Activity login = TestApp.next();
        TestApp.click(login, ResourceIds.IdRes2.phone_login);
        Activity phoneLogin = TestApp.next();

        TestApp.type(phoneLogin, ResourceIds.IdRes2.edit_phone_number, GameServer.TEST_PHONE);
        TestApp.type(phoneLogin, ResourceIds.IdRes2.edit_passwd, GameServer.TEST_PASSWORD);
        TestApp.click(phoneLogin, ResourceIds.IdRes2.btn_login);

        Activity home = TestApp.next();
        assertEquals("com.cyvovel.wolf.home.HomeActivity", home.getClass().getName());
        assertTrue(ServiceLocator.getService(UserService.class).getLoginManager().isLoggedIn());
    }
}
