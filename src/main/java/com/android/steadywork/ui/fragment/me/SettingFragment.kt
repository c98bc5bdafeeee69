/*
 * Settings screen that sends menu taps, bound through `ProxyClick`, to other fragments. It also
 * runs logout after confirmation and can switch the config URL, then restart the app. Two
 * observers are set up in `createObserver`. The first, on `appViewModel.loginStatus`, is
 * registered forever and closes the screen when the status turns false; `onDestroy` removes it.
 * The second, on `logoutResult`, is tied to the view lifecycle. Logout flows from `logoutClick`
 * through the confirm dialog and `requestLoginRegisterViewModel.logout()` to `logoutResult`. That
 * releases the meeting, call and voice managers, then runs `logout()` after a delay.
 */
package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.logout
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showDeleteFriend
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.manger.InAppCallFloatManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.FragmentSettingBinding
import com.android.steadywork.ui.activity.SplashActivity
import com.android.steadywork.ui.dialog.SwitchConfigUrlPopup
import com.android.steadywork.viewmodel.request.RequestLoginRegisterViewModel
import com.android.steadywork.viewmodel.state.SettingViewModel
import com.dalralia.manager.ConferenceController
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.parseState

class SettingFragment : BaseFragment<SettingViewModel, FragmentSettingBinding>() {

    /**
     * The reference is kept so that `onDestroy` can remove this exact instance. `observeForever`
     * has no lifecycle, so without removal it would stay attached to the shared `appViewModel`.
     */
    private var loginSuccessObserver: Observer<Boolean>? = null
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        loginSuccessObserver = Observer { loginSuccess: Boolean ->
            if (!loginSuccess) {
                finish()
            }
        }
        // The `!!` cannot fail because the field was assigned just above.
        appViewModel.loginStatus.observeForever(loginSuccessObserver!!)

        //监听注销登录状态
        requestLoginRegisterViewModel.logoutResult.observe(viewLifecycleOwner) {
            // Every outcome, including an error, ends in logout(), after the meeting, call and
            // group voice managers are released.
            parseState(
                it,
                {
                    InAppMeetingFloatManager.destroy()
                    ConferenceController.getInstance().release()
                    InAppCallFloatManager.destroy()
                    GroupVoiceCallManger.instance.destroy()
                    // `postDelayed` with 100 ms runs `logout()` in a later main-thread message,
                    // after this observer callback and the manager releases above have finished.
                    Handler(Looper.getMainLooper()).postDelayed({ logout() }, 100)
                },
                { error ->
                    showToast(error)
                    InAppMeetingFloatManager.destroy()
                    ConferenceController.getInstance().release()
                    InAppCallFloatManager.destroy()
                    GroupVoiceCallManger.instance.destroy()
                    // The error branch repeats the success steps after showing the toast. Any
                    // change to the release order must be made in all three branches.
                    Handler(Looper.getMainLooper()).postDelayed({ logout() }, 100)
                },
                onEmpty = {
                    InAppMeetingFloatManager.destroy()
                    ConferenceController.getInstance().release()
                    InAppCallFloatManager.destroy()
                    GroupVoiceCallManger.instance.destroy()
                    Log.e(TAG, "createObserver: 退出成功")
                    Handler(Looper.getMainLooper()).postDelayed({ logout() }, 100)
                }
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both values are set as binding variables before any click can happen, so the layout's
        // bound handlers reach `ProxyClick` and the view model.
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, resources.getString(R.string.steady_setting))

        mDatabind.viewAccountSecurity.setOnClickListener {
            startFragmentJump(R.id.SettingFragment_to_AccountSecurityFragment, AccountSecurityFragment::class.java.canonicalName, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "SettingFragment: onCreate ${this}")
    }

    /**
     * As an inner class it can call the fragment's `startFragmentJump`, `startContainerActivity`
     * and view models directly.
     */
    inner class ProxyClick {
        fun beCurrent() {
            startFragmentJump(R.id.SettingFragment_to_BeCurrentFragment, BeCurrentFragment::class.java.canonicalName, null)
        }

        fun customer() {
            startFragmentJump(R.id.SettingFragment_to_CustomerFragment, CustomerFragment::class.java.canonicalName, null)
        }

        fun logoutClick() {
            // If the fragment has no activity, no dialog appears and logout does not start.
            // `logout()` runs only from the dialog's confirm action.
            activity?.let {
                showDeleteFriend(it, R.string.logout_tips, R.string.sign_out) {
                    //注销登录
                    requestLoginRegisterViewModel.logout()
                }
            }
        }
        fun storageClick() {
            startFragmentJump(R.id.SettingFragment_to_StorageManageFragment, StorageManageFragment::class.java.canonicalName, null)
        }

        fun pushNotification()  {
            startFragmentJump(R.id.SettingFragment_to_PushNotificationFragment, PushNotificationFragment::class.java.canonicalName, null)
        }

        fun switchDarkMode()  {
            startFragmentJump(R.id.SettingFragment_to_DarkModeFragment, DarkModeFragment::class.java.canonicalName, null)
        }

        fun aboutSteady() {
            startFragmentJump(R.id.SettingFragment_to_AboutSteadyFragment, AboutSteadyFragment::class.java.canonicalName, null)
        }

        fun clickDocumentSetting() {
            // Unlike the other entries, this one opens `DocumentSettingFragment` through
            // `startContainerActivity` instead of a navigation action id.
            startContainerActivity(DocumentSettingFragment::class)
        }

        fun clickSwitchConfigUrl() {
            showSwitchConfigUrlDialog()
        }
    }

    /**
     * dismissOnTouchOutside(false) means the popup closes only through its own controls, and
     * isDestroyOnDismiss(true) discards it afterwards.
     */
    fun showSwitchConfigUrlDialog() {
        XPopup.Builder(context)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .isViewMode(true)
            .asCustom(
                SwitchConfigUrlPopup(requireContext(), object : SwitchConfigUrlPopup.CallBack {
                    // Confirming in the popup only opens a second alert. A restart needs that
                    // alert's confirmation too.
                    override fun onConfirm() {
                        showCommonAlertDialog(getString(R.string.alert), getString(R.string.restart_app_notice),
                            getString(R.string.ok), getString(R.string.cancel)) {
                            // A restart happens only when `callPhoneStatus` equals `NOTHING.type`.
                            // A null value does not match, so it also shows the calling toast and
                            // does not restart.
                            if (eventViewModel.callPhoneStatus.value == CallStatusType.NOTHING.type) {
                                restartApp()
                            } else {
                                ToastUtil.showToast(getString(R.string.calling_2))
                            }
                        }
                    }
                })
            )
            .show()
    }

    private fun restartApp() {
        val intent = Intent(context, SplashActivity::class.java)
        // `NEW_TASK` together with `CLEAR_TASK` removes the activities of the existing task, so
        // `SplashActivity` becomes the root of a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // `exit(0)` ends the process right after the start request, so no in-memory state, such as
        // the view models, survives into the relaunch.
        Runtime.getRuntime().exit(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "SettingFragment: onDestroy ${this}")
        // The `let` skips removal when `createObserver` never ran and the field is still null.
        loginSuccessObserver?.let { appViewModel.loginStatus.removeObserver(it) }
    }
}
