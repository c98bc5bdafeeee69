/*
 * Sets up the app's main process at startup and tracks app-wide state afterwards. onCreate returns
 * early in the restart process and in any process not named after the package. Otherwise it
 * initialises storage, language, screen adaptation, the shared view models, IM and the image
 * helpers in an order where later steps read what earlier ones set. The companion object holds
 * process-wide fields that activities, SDK callbacks and the lifecycle observers read and write.
 * Activity callbacks keep activityList in creation order and attach or hide the minimized call and
 * meeting floats, while a process observer reacts to foreground and background switches.
 */
package com.android.steadywork.app

import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.event.EventViewModel
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.android.steadywork.R
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.db.room.Repositories
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.InAppCallFloatManager
import com.android.steadywork.app.manger.InAppMeetingFloatManager
import com.android.steadywork.app.onesignal.CallInAction
import com.android.steadywork.app.push.PushUtil
import com.android.steadywork.app.util.AppAutoAdaptStrategy
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.AutoSizeUtil
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.TUIUtils
import com.android.steadywork.app.widget.loadCallBack.EmptyCallback
import com.android.steadywork.app.widget.loadCallBack.ErrorCallback
import com.android.steadywork.app.widget.loadCallBack.LoadingCallback
import com.android.steadywork.app.widget.refresh.CustomRefreshHeader
import com.android.steadywork.app.widget.refresh.MyClassicsFooter
import com.android.steadywork.app.widget.toast.AppToastStyle
import com.android.steadywork.app.widget.watermaster.WaterMarkHelper
import com.android.steadywork.data.model.bean.req.LoginByOauthReq
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.data.model.enums.ForceLogoutType
import com.android.steadywork.ui.activity.GroupVoiceCallActivity
import com.android.steadywork.ui.activity.SplashActivity
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.pinyinhelper.PinyinMapDict
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hjq.toast.Toaster
import com.im.imsdk.common.IMLog
import com.im.imsdk.gson.GsonUtil
import com.im.imsdk.log.LLog
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.push.PushBean
import com.im.imsdk.utils.SM2Utils
import com.im.imsdk.v1.V2TIMSDKConfig
import com.im.imsdk.v1.V2TIMSDKListener
import com.jakewharton.processphoenix.ProcessPhoenix
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.dalralia.livedata.LiveData
import com.dalralia.ui.activity.MeetingActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.yz.fastimage.FastImageUtils
import com.yz.fastimage.FastImageView
import app.download.DownloadFiles
import app.util.LocaleUtils
import app.util.Logger
import com.blankj.utilcode.util.DeviceUtils
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.ext.util.setJetpackMvvmLog
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import java.util.Locale

/**
 * The application-wide view models of the running App (set in App.onCreate before any read).
 */
val appViewModel: AppViewModel get() = App.appViewModelInstance

/**
 * Like appViewModel, this resolves the companion field on every read. Reading it before onCreate
 * assigns that field, or in a process where onCreate returned early, throws
 * UninitializedPropertyAccessException.
 */
val eventViewModel: EventViewModel get() = App.eventViewModelInstance

/**
 * 项目中的Application
 * 可在此添加第三方sdk的初始化等
 */
class App : BaseApp(),Application.ActivityLifecycleCallbacks {

    /**
     * 记录 Activity，推送 SDK 的中转页和进程重启页除外
     */
    private fun addActivity(activity : Activity){
        // Class names are compared as strings, so these push and restart classes need not be
        // linked. The first three need an exact name, while the last skips any class whose name
        // contains that package text.
        if (activity.javaClass.getName().equals("com.xiaomi.mipush.sdk.NotificationClickedActivity")){
            return
        }
        if (activity.javaClass.getName().equals("cn.jpush.android.service.JNotifyActivity")){
            return
        }
        if (activity.javaClass.getName().equals("com.jakewharton.processphoenix.PhoenixActivity")){
            return
        }
        if (activity.javaClass.getName().contains("com.onesignal")) {
            return
        }
        // Each created activity is appended once from onActivityCreated, so the list stays in
        // creation order and its last element is the newest tracked activity.
        activityList.add(activity)
    }

    private fun removeActivity(activity : Activity){
        // Removes the first equal entry; for a skipped class nothing is found and the list is
        // unchanged.
        activityList.remove(activity)
    }

