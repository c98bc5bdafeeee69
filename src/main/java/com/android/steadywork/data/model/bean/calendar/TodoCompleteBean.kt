/*
 * Holds a to-do item with its completion state, reminder fields and members, and is parcelable so
 * it can be passed between Android components.
 */
package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description 已完成事项
 */
@Parcelize
data class TodoCompleteBean(
    val toDoId: Int = 0,
    var completeStatus: Boolean = false,
    val createdBy: Long = 0,
    val content: String = "",
    val nickName: String = "",
    val createdPicture: String = "",
    val isRemind: Int = 0,
    val members: MutableList<MemberBean>,
    val remindTime: String = "",
    val tenantId: Int = 0,
    val creatorTenantId: Int = 0
) : TodoBaseBean(), Parcelable {
    /**
     * userTenantId has no default, so each member must be given one.
     */
    @Parcelize
    data class MemberBean(
        var completeStatus: Boolean = false,
        val imUserId: String = "",
        val nickName: String = "",
        val avatar: String? = "",
        val userId: Long = 0,
        val userTenantId: Int
    ) : Parcelable

    /**
     * Fixed for all instances, so the adapter shows each as the same item type.
     */
    override val itemType: Int
        get() = TodoAdapterType.todo
}
