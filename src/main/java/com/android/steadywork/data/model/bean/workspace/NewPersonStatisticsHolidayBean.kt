/*
 * Groups leave entries with reissue entries; both lists default to empty when the constructor
 * omits them.
 */
package com.android.steadywork.data.model.bean.workspace

import kotlin.collections.emptyList

data class NewPersonStatisticsHolidayBean(
    val leaves:List<NewLeaveBean> = emptyList(),
    val reissues:List<NewReissue> = emptyList()
)
