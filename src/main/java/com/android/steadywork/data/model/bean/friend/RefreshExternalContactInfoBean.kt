/*
 * Pairs a user id with two tenant ids: current enterprise and operator's.
 */
package com.android.steadywork.data.model.bean.friend

data class RefreshExternalContactInfoBean (
    val userId: Long,
    val tenantId: Int,//当前企业的id
    val myTenantId: Int//操作者的企业Id
    )
