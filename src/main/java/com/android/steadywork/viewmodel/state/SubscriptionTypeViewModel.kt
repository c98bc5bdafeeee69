/*
 * Holds one observable integer, type, for data binding, starting at 2.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class SubscriptionTypeViewModel : BaseViewModel(){
    var type = IntObservableField(2)
}
