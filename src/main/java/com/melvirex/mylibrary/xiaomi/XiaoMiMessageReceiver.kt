/*
 * Receives Xiaomi push callbacks and keeps the latest registration ID, alias, account, topic and
 * accepted time window in fields of the receiver instance. Command and registration results are
 * checked by command name and result code 0 before any field changes, while message callbacks copy
 * the topic or alias each message carries. A listener set through the companion object is shared
 * by all instances and is notified only when registration succeeds.
 */
package com.melvirex.mylibrary.xiaomi

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.melvirex.mylibrary.PushLog
import com.melvirex.mylibrary.RegIdListener

class XiaoMiMessageReceiver : PushMessageReceiver() {
    /**
     * Each field starts empty and is overwritten only by this instance's own callbacks, so another
     * receiver instance does not see these values.
     */
    var regId: String = ""
    var topic: String = ""
    var alias: String = ""
    var account: String = ""
    var acceptStart: String = ""
    var acceptEnd: String = ""

    companion object {
        /**
         * Held in the companion object, so one listener serves every receiver instance until it is
         * replaced or cleared; while it is null, a successful registration notifies no one.
         */
        private var callback: RegIdListener? = null

        fun setCallback(callback: RegIdListener) {
            this.callback = callback
        }

        fun getCallback(): RegIdListener? {
            return callback
        }

        fun clearCallback() {
            this.callback = null
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage) {
        Log.i(PushLog.logTag, "onCommandResult is called. $message")
        val cmd = message.command
        // The first and second command arguments are read only if the list is long enough; a
        // missing one stays null and is stored as an empty string below.
        val arg1: String?
        var arg2: String? = null
        if (message.commandArguments != null && !message.commandArguments.isEmpty()) {
            arg1 = message.commandArguments[0]
        } else {
            arg1 = null
        }
        if (message.commandArguments != null && message.commandArguments.size > 1) {
            arg2 = message.commandArguments[1]
        }
        // Every branch ignores results with a nonzero code, so a failed command leaves the earlier
        // value in place; unknown command names change nothing.
        if ("register" == cmd) {
            if (message.resultCode == 0L) {
                regId = arg1 ?: ""
            }
        } else if ("set-alias" == cmd) {
            if (message.resultCode == 0L) {
                alias = arg1 ?: ""
            }
        } else if ("unset-alias" == cmd) {
            if (message.resultCode == 0L) {
                alias = arg1 ?: ""
            }
        } else if ("set-account" == cmd) {
            if (message.resultCode == 0L) {
                account = arg1 ?: ""
            }
        } else if ("unset-account" == cmd) {

            if (message.resultCode == 0L) {
                account = arg1 ?: ""
            }
        } else if ("subscribe-topic" == cmd) {
            if (message.resultCode == 0L) {
                topic = arg1 ?: ""
            }
        } else if ("unsubscibe-topic" == cmd) {
            if (message.resultCode == 0L) {
                topic = arg1 ?: ""
            }
        } else if ("accept-time" == cmd) {
            if (message.resultCode == 0L) {
                // For arguments [a, b] the window becomes a to b; with only one argument the end
                // is stored as an empty string.
                acceptStart = arg1 ?: ""
                acceptEnd = arg2 ?: ""
            }
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        message: MiPushMessage
    ) {
        Log.i(PushLog.logTag, "onNotificationMessageArrived is called. $message")
        // A topic takes precedence over an alias, and when both are empty neither field changes;
        // the two message callbacks below follow the same rule.
        if (!TextUtils.isEmpty(message.topic)) {
            topic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            alias = message.alias
        }
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: MiPushMessage
    ) {
        Log.i(PushLog.logTag, "onNotificationMessageClicked is called. $message")
        if (!TextUtils.isEmpty(message.topic)) {
            topic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            alias = message.alias
        }
    }

    override fun onReceivePassThroughMessage(
        context: Context?,
        message: MiPushMessage
    ) {
        Log.i(PushLog.logTag, "onReceivePassThroughMessage is called. $message")
        if (!TextUtils.isEmpty(message.topic)) {
            topic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            alias = message.alias
        }
    }

    override fun onReceiveRegisterResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        Log.i(PushLog.logTag, "onReceiveRegisterResult is called. $message")
        val command = message.command
        val arg1: String?
        if (message.commandArguments != null && !message.commandArguments.isEmpty()) {
            arg1 = message.commandArguments[0]
        } else {
            arg1 = null
        }
        // On success the ID is stored before the listener is called, passing along the fixed value
        // 6; on failure only an error is logged and the listener is not called.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                regId = arg1 ?: ""
                getCallback()?.onRegId(regId, 6)
                Log.i(PushLog.logTag, "小米 Register push success. " + "regId = $regId")
            } else {
                Log.e(PushLog.logTag, "小米 Register push fail.")
            }

        }
    }
}
