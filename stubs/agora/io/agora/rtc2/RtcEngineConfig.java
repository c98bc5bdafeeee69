// Stand-in for Agora RTC 4.x's RtcEngineConfig (the served engine is native code that cannot load on the JVM).
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public int mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    public IRtcEngineEventHandler mEventHandler;
    public int mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT);
}
