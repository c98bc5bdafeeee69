/*
 * Orders EnterpriseAppBean items by defaultSort, highest first, since the arguments are swapped.
 */
package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean

class SearchDefaultSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // For example, defaultSort values 0, 4, 2 become 4, 2, 0.
        return compareValues(
            (o2 as EnterpriseAppBean).defaultSort,
            (o1 as EnterpriseAppBean).defaultSort
        )
    }
}
