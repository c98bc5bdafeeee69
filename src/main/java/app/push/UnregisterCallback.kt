/*
 * Logs the result of a push token unregistration: return code 0 logs the token at info level, and
 * any other code logs that code as an error.
 */
package app.push

import android.util.Log
import com.vivo.push.ups.TokenResult
import com.vivo.push.ups.UPSRegisterCallback
import com.melvirex.mylibrary.PushLog

class UnregisterCallback : UPSRegisterCallback {
    override fun onResult(result: TokenResult) {
        if (result.getReturnCode() == 0) {
            Log.i(PushLog.tag(), "解注册成功，RegId = ${result.getToken()}")
        } else {
            Log.e(PushLog.tag(), "解注册失败，错误码: ${result.getReturnCode()}")
        }
    }
}
