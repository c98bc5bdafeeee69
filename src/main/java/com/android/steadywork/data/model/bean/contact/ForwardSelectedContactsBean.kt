/*
 * Serializable record of a forward target: an IM user id, a tenant id and an external-friend flag.
 */
package com.android.steadywork.data.model.bean.contact

import java.io.Serializable

data class ForwardSelectedContactsBean(
    /**
     * 用户id
     */
    var imUserId: String = "",

    /**
     * 机构(租户)id
     */
    var tenantId: Int,

    //是否外部好友
    var isExternalFriend: Boolean

) : Serializable
