/*
 * Hosts the main screen and wires it to the shared view models, account state and call, push and
 * IM services. createObserver subscribes to login, enterprise, group, calendar, drawer and call
 * results. Results observed with observeForever are held in fields so that onDestroy can detach
 * each one; those observed with the activity as owner detach on their own. Login results form a
 * chain: auto-login either selects an enterprise or stores the token and loads the user, and the
 * user list then refreshes the local database and App.userInfo. lazyLoadData runs after the views
 * are shown: it sets up push, checks call status, syncs messages and retries the IM login two
 * seconds later.
 */
package com.android.steadywork.ui.activity

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loginIMToMain
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.VoiceTelephoneTimerUtils
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.config.WaterMarkBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.viewmodel.state.MainViewModel
import com.igexin.sdk.PushManager
import com.im.imsdk.manger.BaseManager
import com.dalralia.data.model.SimpleInfoBean
import com.onesignal.OneSignal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Logger
import me.hgj.jetpackmvvm.state.ResultState
import preview.MediaLoaderHolder

/**
 * 项目主页activity
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * 按两次退出应用程序
     */
    var exitTime: Long = 0

    /**
     * 返回按钮监听
     */
    private var mOnBackPressedCallback: OnBackPressedCallback? = null
   
    /**
     * Each observer below is kept in a field because observeForever is not tied to the activity
     * lifecycle, and onDestroy needs the same instance to remove it.
     */
    private var tokenObserver: Observer<String>? = null
    private var loginSuccessObserver: Observer<Boolean>? = null
    private var isCurrentRunningForegroundedObserver: Observer<Boolean>? = null
    private var imWebSocketConnectStatusObserver: Observer<Boolean>? = null

    private var getConfigResultObserver: Observer<ResultState<ConfigResponse>>? = null

    private var callFloatWindowTextObserver: Observer<String>? = null
    private var callPhoneStatusObserver: Observer<Int>? = null
    private var contactLoadCompletedEventObserver: Observer<Boolean>? = null
    private var getAllMeResultObserver: Observer<ResultState<List<UserInfo>>>? = null
    private var getBatchGroupByPushResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null
    private var getBatchGroupResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null
    private var getEnterpriseAppResultObserver: Observer<ResultState<List<EnterpriseAppBean>>>? = null
    private var getGroupUserResultObserver: Observer<ResultState<List<SGroupUserInfoBean>>>? = null
    private var getMeetingInfoByMeetingNumObserver: Observer<ResultState<SimpleInfoBean>>? = null
    private var getScheduleReminderResultObserver: Observer<ResultState<List<ScheduleRemindBean>>>? = null
    private var getTodoReminderResultObserver: Observer<ResultState<List<TodoRemindBean>>>? = null
    private var getWaterMarkResultObserver: Observer<ResultState<List<WaterMarkBean>>>? = null
    /**
     * Set to false by the call-status observer whenever a status other than INCOMING arrives.
     */
    var isUserCallStatusGetting = false
    private var mainDrawerLockObserver: Observer<Boolean>? = null
    private var net138CodeEventObserver: Observer<Net138CodeBean>? = null
    private var openPageBySchemeObserver: Observer<Uri>? = null
    private var switchCompanySuccessObserver: Observer<Boolean>? = null

    /**
     * Held in the companion, so every instance and any other class read one flag. It turns true as
     * soon as the drawer is asked to open, and false 800 ms after it is asked to close.
     */
    companion object {
        /**
         * 抽屉是否展开
         */
        var isDrawerOpen = false
    }

    /**
     * Registers every result and event observer for this screen. It has to run before the requests
     * that feed these LiveData values, or their results reach no observer.
     */
    override fun createObserver() {
        super.createObserver()

        // On success, userLoginType 2 hands the key and the stored password to selectEnterprise,
        // and that result comes back through selectEnterpriseResult. Any other type stores the
        // token and merchant id (empty string and 0 when they are missing) and then loads the user
        // with getMe(false). On failure the login data is cleared and the enterprise list,
        // enterprise apps and all accounts are requested again.
        requestLoginRegisterViewModel.autoLoginResult.observe(this) {
            parseState(it, { bean ->
                run {
                    if (bean.userLoginType == 2) {//2已登录了第1家企业，自动选择界面
                        requestLoginRegisterViewModel.selectEnterprise(
                            bean.key ?: "", App.userInfo?.password ?: ""
                        )
                    } else {//登录成功
                        DataProvider.setToken(bean.key ?: "")
                        DataProvider.setMerchantId(bean.company?.id ?: 0)
                        getMe(false)
                    }
                    // Runs after either branch of the success case, so this activity ends up as
                    // the only one left open.
                    AppManager.getAppManager().finishOtherActivity(this@MainActivity)
                }
            }, {
                DataProvider.removeLoginData()
                loginIMToMain(false, false)
                getEnterprise()
                requestUserViewModel.getEnterpriseApp()
                requestLoginRegisterViewModel.getAllMe()
            })
        }
        // For example, isWorkIM false with an empty list: if no local account has a non-empty
        // authorizationAccess different from the current token, the login page opens. If such an
        // account exists, getAllMe runs instead. A non-empty list, or isWorkIM, always goes
        // straight to getAllMe.
        requestLoginRegisterViewModel.getEnterpriseResult.observe(this, {
            parseState(it, { data ->
                if (BuildConfig.isWorkIM || data.size != 0) {
                    getAllMe()
                } else {
                    //没有企业数据的，是否跳转至登录页面需要判断是否有未登录的账号
                    if (LocalLoginUserDataUtil.users.firstOrNull { u -> !u.authorizationAccess.isNullOrEmpty() && u.authorizationAccess != DataProvider.getToken() } == null) {
                        jumpPageByLogin(false, 0)
                    } else {
                        getAllMe()
                    }
                }
            })
        })
        // Registered with observeForever on simpleInfoResult and removed in onDestroy. Its success
        // branch returns at once while the screen is not hidden or a meeting call is in progress.
        getMeetingInfoByMeetingNumObserver = Observer { resultState ->
            parseState(resultState, { meetingInfo ->
                if (!this.isHidden || GlobalMeetingStore.status() == GlobalMeetingStore.Status.Calling) return@Observer
            })
        }
        requestMeetingJoinModel.simpleInfoResult.observeForever(getMeetingInfoByMeetingNumObserver!!)
        //选中fragment
        eventViewModel.selectFragment.observe(this) {
            // currentFragment is stored before initView because initLoginView reads it to decide
            // whether the web view replaces the home container.
            mViewModel.currentFragment = it.index
            initView(it.savedInstanceState)
        }
        // Only the tags of the first app entry are stored, and only outside isWorkIM. An empty
        // list leaves the stored tags unchanged.
        getEnterpriseAppResultObserver = Observer { resultState ->
            parseState(resultState, { data ->
                if (!BuildConfig.isWorkIM && data.isNotEmpty()) {
                    //工作台唯一标识列表,用于单点登录判断应用权限
                    DataProvider.setTags(data[0].tags.toString())
                }
            })
        }
        // Removing and then adding this same instance keeps it registered at most once.
        requestUserViewModel.getEnterpriseAppResult.removeObserver(getEnterpriseAppResultObserver!!)
        requestUserViewModel.getEnterpriseAppResult.observeForever(getEnterpriseAppResultObserver!!)
        net138CodeEventObserver = Observer {
        }
        eventViewModel.net138CodeEvent.observeForever(net138CodeEventObserver!!)

        // Receives the container width that initLoginView's layout listener posts, and applies it
        // to the side navigation view.
        eventViewModel.drawerLayoutWidth.observe(this) {
            navViewLayoutParams.width = it
            mDatabind.navView.layoutParams = navViewLayoutParams
            mDatabind.navView.requestLayout()
        }

        requestManageDeviceViewModel.onlinePcDevicesResult.observe(this) {
            parseState(it, { })
        }
        // The list is written to the login database before App.userInfo is read back from it, so
        // the global user reflects the new rows. The entry whose id matches the current user
        // updates the local account record, and any missing field is stored as an empty string.
        getAllMeResultObserver = Observer {
            parseState(it, { data ->
                val activity = this
                launch {
                    loginDatabase.loginUserInfoDao().insertList(data)
                    //跟新本地数据的用户名、头像、工号、手机号
                    val user = data.firstOrNull { f -> f.id == DataProvider.getUserId() }
                    LocalLoginUserDataUtil.update(
                        user?.name ?: "", user?.headpic ?: "", user?.workNum ?: "",
                        user?.phonenum ?: ""
                    )
                    //全局的用户信息
                    App.userInfo = loginDatabase.loginUserInfoDao().getUserInfo(
                        DataProvider.getUserId() ?: ""
                    )
                    refreshUserInfo(activity)
                    // Posted only after App.userInfo and the local record are updated, so
                    // observers of getAllMeLiveData see the refreshed user.
                    mViewModel.getAllMeLiveData.postValue(data)
                    DataProvider.initWorkSpace()
                }
            })
        }
        requestLoginRegisterViewModel.getAllMeResult.observeForever(getAllMeResultObserver!!)
        // The drawer is locked closed whenever isWorkIM is set or the event carries true. A false
        // value clears isDrawerOpen after 800 ms, and that only happens under isWorkIM. Example:
        // isWorkIM false with true locks the drawer and leaves the flag as it is; isWorkIM false
        // with false unlocks it.
        mainDrawerLockObserver = Observer {
            if (BuildConfig.isWorkIM || it) {
                mDatabind.drawerLayout.apply {
                    setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    closeDrawer(mDatabind.navView)
                }
                if (!it) {
                    lifecycleScope.launch {
                        delay(800)
                        isDrawerOpen = false//关闭侧边栏的标识
                    }
                }
            } else {
                mDatabind.drawerLayout.apply {
                    setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            }
        }
        eventViewModel.mainDrawerLockEvent.observeForever(mainDrawerLockObserver!!)
        //打开或关闭侧边栏
        eventViewModel.mainDrawerOpenEvent.observe(this) {
            if (it) {
                isDrawerOpen = true
                mDatabind.drawerLayout.openDrawer(mDatabind.navView)
            } else {
                mDatabind.drawerLayout.closeDrawer(mDatabind.navView)
                lifecycleScope.launch {
                    delay(800)
                    isDrawerOpen = false
                }
            }
        }

        // This is a second observer on getEnterpriseResult, so each result reaches both: the one
        // above decides between getAllMe and the login page, and this one calls switchCompany for
        // any non-empty list.
        requestLoginRegisterViewModel.getEnterpriseResult.observe(this) {
            parseState(it, { data ->
                data.ifNotEmpty {
                     switchCompany()
                }
            })
        }

        // Acts only while a push is being opened (App.openedPushBean set). Pending call invites
        // are cancelled and the IM session is logged out before autoLogin starts again, and the
        // new result returns to the autoLoginResult observer.
        requestLoginRegisterViewModel.selectEnterpriseResult.observe(this) {
            parseState(it, {
                if (App.openedPushBean != null) {
                    GroupVoiceCallManger.getInstance().cancelApnsInvite()
                    GroupVoiceCallManger.getInstance().cancelTelephoneInvite()
                    BaseManager.getInstance().logout()
                    //需要后台操作会前后台切换、前后台切到后台，登录切换企业接口要加上source=kill
                    requestLoginRegisterViewModel.autoLogin()
                }
            })
        }
        // Only the first watermark entry is kept globally; an empty list keeps the previous
        // App.waterMarkBean.
        getWaterMarkResultObserver = Observer {
            parseState(it, { data ->
                if (data.isNotEmpty()) {
                    val bean = data[0]
                    App.waterMarkBean = bean
                }
            })
        }
        requestLoginRegisterViewModel.getWaterMarkResult.observeForever(getWaterMarkResultObserver!!)

        // Handles a URI only when it is non-null and imTokenStatus is 1. The observer takes itself
        // off the event for 2 s and is then registered again. The routing itself runs 1 s later on
        // the current looper, which is the main one because LiveData delivers to observers there.
        openPageBySchemeObserver = Observer {
            if (it != null && BaseManager.getInstance().imTokenStatus == 1) {
                eventViewModel.openPageBySchemeEvent.removeObserver(openPageBySchemeObserver!!)
                lifecycleScope.launch {
                    delay(2000)
                    eventViewModel.openPageBySchemeEvent.observeForever(openPageBySchemeObserver!!)
                }
                Handler(Looper.myLooper()!!).postDelayed({
                    Logger.error(TAG, "openPageBySchemeObserver host:" + it.host)
                    // The host is lowercased, so "CARD" and "card" match alike. Any host other
                    // than card loads the full URI into reWebView.
                    when (it.host?.lowercase()) {
                        "card" -> {
                            // event=openApplication opens the root enterprise card under isWorkIM
                            // and the personal card otherwise. event=openServer opens the server
                            // list. Any other event resolves the app through JumpUtil.jump,
                            // passing an empty string for a missing appId or appKey.
                            if (it.getQueryParameter("event") == "openApplication") {
                                if (BuildConfig.isWorkIM) {
                                    JumpUtil.enterpriseCardJump("root", null)
                                } else {
                                    JumpUtil.PersonalCardJump()
                                }
                            } else if (it.getQueryParameter("event") == "openServer") {
                                JumpUtil.serverListJump()
                            } else {
                                JumpUtil.jump(it.getQueryParameter("appId") ?: "",
                                    it.getQueryParameter("appKey") ?: "",
                                    parent = it.getQueryParameter("parent"),
                                    callBack = { s1: String, s2: String ->
                                        if (!BuildConfig.isWorkIM) {
                                            // Outside isWorkIM, an enterprise-card s2 opens that
                                            // card with s1 as its number. Anything else repeats
                                            // the jump without a callback, passing the raw,
                                            // possibly null, query values.
                                            if (s2.isEnterpriseCard()) {
                                                JumpUtil.enterpriseCardJump(s2, s1.toInt())
                                            } else {
                                                JumpUtil.jump(
                                                    it.getQueryParameter("appId"),
                                                    it.getQueryParameter("appKey"),
                                                    parent = it.getQueryParameter("parent")
                                                )
                                            }
                                        } else {
                                            // Under isWorkIM, "root" opens the root enterprise
                                            // card, and an enterprise card opens the preview
                                            // personal card with the parent parameter as mSsoInfo.
                                            // Any other s2 repeats the jump.
                                            if (s2 == "root") {
                                                JumpUtil.enterpriseCardJump("root", null)
                                            } else if (s2.isEnterpriseCard()) {
                                                JumpUtil.personalCardFromPreviewJump(
                                                    false,
                                                    s1.toInt(),
                                                    mSsoInfo = it.getQueryParameter("parent")
                                                )
                                            } else {
                                                JumpUtil.jump(
                                                    it.getQueryParameter("appId"),
                                                    it.getQueryParameter("appKey"),
                                                    parent = it.getQueryParameter("parent")
                                                )
                                            }
                                        }
                                    })
                            }
                        }
                        else -> {
                            reWebView.loadUrl(it.toString())
                        }
                    }
                }, 1000)
            }
        }
        // Same remove-then-add pairing, so only this instance is attached; onDestroy detaches it.
        eventViewModel.openPageBySchemeEvent.removeObserver(openPageBySchemeObserver!!)
        eventViewModel.openPageBySchemeEvent.observeForever(openPageBySchemeObserver!!)

        // An empty result keeps the previous country list. A non-empty one replaces it entirely.
        requestLoginRegisterViewModel.getCountryListResult.observe(this) {
            parseState(it, { data ->
                if (data.isNotEmpty()) {
                    appViewModel.countryList.clear()
                    appViewModel.countryList.addAll(data)
                }
            })
        }

        // 在应用的过程中token过期重新获取
        tokenObserver = Observer {
            // A null token is stored as an empty string, both as the token value and as the IM
            // token.
            DataProvider.setTokenValue(it ?: "")
            DataProvider.setIMToken(it ?: "")
        }
        // Observed with the activity as owner, so LiveData removes it on destroy, and onDestroy
        // does not list it.
        appViewModel.token.observe(this, tokenObserver!!)
        //登录成功
        loginSuccessObserver = Observer { isLogIn ->
            if (!BuildConfig.isWorkIM) {
                if (isLogIn) {//已登录
                    PushUtil.setSendTags()
                }
            }
        }
        // Push tags are set only outside isWorkIM and only when the login status is true.
        appViewModel.loginStatus.removeObserver(loginSuccessObserver!!)
        appViewModel.loginStatus.observeForever(loginSuccessObserver!!)

        // Each return to the foreground drops stored maintenance data if any exists; false values
        // do nothing.
        isCurrentRunningForegroundedObserver = Observer {
            if (it) {
                if (App.serverMaintenanceData.hasService) {//存在维护数据
                    DataProvider.removeMaintenanceData()
                }
            }
        }
        appViewModel.isCurrentRunningForegrounded.removeObserver(
            isCurrentRunningForegroundedObserver!!
        )
        appViewModel.isCurrentRunningForegrounded.observeForever(
            isCurrentRunningForegroundedObserver!!
        )
        // The token counter is always reset. A false value stops there unless hasImError is set.
        // Otherwise the token is refetched and, for logged-in user calls, the call status too.
        // Example: true always refreshes; false with hasImError false does nothing more.
        imWebSocketConnectStatusObserver = Observer {
            AppViewModel.tokenCount = 0//IM事件超时重连清0
            if (!it) {
                if (!mViewModel.hasImError) return@Observer
            }
            mViewModel.getTokenFun()
            if (DataProvider.isLoggedUserCall()) {//用户登录呼叫
                getAllCallStatus()
            }
        }
        appViewModel.imWebSocketConnectStatus.removeObserver(imWebSocketConnectStatusObserver!!)
        appViewModel.imWebSocketConnectStatus.observeForever(imWebSocketConnectStatusObserver!!)
        // Both batch-group results, this one and the push-triggered one, go through
        // groupConversationLastRead811 with userViewModel.
        getBatchGroupResultObserver = Observer {
            groupConversationLastRead811(userViewModel, it)
        }
        requestGroupViewModel.getBatchGroupResult.removeObserver(getBatchGroupResultObserver!!)
        requestGroupViewModel.getBatchGroupResult.observeForever(getBatchGroupResultObserver!!)

        // Call-forwarding status is checked only when user calls are enabled and the value is
        // exactly true.
        contactLoadCompletedEventObserver = Observer {
            if (DataProvider.isLoggedUserCall() && it == true) {//通讯录加载完成后一同获取呼叫转移状态
                checkVoiceStatus()
            }
        }

        eventViewModel.contactLoadCompletedEvent.removeObserver(contactLoadCompletedEventObserver!!)
        eventViewModel.contactLoadCompletedEvent.observeForever(contactLoadCompletedEventObserver!!)

        // Every status except INCOMING marks a call as active and ends the status fetch. All
        // statuses, INCOMING included, are passed to callPhoneListener.
        callPhoneStatusObserver = Observer { status -> //来电电话组件为触屏的控制(静音键，免提键等)
            if (status != VoiceTelephoneTimerUtils.INCOMING) {
                mViewModel.isCalling = true
                isUserCallStatusGetting = false
            }
            mViewModel.callPhoneListener(this, status)
        }
        eventViewModel.callPhoneStatus.removeObserver(callPhoneStatusObserver!!)
        eventViewModel.callPhoneStatus.observeForever(callPhoneStatusObserver!!)
        // The posted text is not read. The event only restarts the PSTN call timer from
        // App.callingTime, and only when that is non-empty and callKitType is 0.
        callFloatWindowTextObserver = Observer {
            if (App.callingTime.isNotEmpty() && App.callKitType == 0) {//正在通话中
                VoiceTelephoneTimerUtils.type = VoiceTelephoneTimerUtils.PSTN_CALLING
                VoiceTelephoneTimerUtils.startTimer(App.callingTime)
            }
        }
        eventViewModel.callFloatWindowText.removeObserver(callFloatWindowTextObserver!!)
        eventViewModel.callFloatWindowText.observeForever(callFloatWindowTextObserver!!)
        // Continues only for a non-empty list whose first entry has meetingInfo, while the screen
        // is visible and a push is being opened. A userRole of 0 opens nothing. Any other role
        // starts the meeting with its password, the push conversationId (empty if absent) and
        // conversationType 2.
        getGroupUserResultObserver = Observer { result ->
            parseState(result, { bean ->
                if (bean.isNotEmpty() && bean[0].meetingInfo != null) {
                    if (disappear) {
                        return@Observer
                    }
                    if (App.openedPushBean == null) {
                        return@Observer
                    }
                    if (bean[0].userRole != 0) {
                        val bundle = Bundle().apply {
                            this.putString("meetingPwd", bean[0].meetingPwd)
                            this.putString(
                                "conversationId", App.openedPushBean?.conversationId ?: ""
                            )
                            this.putInt("conversationType", 2)
                        }
                        startMeetingContainer(bundle)
                    }
                }
            }, {
            })
        }
        requestGroupViewModel.getGroupUserResult.removeObserver(getGroupUserResultObserver!!)
        requestGroupViewModel.getGroupUserResult.observeForever(getGroupUserResultObserver!!)

        // Stores the custom brand config only when the response carries one. Failures are ignored.
        getConfigResultObserver = Observer {
            parseState(it, {
                it.customBrand?.let { customBrand ->
                    DataProvider.setCustomBrandConfig(customBrand)
                }
            }, {
            })
        }
        requestConfigViewModel.getConfigResult.removeObserver(getConfigResultObserver!!)
        requestConfigViewModel.getConfigResult.observeForever(getConfigResultObserver!!)

        // hasImError is set before the token is refetched, so later disconnect events (false) in
        // the websocket observer also refetch the token instead of returning early.
        switchCompanySuccessObserver = Observer {
            if (it) {
                mViewModel.hasImError = true
                mViewModel.getTokenFun()
            }
        }
        eventViewModel.switchCompanySuccess.removeObserver(switchCompanySuccessObserver!!)
        eventViewModel.switchCompanySuccess.observeForever(switchCompanySuccessObserver!!)
        getBatchGroupByPushResultObserver = Observer {
            groupConversationLastRead811(userViewModel, it)
        }
        requestGroupViewModel.getBatchGroupByPushResult.removeObserver(
            getBatchGroupByPushResultObserver!!
        )
        requestGroupViewModel.getBatchGroupByPushResult.observeForever(
            getBatchGroupByPushResultObserver!!
        )
        // The id list is cleared before it is refilled, so an empty result leaves it empty. Null
        // lockIds become empty strings. Example: [A, null] gives ["A", ""].
        getScheduleReminderResultObserver = Observer {
            parseState(it, { data ->
                mViewModel.scheduleRemindIds.clear()
                if (data.isNotEmpty()) {
                    data.forEach { s ->
                        mViewModel.scheduleRemindIds.add(s.lockId ?: "")
                    }
                }
            })
        }
        requestCalendarViewModel.getScheduleReminderResult.removeObserver(
            getScheduleReminderResultObserver!!
        )
        requestCalendarViewModel.getScheduleReminderResult.observeForever(
            getScheduleReminderResultObserver!!
        )
        getTodoReminderResultObserver = Observer {
            parseState(it, { data ->
                mViewModel.todoRemindIds.clear()
                if (data.isNotEmpty()) {
                    data.forEach { s ->
                        mViewModel.todoRemindIds.add(s.lockId ?: "")
                    }
                }
            })
        }
        requestCalendarViewModel.getTodoReminderResult.removeObserver(
            getTodoReminderResultObserver!!
        )
        requestCalendarViewModel.getTodoReminderResult.observeForever(
            getTodoReminderResultObserver!!
        )
    }

    /**
     * Measures the fragment container and sets which top-level views are visible. The layout
     * listener publishes the width to drawerLayoutWidth, whose observer sizes the navigation view.
     */
    private fun initLoginView() {
        mDatabind.fragmentContainer.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // A pass that keeps the same width is ignored and the listener stays attached.
                // Example: a change from 0 to 1080 passes 1080 on.
                if (right - left == oldRight - oldLeft) {
                    return
                }
                // Detached after the first width change, so later resizes do not resize the drawer
                // again.
                v?.removeOnLayoutChangeListener(this)
                v?.post {
                    eventViewModel.drawerLayoutWidth.postValue(right - left)
                }
            }
        })

        // Web-only mode (a network URL list on fragment 0) shows just reWebView and turns off
        // swipe-back. Otherwise the home container is shown and gets tabs under isWorkIM or when
        // the current user has read the notice, else the opening web view. Download settings are
        // applied only on this second path.
        if (IMUtils.isNetUrlList() && mViewModel.currentFragment == 0) {
            mDatabind.reWebView.gone = false
            mDatabind.homeContainer.gone = true
            mDatabind.ivHeader.gone = true
            mDatabind.ivDefaultAvatar.gone = true
            mDatabind.navView.gone = true
            mDatabind.swipeBackLayout.setCanSwipe(false)
        } else {
            mDatabind.reWebView.gone = true
            mDatabind.homeContainer.gone = false
            if (BuildConfig.isWorkIM || AppUtil.getIsRead(App.userInfo?.id ?: "")) {
                initBottomTabAndFragments()
            } else {
                loadOpenWebView()
            }
            WebViewDownload.initSettings(this, reWebView, tvProgress, null)
        }
    }

    /**
     * The phone-number call config fetches the status directly. Otherwise, when the voice number
     * is user-editable (value 1) and still empty, nothing is fetched. Example: editable 0 always
     * fetches; editable 1 with no number skips.
     */
    private fun checkVoiceStatus() {
        if (DataProvider.getCallPhoneNumConfig()) {//手机号呼叫
            getAllCallStatus()
            return
        }
        if (DataProvider.getMeInfo()?.isPstnNumberEditable?.toInt() == 1) {//自己填写
            if (DataProvider.getMeInfo()?.fixedVoiceNumber?.value.isNullOrEmpty()) {//自己没有填写
                return
            }
        }
        getAllCallStatus()
    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
        // Runs after the view is shown. A pending scheme URI is consumed, push and meeting setup
        // are posted to the main handler, and an IM login check is scheduled 2 s later.
        super.lazyLoadData()
        try {
            GroupVoiceCallManger.getInstance().saveStopTelephoneMessage()
            // The pending URI is cleared before it is logged, so it is handled only once. No host
            // leads to a jump from this point.
            eventViewModel.openPageBySchemeEvent.value?.let {
                eventViewModel.openPageBySchemeEvent.value = null
                Logger.error(TAG, "openPageBySchemeObserver host:" + it.host)
                when (it.host?.lowercase()) {
                    "card" -> {
                        //card 类型在此不做处理
                    }
                }
            }

            // Posted, so this block runs after the current main-thread message. Exceptions thrown
            // inside it happen later and are outside the enclosing try.
            mainHandler.post {
                if (BuildConfig.isWorkIM) {
                    if (App.pushType == 1) {
                        if (!App.oneSignalInitialized) {
                            OneSignal.consentRequired(true)
                            OneSignalUtils.initializeOneSignal(
                                Handler(DispatcherUtils.getMainLooper()) { msg ->
                                    if (msg.what == 1) {
                                        setOneSignalKey()
                                    }
                                    true
                                }
                            )
                        }
                    } else if (App.pushType == 2) {
                        val pushManager = PushManager.getInstance()
                        // 获取个推推送消息id
                        mViewModel.gtCid = pushManager.getClientid(applicationContext) ?: ""
                        DataProvider.setPush(mViewModel.gtCid, mViewModel.gtCid, "")
                    }
                } else {
                    if (DataProvider.getNetworkMeeting()) {
                        IMUtils.getNetworkMeetingUrl(
                            if (ChooseTheNetworkMeetingLineActivity.NET_STATUS) 1
                            else 2
                        ) { v ->
                            MeetingStaticWebSocket.getInstance().connect(v?.roomId)
                        }
                    }
                }
                // Repeats the call-status fetch for logged-in user calls each time this lazy load
                // runs.
                if (DataProvider.isLoggedUserCall()) {//用户登录呼叫
                    getAllCallStatus()
                }
                //视图完全展示之后再调用同步消息
                if (!BaseManager.getInstance().isInitDataBase) return@post
                // Reached only once the IM database is initialized. After a 10 ms delay the sync
                // is handed to the background handler, and only when a network update reminder is
                // pending. Exceptions in this coroutine are swallowed.
                DispatcherUtils.getGlobalScope().launch {
                    try {
                        delay(10)
                        if (BaseManager.getInstance().isNetworkRemindUpdate) {
                            ThreadUtils.getBackHandler().post {
                                BaseManager.getInstance().syncMessage()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            // Catches only exceptions thrown while scheduling; the posted block reports none here.
            e.printStackTrace()
        }
        // Scheduled outside the try, so it runs even if the block above threw. After 2 s,
        // loginStatus 0 triggers loginIM.
        mainHandler.postDelayed({
            if (BaseManager.getInstance().loginStatus == 0) {//不同设备登录
                loginIM()
            }
        }, 2000)
    }

    /**
     * Removes each observer that createObserver registered with observeForever, 20 in all, before
     * super.onDestroy. The null checks cover observers that were never created.
     */
    override fun onDestroy() {
        getMeetingInfoByMeetingNumObserver?.let { requestMeetingJoinModel.simpleInfoResult.removeObserver(it) }
        getEnterpriseAppResultObserver?.let { requestUserViewModel.getEnterpriseAppResult.removeObserver(it) }
        net138CodeEventObserver?.let { eventViewModel.net138CodeEvent.removeObserver(it) }
        getAllMeResultObserver?.let { requestLoginRegisterViewModel.getAllMeResult.removeObserver(it) }
        mainDrawerLockObserver?.let { eventViewModel.mainDrawerLockEvent.removeObserver(it) }
        getWaterMarkResultObserver?.let { requestLoginRegisterViewModel.getWaterMarkResult.removeObserver(it) }
        openPageBySchemeObserver?.let { eventViewModel.openPageBySchemeEvent.removeObserver(it) }
        loginSuccessObserver?.let { appViewModel.loginStatus.removeObserver(it) }
        isCurrentRunningForegroundedObserver?.let { appViewModel.isCurrentRunningForegrounded.removeObserver(it) }
        imWebSocketConnectStatusObserver?.let { appViewModel.imWebSocketConnectStatus.removeObserver(it) }
        getBatchGroupResultObserver?.let { requestGroupViewModel.getBatchGroupResult.removeObserver(it) }
        contactLoadCompletedEventObserver?.let { eventViewModel.contactLoadCompletedEvent.removeObserver(it) }
        callPhoneStatusObserver?.let { eventViewModel.callPhoneStatus.removeObserver(it) }
        callFloatWindowTextObserver?.let { eventViewModel.callFloatWindowText.removeObserver(it) }
        getGroupUserResultObserver?.let { requestGroupViewModel.getGroupUserResult.removeObserver(it) }
        getConfigResultObserver?.let { requestConfigViewModel.getConfigResult.removeObserver(it) }
        switchCompanySuccessObserver?.let { eventViewModel.switchCompanySuccess.removeObserver(it) }
        getBatchGroupByPushResultObserver?.let { requestGroupViewModel.getBatchGroupByPushResult.removeObserver(it) }
        getScheduleReminderResultObserver?.let { requestCalendarViewModel.getScheduleReminderResult.removeObserver(it) }
        getTodoReminderResultObserver?.let { requestCalendarViewModel.getTodoReminderResult.removeObserver(it) }
        // Called last, after every forever observer has been detached.
        super.onDestroy()
    }
}
