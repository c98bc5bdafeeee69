/*
 * Wraps the vivo push client and UPS token API for one app's credentials and passes each
 * registration ID it obtains to the RegIdListener with the value 5. initPush initializes the
 * client with the privacy statement already agreed, turns push on, and fetches the ID only after
 * that succeeds. register gets a token through the UPS path instead. The remaining methods act on
 * the Context passed to them, not the stored one.
 */
package app.push

import android.content.Context
import android.util.Log
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.ups.TokenResult
import com.vivo.push.ups.UPSRegisterCallback
import com.vivo.push.ups.VUpsManager
import com.vivo.push.util.VivoPushException
import com.melvirex.mylibrary.RegIdListener
import com.melvirex.mylibrary.PushLog

class VivoPushManager(
    private val context: Context,
    private val appId: String,
    private val appKey: String,
    private val appSecret: String,
    private val listener: RegIdListener
) {

    fun initPush() {
        try {
            val config = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            PushClient.getInstance(context).initialize(config)
        } catch (e: VivoPushException) {
            Log.e(PushLog.tag(), "推送初始化异常: ${e.message}", e)
        }

        PushClient.getInstance(context).turnOnPush { state ->
            Log.i(PushLog.tag(), "turnOnPush: $state")
            // The ID is requested only when the state is 0; any other state is just logged.
            if (state == 0) fetchRegId()
        }
    }

    fun fetchRegId() {
        PushClient.getInstance(context).getRegId(object : IPushQueryActionListener {
            // The listener is called before logging, and onFail never calls it, so the caller
            // hears nothing on failure.
            override fun onSuccess(result: String) {
                listener.onRegId(result, 5)
                Log.i(PushLog.tag(), "获取到 RegId: $result")
            }

            override fun onFail(result: Int) {
                Log.e(PushLog.tag(), "获取 RegId 失败，错误码: $result")
            }
        })
    }

    fun register() {
        VUpsManager.getInstance().registerToken(context, appId, appKey, appSecret, object : UPSRegisterCallback {
            override fun onResult(result: TokenResult) {
                if (result.getReturnCode() == 0) {
                    // A null token is replaced by an empty string both for the log and for the
                    // listener call.
                    val token: String = result.getToken() ?: ""
                    listener.onRegId(result.getToken() ?: "", 5)
                    Log.i(PushLog.tag(), "注册成功，RegId: $token")
                } else {
                    Log.e(PushLog.tag(), "注册失败，错误码: ${result.getReturnCode()}")
                }
            }
        })
    }
    /**
     * The outcome is reported only through UnregisterCallback's log lines, not to the listener.
     */
    fun unregister(context: Context) {
        VUpsManager.getInstance().unRegisterToken(context, UnregisterCallback())
    }

    fun turnOnPush(context: Context) {
        PushClient.getInstance(context).turnOnPush { state ->
            Log.i(PushLog.tag(), "turnOnPush: $state")
        }
    }

    fun turnOffPush(context: Context) {
        PushClient.getInstance(context).turnOffPush { state ->
            Log.i(PushLog.tag(), "turnOffPush: $state")
        }
    }

    fun deleteRegId(context: Context) {
        PushClient.getInstance(context).deleteRegid { state ->
            Log.i(PushLog.tag(), "deleteRegId 状态: $state")
        }
    }

}
