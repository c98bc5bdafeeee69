/*
 * Holds the email, verification code, login type and a fromOther flag for rebinding an email, with
 * a derived enable state for the bind button.
 */
package com.android.steadywork.viewmodel.state

import android.text.TextUtils

import androidx.databinding.ObservableBoolean

import com.android.steadywork.data.model.enums.LoginType

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Description: 邮箱换绑
 */
class ChangeEmailViewModel  : BaseViewModel() {
    var email = StringObservableField()
    var type = IntObservableField(LoginType.Phone.type)
    var code = StringObservableField()
    var fromOther = BooleanObservableField(false)
    //是否激活绑定按钮
    var boundEmailBtnEnable: ObservableBoolean =
        object : ObservableBoolean(email,code) {
            // Re-evaluated when email or code changes; it is true only if each is non-empty and
            // has at least 6 characters.
            override fun get(): Boolean {
                return !TextUtils.isEmpty(email.get()) && email.get().length >= 6&&!TextUtils.isEmpty(code.get()) && code.get().length >= 6
            }
        }


}
