/*
 * Describes one input file by its picked media or path, name, size, optional upload bean and
 * thumbnail, plus insert flags and the count of chunks already transferred.
 */
package com.android.steadywork.data.model.bean.cloud

import com.luck.picture.lib.entity.LocalMedia

/**
 * Every field has a default, so a no-argument instance is valid; chunkIndex starts at zero.
 */
data class CloudInputFileBean(
    var localMedia: LocalMedia? = null,
    var filePath: String = "",
    var fileName: String = "",
    var fileSize: Long = 0L,
    var emailUploadFileBean: EmailUploadFileBean? = null,
    var thumbnailUrl: String? = "",
    val isInsertText: Boolean = false,
    val insertIsFile: Boolean = false, // 是否为文件
    var insertFileUrl: String = "",
    var insertFileLayoutImagePath: String = "",
    var chunkIndex: Int = 0 //已经传输的块
)
