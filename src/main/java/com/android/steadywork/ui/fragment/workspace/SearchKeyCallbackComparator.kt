/*
 * Sorts EnterpriseAppBean items by descending sort, comparing o2 against o1.
 */
package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean

class SearchKeyCallbackComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Throws on the cast for any other element type.
        return compareValues((o2 as EnterpriseAppBean).sort, (o1 as EnterpriseAppBean).sort)
    }
}
