/*
 * Turns an image upload's JSON result into an InsertImageBean and passes it to
 * insertImgToGroupNotice in the WebView. The pair supplies the two integers after the paths, and
 * the Ref'd file supplies the byte length. Errors are ignored and leave loading state untouched.
 */
package com.android.steadywork.ui.activity.h5

import android.util.Pair
import com.android.steadywork.data.model.bean.h5.InsertImageBean
import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import kotlin.jvm.internal.Ref
import java.io.File

class WebCloudSelectPhotoUploadCallback(
    private val pair: Pair<Int?, Int?>,
    private val file: Ref.ObjectRef<File>,
    private val activity: WebCloudActivity
) :
    HttpClientUtils.OnUpLoadCallBack {
    override fun onProgress(progress: Int) {}
    override fun onSuccess(result: String) {
        val selectPhotoBean = GsonUtil.jsonToBean(result, UploadFileBean::class.java)
        // The !! on each pair value throws if it is null; file.element is read when the callback
        // runs, not when it was built.
        val insertImageBean = InsertImageBean(
            selectPhotoBean.thumbnailPath,
            selectPhotoBean.sourcePath,
            pair.first!!,
            pair.second!!,
            file.element.length()
        )
        activity.mWebView
            ?.evaluateJavascript(
                "javascript:insertImgToGroupNotice('" + GsonUtil.toJsonString(
                    insertImageBean
                ) + "')"
            ) { }
    }

    override fun onError(code: Int, error: String?) {}
}
