package com.android.steadywork.app.event

import com.android.steadywork.data.model.bean.cloud.CloudInputFileBean

/**
 * 选好的待上传文件，带来源页签与所属页面
 */
data class CloudUploadEvent(
    val tabType: Int,
    val ownerFragmentId: String,
    val uuid: String,
    val list: List<CloudInputFileBean>
)
