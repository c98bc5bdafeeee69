package com.im.imsdk.event

/**当前正在讲话的人的事件*/
class CurrentlySpeakingEvent(val type: Int, val fromId: String, val groupId: String) : IMEvent() {
}
