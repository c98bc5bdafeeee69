package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * A voice call's screen: the other side's name, whether my microphone is muted and whether the
 * speaker is on.
 */
class VoiceTelephoneViewModel : BaseViewModel() {

    val nickname = StringObservableField()

    val muteLocalAudioStream = BooleanObservableField(false)

    val enableSpeakerphone = BooleanObservableField(false)
}
