/*
 * Handles the result of an image upload and inserts the image into the group notice page. Width
 * and height come from the pair given at construction, while the byte size is read from the file
 * when the upload succeeds. The data is serialized as InsertImageBean JSON and passed as a quoted
 * string to insertImgToGroupNotice.
 */
package com.android.steadywork.ui.activity.h5

import android.util.Pair
import com.android.steadywork.data.model.bean.h5.InsertImageBean
import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import java.io.File
import org.json.JSONObject

/**
 * @description 图片上传回调
 */
class PhotoUploadCallback(
    private val pair: Pair<Int, Int>,
    private val file: () -> File,
    private val activity: WebH5Activity
) : HttpClientUtils.OnUpLoadCallBack {

    override fun onProgress(progress: Int) {}

    override fun onSuccess(response: String?) {
        // 解析上传结果
        val bean = GsonUtil.jsonToBean(response, UploadFileBean::class.java)
        // Unlike ImageUploadCallback, both the thumbnail and source paths come from this single
        // upload response.
        val thumbnailPath = bean.thumbnailPath
        val sourcePath = bean.sourcePath
        // These are android.util.Pair fields, first is the width and second the height, as given
        // by the caller.
        val width = pair.first
        val height = pair.second
        // File.length returns 0 when the file no longer exists, so the size is taken only at
        // success time.
        val size = file().length()
        // 插入图片到群公告
        val insertBean = InsertImageBean(thumbnailPath, sourcePath, width, height, size)
        val json = GsonUtil.toJsonString(insertBean)
        activity.mDatabind.webView
            .evaluateJavascript("javascript:insertImgToGroupNotice(${JSONObject.quote(json)})") {}
    }

    override fun onError(code: Int, msg: String?) {}
}
