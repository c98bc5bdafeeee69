/*
 * Keeps form state for the login, registration and password-reset screens as observable fields,
 * and derives visibility and button-enabled flags from them. Each derived flag is an ObservableInt
 * or ObservableBoolean built with the fields it reads as dependencies. A change to any of those
 * fields notifies data binding, which then calls the overridden get() to compute the value fresh;
 * nothing is stored. The LiveData fields carry a loading flag and the fetched enterprise and user
 * info.
 */
package com.android.steadywork.viewmodel.state

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.enums.LoginType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData

class LoginRegisterViewModel : BaseViewModel() {

    val loading = BooleanLiveData()
    val enterpriseInfo = MutableLiveData<EnterpriseInfo>()
    val userInfo = MutableLiveData<UserInfo>()

    var account = StringObservableField()
    var area = StringObservableField()
    var phone = StringObservableField()
    var email = StringObservableField()
    var password = StringObservableField()
    var password2 = StringObservableField()

    var type = IntObservableField(LoginType.Phone.type)
    var code = StringObservableField("")

    // 区分当前登录页面的展示类型
    var showTitle = ""

    var agreement = BooleanObservableField(false)
    var accountSecret = BooleanObservableField(false)

    var isSteadyInstalled = BooleanObservableField(false)

    /**
     * VISIBLE as soon as password holds any character, GONE while it is empty; passwordVisible2
     * does the same for password2.
     */
    var passwordVisible = object : ObservableInt(password) {
        override fun get(): Int {
            return if (password.get().isEmpty()) View.GONE else View.VISIBLE
        }
    }
    var passwordVisible2 = object : ObservableInt(password2) {
        override fun get(): Int {
            return if (password2.get().isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Phone mode needs a non-empty area and a phone of at least 6 characters; email mode needs an
     * email of at least 6. Type is a dependency, so switching modes re-evaluates the flag: phone
     * "123456" enables the button only while type is Phone.
     */
    var loginBtnEnable = object : ObservableBoolean(type, area, phone, email) {
        override fun get(): Boolean {
            return (type.get() == LoginType.Phone.type && !TextUtils.isEmpty(area.get()) && !TextUtils.isEmpty(phone.get()) && phone.get().length >= 6)
                    || (type.get() == LoginType.Email.type && !TextUtils.isEmpty(email.get()) && email.get().length >= 6)
        }
    }

    /**
     * The enabled flags from here down mostly share one rule: the watched field must be non-empty
     * and at least 6 characters long, so "12345" stays disabled and "123456" enables.
     */
    var loginPhonePasswordBtnEnable = object : ObservableBoolean(password) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(password.get())) && password.get().length >= 6
        }
    }

    var loginPhoneBtnEnable = object : ObservableBoolean(phone) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(phone.get())) && phone.get().length >= 6
        }
    }

    var loginPhoneCodeBtnEnable = object : ObservableBoolean(code) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(code.get())) && code.get().length >= 6
        }
    }

    /**
     * Both code and password must pass the 6-character rule; resetPasswordBtnEnable applies the
     * same check.
     */
    var registerBtnEnable = object : ObservableBoolean(code, password) {
        override fun get(): Boolean {
            return ((!TextUtils.isEmpty(code.get())) && code.get().length >= 6 && ((!TextUtils.isEmpty(password.get())) && password.get().length >= 6))
        }
    }

    var loginEmailPasswordBtnEnable = object : ObservableBoolean(password) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(password.get())) && password.get().length >= 6
        }
    }

    var loginEmailCodeBtnEnable = object : ObservableBoolean(code) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(code.get())) && code.get().length >= 6
        }
    }

    var forgetByPhoneBtnEnable = object : ObservableBoolean(area, phone) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(area.get())) && (!TextUtils.isEmpty(phone.get())) && phone.get().length >= 6
        }
    }

    /**
     * Unlike the other flags, any non-empty email enables this, with no length minimum.
     */
    var forgetByEmailBtnEnable = object : ObservableBoolean(email) {
        override fun get(): Boolean {
            return !TextUtils.isEmpty(email.get())
        }
    }

    var resetPasswordBtnEnable = object : ObservableBoolean(code, password) {
        override fun get(): Boolean {
            return ((!TextUtils.isEmpty(code.get())) && code.get().length >= 6 && ((!TextUtils.isEmpty(password.get())) && password.get().length >= 6))
        }
    }

    /**
     * The account only has to be non-empty; only the password carries the 6-character minimum.
     */
    var loginAccountBtnEnable = object : ObservableBoolean(account, password) {
        override fun get(): Boolean {
            return (!TextUtils.isEmpty(account.get())) &&  (!TextUtils.isEmpty(password.get())) && password.get().length >= 6
        }
    }
}
