/*
 * Shows which sign-in methods are linked to the account (Google, Facebook, Twitter, email, phone,
 * password), keeps those flags current as results come in, and lets the user cancel the account.
 * Server replies arrive through RequestLoginRegisterViewModel, and events from other screens
 * arrive through eventViewModel. Both only write into the fields of the state view model, and the
 * layout binds to those fields. The login status on appViewModel is watched with a manual observer
 * that is added in createObserver and removed in onDestroy, and that observer closes the page once
 * the user is logged out.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.logout
import com.android.steadywork.app.ext.showCancelAccountDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.data.model.enums.LoginType
import com.android.steadywork.databinding.AccountSecurityFragmentBinding
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.AccountSecurityViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 账号安全
 */
class AccountSecurityFragment :
    BaseFragment<AccountSecurityViewModel, AccountSecurityFragmentBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so its results and its loading state last only as
     * long as this fragment.
     */
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    /**
     * Held so that onDestroy can detach this exact instance. It is registered with observeForever
     * and never detaches itself.
     */
    private var loginSuccessObserver: Observer<Boolean>? = null

    /**
     * Bound to the layout as click, so data binding calls these handlers.
     */
    inner class ProxyClick {
        fun deviceManagement() {
            startFragmentJump(
                R.id.AccountSecurityFragment_to_DeviceManageFragment,
                DeviceManageFragment::class.java.canonicalName,
                null
            )
        }

        fun cancelAccount() {
            // closeAccount runs only after the dialog is confirmed. Its outcome is handled by the
            // closeAccountResult observer.
            showCancelAccountDialog { requestLoginRegisterViewModel.closeAccount() }
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Copies the four linkage flags from the response into the observable fields that the
        // layout reads.
        requestLoginRegisterViewModel.accountSettingResult.observe(this) { resultState ->
            parseState(
                resultState,
                { resp ->
                    mViewModel.boundGoogle.set(resp.isBoundGoogle)
                    mViewModel.boundFacebook.set(resp.isBoundFaceBook)
                    mViewModel.boundTwitter.set(resp.isBoundTwitter)
                    mViewModel.isSettingsPassword.set(resp.isSettingsPassword)
                },
                { exception ->
                    showToast(exception)
                })
        }

        // The bind reply is not read. The flag to set comes from mViewModel.loginType, so
        // loginType must name the provider before the request goes out. A type that matches none
        // of the three branches changes nothing.
        requestLoginRegisterViewModel.boundOpenidResult.observe(this) { resultState ->
            parseState(
                resultState,
                {

                },
                { exception ->
                    showToast(exception)
                },
                { },
                {
                    // The provider flag is set only in the final parseState callback, not in the
                    // success branch.
                    kotlin.run {

                        when (mViewModel.loginType.get()) {
                            LoginType.Google.type -> {
                                mViewModel.boundGoogle.set(true)
                            }

                            LoginType.FaceBook.type -> {
                                mViewModel.boundFacebook.set(true)
                            }

                            LoginType.Twitter.type -> {
                                mViewModel.boundTwitter.set(true)
                            }
                        }
                    }
                }
            )
        }

        // Same as the bind observer, except the matching provider flag is cleared to false.
        requestLoginRegisterViewModel.unBoundOpenidResult.observe(this) { resultState ->
            parseState(
                resultState,
                { },
                { exception ->
                    showToast(exception)
                },
                { },
                {
                    kotlin.run {

                        when (mViewModel.loginType.get()) {
                            LoginType.Google.type -> {
                                mViewModel.boundGoogle.set(false)
                            }

                            LoginType.FaceBook.type -> {
                                mViewModel.boundFacebook.set(false)
                            }

                            LoginType.Twitter.type -> {
                                mViewModel.boundTwitter.set(false)
                            }
                        }
                    }
                }
            )
        }

        // Bind events from other screens. For email, only bound == true updates the display. For
        // phone, the display updates whatever the bound value is.
        eventViewModel.boundAccount.observe(this) {
            when (it.type) {
                LoginType.Email.type -> {
                    if (it.bound) {
                        // 设置邮箱成功 绑定
                        mViewModel.boundEmail.set(
                            StrUtil.getEmail(
                                it.email
                            )
                        )
                    }
                }

                LoginType.Phone.type -> {
                    // 绑定手机
                    appViewModel.getMyUserInfo()?.areaCode = it.phone?.area.toString()
                    appViewModel.getMyUserInfo()?.phoneNo = it.phone?.phone.toString()
                    mViewModel.boundPhone.set(
                        StrUtil.getPhone(
                            it.phone?.area.toString(),
                            it.phone?.phone.toString()
                        )
                    )
                }
            }
        }


        // Only a true value sets the flag. A false event leaves it as it is.
        eventViewModel.setPasswordSuccess.observe(this) {
            if (it) {
                mViewModel.isSettingsPassword.set(true)
            }
        }

        // LiveData sends the current value to observeForever right away, so if the status is
        // already false the page closes at once.
        loginSuccessObserver = Observer<Boolean> { loginSuccess ->
            if (!loginSuccess)
                closePager()
        }.apply { appViewModel.loginStatus.observeForever(this) }

        // After a successful account cancellation, the user is logged out through logout(true,
        // false).
        requestLoginRegisterViewModel.closeAccountResult.observe(this) { resultState ->
            parseState(
                resultState,
                { },
                { exception ->
                    showToast(exception)
                },
                { },
                { logout(true, false) }
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Shows a loading indicator while the request view model is busy.
        addLoadingObserve(requestLoginRegisterViewModel)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            resources.getString(R.string.account_security_item)
        )
        // Fills in the phone shown from cached user info. If there is no user info, boundPhone
        // stays unchanged.
        appViewModel.getMyUserInfo()?.let {
            mViewModel.boundPhone.set(
                StrUtil.getPhone(
                    it.areaCode,
                    it.phoneNo
                )
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Must be removed, because an observeForever observer outlives the fragment. Otherwise it
        // keeps a reference to the fragment and could call closePager after the fragment is
        // destroyed.
        loginSuccessObserver?.let { appViewModel.loginStatus.removeObserver(it) }
    }
}
