/*
 * Lets the user pick a gender from three rows (male, female, secret), showing the right-hand icon
 * on the chosen row only and keeping the pending choice in mGender as "M", "F" or "U". initView
 * seeds mGender and the icons from the cached user info. Tapping save sends mGender to the server
 * through requestUserViewModel. The observer set up in createObserver waits for the result. On
 * success it syncs the change message, writes the gender into the cached user info and stores that
 * object in userInfoMap under its tenantId before closing. On failure it shows a toast.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.databinding.FragmentUpdateGenerBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.PersonalInformationViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 *  修改性别
 *
 */
class UpdateGenerFragment : BaseFragment<PersonalInformationViewModel, FragmentUpdateGenerBinding>() {
    //当前租户id
    private var myTenantId = 0

    // 使用默认值，避免崩溃
    init {
        // Read once when the fragment is built, so a later tenant change does not reach this
        // fragment; a null tenant value falls back to 0.
        myTenantId = appViewModel.currentTenantId.value ?: 0 // 默认值
    }

    //修改用户信息的请求viewmodel
    private val requestUserViewModel: RequestUserViewModel by viewModels()
    /**
     * Pending selection; it changes only local state until save is tapped and is also what gets
     * written into the cache on success.
     */
    private var mGender = ""
    override fun createObserver() {
        super.createObserver()
         //修改用户个人信息结果
        requestUserViewModel.updateUserInfoResult.observe(viewLifecycleOwner) { resultState ->

            parseState(resultState, {
                // Uses the tenant id captured at construction to find which IM user id the sync
                // message is for.
                SyncManager.syncMyUserInfoChangeMessage(appViewModel.getMyImUserIdByTenantId(myTenantId))
                // When there is no cached user info, nothing is updated and finish() is not
                // reached, so the page stays open.
                appViewModel.getMyUserInfo()?.let { it ->
                    it.gender = mGender
                    // If userInfoMap holds no map, the put is skipped but the fragment still
                    // finishes.
                    appViewModel.userInfoMap.value?.put(it.tenantId, it)
                    finish()
                }
            }, {
                showToast(it)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //当前用户个人信息对象
        var cub = appViewModel.getMyUserInfo()
        cub?.let {it ->
            mViewModel.userInfo.value = it
            mGender = it.gender
            // Any gender other than "M" or "F", including an empty string or "U", marks the secret
            // row.
            when (it.gender) {
                "M" -> {
                    mDatabind.viewMale.isShowRightIcon(View.VISIBLE)
                    mDatabind.viewFemale.isShowRightIcon(View.GONE)
                    mDatabind.viewSecret.isShowRightIcon(View.GONE)
                }
                "F" -> {
                    mDatabind.viewMale.isShowRightIcon(View.GONE)
                    mDatabind.viewFemale.isShowRightIcon(View.VISIBLE)
                    mDatabind.viewSecret.isShowRightIcon(View.GONE)
                }
                else -> {
                    mDatabind.viewMale.isShowRightIcon(View.GONE)
                    mDatabind.viewFemale.isShowRightIcon(View.GONE)
                    mDatabind.viewSecret.isShowRightIcon(View.VISIBLE)
                }
            }

        }
         //初始化界面 标题、保存按钮
        mDatabind.titleLayout.titleLayout.initRightText(resources.getString(R.string.gender), "navi_back_white.png",getString(R.string.save), leftClick = {
            finish()
        }, rightClick = {
            appViewModel.getMyUserInfo()?.let { myUserInfo ->
                //性别修改，向服务端请求修改
                requestUserViewModel.updateUserInfo("gender", mGender)
            }
        })
        setClick()
    }

    /**
     * Each handler shows exactly one icon, matching the branches in initView, and only sets
     * mGender; nothing reaches the server until save.
     */
    private fun setClick() {
         //男
        mDatabind.viewMale.setOnClickListener {
            mDatabind.viewMale.isShowRightIcon(View.VISIBLE)
            mDatabind.viewFemale.isShowRightIcon(View.GONE)
            mDatabind.viewSecret.isShowRightIcon(View.GONE)
            // 同步到本地
            mGender = "M"
        }
         //女
        mDatabind.viewFemale.setOnClickListener {
            mDatabind.viewMale.isShowRightIcon(View.GONE)
            mDatabind.viewFemale.isShowRightIcon(View.VISIBLE)
            mDatabind.viewSecret.isShowRightIcon(View.GONE)
            // 同步到本地
            mGender = "F"
        }
         //保密
        mDatabind.viewSecret.setOnClickListener {
            mDatabind.viewMale.isShowRightIcon(View.GONE)
            mDatabind.viewFemale.isShowRightIcon(View.GONE)
            mDatabind.viewSecret.isShowRightIcon(View.VISIBLE)
            // 同步到本地
            mGender = "U"
        }
    }
}
