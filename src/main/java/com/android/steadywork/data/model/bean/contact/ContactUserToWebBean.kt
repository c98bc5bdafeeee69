/*
 * Holds one contact's names, job number, pinyin, user id, avatar, organization list, email and
 * tenant id. Only the name fields, job number and email have defaults. Email alone is nullable.
 */
package com.android.steadywork.data.model.bean.contact

/**
 * Equality and hashing cover every constructor property, including the orgJson list.
 */
data class ContactUserToWebBean (
    /**
     * 英文名
     */
    var englishName: String = "",

    /**
     * 姓名（联系人名字）
     */
    var nickName : String = "",

    /**
     * 工号
     */
    var jobnumber : String = "",

    /**
     * 名字拼音
     */
    var pinyin : String = "",

    /**
     * 用户id
     */
    var userId: Long,

    /**
     * 头像
     */
    var avatar: String,

    /**
     * 机构信息列表
     */
    var orgJson: List<ContactUserOrgBean>,

    /**
     * 邮箱
     */
    var email: String? = "",

    var tenantId: Int
)
