/*
 * Orders EnterpriseAppBean items by sort, highest first, because o2 is compared before o1.
 */
package com.android.steadywork.ui.fragment.workspace

import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean

class CancelSearchComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Any other element type fails the cast.
        return compareValues((o2 as EnterpriseAppBean).sort, (o1 as EnterpriseAppBean).sort)
    }
}
