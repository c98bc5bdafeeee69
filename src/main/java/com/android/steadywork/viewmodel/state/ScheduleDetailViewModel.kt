/*
 * Holds a list of file strings; it starts empty and can be replaced.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ScheduleDetailViewModel : BaseViewModel() {
    var fileList: List<String> = arrayListOf()
}
