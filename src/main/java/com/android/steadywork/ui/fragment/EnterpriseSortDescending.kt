/*
 * Comparator that orders EnterpriseInfo items by realSort() from highest to lowest.
 */
package com.android.steadywork.ui.fragment

import com.android.steadywork.data.model.bean.EnterpriseInfo

class EnterpriseSortDescending<T> : Comparator<EnterpriseInfo> {
    /**
     * Passing b before a reverses ascending order.
     */
    override fun compare(a: EnterpriseInfo, b: EnterpriseInfo): Int =
        compareValues(b.realSort(), a.realSort())
}
