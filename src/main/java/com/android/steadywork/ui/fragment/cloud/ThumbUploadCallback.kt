/*
 * Chains two uploads. When the main file upload succeeds, its parsed response is stored in the
 * shared Ref, and then the image at iconTextPath is uploaded as a thumbnail. Once both succeed,
 * the web page receives both paths plus the file name and size; any failure just hides the loading
 * indicator.
 */
package com.android.steadywork.ui.fragment.cloud

import com.android.steadywork.data.model.bean.h5.InsertFileBean
import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.utils.ImageUtils
import com.im.imsdk.utils.UploadFileUtils
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 文件上传回调，成功后上传缩略图
 */
class ThumbUploadCallback(
    private val uploadFileBean: Ref.ObjectRef<UploadFileBean>,
    private val iconTextPath: String,
    private val fragment: CloudFragment
) : HttpClientUtils.OnUpLoadCallBack {

    override fun onSuccess(fileResponse: String) {
        // 文件上传成功
        // 解析返回数据
        uploadFileBean.element = GsonUtil.jsonToBean(fileResponse, UploadFileBean::class.java)
        val imageSize = ImageUtils.getThumbImageSize(iconTextPath)
        val uploadFile = File(iconTextPath)
        // 上传缩略图
        UploadFileUtils.uploadImageFile(uploadFile, "", imageSize.first, imageSize.second, object : HttpClientUtils.OnUpLoadCallBack {
            override fun onSuccess(imageResponse: String) {
                fragment.dismissLoading()
                // 上传成功
                // 解析返回数据
                val fileBean = GsonUtil.jsonToBean(imageResponse, UploadFileBean::class.java)
                val insertFileBean = InsertFileBean(
                    fileBean.sourcePath, uploadFileBean.element.sourcePath, uploadFileBean.element.fileName, uploadFileBean.element.size
                )
                // JSONObject.quote turns the JSON into a quoted JavaScript string literal; nothing
                // runs if mWebView is null.
                fragment.mWebView?.evaluateJavascript("javascript:insertFileToGroupNotice(${JSONObject.quote(GsonUtil.toJsonString(insertFileBean))})") {}
            }

            override fun onError(code: Int, errorMsg: String) {
                fragment.dismissLoading()
            }

            override fun onProgress(progress: Int) {
            }
        })
    }

    /**
     * When the main upload fails, the thumbnail is never attempted, so only the loading indicator
     * is cleared.
     */
    override fun onError(code: Int, errorMsg: String?) {
        fragment.dismissLoading()
    }

    override fun onProgress(progress: Int) {
    }
}
