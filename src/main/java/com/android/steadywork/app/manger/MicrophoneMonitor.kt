package com.android.steadywork.app.manger

import android.content.Context
import android.media.AudioManager
import com.dalralia.manager.ConferenceController

/**
 * Watches for a system phone call taking the microphone (the audio mode turns to in-call).
 * refresh() reports it to the group voice call, check() to the meeting; each writes only a change.
 */
class MicrophoneMonitor(context: Context) {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun next(current: OccupiedState?): OccupiedState? = when {
        audioManager.mode == AudioManager.MODE_IN_CALL -> if (current == OccupiedState.CALL) null else OccupiedState.CALL
        current == OccupiedState.CALL -> OccupiedState.IDLE
        else -> null
    }

    /** Group voice call: GroupVoiceCallManger.isOccupied. */
    fun refresh() {
        val state = GroupVoiceCallManger.instance.isOccupied
        next(state.value)?.let { state.set(it) }
    }

    /** Meeting: the view state's systemCallIng. */
    fun check() {
        val state = ConferenceController.instance.viewState.systemCallIng
        next(state.value)?.let { state.set(it) }
    }
}
