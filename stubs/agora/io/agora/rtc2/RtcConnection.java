// Stand-in for Agora RTC 4.x's RtcConnection (the served engine is native code that cannot load on the
// JVM): a second connection of the engine, to a channel under its own uid.
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;
}
