/*
 * Models one organization node in a contact tree, holding its child organizations, its users and a
 * back-reference to its parent, and presents itself as an org item. Equality, hashing and the
 * string form are hand-written so that they cover the node's own fields and its nested lists only.
 */
package com.android.steadywork.data.model.bean.contact

/**
 * parentNode is a constructor property, but equals, hashCode and toString leave it out so the
 * parent chain is not walked.
 */
data class ContactTreeOrgBean(
    //组织id
    var id: Int = 0,
    //组织名称
    val orgName: String = "",
    //是否匹配搜索内容
    var isSearch: Boolean = true,
    //是否显示
    var isShow: Boolean = true,
    //组织类型
    val orgType: Long = 0,
    //父级id
    var parentOrgId: Int = 0,
    //子级组织
    val children: MutableList<ContactTreeOrgBean>? = null,
    //对应用户
    val user: MutableList<ContactTreeUserBean>? = null,
    //父节点
    var parentNode: ContactTreeOrgBean? = null,
    //同一节点的排序id
    var sortId: Int = 0
) : BaseContactBean() {
    /**
     * Org rows report ContactType.org, which sets them apart from ContactTreeUserBean rows that
     * report ContactType.user.
     */
    override val itemType: Int
        get() = ContactType.org
    override val target: String
        get() = "#"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactTreeOrgBean) return false
        // Lists are compared element by element, so this recurses through every child org and
        // user. Two nodes with different parentNode objects still compare equal when these fields
        // match.
        return id == other.id && orgName == other.orgName && isSearch == other.isSearch &&
                isShow == other.isShow && orgType == other.orgType &&
                parentOrgId == other.parentOrgId && children == other.children &&
                user == other.user && sortId == other.sortId
    }

    /**
     * Uses the same fields as equals, so equal nodes hash the same; a null list adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + orgName.hashCode()
        result = 31 * result + isSearch.hashCode()
        result = 31 * result + isShow.hashCode()
        result = 31 * result + orgType.hashCode()
        result = 31 * result + parentOrgId
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + sortId
        return result
    }

    /**
     * The parent shows only as its id, or null at the root, while children print in full.
     */
    override fun toString(): String =
        "ContactTreeOrgBean(id=$id, orgName=$orgName, isSearch=$isSearch, isShow=$isShow, " +
                "orgType=$orgType, parentOrgId=$parentOrgId, children=$children, user=$user, " +
                "parentNode=${parentNode?.id}, sortId=$sortId)"
}
