// Stand-in for Agora's external video source (io.agora.extvideo.AgoraVideoSource, 1.x/2.0 era).
// Nothing is encoded or sent; frames handed in while attached are counted.
package io.agora.extvideo;

public class AgoraVideoSource {
    private boolean attached;
    private long frames;

    public void Attach() {
        attached = true;
    }

    public boolean DeliverFrame(byte[] data, int width, int height, int cropLeft, int cropTop, int cropRight,
                                int cropBottom, int rotation, long timestamp, int format) {
        if (!attached || data == null) {
            return false;
        }
        frames++;
        return true;
    }
}
