/*
 * Upload listener whose progress, success and error handlers all do nothing, so every upload
 * result is dropped.
 */
package com.android.steadywork.ui.activity.h5

import com.im.imsdk.common.HttpClientUtils

/**
 * @description 空上传回调
 */
class EmptyUploadCallback : HttpClientUtils.OnUpLoadCallBack {
    override fun onProgress(progress: Int) {}

    override fun onSuccess(response: String?) {}

    override fun onError(code: Int, msg: String?) {}
}
