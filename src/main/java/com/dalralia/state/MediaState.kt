package com.dalralia.state

import android.media.projection.MediaProjection
import com.dalralia.data.enum_.AudioType
import com.dalralia.livedata.LiveData
import io.agora.rtc2.Constants

/**
 * The local user's microphone, camera, audio route and screen capture in the meeting.
 */
class MediaState {

    /** What the user chose on the join screen. */
    class MediaConfig {
        var audioType: AudioType = AudioType.speaker
        var cameraOpened: Boolean = false
        var speakerOpened: Boolean = true
    }

    var mediaConfig: LiveData<MediaConfig> = LiveData(MediaConfig())
    var isAudioEnable: LiveData<Boolean> = LiveData(false)
    var isVideoEnable: LiveData<Boolean> = LiveData(false)
    var isFrontCamera: LiveData<Boolean> = LiveData(true)
    var isSpeakerType: LiveData<Boolean> = LiveData(true)

    /** Whether the screen share sends the system's sound too. */
    var captureAudioAudio: LiveData<Boolean> = LiveData(false)

    /** Route type: 1 earpiece, 2 speaker, 3 Bluetooth, 4 wired headset. */
    var mCurrentAudioRoute: LiveData<Int> = LiveData(2)

    /** The route the user picked among earpiece (1) and speaker (2); -1 for a headset. */
    var selectAudioRoute: LiveData<Int> = LiveData(2)

    /** The engine's own route value (Constants.AUDIO_ROUTE_*). */
    var currentAgoraAudioRoute: LiveData<Int> = LiveData(Constants.AUDIO_ROUTE_DEFAULT)

    var mediaProjection: LiveData<MediaProjection?> = LiveData(null)

    /** Whether the screen is in portrait. */
    var screenOrientation: LiveData<Boolean> = LiveData(true)
}
