/*
 * Holds system message paging state: two index and size pairs, starting at page 0 with size 100,
 * and a list of the messages loaded so far.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.message.SystemMessageBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class SystemMessageViewModel : BaseViewModel(){
    var dbPageIndex: Int = 0
    var pageIndex: Int = 0
    var limit: Int = 100
    var dbLimit: Int = 100
    var loadedSystemMessages: MutableList<SystemMessageBean> = arrayListOf()
}
