/*
 * Holds the image file names for call-screen controls: microphone and camera on and off, camera
 * flip, voice switch, speaker on and off, hang up, answer, and three audio-route icons for
 * earpiece, speaker and Bluetooth. The private constructor makes INSTANCE the only object. It
 * carries no state, so callers read the constants directly.
 */
package com.android.steadywork.data.model.bean.videochat;

import org.jetbrains.annotations.NotNull;

public final class CallImageAssets {
    @NotNull
    public static final CallImageAssets INSTANCE = new CallImageAssets();
    @NotNull
    public static final String MIC_ON = "call_mic_on.png";
    @NotNull
    public static final String MIC_OFF = "call_mic_off.png";
    @NotNull
    public static final String CAMERA_ON = "call_camera_on.png";
    @NotNull
    public static final String CAMERA_OFF = "call_camera_off.png";
    @NotNull
    public static final String FLIP_CAMERA = "call_flip_camera.png";
    @NotNull
    public static final String SWITCH_VOICE = "call_switch_voice.png";
    @NotNull
    public static final String SPEAKER_ON = "call_speaker.png";
    @NotNull
    public static final String SPEAKER_OFF = "call_speaker_off.png";
    @NotNull
    public static final String HANGUP = "call_hangup.png";
    @NotNull
    public static final String ANSWER = "call_answer.png";
    @NotNull
    public static final String NAV_EARPIECE = "call_earpiece_nav.png";
    @NotNull
    public static final String NAV_SPEAKER = "call_speaker_nav.png";
    @NotNull
    public static final String NAV_BLUETOOTH = "call_bluetooth_nav.png";

    private CallImageAssets() {
    }
}
