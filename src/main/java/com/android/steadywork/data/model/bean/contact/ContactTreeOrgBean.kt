package com.android.steadywork.data.model.bean.contact

/**
 * parentNode is a constructor property, so equals, hashCode and toString also walk the parent
 * chain.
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
    override val itemType: Int
        get() = ContactType.org
    /**
     * Every org shares the target "#".
     */
    override val target: String
        get() = "#"
}
