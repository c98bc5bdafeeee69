package com.dalralia.manager.eventcenter

import app.util.Logger

/**
 * 会议引擎事件中心:引擎回调的事件(如错误码)在这里发出
 */
class ConferenceEventCenter private constructor() {

    enum class RoomEngineEvent {
        ERROR
    }

    /** Reports an engine event with its parameters (an error comes with "errorCode"). */
    fun notifyEngineEvent(event: RoomEngineEvent, params: Map<String, Any>) {
        Logger.error(TAG, "engine event $event $params")
    }

    companion object {
        private const val TAG = "ConferenceEventCenter"

        val instance: ConferenceEventCenter by lazy { ConferenceEventCenter() }
    }
}
