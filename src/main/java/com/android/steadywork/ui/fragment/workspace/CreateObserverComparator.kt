/*
 * Orders EnterpriseInfo items by realSort() from highest to lowest, since the arguments are
 * swapped.
 */
package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.data.model.bean.EnterpriseInfo

class CreateObserverComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // For example, realSort values 1, 3, 2 end up as 3, 2, 1.
        return compareValues(
            (o2 as EnterpriseInfo).realSort(), (o1 as EnterpriseInfo).realSort()
        )
    }
}
