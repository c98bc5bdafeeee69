/*
 * Receives HeyTap push data messages via the plain callback service, lets the base class handle
 * each one first, then logs only its message ID, not its content.
 */
package com.melvirex.mylibrary.oppo

import android.content.Context
import android.util.Log
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.melvirex.mylibrary.PushLog

class OppoPushService : DataMessageCallbackService() {
    override fun processMessage(context: Context?, message: DataMessage) {
        super.processMessage(context, message)
        Log.i(
            PushLog.logTag,
            "OppoPushService  processMessage:  " + message.messageID
        )

    }
}
