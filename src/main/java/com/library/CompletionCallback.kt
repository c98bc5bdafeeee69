/*
 * Adapts an optional V2TIMCallback to the IMCallback type that the message download call expects;
 * both overrides only forward to the base class.
 */
package com.library

import com.im.imsdk.common.IMCallback
import com.im.imsdk.v1.V2TIMCallback

internal class CompletionCallback(callback: V2TIMCallback?) :
    IMCallback<Any>(callback) {
    override fun fail(errCode: Int, errorMessage: String) {
        super.fail(errCode, errorMessage)
    }

    override fun success(data: Any) {
        super.success(data)
    }
}
