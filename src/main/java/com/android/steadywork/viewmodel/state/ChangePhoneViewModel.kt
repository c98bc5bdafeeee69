/*
 * Holds the area code, phone, verification code, login type and a fromOther flag for rebinding a
 * phone number, with a derived bind-button state.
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
 * Description: 手机换绑
 */
class ChangePhoneViewModel   : BaseViewModel() {
    var areaCode = StringObservableField()
    var phone = StringObservableField()
    var type = IntObservableField(LoginType.Phone.type)
    var code = StringObservableField()
    var fromOther = BooleanObservableField(false)
    //是否激活绑定按钮
    var boundPhoneBtnEnable: ObservableBoolean =
        object : ObservableBoolean(areaCode,phone,code) {
            // Notifies on changes to area code, phone or code, but the result checks only phone
            // and code, each of which must be non-empty with at least 6 characters.
            override fun get(): Boolean {
                return !TextUtils.isEmpty(phone.get()) && phone.get().length >= 6&&!TextUtils.isEmpty(code.get()) && code.get().length >= 6
            }
        }


}
