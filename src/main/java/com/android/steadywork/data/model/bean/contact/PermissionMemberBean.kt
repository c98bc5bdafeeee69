package com.android.steadywork.data.model.bean.contact

/**
 * An assigner id whose meaning the isOrg flag switches between org and user.
 */
data class PermissionMemberBean(
    /**
     * 接收者id（机构id或用户id）
     */
    val assignerId: Long,

    /**
     * 接收者id是否为机构id（否：就是用户id)
     */
    val isOrg: Boolean
)
