package com.android.steadywork.data.model.bean.contact

/**
 * Groups recipient and member lists under one integer permission type. Both lists are required.
 */
data class PermissionOrgOrUserBean(
    /**
     * 接收者列表
     */
    val recipients: List<PermissionMemberBean>,

    /**
     * 权限类型
     */
    val permissionType: Int,

    /**
     * 成员列表
     */
    val members: List<PermissionMemberBean>
)
