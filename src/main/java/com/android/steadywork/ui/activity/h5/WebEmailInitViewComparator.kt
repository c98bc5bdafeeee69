/*
 * Swapping the arguments to compareValues reverses the order; a null element fails at the !!
 * assertions.
 */
package com.android.steadywork.ui.activity.h5

import com.android.steadywork.data.model.bean.EnterpriseInfo
import kotlin.comparisons.compareValues

// Orders enterprises by realSort, highest first.
internal class WebEmailInitViewComparator<T : EnterpriseInfo?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o2!!.realSort(), o1!!.realSort())
    }
}
