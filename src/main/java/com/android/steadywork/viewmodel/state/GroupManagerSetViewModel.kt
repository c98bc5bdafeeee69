package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * The group manager page: the group's type (7 a subscription), my role, how many managers there
 * are and how many the group may have.
 */
class GroupManagerSetViewModel : BaseViewModel() {

    val groupType = IntObservableField(0)

    val myMemberType = IntObservableField(0)

    val userCount = IntObservableField(0)

    val userMaxCount = IntObservableField(10)
}
