/*
 * Holds the state for uploading one large file in chunks: its chunk directory, the chunk list, the
 * chunks currently uploading, the resulting fileId and an optional CloudInputFileBean.
 */
package com.android.steadywork.data.model.bean.upload

import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean

data class BigFileUploadBean (
    val filePath: String,
    var fileLength: Long,
    val fileType: Int,
    var chunkDir: String? = "",
    var chunkList: MutableList<String> = mutableListOf(),
    val chunkUploadingList: MutableList<String> = mutableListOf(),
    var fileId: String = "",
    var emailInputFileBean: CloudInputFileBean? = null
)
