/*
 * Pairs LeaveBean and Reissue lists; each defaults to a new empty ArrayList when omitted.
 */
package com.android.steadywork.data.model.bean.workspace

import java.util.ArrayList

data class PersonStatisticsHolidayBean(
    val leaves:List<LeaveBean> = ArrayList(),
    val reissues:List<Reissue> = ArrayList()
)
