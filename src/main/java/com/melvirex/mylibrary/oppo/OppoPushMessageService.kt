/*
 * Receives HeyTap push data messages via the compatible callback service, forwards each to the
 * base class with the application context, and logs its content.
 */
package com.melvirex.mylibrary.oppo

import android.content.Context
import android.util.Log
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.melvirex.mylibrary.PushLog

class OppoPushMessageService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context.applicationContext, message)
        val msg = message.content
        Log.i(PushLog.logTag, "OppoPushMessageService  processMessage:  $msg")
    }
}
