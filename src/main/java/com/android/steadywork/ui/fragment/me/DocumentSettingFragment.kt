/*
 * Lets the user turn a document-wide password on or off, type it twice, and show or hide each
 * entry before saving it through CacheUtil. initView binds the view model and click handler, sets
 * each field's masking from its show flag, then preloads any cached DocumentPasswordBean.
 * createObserver re-reads canSave whenever either password changes, which keeps the Save button in
 * step. Saving stores the on/off flag and the first password, then closes the page. Turning the
 * switch off clears the cache and both fields at once and masks any field that was visible.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.databinding.Observable
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.widget.input.PasswordHandler
import com.android.steadywork.data.model.bean.h5.DocumentPasswordBean
import com.android.steadywork.databinding.FragmentDocumentSettingBinding
import com.android.steadywork.viewmodel.state.DocumentSettingViewModel

/**
 * @Description: 文档全局密码设置
 */
class DocumentSettingFragment : BaseFragment<DocumentSettingViewModel, FragmentDocumentSettingBinding>() {

    override fun createObserver() {
        super.createObserver()
        // canSave is read here, not observed, so the button only changes after an edit to one of
        // the two password fields; a null value counts as disabled.
        mViewModel.password.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mDatabind.btnSave.isEnabled = mViewModel.canSave.value == true
            }

        })

        mViewModel.password2.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mDatabind.btnSave.isEnabled = mViewModel.canSave.value == true
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        //返回键
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.document_setting))

        // The masked branch wraps the text in PasswordHandler and reads isPasswordShow each time
        // the text is transformed, not once when it is installed.
        mDatabind.etPassword.transformationMethod =
            if (mViewModel.isPasswordShow.get()) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                object : PasswordTransformationMethod() {
                    override fun getTransformation(source: CharSequence, view: View): CharSequence {
                        return PasswordHandler(source, !mViewModel.isPasswordShow.get())
                    }
                }
            }

        mDatabind.etPassword2.transformationMethod =
            if (mViewModel.isPasswordShow2.get()) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                object : PasswordTransformationMethod() {
                    override fun getTransformation(source: CharSequence, view: View): CharSequence {
                        return PasswordHandler(source, !mViewModel.isPasswordShow2.get())
                    }
                }
            }

        //初始化的时候根据缓存确认输入框是否可编辑，可清除
        val documentPassword = CacheUtil.getDocumentPassword()
        // With nothing cached, the view model's defaults stay in place. Both fields get the cached
        // password, so they start out identical.
        if (documentPassword != null) {
            mViewModel.isPassword.set(documentPassword.isPassword)
            mViewModel.password.set(documentPassword.password)
            mViewModel.password2.set(documentPassword.password)
        }
    }

    inner class ProxyClick {
        fun clickNext() {
            //修改全局密码逻辑
            CacheUtil.setDocumentPassword(DocumentPasswordBean(mViewModel.isPassword.get(), mViewModel.password.get()))
            finish()
        }

        /**
         * 设置是否设置密码
         */
        fun clickSwitchPassword() {
            // The flag is flipped first and the new value decides the branch. Switching off
            // removes the cached password right away, with no need to press Save.
            mViewModel.isPassword.set(!mViewModel.isPassword.get())
            if (!mViewModel.isPassword.get()) {
                CacheUtil.setDocumentPassword(null)
                mViewModel.password.set("")
                mViewModel.password2.set("")

                // Each show toggle flips its flag back to hidden and reinstalls masking, so both
                // fields are masked the next time the password is turned on.
                if (mViewModel.isPasswordShow.get()) clickSwitchPasswordShow()
                if (mViewModel.isPasswordShow2.get()) clickSwitchPasswordShow2()
            }
        }

        /**
         * 切换密码显示
         */
        fun clickSwitchPasswordShow() {
            mViewModel.isPasswordShow.set(!mViewModel.isPasswordShow.get())
            mDatabind.etPassword.transformationMethod =
                if (mViewModel.isPasswordShow.get()) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    object : PasswordTransformationMethod() {
                        override fun getTransformation(source: CharSequence, view: View): CharSequence {
                            return PasswordHandler(source, !mViewModel.isPasswordShow.get())
                        }
                    }
                }
            // Replacing the transformation method can move the cursor, so it is put back at the
            // end of the text.
            mDatabind.etPassword.setSelection(mDatabind.etPassword.text.length)
        }

        /**
         * 切换二次校验密码显示
         */
        fun clickSwitchPasswordShow2() {
            mViewModel.isPasswordShow2.set(!mViewModel.isPasswordShow2.get())
            mDatabind.etPassword2.transformationMethod =
                if (mViewModel.isPasswordShow2.get()) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    object : PasswordTransformationMethod() {
                        override fun getTransformation(source: CharSequence, view: View): CharSequence {
                            return PasswordHandler(source, !mViewModel.isPasswordShow2.get())
                        }
                    }
                }
            // Same cursor reset as the first field, here for the confirmation field.
            mDatabind.etPassword2.setSelection(mDatabind.etPassword2.text.length)
        }
    }


}
