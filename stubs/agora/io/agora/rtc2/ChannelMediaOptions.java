// Stand-in for Agora RTC 4.x's ChannelMediaOptions (the served engine is native code that cannot load on
// the JVM): a null field leaves that setting as it was.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean publishScreenCaptureVideo;
    public Boolean publishScreenCaptureAudio;
    public Integer clientRoleType;
    public Integer channelProfile;
    public String token;
}