    /**
     * Runs from onCreate after MMKV.initialize. With no "language" key in the "app" store, the
     * choice comes from LocaleUtils.getAppLocale and is saved through CacheUtil and PushUtil. Only
     * an exact Locale.SIMPLIFIED_CHINESE match (zh_CN) picks Chinese, so zh_TW or a bare zh locale
     * gets English.
     */
    private fun applySavedLanguage() {
        val kv = MMKV.mmkvWithID("app")
        if (!kv.containsKey("language")) {
            val locale = LocaleUtils.getAppLocale(this)
            if (locale == Locale.SIMPLIFIED_CHINESE) {
                LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE)
                CacheUtil.setLanguage("zh-Hans")
                PushUtil.setLanguage("zh-Hans")
            } else {
                LanguageUtils.applyLanguage(Locale.ENGLISH)
                CacheUtil.setLanguage("en")
                PushUtil.setLanguage("en")
            }
            return
        }
        // Any stored value other than "zh-Hans" applies English.
        if (CacheUtil.getLanguage() == "zh-Hans") {
            LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE)
        } else {
            LanguageUtils.applyLanguage(Locale.ENGLISH)
        }
    }


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Process-wide fields shared by activities, the lifecycle observers and SDK callbacks; none of
     * them is synchronized. In a process where onCreate returns early, the lateinit fields stay
     * unassigned.
     */
    companion object {
        /**
         * Assigned partway through onCreate; LLog.init and the process observer read it
         * afterwards.
         */
        lateinit var instance : App
        // 是否支持谷歌服务
        var isGooglePlayServices: Boolean= false

        var isReviewVersion = false

        // APP内设置的默认语言
        var defaultLocal: Locale = Locale.getDefault()

        lateinit var eventViewModelInstance: EventViewModel

        lateinit var appViewModelInstance: AppViewModel

        var uri: Uri?=null

        var shareUri: Uri?=null

        var shareUriType: String = ""

        var shareUriPath: String = ""

        var shareUriSize = 0L

        /**
         * A deep copy of the display metrics taken before AutoSize is initialised, so later
         * adaptation does not change it.
         */
        lateinit var unAdapterDisplayMetrics: DisplayMetrics

        var serverTimeDiff : Long = 0

        /**
         * The device clock shifted by serverTimeDiff; e.g. a device time of 1,000,000 ms with a
         * diff of -2,000 gives 998,000. The diff stays 0 until something sets it, and changing the
         * device clock shifts the result too.
         */
        val serverTime: Long
            get() = System.currentTimeMillis() + serverTimeDiff

        var myDeviceId = ""

        var lastChangeDarkModeTime: Long = 0

        var isEmpowerLogin = false

        var totalMemory = ""

        var deviceName = ""

        var deviceBrand = ""

        var deviceModel = ""

        var appVersion = ""

        var OSVersion = ""

        /**
         * Checked in the process observer's onStart: when it is true, the hidden meeting float is
         * destroyed instead of re-attached, and the flag is cleared.
         */
        var isSystemPhone60 = false

        /**
         * Set to the wall-clock time on each move to the background.
         */
        var lastToBackgroundTime : Long = 0

        var statusBarHeight = 0

        var pushId = ""

        /**
         * A return to the foreground clears pushed notifications through PushUtil only for the
         * values 1 and 3.
         */
        var pushType = 1

        var openedPushBean : PushBean? = null

        var isFoldable = false

        var loginByOauthReq: LoginByOauthReq? = null

        var callInAction: CallInAction? = null

        var nowGroupId = ""

        var emojiTabSelect = 0

        var enterRoomTime: LiveData<Long> = LiveData(0L)

        /**
         * 为 true 时切到后台不断开 IM 连接
         */
        var keepImConnection = false

        var isCurrentRunningForegrounded: Boolean= false

        /**
         * Set to true after onStop hides the minimized meeting float, so the next onStart knows it
         * should restore or destroy the float.
         */
        private var isRunningForegroundedGone = false

        var isRunOnEmulator = false

        /**
         * Filled by getDeviceInfo during onCreate.
         */
        var isRunOnTablet = false

        var isAppLive = false

    }

    /**
     * Runs at construction in every process, including the restart process that onCreate skips, so
     * the refresh header and footer creators are always registered. Each creator also sets the
     * layout's primary colours before returning its view.
     */
    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //全局设置主题颜色
            layout.setPrimaryColorsId( R.color.bg_color_FFFFFF,R.color.text_color_2D2D2D)
            CustomRefreshHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //全局设置主题颜色
            layout.setPrimaryColorsId( R.color.bg_color_FFFFFF,R.color.text_color_2D2D2D)
            MyClassicsFooter(context)
        }
    }


    override fun onCreate() {
        super.onCreate()
        // 重启用的进程不做初始化
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }
        // Only the process named after the package goes on to initialise. Any other process of
        // this app returns here, leaving instance, the view models and the observers unset in that
        // process.
        val currentProcessName = AppUtil.getCurrentProcessName(this)
        if (packageName != currentProcessName){
            //如果不是主进程，就return
            return
        }

        PushUtil.setAuth(this, false)
        SM2Utils.init()
        //初始化吐司工具类
        Toaster.init(this, AppToastStyle())
        isGooglePlayServices = isGooglePlayServicesAvailable(this)

        instance = this

        // 初始化MultiDex
        MultiDex.install(this)

        try {
            // A WebView is built and destroyed once; any exception from this is logged and startup
            // goes on.
            WebView(this).destroy()
        } catch (e: Exception) {
            Logger.error("JetpackMvvm", e.message)
        }

        getDeviceInfo(this)

        // MMKV files live under filesDir/mmkv; applySavedLanguage and the later MMKV reads depend
        // on this running first.
        MMKV.initialize(this.filesDir.absolutePath + "/mmkv")
        MMKV.setLogLevel(MMKVLogLevel.LevelError)
        applySavedLanguage()

        //是否开启打印日志
        setJetpackMvvmLog(false)

        LogUtils.getConfig().setLogSwitch(false)

        // Copied before AutoSize.checkAndInit so it holds the unadapted metrics; GsonUtil.deepCopy
        // makes a separate object rather than keeping a reference to the live resources.
        unAdapterDisplayMetrics = GsonUtil.deepCopy(resources.displayMetrics, DisplayMetrics::class.java)

        //初始化autoSize
        AutoSize.checkAndInit(this)

        AutoSizeUtil.clearAutoSizeCache()

        val config = AutoSizeConfig.getInstance()

        //是否跟随系统字体的变化
        if (CacheUtil.getFontScaleFollowSystem()) {
            // When the app follows the system, font scale is not excluded and the private scale is
            // reset to 0f.
            config.setExcludeFontScale(false)
            config.setPrivateFontScale(0f)
        } else {
            // Otherwise system font scaling is excluded, and the user's saved scale from CacheUtil
            // is used instead.
            config.setExcludeFontScale(true)

            //设置自定义的字体缩放比例
            config.setPrivateFontScale(CacheUtil.getFontScale())
        }

        //支持 Fragment 自定义适配参数
        config.setCustomFragment(true)

        //是否开启打印屏幕适配信息
        config.setLog(false)

        // Layouts are scaled against a 375 × 812 dp design size; e.g. when width is the adapted
        // axis, a view designed 187.5 dp wide fills half the screen width.
        config.setDesignWidthInDp(375)
        config.setDesignHeightInDp(812)

        //适配策略
        config.setAutoAdaptStrategy(AppAutoAdaptStrategy())

        Repositories.init(this)
        Logger.setLevel(Logger.LEVEL_OFF)

        // LLog.init receives instance, which has already been assigned above.
        LLog.init(instance)
        LLog.getInstance().setIsDebuggable(false)

        // Registered before any activity of this process exists, so onActivityCreated sees every
        // activity from the first one on.
        registerActivityLifecycleCallbacks(this)

        AppConfig.initConfig()
        // Both view models must be assigned before initIM and the observers below, which post to
        // them and observe them.
        eventViewModelInstance = getAppViewModelProvider()[EventViewModel::class.java]
        appViewModelInstance = getAppViewModelProvider()[AppViewModel::class.java]

        //初始化LoadSir
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())//加载
            .addCallback(ErrorCallback())//错误
            .addCallback(EmptyCallback())//空
            .setDefaultCallback(SuccessCallback::class.java)//设置默认状态页
            .commit()

        // initIM hands loginStatusListener to the SDK, and the listener's callbacks write into the
        // view models assigned just above.
        initIM()
        initPinyin()

        FastImageView.cornerRadius = resources.getDimensionPixelSize(R.dimen.avatar_radius_4)
        // Registers the path prefixes that FastImageUtils uses, in this order: unzipped common
        // files, bundled assets, stickers and the download directory.
        FastImageUtils.setPathPrefixes("${AppConfig.UNZIP_PATH}/common/", "file:///android_asset/", "${AppConfig.UNZIP_PATH}/common/stickers/", DownloadFiles.downloadDir)
        // Stores the uiMode seen at startup, including its night-mode bits.
        CacheUtil.setPhoneUiMode(resources.configuration.uiMode)

        //水印
        WaterMarkHelper.init(this)

        // observeForever has no owner, so these observers stay active for the life of the process
        // and are never removed. A NOTHING call status tears down the in-app call float.
        eventViewModelInstance.callPhoneStatus.observeForever { type ->
            if (type != null && type == CallStatusType.NOTHING.type) {
                InAppCallFloatManager.destroy()
            }
        }
        // The text itself is ignored; any change refreshes the call float, but only while it is
        // minimized.
        eventViewModelInstance.callFloatWindowText.observeForever { _ ->
            if (InAppCallFloatManager.isMinimized()) {
                InAppCallFloatManager.refreshContent()
            }
        }

        // 监听程序前后台变化
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner calls onStart when the first activity of the process starts.
            // It calls onStop after a short delay once the last one stops, so brief switches
            // between activities do not toggle these flags.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                Logger.error("JetpackMvvm", "切到前台 activity process${activityList.lastOrNull()?.localClassName}")
                keepImConnection = false
                isCurrentRunningForegrounded = true
                // Every return to the foreground cancels all notifications this app is showing.
                val notificationManager = instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                appViewModelInstance.isCurrentRunningForegrounded.value = true
                if (isRunningForegroundedGone ) {
                    // The float is restored only if onStop hid it, it is still minimized and the
                    // newest tracked activity is not a MeetingActivity. If the float is no longer
                    // minimized, the gone flag stays set.
                    if (InAppMeetingFloatManager.isMinimized() && activityList[activityList.size-1] !is MeetingActivity) {
                        isRunningForegroundedGone = false
                        Logger.error("JetpackMvvm", "前台恢复会议应用内浮窗")
                        if(!isSystemPhone60) {
                            InAppMeetingFloatManager.attachToActivity(activityList[activityList.size-1])
                        }else{
                            isSystemPhone60 = false
                            InAppMeetingFloatManager.destroy()
                        }

                    }
                }
                // Exceptions from PushUtil.clear are only printed, so the rest of the foreground
                // switch is not interrupted.
                try {
                    if (pushType == 1) {
                        PushUtil.clear()
                    } else if (pushType == 3) {
                        PushUtil.clear()
                    }
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                // Computed only for the log line; the disconnect check below asks CallManager
                // again.
                val checkIsCalling = CallManager.checkIsCalling(false)
                Logger.debug("TAG", "切到后台 activity process   ${ checkIsCalling }   ${keepImConnection}")
                isCurrentRunningForegrounded = false
                lastToBackgroundTime = System.currentTimeMillis()
                appViewModelInstance.isCurrentRunningForegrounded.value = false
                // The IM socket and timer service close in the background unless a call is active
                // or keepImConnection asks to keep them.
                if (!CallManager.checkIsCalling(false)&&!keepImConnection) {
                    Logger.debug("TAG", "onActivityStopped   切到后台 断开连接")
                    BaseManager.getInstance().stopTimerService(1)
                    BaseManager.getInstance().closeWebSocket()
                }
                // activityList.isNotEmpty() is checked before the last element is indexed; the
                // gone flag set here tells onStart to restore the float.
                if (InAppMeetingFloatManager.isMinimized() && activityList.isNotEmpty() && activityList[activityList.size-1] !is MeetingActivity) {
                    Logger.error("JetpackMvvm", "后台隐藏会议应用内浮窗")
                    isRunningForegroundedGone = true
                    InAppMeetingFloatManager.hide()
                }
            }
        })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // If the language is not applied yet, it is derived from the app locale and saved again,
        // with the same zh_CN-or-English rule as applySavedLanguage. The activity is tracked
        // either way.
        if (!LanguageUtils.isAppliedLanguage()){
            val locale = LocaleUtils.getAppLocale(this)
            if (locale == Locale.SIMPLIFIED_CHINESE) {
                PushUtil.setLanguage("zh-Hans")
                LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE)
                CacheUtil.setLanguage("zh-Hans")
            } else {
                PushUtil.setLanguage("en")
                LanguageUtils.applyLanguage(Locale.ENGLISH)
                CacheUtil.setLanguage("en")
            }
        }
        addActivity(activity)
    }

    /**
     * Started attaches minimized floats to ordinary activities, and resumed hides them on the
     * excluded screens, so those screens never get a float attached.
     */
    override fun onActivityStarted(activity: Activity) {
        handleInAppCallFloatAttach(activity)
        handleInAppMeetingFloatAttach(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        handleInAppCallFloatOnResume(activity)
        handleInAppMeetingFloatOnResume(activity)
    }

    /**
     * The call float is never attached to the group voice call, splash or meeting screens.
     */
    private fun handleInAppCallFloatAttach(activity: Activity) {
        if (!InAppCallFloatManager.isMinimized()) return
        when (activity) {
            is GroupVoiceCallActivity, is SplashActivity -> return
            is MeetingActivity -> return
        }
        InAppCallFloatManager.attachToActivity(activity)
    }

    /**
     * Resuming one of those screens hides the call float; other activities keep whatever
     * onActivityStarted attached.
     */
    private fun handleInAppCallFloatOnResume(activity: Activity) {
        if (!InAppCallFloatManager.isMinimized()) return
        when (activity) {
            is GroupVoiceCallActivity, is SplashActivity -> InAppCallFloatManager.hide()
            is MeetingActivity -> InAppCallFloatManager.hide()
        }
    }

    /**
     * The meeting float excludes the same three screens as the call float.
     */
    private fun handleInAppMeetingFloatAttach(activity: Activity) {
        if (!InAppMeetingFloatManager.isMinimized()) return
        when (activity) {
            is MeetingActivity -> return
            is SplashActivity -> return
            is GroupVoiceCallActivity -> return
        }
        InAppMeetingFloatManager.attachToActivity(activity)
    }

    private fun handleInAppMeetingFloatOnResume(activity: Activity) {
        if (!InAppMeetingFloatManager.isMinimized()) return
        when (activity) {
            is MeetingActivity, is SplashActivity, is GroupVoiceCallActivity -> InAppMeetingFloatManager.hide()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Both float managers see the destroyed activity before it is removed from activityList.
     */
    override fun onActivityDestroyed(activity: Activity) {
        InAppCallFloatManager.onActivityDestroyed(activity)
        InAppMeetingFloatManager.onActivityDestroyed(activity)
        removeActivity(activity)
    }

    // 在类中添加一个用于存放Activity的List
    val activityList: MutableList<Activity> = mutableListOf()

    /**
     * Asks each tracked activity to finish, then kills the process at once, so their destroy
     * callbacks may never run.
     */
    fun finishActivity() {
        for (activity in activityList) {
            activity.finish()
        }
        //杀死自己的应用进程，达到停止App的目的
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * 初始化IM
     */
    private fun initIM() {
        // IM SDK logging is turned off. The SDK starts with a default V2TIMSDKConfig and reports
        // connection and login state through loginStatusListener.
        IMLog.logSwitch = false
        TUIUtils.init(this, AppConfig.IM_APP_ID, V2TIMSDKConfig(), loginStatusListener)
    }


    /**
     * Property initializers run when App is constructed, before onCreate, so this listener already
     * exists when initIM passes it on. The SDK calls it from its socket thread, so states are
     * posted to the main thread.
     */
    private val loginStatusListener = object : V2TIMSDKListener() {
        // Connecting leaves imWebSocketConnectStatus unchanged, so it keeps its last value during
        // a reconnect.
        override fun onConnecting() {
            super.onConnecting()
            Logger.info("IMWebSocketClient", "onConnecting")

        }

        override fun onConnectSuccess() {
            super.onConnectSuccess()
            Logger.info("IMWebSocketClient", "onConnectSuccess")
            appViewModelInstance.imWebSocketConnectStatus.postValue(true)
        }

        override fun onConnectFailed(code: Int, error: String?) {
            super.onConnectFailed(code, error)
            Logger.error("IMWebSocketClient", "onConnectFailed")
            appViewModelInstance.imWebSocketConnectStatus.postValue(false)
        }

        override fun onKickedOffline() {
            Logger.error("IM", "onKickedOffline")
            // Kick-off and login-elsewhere each post a logoutEvent with their own ForceLogoutType,
            // while signature expiry and the ban callbacks only log.
            eventViewModelInstance.logoutEvent.postValue(ForceLogoutType.KICK_OFFLINE)
        }

        override fun onUserSigExpired() {
            Logger.error("IM", "onUserSigExpired")
        }

        override fun onLoginAnother() {
            Logger.error("IM", "onLoginAnother")
            eventViewModelInstance.logoutEvent.postValue(ForceLogoutType.LOGIN_BY_ANOTHER)
        }

        override fun onUserBanned() {
            super.onUserBanned()
            Logger.error("IMWebSocketClient", "onUserBanned")
        }

        override fun onApplicationBanned() {
            super.onApplicationBanned()
            Logger.error("IM", "onApplicationBanned")
        }

        override fun onGetUnreadStatus(status: Int) {
            super.onGetUnreadStatus(status)
            // Forwards the SDK's raw unread status code.
            appViewModelInstance.getUnreadStatus.postValue(status)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_RUNNING_LOW is 10, so levels 10, 15, 20, 40, 60 and 80 clear the caches,
        // while 5 (running moderate) does not. A Glide failure is logged and does not stop the
        // callback.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            FastImageUtils.clearCaches()
            try { Glide.get(this).trimMemory(level) } catch (e: Exception) { Logger.error("JetpackMvvm", "Glide trimMemory failed: ${e.message}") }
        }
    }

    /**
     * 低内存时清理图片缓存
     */
    override fun onLowMemory() {
        // Only the FastImage caches are cleared here; Glide is trimmed only in onTrimMemory.
        super.onLowMemory()
        FastImageUtils.clearCaches()
    }

    /**
     * 重启App
     */
    fun restartApp(context: Context) {
        // The new process runs onCreate in full, while the intermediate restart process returns
        // early from it.
        ProcessPhoenix.triggerRebirth(context)
    }

    /**
     * 检测设备是否可用 Google Play 服务
     */
    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Any code other than SUCCESS, such as a required update or disabled services, counts as
        // unavailable.
        return resultCode == ConnectionResult.SUCCESS
    }

    fun initPinyin() {
        // Registers a dictionary whose single-character entries each map to one fixed reading, for
        // example 单 to shan and 解 to xie, which are the readings these characters take as
        // surnames.
        Pinyin.init(Pinyin.newConfig().with(object : PinyinMapDict() {
            override fun mapping() = hashMapOf(
                "任" to arrayOf("ren"),
                "解" to arrayOf("xie"),
                "单" to arrayOf("shan"),
                "曾" to arrayOf("zeng"),
                "种" to arrayOf("zhong"),
                "查" to arrayOf("zha"),
                "仇" to arrayOf("qiu"),
                "重" to arrayOf("chong"),
                "区" to arrayOf("ou"),
                "柏" to arrayOf("bo"),
                "尉" to arrayOf("yu"),
                "盖" to arrayOf("ge"),
                "乐" to arrayOf("yue"),
                "句" to arrayOf("gou"),
                "冼" to arrayOf("xian"),
                "牟" to arrayOf("mu"),
            )
        }))
    }

    /**
     * Synchronized on the App instance. Name, total memory and model pass through
     * AppUtil.getValueEncoded, while brand, app version and OS version are stored as returned; the
     * device id is also copied to BaseManager.
     */
    @Synchronized
    private fun getDeviceInfo(context: Context) {
        val start = System.currentTimeMillis()
        isRunOnTablet = DeviceUtils.isTablet()
        myDeviceId =  DeviceUtils.getUniqueDeviceId()
        BaseManager.myDeviceId = myDeviceId

        Logger.debug("JetpackMvvm","myDeviceId:$myDeviceId")

        deviceName = AppUtil.getValueEncoded(AppUtil.deviceName)

        totalMemory = AppUtil.getValueEncoded(AppUtil.getTotalMemoryCount(context))

        deviceBrand =  DeviceUtils.getManufacturer()

        deviceModel = AppUtil.getValueEncoded(Build.MODEL)

        appVersion = AppUtil.appVersionName

        OSVersion =  DeviceUtils.getSDKVersionName()


    }

    /**
     * Asks a launcher's badge content provider to show num on the SplashActivity icon. When a
     * launcher lacks that provider, the call throws and the error is ignored.
     */
    private fun setBadgeNum( num:Int){
        try {
            val bundle = Bundle()
            bundle.putString("package", packageName)
            bundle.putString("class","com.android.steadywork.ui.activity.SplashActivity")
            bundle.putInt("badgenumber",  num)
            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/")
                ,"change_badge",null,bundle)
        }catch (e:Exception){

        }
    }

    /**
     * 判断程序是否在前台运行
     */
    private fun isRunningForeground(context: Context): Boolean {
        // Returns true only when a process with this app's process name has foreground importance;
        // a null process list counts as background.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses
        if (processInfos == null) {
            return false
        } else {
            for (process in processInfos) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName == context.applicationInfo.processName) {
                    return true
                }
            }
        }
        return false
    }

}
