/*
 * Describes a chat button by image, display text and an integer type code.
 */
package com.android.steadywork.data.model.bean.videochat

data class ChatBtnBean (
    var btnImage: String,
    var btnText: String,
    var btnType: Int,
) {
    /**
     * Gives each button kind an Int code, from None at 0 to SwitchSpeaker at 7.
     */
    enum class BtnType(val value: Int) {
        None(0),
        Camera(1),
        SwitchCamera(2),
        Mic(3),
        Speaker(4),
        HangUp(5),
        Answer(6),
        SwitchSpeaker(7)
    }
}
