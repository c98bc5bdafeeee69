/*
 * Models a user leaf of the contact tree, reporting ContactType.user as its item type and the
 * nickname as its target.
 */
package com.android.steadywork.data.model.bean.contact

data class ContactTreeUserBean(
    //用户ID
    var userId: Long = 0,
    val nickName: String = "",
    //英文名称（拼音）
    val englishName: String = "",
    //用户头像
    val avatar: String = "",
    //工号
    val jobnumber: String = "",
    //是否匹配搜索内容
    val isSearch: Boolean = true,
    //是否显示
    var isShow: Boolean = true
) : BaseContactBean() {
    override val itemType: Int
        get() = ContactType.user
    override val target: String
        get() = nickName
}
