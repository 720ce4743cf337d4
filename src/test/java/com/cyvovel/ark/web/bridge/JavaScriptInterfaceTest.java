/*
 * Drives JavaScriptInterface.invoke directly on a Robolectric WebView and inspects the javascript:
 * URL it loaded last. Answers are checked only after the main looper has been idled, because the
 * load happens through main-thread work.
 */
package com.cyvovel.ark.web.bridge;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page's window.JSBridge.invoke(module, params, callbackId) is answered through
 * MeweSDK.Android.Core.handleMessageFromNative with the module's result and the callback id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptInterfaceTest {

    @Test
    public void moduleCallIsAnsweredWithItsCallbackId() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JavaScriptInterface bridge = new JavaScriptInterface(webView);

        // The callback id is empty, so the value is stored but no answer is sent; the second test
        // relies on exactly that.
        bridge.invoke("SetDataCache", "{\"gameMode\":\"12\"}", "");
        // Reads back the key just stored. With callback id cb7, the answer must carry cb7, the
        // stored 12 and an ok status.
        bridge.invoke("GetDataCache", "gameMode", "cb7");
        shadowOf(Looper.getMainLooper()).idle();

        // The last URL loaded is the javascript: call that delivers the answer to the page's
        // handler.
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:MeweSDK.Android.Core.handleMessageFromNative('"));
        assertTrue(answer, answer.contains("cb7"));
        assertTrue(answer, answer.contains("12"));
        assertTrue(answer, answer.contains("ok"));
    }

    @Test
    public void unknownModuleAndMissingCallbackGetNoAnswer() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JavaScriptInterface bridge = new JavaScriptInterface(webView);

        // An unknown module with a callback, and a known module with an empty callback, must both
        // load nothing, so the last URL stays null.
        bridge.invoke("NoSuchModule", "{}", "cb1");
        bridge.invoke("SetDataCache", "{\"k\":\"v\"}", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
