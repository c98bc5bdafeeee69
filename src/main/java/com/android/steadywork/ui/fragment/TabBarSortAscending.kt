/*
 * Comparator that orders TabBarSettingBean entries by their sort value.
 */
package com.android.steadywork.ui.fragment

import com.android.steadywork.data.model.bean.tab.TabBarSettingBean

class TabBarSortAscending<T> : Comparator<TabBarSettingBean> {
    /**
     * a before b gives ascending order.
     */
    override fun compare(a: TabBarSettingBean, b: TabBarSettingBean): Int =
        compareValues(a.sort, b.sort)
}
