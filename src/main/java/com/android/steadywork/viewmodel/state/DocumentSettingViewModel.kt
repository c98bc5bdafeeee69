/*
 * Holds a document export form: the document type, an optional password entered twice, and toggles
 * that show each password. Each edit to either password field reruns validatePasswords, which
 * posts to canSave whether the pair is acceptable. The callbacks are registered in init and
 * removed in onCleared, so the fields stop calling into this view model once it is cleared.
 * canSave stays unset until the first edit.
 */
package com.android.steadywork.viewmodel.state

import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class DocumentSettingViewModel : BaseViewModel() {

    var isPassword = BooleanObservableField(false)

    var documentType = StringObservableField("Excel")

    val password = StringObservableField("")
    val password2 = StringObservableField("")

    val isPasswordShow = BooleanObservableField(false)
    val isPasswordShow2 = BooleanObservableField(false)

    val canSave = MutableLiveData<Boolean>()

    private val passwordPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            validatePasswords()
        }
    }

    private val password2PropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            validatePasswords()
        }
    }

    init {
        // 观察 password 和 password2 的变化
        password.addOnPropertyChangedCallback(passwordPropertyChangedCallback)
        password2.addOnPropertyChangedCallback(password2PropertyChangedCallback)
    }

    /**
     * Requires both entries to be equal, the first to be at least 8 UTF-16 characters long, and to
     * contain at least one letter and one digit, with any Unicode letter or digit counting. For
     * example, "abc12345" twice gives true, "abcdefgh" gives false, and "abc12345" against
     * "abc1234" gives false. isPassword is not checked here.
     */
    private fun validatePasswords() {
        val pwd1 = password.get()
        val pwd2 = password2.get()

        val isPasswordMatch = pwd1 == pwd2
        val isPasswordLongEnough = pwd1.length >= 8
        var containsLetter = false
        var containsDigit = false
        for (index in pwd1.indices) {
            if (Character.isLetter(pwd1[index])) {
                containsLetter = true
                break
            }
        }
        for (index in pwd1.indices) {
            if (Character.isDigit(pwd1[index])) {
                containsDigit = true
                break
            }
        }

        // Assigning value uses LiveData.setValue, so the password fields must be changed on the
        // main thread.
        canSave.value = isPasswordMatch && isPasswordLongEnough && containsLetter && containsDigit
    }

    override fun onCleared() {
        super.onCleared()
        password.removeOnPropertyChangedCallback(passwordPropertyChangedCallback)
        password2.removeOnPropertyChangedCallback(password2PropertyChangedCallback)
    }
}
