/*
 * An upload callback that ignores progress, success and error, for uploads whose outcome needs no
 * response.
 */
package com.android.steadywork.ui.activity.h5

import com.im.imsdk.common.HttpClientUtils

internal class WebCloudSelectPhotoNoopCallback : HttpClientUtils.OnUpLoadCallBack {
    override fun onProgress(progress: Int) {}
    override fun onSuccess(result: String) {
    }

    override fun onError(code: Int, error: String?) {
    }
}
