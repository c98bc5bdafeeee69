/*
 * Represents one organisation node in a contact tree, with its users, child organisations, a link
 * back to its parent and its selection counters. Equality, hashing and toString all reduce the
 * parent link to its orgId.
 */
package com.android.steadywork.data.model.bean.contact

data class ContactOrgBean(
    var orgId: Int = 0,
    var orgName: String = "",
    val parentOrgId: Int = 0,
    val sort: Int = 0,
    var user: MutableList<ContactUserBean>? = null,
    var children: MutableList<ContactOrgBean>? = null,
    //选中个数
    var selectedChildrenNumber: Int = 0,
    var orgChain: String = "",
    //是否全选了子单位
    var isAllSelectedChildren: Boolean = false,
    //是否可搜索
    val isSearch: Boolean = true,

    //父单位节点
    var parentNode: ContactOrgBean? = null,
    //该单位下的所有单位id
    var childOrgIds: List<Int>? = null,
    //租户ID
    var tenantId: Int = 0,
): BaseContactBean() {
    /**
     * Org nodes report ContactType.org as their item type.
     */
    override val itemType: Int
        get() = ContactType.org
    override val target: String
    get() = "#"

    // 只比较单位标识与结构字段，不比较选中状态、orgChain、isSearch 和 tenantId
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactOrgBean) return false
        if (orgId != other.orgId) return false
        if (orgName != other.orgName) return false
        if (parentOrgId != other.parentOrgId) return false
        if (sort != other.sort) return false
        if (user != other.user) return false
        // Child lists are compared element by element, so equality descends through the whole
        // subtree below this node.
        if (children != other.children) return false
        // The parent is matched by orgId alone, because comparing the whole parent would compare
        // its children, which include this node, and recurse without end.
        if (parentNode?.orgId != other.parentNode?.orgId) return false
        if (childOrgIds != other.childOrgIds) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, with the parent reduced to its orgId, so
        // nodes that are equal get the same hash and changing the selection fields leaves the hash
        // unchanged.
        var result = orgId
        result = 31 * result + orgName.hashCode()
        result = 31 * result + parentOrgId
        result = 31 * result + sort
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + (parentNode?.orgId ?: 0)
        result = 31 * result + (childOrgIds?.hashCode() ?: 0)
        return result
    }

    // parentNode is shown by its orgId, so the parent chain is not walked.
    override fun toString(): String =
        "ContactOrgBean(orgId=$orgId, orgName=$orgName, parentOrgId=$parentOrgId, sort=$sort, user=$user, " +
                "children=$children, selectedChildrenNumber=$selectedChildrenNumber, orgChain=$orgChain, " +
                "isAllSelectedChildren=$isAllSelectedChildren, isSearch=$isSearch, parentNode=${parentNode?.orgId}, " +
                "childOrgIds=$childOrgIds, tenantId=$tenantId)"
}
