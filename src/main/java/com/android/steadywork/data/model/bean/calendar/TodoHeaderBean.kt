package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 待办item类型之标题
 */

@Parcelize
data class TodoHeaderBean(
    val title: String,
) : TodoBaseBean(), Parcelable {

    /**
     * Computed getter with no backing field, so Parcelize stores only title.
     */
    override val itemType: Int
        get() = TodoAdapterType.header

}
