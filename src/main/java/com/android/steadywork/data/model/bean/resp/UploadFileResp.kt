/*
 * Upload response describing a stored file, where only fileUrl is required and the other fields
 * default to empty or zero; displayFileUrl and displayName just forward fileUrl and name.
 */
package com.android.steadywork.data.model.bean.resp

data class UploadFileResp(
    /**
     * 文件名
     */
    val name: String?="",
    
    /**
     * 附件url
     */
    val fileUrl: String,
    /**
     * 文件大小
     */
    val fileSize: Long?=0,
    /**
     * 文件类型
     */
    val fileType: String?="",
    /**
     * 文件后缀名
     */
    val extension: String?="",
    /**
     * 缩略图
     */
    val thumbnailUrl: String?="",
) {
    
    /**
     * 显示URL
     */
    val displayFileUrl: String?
        get() = fileUrl
    
    /**
     * 显示文件名
     */
    val displayName: String?
        get() = name
}
