package com.android.steadywork.data.model.bean.me

/**
 * description 组织
 */
data class Org(
    val orgId: Int,
    val orgName: String,
    val orgTree: String,
    val userId: Int
)
