/*
 * Request callback that ignores both outcomes: success data and error code with message are
 * discarded.
 */
package com.android.steadywork.ui.fragment

import com.im.imsdk.common.HttpClientUtils

class TimerRequestCallback : HttpClientUtils.OnRequestCallBack {
    override fun onSuccess(data: String) {
    }

    override fun onError(errorCode: Int, msg: String) {
    }

}
