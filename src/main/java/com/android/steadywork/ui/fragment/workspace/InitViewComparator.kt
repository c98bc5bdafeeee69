package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.data.model.bean.EnterpriseInfo

/**
 * Sorts EnterpriseInfo items so the largest realSort() value comes first, as o2 is compared before
 * o1.
 */
class InitViewComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Values 2, 5, 1 are ordered 5, 2, 1.
        return compareValues(
            (o2 as EnterpriseInfo).realSort(),
            (o1 as EnterpriseInfo).realSort()
        )
    }
}
