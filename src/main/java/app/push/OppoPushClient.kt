/*
 * Wraps the HeytapPushManager SDK behind one object built from a context, an app key and secret,
 * and a RegIdListener. register() asks for notification permission, initialises the SDK and
 * registers, passing one shared callback object. The SDK reports results through that callback.
 * Only a successful onRegister reaches the listener; every other callback just writes to the log
 * under PushLog's tag. pause, resume and unregister forward straight to the SDK.
 */
package app.push

import android.content.Context
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.melvirex.mylibrary.PushLog
import com.melvirex.mylibrary.RegIdListener

class OppoPushClient(val context: Context,
                  val appKey: String,
                  val appSecret: String,
                  val listener: RegIdListener) {

    /**
     * A single callback instance is created with the client and handed to register(), so every
     * result comes back here and reaches the listener given to the constructor.
     */
    private val callback = object : ICallBackResultService {
        override fun onRegister(
            responseCode: Int,
            registerID: String,
            packageName: String,
            jsonResult: String?
        ) {
            // Forwarded before logging, and only when responseCode reports a successful
            // registration.
            if (responseCode == 0) listener.onRegId(registerID, 4)
            // A null jsonResult is logged as an empty string rather than "null", and it is printed
            // under the miniPackageName label.
            Log.i(
                PushLog.instance.tag(),
                ("onRegister() :" +
                        "responseCode:" + responseCode +
                        " registerID:" + registerID +
                        " packageName:" + packageName +
                        " miniPackageName:" + if (jsonResult == null) "" else jsonResult)
            )
        }

        override fun onUnRegister(
            responseCode: Int,
            packageName: String,
            jsonResult: String?
        ) {
            Log.i(
                PushLog.instance.tag(),
                ("onUnRegister() :" +
                        "responseCode:" + responseCode +
                        " packageName:" + packageName +
                        " miniPackageName:" + if (jsonResult == null) "" else jsonResult)
            )
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
            // Both values must be 0. For example, responseCode 0 with status 1 takes the error
            // branch and is logged at error level.
            if (responseCode == 0 && status == 0) {
                //判断err==0 且 status==0，即可判断此时push已可用
                Log.i(PushLog.instance.tag(), "Push状态正常:  code=" + responseCode + ",status=" + status)
            } else {
                Log.e(PushLog.instance.tag(), "Push状态错误:  code=" + responseCode + ",status=" + status)
            }
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
            // Same both-zero rule as the push status check; any nonzero value is logged as an
            // error.
            if (responseCode == 0 && status == 0) {
                //判断err==0 且 status==0，即可判断此时通知已打开
                Log.i(PushLog.instance.tag(), "通知状态正常:  code=" + responseCode + ",status=" + status)
            } else {
                Log.e(PushLog.instance.tag(), "通知状态错误:  code=" + responseCode + ",status=" + status)
            }
        }

        override fun onSetPushTime(responseCode: Int, s: String) {
            Log.i(PushLog.instance.tag(), "code=$responseCode,result:$s")
        }

        // Errors are only logged, so the listener gets no call when registration fails.
        override fun onError(
            errorCode: Int,
            message: String,
            packageName: String,
            jsonResult: String?
        ) {
            Log.i(
                PushLog.instance.tag(),
                ("onError() :" +
                        "errorCode:" + errorCode +
                        " message:" + message +
                        " packageName:" + packageName +
                        " miniPackageName:" + if (jsonResult == null) "" else jsonResult)
            )
        }
    }

    /**
     * The calls run in a fixed order: permission request, then init with the context, then
     * register with the shared callback.
     */
    fun register() {
        HeytapPushManager.requestNotificationPermission()
        HeytapPushManager.init(context, true)
        HeytapPushManager.register(context, appKey, appSecret, callback)
    }

    fun pause() {
        HeytapPushManager.pausePush();
    }

    fun resume() {
        HeytapPushManager.resumePush()
    }

    /**
     * The matching onUnRegister callback only logs, so the listener is never told the registration
     * ended.
     */
    fun unregister() {
        HeytapPushManager.unRegister()
    }
}
