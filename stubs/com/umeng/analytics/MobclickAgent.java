// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent, with the members the project calls.
// Nothing is sent anywhere: events, pages, sessions, sign-ins, social events and errors are recorded
// in memory in the order given and can be read back with getEvents() / getPages() / getErrors().
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME, E_UM_GAME_OEM, E_UM_ANALYTICS_OEM
    }

    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    /** One recorded event. Fields that the call did not give are null / 0. */
    public static class Event {
        public final String id;
        public final String label;
        public final Map<String, String> values;
        public final List<String> path;
        public final int value;

        Event(String id, String label, Map<String, String> values, List<String> path, int value) {
            this.id = id;
            this.label = label;
            this.values = values == null ? null : Collections.unmodifiableMap(new HashMap<>(values));
            this.path = path == null ? null : Collections.unmodifiableList(new ArrayList<>(path));
            this.value = value;
        }

        @Override
        public String toString() {
            return "Event[" + id + ", label=" + label + ", values=" + values + ", path=" + path + ", value=" + value + "]";
        }
    }

    private static UMAnalyticsConfig sConfig;
    private static EScenarioType sScenario = EScenarioType.E_UM_NORMAL;
    private static boolean sDebug;
    private static boolean sEncrypt;
    private static boolean sCatchExceptions = true;
    private static String sAccount;
    private static String sProvider;
    private static final List<Event> sEvents = new ArrayList<>();
    private static final List<String> sPages = new ArrayList<>();
    private static final List<String> sErrors = new ArrayList<>();

    public static synchronized void startWithConfigure(UMAnalyticsConfig config) {
        sConfig = config;
    }

    /**
     * Only stores the flag and nothing here reads it, so log output does not change. In Umeng this
     * turns on the SDK's own logging.
     */
    public static synchronized void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static synchronized void setScenarioType(Context context, EScenarioType type) {
        sScenario = type;
    }

    /**
     * Only stores the flag. Nothing is uploaded, so nothing is encrypted either way.
     */
    public static synchronized void enableEncrypt(boolean enable) {
        sEncrypt = enable;
    }

    /**
     * Only stores the flag. No uncaught-exception handler is installed, so a crash never reaches
     * getErrors(). Umeng, by contrast, collects crashes while this is on.
     */
    public static synchronized void setCatchUncaughtExceptions(boolean enable) {
        sCatchExceptions = enable;
    }

    /** Session start of an activity: recorded in the page log as "resume <class name>". */
    public static synchronized void onResume(Context context) {
        sPages.add("resume " + context.getClass().getName());
    }

    public static synchronized void onPause(Context context) {
        sPages.add("pause " + context.getClass().getName());
    }

    public static synchronized void onPageStart(String page) {
        sPages.add("start " + page);
    }

    public static synchronized void onPageEnd(String page) {
        sPages.add("end " + page);
    }

    public static synchronized void onProfileSignIn(String account) {
        onProfileSignIn("_adhoc", account);
    }

    public static synchronized void onProfileSignIn(String provider, String account) {
        sProvider = provider;
        sAccount = account;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        sEvents.add(new Event(eventId, null, null, null, 0));
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        sEvents.add(new Event(eventId, label, null, null, 0));
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> values) {
        sEvents.add(new Event(eventId, null, values, null, 0));
    }

    public static synchronized void onEvent(Context context, List<String> path, int expectClicks, String eventId) {
        sEvents.add(new Event(eventId, null, null, path, expectClicks));
    }

    public static synchronized void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
        sEvents.add(new Event(eventId, null, values, null, value));
    }

    /** Recorded as an event named eventId whose label is the platform name and whose values hold the user. */
    public static synchronized void onSocialEvent(Context context, String eventId, UMPlatformData data) {
        Map<String, String> values = new HashMap<>();
        values.put("usid", data.getUsid());
        sEvents.add(new Event(eventId, data.getMeida().name(), values, null, 0));
    }

    public static synchronized void reportError(Context context, Throwable error) {
        sErrors.add(String.valueOf(error));
    }

    public static synchronized void reportError(Context context, String error) {
        sErrors.add(error);
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized List<String> getPages() {
        return new ArrayList<>(sPages);
    }

    public static synchronized List<String> getErrors() {
        return new ArrayList<>(sErrors);
    }
}
