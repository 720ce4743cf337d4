// Stand-in for Agora's video pre-processing plugin (io.agora.videoprp.AgoraYuvEnhancer): no pre-processing here.
package io.agora.videoprp;

public class AgoraYuvEnhancer {
    private boolean running;

    /**
     * Only clears a flag and always returns 0, whereas Agora's plugin stops the video
     * pre-processing that is running.
     */
    public int StopPreProcess() {
        running = false;
        return 0;
    }
}
