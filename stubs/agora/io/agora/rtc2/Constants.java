// Stand-in for Agora RTC 4.x's Constants (io.agora.rtc:full-sdk; the served engine is native Android
// code that cannot load on the JVM).
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int RENDER_MODE_HIDDEN = 1;

    public static final int AUDIO_ROUTE_DEFAULT = -1;
    public static final int AUDIO_ROUTE_HEADSET = 0;
    public static final int AUDIO_ROUTE_EARPIECE = 1;
    public static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    public static final int AUDIO_ROUTE_HEADSET_BLUETOOTH = 5;

    static final int CONNECTION_STATE_DISCONNECTED = 1;
    static final int CONNECTION_STATE_CONNECTING = 2;
    static final int CONNECTION_STATE_CONNECTED = 3;
    static final int CONNECTION_CHANGED_CONNECTING = 0;
    static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    static final int USER_OFFLINE_QUIT = 0;
    static final int USER_OFFLINE_DROPPED = 1;
    static final int REMOTE_STATE_STOPPED = 0;
    static final int REMOTE_STATE_DECODING = 2;
    static final int REMOTE_REASON_REMOTE_MUTED = 5;
    static final int REMOTE_REASON_REMOTE_UNMUTED = 6;
    static final int ERR_INVALID_ARGUMENT = -2;
    static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    public enum AudioScenario {
        /**
         * Only DEFAULT exists here; the SDK's enum has more scenarios.
         */
        DEFAULT(0);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }

    public enum VideoStreamType {
        VIDEO_STREAM_HIGH, VIDEO_STREAM_LOW
    }

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY, VIDEO_SOURCE_SCREEN_PRIMARY
    }

    public enum RenewTokenErrorCode {
        RENEW_TOKEN_SUCCESS, RENEW_TOKEN_FAILURE
    }
}
