// Stand-in for Agora RTC 4.x's RtcEngine (io.agora.rtc:full-sdk; the served engine is native Android
// code that cannot load on the JVM): one engine per process, as with the SDK. Joining and leaving go
// through LocalChannels, so the handler gets its connection, join, leave and remote-user callbacks on the
// main thread; mutes, camera, route and the other settings are recorded. No audio or video flows.
package io.agora.rtc2;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.internal.LastmileProbeConfig;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class RtcEngine {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RtcEngineEx instance;

    protected final Context context;
    protected final String appId;
    protected volatile IRtcEngineEventHandler handler;
    private LocalChannels.Member member;
    private String token;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private int audioRoute = Constants.AUDIO_ROUTE_DEFAULT;
    private boolean defaultToSpeaker;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean previewing;
    private boolean publishMicrophone = true;
    private boolean publishCamera = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean frontCamera = true;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private VideoCanvas localCanvas;
    private VideoEncoderConfiguration encoderConfiguration;
    private ScreenCaptureParameters screenCapture;
    private MediaProjection mediaProjection;
    private LastmileProbeConfig lastmileProbe;

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    /**
     * Neither create overload declares or throws an exception here, unlike the SDK's, which
     * declares throws Exception and fails on an invalid app id or context.
     */
    public static synchronized RtcEngine create(RtcEngineConfig config) {
        return create(config.mContext, config.mAppId, config.mEventHandler);
    }

    /** The process's engine; while it exists a new create hands it the new handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngineEx(context, appId, handler);
        } else {
            instance.handler = handler;
        }
        return instance;
    }

    /** Ends the engine; a channel it is still in sees it dropped. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.drop();
            instance = null;
        }
    }

    void drop() {
        if (member != null) LocalChannels.leave(member, Constants.USER_OFFLINE_DROPPED);
        member = null;
    }

    private void post(Consumer<IRtcEngineEventHandler> event) {
        MAIN.post(() -> {
            IRtcEngineEventHandler h = handler;
            if (h != null) event.accept(h);
        });
    }

    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        if (member != null) return Constants.ERR_JOIN_CHANNEL_REJECTED;
        this.token = token;
        apply(options);
        member = new LocalChannels.Member(channelId, uid, () -> handler);
        member.audioMuted = !sendsAudio();
        member.videoMuted = !sendsVideo();
        LocalChannels.join(member);
        if (audioRoute == Constants.AUDIO_ROUTE_DEFAULT) {
            setRoute(defaultToSpeaker ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE);
        }
        return 0;
    }

    public synchronized int leaveChannel() {
        if (member != null) {
            LocalChannels.leave(member, Constants.USER_OFFLINE_QUIT);
            member = null;
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
            post(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return 0;
    }

    public synchronized int updateChannelMediaOptions(ChannelMediaOptions options) {
        apply(options);
        return 0;
    }

    /**
     * Only the token, the client role and the camera and microphone publish flags are read;
     * autoSubscribeAudio, autoSubscribeVideo, the screen-capture publish flags and channelProfile
     * are ignored here, while the SDK acts on them.
     */
    private void apply(ChannelMediaOptions options) {
        if (options == null) return;
        if (options.token != null) token = options.token;
        if (options.clientRoleType != null) clientRole = options.clientRoleType;
        if (options.publishMicrophoneTrack != null) publishMicrophone = options.publishMicrophoneTrack;
        if (options.publishCameraTrack != null) publishCamera = options.publishCameraTrack;
        syncPublishing();
    }

    /**
     * The client role plays no part in what counts as sent, so an engine set to the audience role
     * is still seen as sending audio and video; in the SDK an audience publishes nothing.
     */
    private boolean sendsAudio() {
        return audioEnabled && publishMicrophone && !localAudioMuted;
    }

    private boolean sendsVideo() {
        return videoEnabled && localVideoEnabled && publishCamera && !localVideoMuted;
    }

    /** Tells the channel when what this engine sends has changed. */
    private void syncPublishing() {
        if (member == null) return;
        if (member.audioMuted == sendsAudio()) LocalChannels.setMuted(member, true, !sendsAudio());
        if (member.videoMuted == sendsVideo()) LocalChannels.setMuted(member, false, !sendsVideo());
    }

    public synchronized int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public synchronized int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        this.defaultToSpeaker = defaultToSpeaker;
        return 0;
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        setRoute(enabled ? Constants.AUDIO_ROUTE_SPEAKERPHONE : Constants.AUDIO_ROUTE_EARPIECE);
        return 0;
    }

    public synchronized int setRouteInCommunicationMode(int route) {
        setRoute(route);
        return 0;
    }

    private void setRoute(int route) {
        if (route == audioRoute) return;
        audioRoute = route;
        post(h -> h.onAudioRouteChanged(route));
    }

    /**
     * Returns 0 but starts no reports: onAudioVolumeIndication is never called in this stub, while
     * the SDK calls it every interval milliseconds when interval is above 0.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public synchronized int enableAudio() {
        audioEnabled = true;
        syncPublishing();
        return 0;
    }

    public synchronized int disableAudio() {
        audioEnabled = false;
        syncPublishing();
        return 0;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        syncPublishing();
        return 0;
    }

    public synchronized int disableVideo() {
        videoEnabled = false;
        syncPublishing();
        return 0;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        syncPublishing();
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        syncPublishing();
        return 0;
    }

    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        syncPublishing();
        return 0;
    }

    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid);
        else mutedRemoteAudio.remove(uid);
        return 0;
    }

    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) mutedRemoteVideo.add(uid);
        else mutedRemoteVideo.remove(uid);
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public synchronized int startPreview() {
        previewing = true;
        return 0;
    }

    public synchronized int stopPreview() {
        previewing = false;
        return 0;
    }

    public synchronized int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /** Whether the front camera is the one in use (switchCamera turns it over). */
    public synchronized boolean isFrontCamera() {
        return frontCamera;
    }

    public synchronized int setExternalMediaProjection(MediaProjection projection) {
        mediaProjection = projection;
        return 0;
    }

    public synchronized int startScreenCapture(ScreenCaptureParameters parameters) {
        screenCapture = parameters;
        return 0;
    }

    public synchronized int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        screenCapture = parameters;
        return 0;
    }

    public synchronized int stopScreenCapture() {
        screenCapture = null;
        return 0;
    }

    /** There is no network to probe here, so no probe result or quality ever comes back. */
    public synchronized int startLastmileProbeTest(LastmileProbeConfig config) {
        lastmileProbe = config;
        return 0;
    }

    public synchronized int stopLastmileProbeTest() {
        lastmileProbe = null;
        return 0;
    }
}
