package com.android.steadywork.data.model.bean.contact

import java.io.Serializable

/**
 * Serializable selection entry like the forward bean with a required email added. Only imUserId
 * has a default.
 */
data class SelectedContactsBean(
    /**
     * 用户id
     */
    var imUserId: String = "",

    /**
     * 机构(租户)id
     */
    var tenantId: Int,

    /**
     * 邮箱
     */
    var email: String,

    //是否外部好友
    var isExternalFriend: Boolean

) : Serializable
