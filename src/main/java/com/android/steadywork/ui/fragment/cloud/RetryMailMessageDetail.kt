package com.android.steadywork.ui.fragment.cloud

/**
 * 描述：再次邮件详情重试
 */
internal suspend fun CloudFragment.retryMailMessageDetail(id: String, callBackName: String) = getMailMessageDetail(id, callBackName)
