package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * State of the meeting screens: the search of the meeting list, and whether a picker (members,
 * rooms) picks one item and has been set up from its arguments.
 */
class MeetingViewModel : BaseViewModel() {

    val searchKey = StringObservableField()

    val isSearching = BooleanObservableField(false)

    val searchResultEmpty = BooleanObservableField(false)

    // 是否单选
    val isSingle = BooleanObservableField(false)

    // 是否已按参数初始化
    val isInited = BooleanObservableField(false)
}
