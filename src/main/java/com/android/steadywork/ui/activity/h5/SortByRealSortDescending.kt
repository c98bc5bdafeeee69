/*
 * Orders EnterpriseInfo entries by realSort from highest to lowest. For example, 5 comes before 3.
 */
package com.android.steadywork.ui.activity.h5

import com.android.steadywork.data.model.bean.EnterpriseInfo

/**
 * @description 真实排序字段倒序
 */
private class SortByRealSortDescending : Comparator<EnterpriseInfo> {
    /**
     * The arguments are swapped to reverse the natural order. compareValues ranks null below any
     * value, so null realSort entries come last.
     */
    override fun compare(o1: EnterpriseInfo, o2: EnterpriseInfo): Int =
        compareValues(o2.realSort(), o1.realSort())
}
