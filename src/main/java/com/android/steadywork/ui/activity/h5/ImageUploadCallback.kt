/*
 * Second stage of the file insertion started by FileUploadCallback. It combines the uploaded
 * image's path with the file result saved earlier through getUploadFileBean, and sends them as
 * JSON to the page's insertFileToGroupNotice function.
 */
package com.android.steadywork.ui.activity.h5

import com.android.steadywork.data.model.bean.h5.InsertFileBean
import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import org.json.JSONObject

/**
 * @description 图片上传回调
 */
class ImageUploadCallback(
    private val activity: WebH5Activity,
    private val getUploadFileBean: () -> UploadFileBean
) : HttpClientUtils.OnUpLoadCallBack {

    override fun onProgress(progress: Int) {}

    override fun onSuccess(imageResponse: String?) {
        // Loading is dismissed first, so it closes even if parsing the response or calling the
        // script fails afterwards.
        activity.dismissLoading()
        // 解析上传结果
        val imageBean = GsonUtil.jsonToBean(imageResponse, UploadFileBean::class.java)
        // The uploaded image's sourcePath becomes the thumbnail path of the inserted file entry.
        val thumbnailPath = imageBean.sourcePath
        // Path, name and size come from the earlier file upload, not from this image response.
        val sourcePath = getUploadFileBean().sourcePath
        val fileName = getUploadFileBean().fileName
        val size = getUploadFileBean().size
        // 插入文件到群公告
        val insertBean = InsertFileBean(thumbnailPath, sourcePath, fileName, size)
        val json = GsonUtil.toJsonString(insertBean)
        // JSONObject.quote escapes the JSON into a JavaScript string literal, so the page function
        // receives a string to parse rather than an object.
        activity.mDatabind.webView
            .evaluateJavascript("javascript:insertFileToGroupNotice(${JSONObject.quote(json)})") {}
    }

    override fun onError(code: Int, errorMsg: String?) {
        activity.dismissLoading()
    }
}
