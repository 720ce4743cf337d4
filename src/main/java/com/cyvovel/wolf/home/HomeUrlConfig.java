/*
 * Supplies the home screen's web page and video URLs, each built from ServerConfig's cdnUrl, a
 * slash and a fixed path. A single instance is created lazily through a holder class and reached
 * through getInstance; callers read the public fields directly. The UriProvider mode hooks rebuild
 * the same seven URLs from whatever cdnUrl holds when they run.
 */
package com.cyvovel.wolf.home;

import com.cyvovel.ark.app.UriProvider;
import com.cyvovel.wolf.service.app.config.ServerConfig;

public class HomeUrlConfig extends UriProvider {

    /**
     * Example: with cdnUrl "base", strategyUrl becomes "base/web/strategy.html" and sixVideoUrl
     * becomes "base/wolf/resources/game_six.mp4". The fields are public and not final, so any code
     * can overwrite them.
     */
    public String strategyUrl;
    public String qaUrl;
    public String videoUrl;
    public String sixVideoUrl;
    public String nineVideoUrl;
    public String twelveVideoUrl;
    public String liveUrl;

    /**
     * init runs after the fields are filled. Every mode hook builds the same URLs, so the mode
     * changes no value.
     */
    private HomeUrlConfig() {
        // cdnUrl is read at the moment each URL is built and used as is. A trailing slash in it
        // gives a double slash, and a null cdnUrl gives "null/..." from String.format instead of
        // an exception.
        strategyUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/strategy.html");
        qaUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/QA.html");
        videoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/video.html");
        sixVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_six.mp4");
        nineVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_nine.mp4");
        twelveVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_twelve.mp4");
        liveUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/live.html");
        init();
    }

    /**
     * In the holder idiom, INSTANCE is created when the JVM first loads InstanceHolder, which
     * happens once and thread-safely on the first getInstance call, so the constructor runs once
     * per process.
     */
    public static HomeUrlConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The same seven paths appear in the constructor and in all three hooks, so a path change has
     * to be made in all four places to keep the modes consistent.
     */
    @Override
    public void onTestMode() {
       strategyUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/strategy.html");
        qaUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/QA.html");
        videoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/video.html");
        sixVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_six.mp4");
        nineVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_nine.mp4");
        twelveVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_twelve.mp4");
        liveUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/live.html");
    }

    /**
     * Because cdnUrl is re-read here, a hook that runs after cdnUrl changes picks up the new base;
     * fields keep the old base until some hook runs again.
     */
    @Override
    public void onDebugMode() {
        strategyUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/strategy.html");
        qaUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/QA.html");
        videoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/video.html");
        sixVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_six.mp4");
        nineVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_nine.mp4");
        twelveVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_twelve.mp4");
        liveUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/live.html");
    }

    /**
     * Same rebuild as the other hooks; no path differs in production mode.
     */
    @Override
    public void onProductionMode() {
       strategyUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/strategy.html");
        qaUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/QA.html");
        videoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/video.html");
        sixVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_six.mp4");
        nineVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_nine.mp4");
        twelveVideoUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "wolf/resources/game_twelve.mp4");
        liveUrl = String.format("%s/%s", ServerConfig.getInstance().cdnUrl,  "web/live.html");
    }

    private static class InstanceHolder {
        private static final HomeUrlConfig INSTANCE = new HomeUrlConfig();
    }
}
