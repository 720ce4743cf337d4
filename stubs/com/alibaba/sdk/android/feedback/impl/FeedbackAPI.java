// Stand-in for the Aliyun (Baichuan) feedback SDK's com.alibaba.sdk.android.feedback.impl.FeedbackAPI.
// No feedback screen or service here: init and each open request are recorded with the app key.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAPI {
    private static Application sApplication;
    private static String sAppKey;
    private static final List<String> sOpenRequests = new ArrayList<>();

    public static synchronized void init(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
    }

    /** Records the request with the key given to init (null when init was not called). */
    public static synchronized void openFeedbackActivity() {
        sOpenRequests.add(sAppKey);
    }

    /** The app key of each open request so far, in order. */
    public static synchronized List<String> getOpenRequests() {
        return new ArrayList<>(sOpenRequests);
    }
}
