/*
 * Carries one notice's text, read counts and attachments, and every field has a default, so the
 * object can be built with any fields absent.
 */
package com.android.steadywork.data.model.bean.resp

data class NoticeDetailResp(
    var id: Long = 0,
    var tenantId: Int = 0,
    var title: String = "",
    var content: String = "",
    var author: String = "",
    var publishDate: String = "",
    var status: Int = 0,
    var hasRead: Int = 0,
    var readCount: Int = 0,
    var attachmentList: List<Attachment>? = emptyList()
) {
    /**
     * One attachment entry, holding two file names and a size.
     */
    data class Attachment(
        val fileName: String = "",
        val localFileName: String = "",
        val fileSize: Long = 0
    )
}
