/*
 * Shows the user's cached enterprise and profile, and on Next loads the enterprise's applications,
 * registers their IM groups for notifications, logs into IM and reports login success. initView
 * fills the view model's LiveData from CacheUtil and appViewModel and binds ProxyClick to the
 * layout. clickNext starts the request only when user info exists. The observer registered in
 * createObserver then filters the result, registers the groups and calls loginIMToMain, whose
 * callback posts the success event and stores the tenant id. The loading flag is set in clickNext
 * and cleared in the observer.
 */
package com.android.steadywork.ui.fragment.login

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loginIMToMain
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.databinding.FragmentLoginUserInfoBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.LoginUserInfoViewModel
import com.im.imsdk.appExt.NotificationApplicationManager

import me.hgj.jetpackmvvm.ext.parseState

class LoginUserInfoFragment : BaseFragment<LoginUserInfoViewModel, FragmentLoginUserInfoBinding>() {

    //请求页面viewModel
    private val requestUserViewModel: RequestUserViewModel by viewModels()

    /**
     * Set as the layout's click variable in initView, so the Next button reaches clickNext.
     */
    inner class ProxyClick {
        /**
         * 点击下一步
         */
        fun clickNext() {
            //查询当前账号下是否存在群聊
            appViewModel.getMyUserInfo()?.let {
                // Nothing happens when no user info is cached. The loading flag set here is
                // cleared after IM login succeeds or when the request fails, in the result observer.
                mViewModel.loading.postValue(true)
                // The response arrives later through getEnterpriseAppResult, which createObserver
                // observes.
                requestUserViewModel.getEnterpriseApp()
            }
        }
    }

    /**
     * The result observer uses this fragment as its lifecycle owner.
     */
    override fun createObserver() {
        super.createObserver()
        //查询当前企业下面的群聊数据结果
        requestUserViewModel.getEnterpriseAppResult.observe(this, Observer { resultState ->
            parseState(
                resultState, {
                    // Items whose applicationType is in EnterpriseAppBean.ignoreEnterpriseAppList
                    // are dropped. For example, with types A and B ignored, a response of A, C, C
                    // keeps only the two C items.
                    val filterGroup =
                        it.filter { item ->
                            !EnterpriseAppBean.ignoreEnterpriseAppList.contains(item.applicationType)
                        }
                    //将所有企业下面的群组都添加下来
                    if (filterGroup.isNotEmpty()) {
                        // Each kept item passes its tenantId, applicationType and imGroupID to the
                        // notification manager.
                        filterGroup.forEach { item ->
                            NotificationApplicationManager.addApplication(
                                item.tenantId, item.applicationType, item.imGroupID
                            )
                        }
                    }
                    // The block runs as loginIMToMain's callback and ignores that callback's
                    // argument.
                    loginIMToMain { _ ->
                        eventViewModel.loginSuccess.postValue(true)  //登录成功
                        mViewModel.loading.postValue(false) //隐藏加载
                        //检查用户当前是否有所属企业
                        CacheUtil.currentEnterprise?.let { enterprise: EnterpriseInfo ->
                            CacheUtil.currentEnterprise = enterprise
                            // The shared currentTenantId is updated only when a current enterprise
                            // is cached.
                            appViewModel.currentTenantId.value = enterprise.tenantId
                        }
                    }
                }, {
                    // On a failed request the loading is hidden and the message is shown as a toast.
                    mViewModel.loading.postValue(false) //隐藏加载
                    showToast(it)
                }
            )
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(mActivity, "", R.color.bg_color_FFFFFF, "navi_back_black.png")
        //展示当前的企业信息
        mViewModel.enterpriseInfo.postValue(CacheUtil.currentEnterprise)
        //用户基本信息
        mViewModel.userInfo.postValue(appViewModel.getMyUserInfo())
        // The header image is set only when cached user info exists.
        appViewModel.getMyUserInfo()?.let {
            mDatabind.ivHeader.setImageHeaderUrl(it.avatar)
        }
    }
}
