/*
 * Holds one organization a user belongs to and can be serialized as a whole.
 */
package com.android.steadywork.data.model.bean.contact

import com.android.steadywork.app.util.ContactUtil
import java.io.Serializable

data class ContactUserOrgBean(
    val orgId: Int,
    val orgName: String,
    val orgTree: String,
    val isMainOrg: Int
): Serializable{
    // 缓存的组织链字符串，首次获取时计算
    private var orgChainString: String? = ""

    fun getOrgChainString(orgType: Int): String {
        // The chain is computed once through ContactUtil and reused after that. Later calls return
        // it whatever orgType they pass, and an empty result is looked up again.
        if (orgChainString.isNullOrEmpty()) {
            orgChainString = ContactUtil.findOrgChainString(orgType,orgId, orgName)
        }
        return orgChainString?:""
    }
}
