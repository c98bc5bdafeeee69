// Stand-in for Agora RTC 4.x's IRtcEngineEventHandler (the served engine is native code that cannot load
// on the JVM): the engine's callbacks, all empty until overridden.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /**
     * RtcStats and both video stats classes have no fields in this stub; the SDK's carry figures
     * such as bytes sent, bitrates and frame rates.
     */
    public static class RtcStats {
    }

    public static class RemoteVideoStats {
    }

    public static class LocalVideoStats {
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * There is no jitter field here, unlike the SDK's one-way probe result.
     */
    public static class LastmileProbeOneWayResult {
        public int packetLossRate;
        public int availableBandwidth;
    }

    public static class LastmileProbeResult {
        public short state;
        public int rtt;
        public LastmileProbeOneWayResult uplinkReport = new LastmileProbeOneWayResult();
        public LastmileProbeOneWayResult downlinkReport = new LastmileProbeOneWayResult();
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRenewTokenResult(String token, Constants.RenewTokenErrorCode code) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }

    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {
    }

    public void onFirstLocalAudioFramePublished(int elapsed) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
    }

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }
}
