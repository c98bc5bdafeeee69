/*
 * Keeps paging state: a page index that changes and a fixed page size of 10.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GroupAnnouncementListViewModel : BaseViewModel() {

    // 当前页, from 0
    var pageIndex = 0

    // 每页条数
    val pageSize = 10
}
