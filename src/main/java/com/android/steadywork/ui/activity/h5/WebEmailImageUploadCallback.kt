/*
 * Runs two uploads in sequence for the email page. The first result is parsed into the shared Ref
 * before the image at iconTextPath is uploaded using the pair from getThumbImageSize. On success,
 * insertFileToGroupNotice receives a JSON InsertFileBean. Loading is dismissed on that success or
 * on either error.
 */
package com.android.steadywork.ui.activity.h5

import com.android.steadywork.data.model.bean.h5.InsertFileBean
import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.utils.ImageUtils
import com.im.imsdk.utils.UploadFileUtils
import kotlin.jvm.internal.Ref
import java.io.File

internal class WebEmailImageUploadCallback(
    private val uploadFileBean: Ref.ObjectRef<UploadFileBean>,
    private val iconTextPath: String,
    private val activity: WebEmailActivity
) : HttpClientUtils.OnUpLoadCallBack {
    override fun onProgress(progress: Int) {}
    override fun onSuccess(result: String) {
        // Kept in the Ref because the nested callback needs this upload's path, name and size once
        // the second upload completes.
        uploadFileBean.element = GsonUtil.jsonToBean(result, UploadFileBean::class.java)
        val size = ImageUtils.getThumbImageSize(iconTextPath)
        val iconFile = File(iconTextPath)
        UploadFileUtils.uploadImageFile(iconFile, "", size.first, size.second, object :
            HttpClientUtils.OnUpLoadCallBack {
            override fun onProgress(progress: Int) {}
            override fun onSuccess(result: String) {
                activity.dismissLoading()
                // The second upload's sourcePath comes first, then the first upload's fields; each
                // !! assumes the Ref was filled before this upload started.
                val insertFileBean = InsertFileBean(
                    GsonUtil.jsonToBean(result, UploadFileBean::class.java).sourcePath,
                    uploadFileBean.element!!.sourcePath,
                    uploadFileBean.element!!.fileName,
                    uploadFileBean.element!!.size
                )
                // Skipped when mWebView is null, and the script result is discarded.
                activity.mWebView
                    ?.evaluateJavascript(
                        "javascript:insertFileToGroupNotice('" + GsonUtil.toJsonString(
                            insertFileBean
                        ) + "')"
                    ) { }
            }

            override fun onError(code: Int, error: String) {
                activity.dismissLoading()
            }
        })
    }

    override fun onError(code: Int, error: String?) {
        activity.dismissLoading()
    }

}
