/*
 * Holds the old and new password text for the change-password form, both starting as empty
 * strings.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Description: 修改密码
 */
class ChangePasswordViewModel : BaseViewModel() {
    var passwordOld = StringObservableField("")
    var passwordNew = StringObservableField("")

}
