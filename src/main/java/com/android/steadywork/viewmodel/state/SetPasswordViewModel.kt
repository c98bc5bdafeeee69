/*
 * Holds the old and new password as observable strings, both starting empty.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class SetPasswordViewModel : BaseViewModel() {
    var passwordOld =  StringObservableField("")
    var passwordNew =  StringObservableField("")
}
