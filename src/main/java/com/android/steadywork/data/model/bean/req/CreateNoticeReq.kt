/*
 * Request body for creating a notice: title, content, optional attachments taken from upload
 * responses, author, a detail string and a status.
 */
package com.android.steadywork.data.model.bean.req

import com.android.steadywork.data.model.bean.resp.UploadFileResp

data class CreateNoticeReq(
    val title: String,
    val content: String,
    val attachment: List<UploadFileResp>?,
    val author: String,
    val detail: String,
    val status: Int = 2,
) {
    data class Detail(
        val orgId: Int?,
        val tagId: String?,
        val userId: Long?
    )
}
