/*
 * Adapts an optional DownloadProgressInfo value callback to the IMCallback type that the download
 * call expects; both overrides only forward to the base class.
 */
package com.library

import com.im.imsdk.common.IMCallback
import com.im.imsdk.message.DownloadProgressInfo
import com.im.imsdk.v1.V2TIMValueCallback

internal class ProgressCallback(callback: V2TIMValueCallback<DownloadProgressInfo>?) :
    IMCallback<DownloadProgressInfo>(callback) {
    override fun success(data: DownloadProgressInfo) {
        super.success(data)
    }

    override fun fail(errCode: Int, errorMessage: String) {
        super.fail(errCode, errorMessage)
    }
}
