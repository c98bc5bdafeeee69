/*
 * Lets the user edit and save their profile signature. The edit text caps input at 50 through
 * limitLengthSignInput, keeping mSign and the layout's length counter current. The save action
 * passes mSign through trim and replaceBlank and sends it via requestUserViewModel. When
 * updateUserInfoResult reports success, createObserver syncs the change for the IM user of
 * myTenantId, writes the same cleaned signature into the cached user info and closes the screen.
 * Errors are shown as a toast.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.databinding.FragmentUpdateSignBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.PersonalInformationViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.replaceBlank
import me.hgj.jetpackmvvm.ext.view.limitLengthSignInput

/**
 * description 签名
 */
class UpdateSignFragment : BaseFragment<PersonalInformationViewModel, FragmentUpdateSignBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    /*** 租户id**/
    private var myTenantId = 0

    /*** 签名**/
    private var mSign = ""

    override fun createObserver() {
        super.createObserver()
        /** 更新用户信息结果**/
        requestUserViewModel.updateUserInfoResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, onError = {
                showToast(it)
            }, onLoading = {
            }, onSuccess = {
                // 同步消息变化
                SyncManager.syncMyUserInfoChangeMessage(appViewModel.getMyImUserIdByTenantId(myTenantId))

                // 根据租户id更新用户信息
                appViewModel.getMyUserInfo()?.let { userInfo ->
                    userInfo.signatureInfo = mSign.trim().replaceBlank()
                    // The cached entry is replaced under its tenantId; if getMyUserInfo returns
                    // null, nothing is stored and the screen stays open.
                    appViewModel.userInfoMap.value?.put(userInfo.tenantId, userInfo)
                    finish()
                }
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        //给布局绑定ViewModel
        mDatabind.viewModel = mViewModel
        //初始化当前用户信息
        mViewModel.userInfo.value = appViewModel.getMyUserInfo()
        // Falls back to 0 when no user info exists; the success handler later uses this id to pick
        // the IM user id for syncing.
        myTenantId = appViewModel.getMyUserInfo()?.tenantId ?: 0
        //设置标题
        mDatabind.titleLayout.titleLayout.initRightText(resources.getString(R.string.sign), "navi_back_white.png", getString(R.string.save),
            {
                finish()
            },
            {
                // Without current user info, no request is sent and no loading indicator appears.
                appViewModel.getMyUserInfo()?.let {
                    val signature = mSign.trim().replaceBlank()
                    val updateSignature = if (TextUtils.isEmpty(signature)) "" else signature
                    showLoading("")
                    requestUserViewModel.updateSignature(updateSignature)
                }
            })
        // The callback gives the current text and its length; mSign is the only value the save and
        // success paths read.
        mDatabind.etContent.limitLengthSignInput(50) { it, len ->
            mViewModel.signLength.set(len)
            mSign = it
        }
        //添加键盘回车事件监听
        mDatabind.etContent.setOnEditorActionListener { v, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Consumes Enter key events; other editor actions return false and keep the
                // default handling.
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        setClick()
    }

    private fun setClick() {
    }
}
