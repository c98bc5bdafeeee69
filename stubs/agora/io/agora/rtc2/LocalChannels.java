// Part of the Agora RTC 4.x stand-in (the served engine is native code that cannot load on the JVM): the
// channels of this process. Engines that join the same channel see each other as remote users, and so
// does a remote user that a test joins here; every callback is posted to the main thread.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class LocalChannels {
    private static final Map<String, Map<Integer, Member>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    private LocalChannels() {
    }

    /** One user in a channel; a remote user of a test has no handler. */
    static final class Member {
        final String channelId;
        int uid;
        final Supplier<IRtcEngineEventHandler> handler;
        final long joinedAt = SystemClock.elapsedRealtime();
        boolean audioMuted;
        boolean videoMuted;

        Member(String channelId, int uid, Supplier<IRtcEngineEventHandler> handler) {
            this.channelId = channelId;
            this.uid = uid;
            this.handler = handler;
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - joinedAt);
        }

        void post(Consumer<IRtcEngineEventHandler> event) {
            MAIN.post(() -> {
                IRtcEngineEventHandler h = handler == null ? null : handler.get();
                if (h != null) event.accept(h);
            });
        }
    }

    /** Adds the member (uid 0 gets a free one) and tells it and the others in the channel. */
    static synchronized void join(Member m) {
        Map<Integer, Member> channel = CHANNELS.computeIfAbsent(m.channelId, k -> new LinkedHashMap<>());
        while (m.uid == 0 || channel.containsKey(m.uid)) m.uid = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
        List<Member> others = new ArrayList<>(channel.values());
        channel.put(m.uid, m);
        int uid = m.uid;
        m.post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
        m.post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        m.post(h -> h.onJoinChannelSuccess(m.channelId, uid, m.elapsed()));
        for (Member o : others) {
            m.post(h -> h.onUserJoined(o.uid, m.elapsed()));
            if (o.audioMuted) tellMuted(o, m, true);
            if (o.videoMuted) tellMuted(o, m, false);
            o.post(h -> h.onUserJoined(uid, o.elapsed()));
            if (m.audioMuted) tellMuted(m, o, true);
            if (m.videoMuted) tellMuted(m, o, false);
        }
    }

    /** Removes the member and tells the others, with reason 0 (quit) or 1 (dropped). */
    static synchronized void leave(Member m, int reason) {
        Map<Integer, Member> channel = CHANNELS.get(m.channelId);
        if (channel == null || channel.remove(m.uid) != m) return;
        if (channel.isEmpty()) CHANNELS.remove(m.channelId);
        for (Member o : channel.values()) o.post(h -> h.onUserOffline(m.uid, reason));
    }

    /** The member stops or starts sending audio (or video); the others are told. */
    static synchronized void setMuted(Member m, boolean audio, boolean muted) {
        if (audio) m.audioMuted = muted;
        else m.videoMuted = muted;
        Map<Integer, Member> channel = CHANNELS.get(m.channelId);
        if (channel == null || channel.get(m.uid) != m) return;
        for (Member o : channel.values()) {
            if (o != m) tellMuted(m, o, audio);
        }
    }

    private static void tellMuted(Member from, Member to, boolean audio) {
        boolean muted = audio ? from.audioMuted : from.videoMuted;
        int state = muted ? Constants.REMOTE_STATE_STOPPED : Constants.REMOTE_STATE_DECODING;
        int reason = muted ? Constants.REMOTE_REASON_REMOTE_MUTED : Constants.REMOTE_REASON_REMOTE_UNMUTED;
        if (audio) {
            to.post(h -> h.onRemoteAudioStateChanged(from.uid, state, reason, to.elapsed()));
        } else {
            to.post(h -> h.onRemoteVideoStateChanged(from.uid, state, reason, to.elapsed()));
        }
    }

    /** A remote user joins the channel (uid 0 gets a free one); returns its uid. */
    public static int joinRemoteUser(String channelId, int uid) {
        Member m = new Member(channelId, uid, null);
        join(m);
        return m.uid;
    }

    /** A remote user leaves the channel, having quit or (dropped true) lost its connection. */
    public static synchronized void leaveRemoteUser(String channelId, int uid, boolean dropped) {
        Map<Integer, Member> channel = CHANNELS.get(channelId);
        Member m = channel == null ? null : channel.get(uid);
        if (m != null) leave(m, dropped ? Constants.USER_OFFLINE_DROPPED : Constants.USER_OFFLINE_QUIT);
    }

    /** A remote user stops or starts sending audio (audio true) or video. */
    public static synchronized void muteRemoteUser(String channelId, int uid, boolean audio, boolean muted) {
        Map<Integer, Member> channel = CHANNELS.get(channelId);
        Member m = channel == null ? null : channel.get(uid);
        if (m != null) setMuted(m, audio, muted);
    }

    /** The uids in the channel, in the order they joined. */
    public static synchronized List<Integer> users(String channelId) {
        Map<Integer, Member> channel = CHANNELS.get(channelId);
        return channel == null ? new ArrayList<>() : new ArrayList<>(channel.keySet());
    }

    /** Whether the user sends no audio (audio true) or no video. */
    public static synchronized boolean isMuted(String channelId, int uid, boolean audio) {
        Map<Integer, Member> channel = CHANNELS.get(channelId);
        Member m = channel == null ? null : channel.get(uid);
        return m != null && (audio ? m.audioMuted : m.videoMuted);
    }
}
