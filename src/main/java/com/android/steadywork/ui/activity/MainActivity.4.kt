package com.android.steadywork.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.CountryUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.CountryRespBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.config.WaterMarkBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.UserInfoDisplayEnum
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.adapter.me.DrawerCompanyAdapter
import com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.socket.IMWebSocketClient
import app.util.Logger
import clipboard.ClipboardUtil
import java.util.HashMap
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        /**
         * Held in the companion, so the flag is shared by every MainActivity instance and survives
         * the activity being recreated.
         */
        private var isDrawerOpen = false
        fun isDrawerOpen(): Boolean {
            return isDrawerOpen
        }

        fun setDrawerOpen(open: Boolean) {
            isDrawerOpen = open
        }
    }

    // 侧滑企业
    private lateinit var drawerCompanyAdapter: DrawerCompanyAdapter

    /**
     * Set before a company switch; onUserInfoState applies its tenantId and caches it only once
     * the new user info loads.
     */
    private var preSwitchEnterpriseInfo: EnterpriseInfo? = null

    /*响应 138码回调*/
    private fun onEnterpriseAppListResponse(
        activity: MainActivity,
        responseData: List<UserEnterpriseApp>,
        param: Any?
    ) {
        appViewModel.applyEnterpriseAppListResponse(responseData)
        Log.e("231123131231231", "response = $responseData")

        // Only requests started from onNet138Selected carry a Net138CodeBean, so plain app-list
        // refreshes update the view model without restarting MainActivity or resetting the tab.
        val net138CodeBean = param as? Net138CodeBean
        if (net138CodeBean != null) {
            Log.e("138138", "param = ${net138CodeBean.toJson()}")
            ToastUtil.showToast(R.string.app_no_open)
            activity.startActivity(Intent(activity, MainActivity::class.java))
            eventViewModel.changeMainTabBarIndex.value = 0
        }
    }

    private fun onEnterpriseAppListError(activity: MainActivity, e: AppException, param: Any?) {
        activity.showToast(e)
    }

    private fun onNet138Selected(activity: MainActivity, selectNet138Code: Net138CodeBean) {
        Log.e("138138", "111111111111111")
        // The code is passed as the request param so the response handler can tell this request
        // apart from other app-list loads.
        activity.requestUserViewModel.getEnterpriseApp(param = selectNet138Code)
    }

    private fun onScreenHeightChanged(activity: MainActivity, screenHeight: Int) {
        activity.setLayoutHeightToScreenHeight(screenHeight)
    }

    private fun onPcLogoState(activity: MainActivity, state: ResultState<List<*>>) {
        activity.parseState(
            resultState = state, onSuccess = { data ->
                if (data.isEmpty()) {
                    activity.mDatabind.pcLogo.visibility = View.GONE
                    activity.mDatabind.pcText.visibility = View.GONE
                } else {
                    activity.mDatabind.pcLogo.visibility = View.VISIBLE
                    activity.mDatabind.pcText.visibility = View.VISIBLE
                }
            }, onError = {
                activity.mDatabind.pcLogo.visibility = View.GONE
                activity.mDatabind.pcText.visibility = View.GONE
            })
    }

    private fun onUserInfoListState(activity: MainActivity, state: ResultState<List<UserInfo>>) {
        activity.parseState(
            resultState = state,
            onSuccess = {
                CacheUtil.setMyUserInfoList(it as MutableList<ContactUserBean>)
                val tenantIdImUserIdMap = TenantImUserIdMapping.tenantIdImUserIdMap
                tenantIdImUserIdMap.clear()
                val userInfoMap = HashMap<Int, ContactUserBean>()
                it.forEach { userInfo ->
                    userInfoMap[userInfo.tenantId] = userInfo
                    tenantIdImUserIdMap[userInfo.tenantId] = userInfo.imUserId
                }
                appViewModel.userInfoMap.value = userInfoMap
                var myUserInfo = appViewModel.getMyUserInfo(appViewModel.currentTenantId.value ?: 0)
                if (myUserInfo != null) {
                    activity.showDrawerUserInfo(myUserInfo as UserInfo)
                }
            })
    }

    private fun onDrawerLockState(activity: MainActivity, isLock: Boolean) {
        activity.mDatabind.drawerLayout.setDrawerLockMode(
            if (isLock) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    private fun onDrawerOpenState(activity: MainActivity, isOpen: Boolean) {
        // Does nothing if the drawer is already open, so the header is filled in only when it
        // opens.
        if (isOpen && !activity.mDatabind.drawerLayout.isOpen) {
            activity.mDatabind.drawerLayout.openDrawer(Gravity.START)
            activity.mDatabind.tvNickName.text = appViewModel.getMyUserInfo()?.nickName
            activity.mDatabind.ivHeader.setImageHeaderUrl(appViewModel.getMyUserInfo()?.avatar)
            // INVISIBLE rather than GONE keeps the row's space; the position shows only when the
            // tenant's display keys include Post.
            activity.mDatabind.tvPosition.visibility = View.INVISIBLE
            val archOrgResp =
                appViewModel.archOrgMap[appViewModel.currentTenantId.value ?: 0]
            if (archOrgResp != null) {
                archOrgResp.internallyUserBaseInfoDisplayKeys?.forEach {
                    if (it.toInt() == UserInfoDisplayEnum.Post.value) {
                        activity.mDatabind.tvPosition.visibility = View.VISIBLE
                        activity.mDatabind.tvPosition.text =
                            appViewModel.getMyUserInfo()?.postName
                    }
                }
            }
        } else if (!isOpen && activity.mDatabind.drawerLayout.isOpen) {
            activity.mDatabind.drawerLayout.close()
        }
    }

    private fun onEnterpriseListState(
        activity: MainActivity,
        resultState: ResultState<MutableList<EnterpriseInfo>>
    ) {
        activity.parseState(
            resultState = resultState,
            onSuccess = { enterpriseInfoList ->
                val list = enterpriseInfoList.apply { sortByDescending { it.tenantId } }
                appViewModel.enterpriseList.value = list
                activity.deleteConversation()
                CacheUtil.setEnterpriseList(list)
                val currentEnterpriseInfo =
                    list.firstOrNull { it.tenantId == appViewModel.currentTenantId.value }
                if (currentEnterpriseInfo != null) {
                    CacheUtil.setCurrentEnterprise(currentEnterpriseInfo)
                }
                activity.drawerCompanyAdapter.setList(list.filter {
                    // The drawer lists only tenants with a positive id, while the view model and
                    // cache keep the full list.
                    it.tenantId > 0
                })
            }, onError = { activity.showToast(it) })
    }

    private fun onUserInfoState(activity: MainActivity, resultState: ResultState<UserInfo>) {
        // The current tenant changes only after the new user info loads; on error, currentTenantId
        // and the cached enterprise stay as they were.
        activity.parseState(
            resultState = resultState,
            onSuccess = { userInfo ->
                activity.dismissLoading()

                if (activity.preSwitchEnterpriseInfo != null) {
                    // 重新赋值 企业id
                    appViewModel.currentTenantId.value =
                        activity.preSwitchEnterpriseInfo!!.tenantId
                    // 保存我的企业对象到 CacheUtil
                    CacheUtil.setCurrentEnterprise(activity.preSwitchEnterpriseInfo!!)
                }
                // 抽屉企业信息更新
                activity.showDrawerUserInfo(userInfo)
                //刷新切换企业 对应水印
                WaterMarkManager.getInstance().init()

                // 企业图标选择
                activity.drawerCompanyAdapter.notifyDataSetChanged()

            }, onError = {
                activity.dismissLoading()
                activity.showToast(it)
            })
    }

    private fun onWaterMarkState(
        activity: MainActivity,
        resultState: ResultState<MutableList<WaterMarkBean>>
    ) {
        // Results that arrive after the activity is destroyed are dropped, leaving the watermark
        // list unchanged.
        if (!activity.isDestroyed) {
            activity.parseState(resultState, {
                val list = ArrayList<WaterMarkBean>()
                list.addAll(it)
                // An empty result is passed as null, the same as an error, so both clear the
                // watermark list.
                if (list.isNotEmpty()) {
                    WaterMarkManager.getInstance().setMarkList(list)
                } else {
                    WaterMarkManager.getInstance().setMarkList(null)
                }
            }, {
                WaterMarkManager.getInstance().setMarkList(null)
                activity.showToast(it)
            })
        }
    }

    private fun onOpenPageByScheme(activity: MainActivity, uri: Uri?) {
        // Clearing the event first means an observer that receives the value again gets null and
        // skips it, so the page does not open twice.
        uri?.let { uri ->
            eventViewModel.openPageBySchemeEvent.value = null

            Logger.info("openPageBySchemeObserver", "host:${uri.host}")
            try {
                // Hosts are matched case-insensitively; "card" is accepted but does nothing.
                when (uri.host?.lowercase()) {
                    "card" -> {

                    }
                    /*云文档分享*/
                    "cloudshare" -> {
                        val shareUrl = uri.getQueryParameter(("url")) ?: ""
                        if (shareUrl.isNotEmpty()) {
                            if (!AppViewModel.isEnterpriseAppEnable(
                                    appViewModel.currentTenantId.value ?: 0,
                                    ApplicationType.CloudDrive
                                )
                            ) {
                                // This return leaves the whole handler, so the meetingNum check
                                // below is skipped too.
                                return/*当前企业未开启云盘*/
                            }
                            // A link outside the internal share domains stops the handler here,
                            // again skipping the meeting check.
                            UrlConfig.isUrlContainsAnyDomain(
                                shareUrl, UrlConfig.getInternalShareDomains()
                            ) ?: return
                            WebCloudActivity.openActivity(
                                activity,
                                appViewModel.currentTenantId.value ?: 0,
                                shareUrl
                            )
                        }
                    }
                }
                // Checked for every host, including after a cloud share has already opened, so one
                // URI can open both pages.
                uri.getQueryParameter(("meetingNum"))?.let { meetingNum ->
                    /*打开会议*/
                    if (!CacheUtil.isEnterpriseAppEnable(ApplicationType.Meeting)) {
                        ToastUtil.showToast(R.string.app_no_open)
                        return
                    }
                    val mBundle = Bundle()
                    mBundle.putString("meetingNum", meetingNum)
                    activity.startContainerActivity(
                        MeetingDetailFragment::class.java.canonicalName, mBundle
                    )
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onCountryListState(
        activity: MainActivity,
        resultState: ResultState<MutableList<CountryRespBean>>
    ) {
        activity.parseState(
            resultState = resultState,
            onSuccess = {
                appViewModel.countryList.clear()
                it.forEach { item ->
                    val country = CountryUtil.getCountry(item.countryCode)
                    // Country codes that CountryUtil does not know are dropped; on error the
                    // previous list is kept.
                    if (country != null) {
                        appViewModel.countryList.add(country)
                    }
                }
            },
            onError = {
            })
    }

    private fun onTokenChanged(token: String) {
        CacheUtil.setToken(token)
    }

    private fun onLoginStateChanged(activity: MainActivity, isLogin: Boolean) {
        // Only logout is handled; the pad side fragment is removed with commitAllowingStateLoss
        // because this can run after the state has been saved, where a plain commit would throw.
        if (!isLogin) {
            var supportFragmentManager = activity.supportFragmentManager
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad)
            if (fragment != null) {
                Log.e("TAG", "移除R.id.fragment_left_main_pad里面的fragment: $fragment")
                supportFragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss()
            }
            // postValue is used, so the chat selection is cleared on a later main-thread pass, not
            // right away.
            eventViewModel.nowClickChatMessage.postValue(null)
            App.nowGroupId = ""
            activity.finish()// 退出直接退出主界面
        }
    }

    private fun onForegroundChanged(activity: MainActivity, isForeground: Boolean) {
        if (isForeground) {
            // The socket timer is restarted only once a connector domain is known.
            if (!TextUtils.isEmpty(BaseManager.connectorDomain)) {
                Logger.info(
                    activity.TAG,
                    "切到前台重连Socket  ${IMWebSocketClient.isAvailable}"
                )
                BaseManager.getInstance().startTimerService()
            }
            activity.checkUpdate()
            activity.requestLoginRegisterViewModel.getWaterMarkInfo()
            // The clipboard check runs as a later message on the main thread, after the other
            // foreground work.
            activity.mainHandler.post {
                val url = ClipboardUtil.getText()
                if (!TextUtils.isEmpty(url)) {
                    val domain = UrlConfig.isUrlContainsAnyDomain(
                        url!!, UrlConfig.getInternalShareDomains()
                    )
                    if (domain != null) {
                        // 企业云开启才支持访问剪切内容
                        if (AppViewModel.isEnterpriseAppEnable(
                                appViewModel.currentTenantId.value ?: 0, ApplicationType.CloudDrive
                            )
                        ) {
                            // The clipboard is cleared before opening, so the same link does not
                            // reopen on the next return to the foreground; with cloud drive off,
                            // the text stays and is checked again next time.
                            ClipboardUtil.clear()
                            WebCloudActivity.openActivity(
                                activity,
                                appViewModel.currentTenantId.value ?: 0,
                                url,
                                domain
                            )
                        };
                    }
                }
            }
        }
    }

}
