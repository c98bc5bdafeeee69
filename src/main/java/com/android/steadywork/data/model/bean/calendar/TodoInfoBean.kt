package com.android.steadywork.data.model.bean.calendar

/**
 * totalCount is passed in separately; nothing here checks it equals the sum over tenantCount.
 */
data class TodoInfoBean(
    val tenantCount: List<TenantCount>,
    val totalCount: Int,
)
