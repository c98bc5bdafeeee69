/*
 * Parcelable contact tag that lists its member users by organization, shown in contact lists as a
 * tag-type item.
 */
package com.android.steadywork.data.model.bean.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 联系人标签
@Parcelize
data class Tag(
    //标签id
    val tagId: Int,
    //标签名称
    val tagName: String,

    val iconUrl : String,
    //标签下的用户id数据
    val tagDetails: List<TagDetail>? = null,

    // 组织id
    val tenantId: Int? = null,

    ) : BaseContactBean(), Parcelable {

    override val itemType: Int
        get() = ContactType.tag

    /**
     * The target text is the tag name.
     */
    override val target: String?
        get() = tagName

}
