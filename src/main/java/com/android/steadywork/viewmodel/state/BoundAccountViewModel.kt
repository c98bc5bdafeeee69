/*
 * Holds the form fields for binding a phone or email account and works out whether each bind
 * button may be enabled.
 */
package com.android.steadywork.viewmodel.state

import android.text.TextUtils

import androidx.databinding.ObservableBoolean

import com.android.steadywork.data.model.enums.LoginType

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class BoundAccountViewModel : BaseViewModel() {
    var area = StringObservableField()
    var phone = StringObservableField("")
    var email = StringObservableField()
    var type = IntObservableField(LoginType.Phone.type)
    var code = StringObservableField()

    //是否激活绑定按钮
    var boundEmailBtnEnable: ObservableBoolean =
        object : ObservableBoolean(email, code) {
            override fun get(): Boolean {
                return !TextUtils.isEmpty(email.get()) && email.get().length >= 6
                        && !TextUtils.isEmpty(code.get()) && code.get().length >= 6
            }
        }
    //是否激活绑定按钮
    var boundPhoneBtnEnable: ObservableBoolean =
        object : ObservableBoolean(phone, code) {
            // Same rule for phone and code: each needs 6 or more characters.
            override fun get(): Boolean {
                return !TextUtils.isEmpty(phone.get()) && phone.get().length >= 6
                        && !TextUtils.isEmpty(code.get()) && code.get().length >= 6
            }
        }


}
