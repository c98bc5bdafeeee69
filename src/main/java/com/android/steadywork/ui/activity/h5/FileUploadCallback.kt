/*
 * First stage of a two-step upload. After the main file upload succeeds, the parsed result is
 * stored through setUploadFileBean. A second upload then sends the image at iconTextPath, and an
 * ImageUploadCallback handles its result. That callback reads the stored bean back through
 * getUploadFileBean, so both lambdas must share the same storage. The loading indicator stays up
 * across both uploads and is dismissed only by a failure here or by the image callback.
 */
package com.android.steadywork.ui.activity.h5

import com.im.imsdk.bean.message.UploadFileBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.utils.ImageUtils
import com.im.imsdk.utils.UploadFileUtils
import java.io.File

/**
 * @description 文件上传回调
 */
class FileUploadCallback(
    private val setUploadFileBean: (UploadFileBean) -> Unit,
    private val getUploadFileBean: () -> UploadFileBean,
    private val iconTextPath: String,
    private val activity: WebH5Activity
) : HttpClientUtils.OnUpLoadCallBack {

    override fun onProgress(progress: Int) {}

    /**
     * Loading is deliberately not dismissed on success, because the thumbnail upload that follows
     * still runs under it.
     */
    override fun onSuccess(fileResponse: String?) {
        // 解析上传结果
        setUploadFileBean(GsonUtil.jsonToBean(fileResponse, UploadFileBean::class.java))
        // 上传图片 获取缩略图片大小
        val size = ImageUtils.getThumbImageSize(iconTextPath)
        // The same iconTextPath is used for measuring and for the uploaded file, so the reported
        // width and height match the image that is sent.
        val thumbFile = File(iconTextPath)
        // The bean must already be set at this point, because ImageUploadCallback reads it when
        // the image upload finishes.
        UploadFileUtils.uploadImageFile(
            thumbFile,
            "",
            size.first,
            size.second,
            ImageUploadCallback(activity, getUploadFileBean)
        )
    }

    override fun onError(code: Int, msg: String?) {
        activity.dismissLoading()
    }
}
