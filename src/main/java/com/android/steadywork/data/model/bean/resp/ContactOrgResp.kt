/*
 * Immutable response holder pairing organization entries with several permission lists, each
 * defaulting to empty, plus integer key lists, a flag and a tenant id.
 */
package com.android.steadywork.data.model.bean.resp

import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.PermissionOrgOrUserBean

data class ContactOrgResp(
    val organization: List<ContactOrgBean> = ArrayList(),
    val orgOrUserPermission: List<PermissionOrgOrUserBean> = ArrayList(),
    val externalPermission: List<PermissionOrgOrUserBean> = ArrayList(),
    val allUserPermission: List<PermissionOrgOrUserBean> = ArrayList(),
    val allUserSearchCenter: List<PermissionOrgOrUserBean> = ArrayList(),
    val internallyUserBaseInfoDisplayKeys: List<Int>?,
    val internallyNameDisplayKeys: List<Int>?,
    val internallyPCInfoDisplayKeys: List<Int>?,
    val externalDisplayKeys: List<Int>?,
    val userBaseInfoModifyDisplayKeys: List<Int>?,
    val showEmployees: Boolean = false,
    val tenantId: Int = 0
)
