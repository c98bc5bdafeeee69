/*
 * Describes a whole file before chunked upload: name, chunk count and total length.
 */
package com.android.steadywork.data.model.bean.req

data class RequestUploadFileReq(
    // 文件名称
    val fileName: String,
    // 总分片数
    val chunks: Int,
    // 文件总长度
    val fileLength: Long
)
