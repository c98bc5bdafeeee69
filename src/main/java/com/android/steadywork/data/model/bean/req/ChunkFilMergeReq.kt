/*
 * Immutable request body with a file id, file name, MD5 string and upload resource type.
 */
package com.android.steadywork.data.model.bean.req

data class ChunkFilMergeReq(
    val fileId: String,
    val fileName: String,
    val md5: String,
    val uploadResourceType: Int
)
