// Stand-in for Agora RTC 4.x's RtcEngineEx (the served engine is native code that cannot load on the
// JVM): the engine's further connections (e.g. a screen share under its own uid), each joining and
// leaving the local channel with its own handler.
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub the media options and remote video canvases of each connection are only kept in
 * maps, unlike Agora's engine, which applies the options and draws the remote video into the
 * canvas's view.
 */
public class RtcEngineEx extends RtcEngine {
    private final Map<RtcConnection, LocalChannels.Member> connections = new HashMap<>();
    private final Map<RtcConnection, ChannelMediaOptions> connectionOptions = new HashMap<>();
    private final Map<RtcConnection, VideoCanvas> connectionCanvases = new HashMap<>();

    RtcEngineEx(Context context, String appId, IRtcEngineEventHandler handler) {
        super(context, appId, handler);
    }

    public synchronized int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                          IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (connections.containsKey(connection)) return Constants.ERR_JOIN_CHANNEL_REJECTED;
        LocalChannels.Member member = new LocalChannels.Member(connection.channelId, connection.localUid, () -> eventHandler);
        connections.put(connection, member);
        connectionOptions.put(connection, options);
        LocalChannels.join(member);
        connection.localUid = member.uid;
        return 0;
    }

    public synchronized int leaveChannelEx(RtcConnection connection) {
        LocalChannels.Member member = connections.remove(connection);
        connectionOptions.remove(connection);
        connectionCanvases.remove(connection);
        if (member != null) {
            LocalChannels.leave(member, Constants.USER_OFFLINE_QUIT);
            member.post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
            member.post(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return 0;
    }

    public synchronized int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        if (!connections.containsKey(connection)) return Constants.ERR_INVALID_ARGUMENT;
        connectionOptions.put(connection, options);
        return 0;
    }

    public synchronized int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        connectionCanvases.put(connection, canvas);
        return 0;
    }

    @Override
    void drop() {
        super.drop();
        for (LocalChannels.Member member : connections.values()) {
            LocalChannels.leave(member, Constants.USER_OFFLINE_DROPPED);
        }
        connections.clear();
    }
}
