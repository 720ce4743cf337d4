/*
 * Groups small model and event classes for the live service as static nested types. Some are plain
 * value holders: counters, stream metrics, remote stream state, user and session references, and
 * session options. Many of the rest are empty classes whose only content is their type, so they
 * serve as markers or events. PreviewStopEvent is the one subclass here.
 */
package com.cyvovel.wolf.service.live.api;

public class LiveModels {

    public static class Counters {
        public int first;
        public int second;
        public int third;
    }

    public static class Metrics {
        public int width;
        public int height;
        public int frameRate;
        public int bitrate;
        public int latency;
    }

    /**
     * Wraps one RemoteStreams snapshot so it can travel as a single object; the reference is fixed
     * at construction.
     */
    public static class StreamHolder {
        private RemoteStreams stream;
        public StreamHolder(RemoteStreams stream) {
            this.stream = stream;
        }

        public RemoteStreams getStream() {
            return stream;
        }
    }

    /**
     * Per-user mute state; both fields are set only by the constructor and have no setters.
     */
    public static class RemoteStream {
        private long uid;
        private boolean muted;

        public RemoteStream(long uid, boolean muted) {
            this.uid = uid;
            this.muted = muted;
        }

        public long getUid() {
            return uid;
        }

        public boolean isMuted() {
            return muted;
        }
    }

    /**
     * The false initializer of autoPublish is always overwritten by the constructor, so the
     * argument alone decides it.
     */
    public static class SessionOptions {
        private boolean autoPublish = false;
        private long channelId;

        public SessionOptions(long channelId, boolean autoPublish) {
            this.autoPublish = autoPublish;
            this.channelId = channelId;
        }
    }

    public static class UserRef {
        private long userId;

        public UserRef(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }

    }

    public static class SessionRef {
        private long sessionId;

        public SessionRef(long sessionId) {
            this.sessionId = sessionId;
        }

        public long getSessionId() {
            return sessionId;
        }

    }

    /**
     * The empty classes from here down carry no data; only their type tells them apart.
     */
    public static class Placeholder {

    }

    public static class MarkerOne {

    }

    public static class MarkerTwo {

    }

    public static class MarkerThree {

    }

    public static class MarkerFour {

    }

    public static class MarkerFive {

    }

    public static class MarkerSix {

    }


    public static class JoinChannel {

    }

    public static class LeaveChannel {

    }

    public static class JoinSuccessEvent {

    }

    public static class JoinFailEvent {

    }

    public static class AudioRecordFail {

    }

    /**
     * Local preview stopped. It is a MarkerOne, so MarkerOne subscribers receive it as well.
     */
    public static class PreviewStopEvent extends MarkerOne {

    }
}
