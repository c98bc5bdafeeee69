/*
 * Orders enterprises by realSort from highest to lowest by swapping the arguments, so 7 sorts
 * before 3.
 */
package com.android.steadywork.ui.fragment.cloud

import com.android.steadywork.data.model.bean.EnterpriseInfo

class RealSortDescendingComparator : Comparator<EnterpriseInfo> {
    override fun compare(a: EnterpriseInfo, b: EnterpriseInfo): Int {
        return compareValues(b.realSort(), a.realSort())
    }
}
