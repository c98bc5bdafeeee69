/*
 * Callback contract for network probe results, carrying either Agora's detailed probe result or a
 * single integer quality rating.
 */
package com.android.steadywork.ui.fragment.calendar;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.jetbrains.annotations.NotNull;

//上下行弱网测试的监听:
public interface LastmileListener {
    void onLastmileProbeResult(@NotNull IRtcEngineEventHandler.LastmileProbeResult result);
    void onLastmileQuality(int quality);
}
