// Stand-in for Agora RTC 4.x's LastmileProbeConfig (the served engine is native code that cannot load
// on the JVM).
package io.agora.rtc2.internal;

public class LastmileProbeConfig {
    public boolean probeUplink;
    public boolean probeDownlink;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
