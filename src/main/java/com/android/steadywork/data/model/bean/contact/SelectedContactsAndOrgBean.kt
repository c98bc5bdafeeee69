/*
 * Serializable selection entry: a user id, an org id defaulting to 0, and a required tenant id.
 */
package com.android.steadywork.data.model.bean.contact

import java.io.Serializable

data class SelectedContactsAndOrgBean(
    /**
     * 用户id
     */
    var imUserId: String = "",

    /**
     * 机构id
     */
    var orgId: Int = 0,

    /**
     * 租户id
     */
    var myTenantId: Int,

) : Serializable
