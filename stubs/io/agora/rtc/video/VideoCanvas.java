// Stand-in for Agora RTC SDK 1.x/2.0 io.agora.rtc.video.VideoCanvas: binds a view (or null) to a uid.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
