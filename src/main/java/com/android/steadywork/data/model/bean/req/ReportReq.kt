/*
 * Bundles uploaded file results with the reported target, its tenant, source, type and detail
 * text.
 */
package com.android.steadywork.data.model.bean.req

import com.android.steadywork.data.model.bean.resp.UploadFileResp

/**
 * Every field must be passed in, since none has a default.
 */
data class ReportReq(
// 上传的文件
    var files: List<UploadFileResp>,
// 被举报的id
    var targetId: String,
// 租户id
    var targetTenantId: Int,
// 举报页面来源
    var reportSource: Int,
// 举报类型
    var reportType: Int,
// 举报内容详细
    var reportContent: String
)
