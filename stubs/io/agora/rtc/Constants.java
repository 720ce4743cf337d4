// Stand-in for Agora RTC SDK 1.x/2.0 io.agora.rtc.Constants: only the constant the project reads.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
}
