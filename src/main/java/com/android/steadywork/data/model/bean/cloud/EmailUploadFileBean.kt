/*
 * Describes one file uploaded with an email; every field has a default, so none must be supplied.
 */
package com.android.steadywork.data.model.bean.cloud

import com.android.steadywork.app.config.UrlConfig

data class EmailUploadFileBean(
    val contentType: String = "",
    var fileName: String = "",
    val filePath: String = "",
    val fileSize: Long = 0L,
    val thumbnailUrl: String? = "",
    val creationTime: String = "",
    val emailId: Int = 0,
    val id: Int = 0,
    val contentId: String = ""
) {
    /**
     * Plain string concatenation, so an empty filePath returns just the configured base URL.
     */
    fun getFileUrl(): String = UrlConfig.emailDownloadUrl + filePath
}
