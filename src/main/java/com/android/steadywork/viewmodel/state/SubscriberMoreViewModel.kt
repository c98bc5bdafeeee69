/*
 * Holds observable state for data binding: two string fields, declared var so assigning a new
 * object detaches existing bindings, and four boolean flags that start false.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class SubscriberMoreViewModel : BaseViewModel(){
    var name = StringObservableField()
    var profile = StringObservableField()
    val isNoDisturb = BooleanObservableField(false)
    val isVisMoreView = BooleanObservableField(false)
    val isGroupLeader = BooleanObservableField(false)
    val isStar = BooleanObservableField(false)
}
