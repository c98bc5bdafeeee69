/*
 * Runs the attendance clock-in screen: it loads today's punch record for the current tenant, shows
 * it through PunchViewModel and data binding, and lets the user punch from the phone. While the
 * fragment is resumed, a main-looper runnable reloads the record and the abnormal count once a
 * minute. After the first record result, a Timer checks location and WiFi every five seconds and
 * asks the server whether a phone punch is allowed whenever the access point changes. That check
 * result is kept in the view model and attached to each new record, and ProxyClick reads both when
 * the punch button is tapped.
 */
package com.android.steadywork.ui.fragment.workspace

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showPunchNotInRangeAlertDialog
import com.android.steadywork.app.ext.showSystemPermissionsDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.LocationUtils
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.punch.TodayPunchLeaveInfo
import com.android.steadywork.data.model.enums.ClockInType
import com.android.steadywork.data.model.enums.ClockInWayEnum
import com.android.steadywork.data.model.enums.PhoneClockInType
import com.android.steadywork.data.model.enums.PhoneClockInViewType
import com.android.steadywork.data.model.enums.PunchRuleType
import com.android.steadywork.data.model.enums.PunchStatus
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.data.model.bean.req.ClockInByPhoneReq
import com.android.steadywork.databinding.FragmentPunchBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.adapter.workspace.PunchLeavesRecordAdapter
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.android.steadywork.viewmodel.state.PunchMainViewModel
import com.android.steadywork.viewmodel.state.PunchViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.permission.PermissionInterceptor
import app.util.Logger
import app.util.LocaleUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

//打卡考勤
class PunchFragment : BaseFragment<PunchViewModel, FragmentPunchBinding>() {

    /**
     * Shared with the host activity; its tenantId selects the company for every request made here.
     */
    private val punchMainViewModel by activityViewModels<PunchMainViewModel>()

    private val requestPunchViewModel: RequestPunchViewModel by viewModels()

    /**
     * Runs refreshRunnable on the main thread, so its view model updates need no thread switch.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Interval of the periodic record refresh: 1 × 60 × 1000 = 60000 ms.
     */
    private val delayTime = 1 * 60 * 1000L
    /**
     * Under the free rule, an off-work punch made less than 60000 ms after the recorded start-work
     * time asks for confirmation first.
     */
    private val freePunchOffWorkConfirmWindowMs = 60 * 1000L

    /**
     * Set after the first device error dialog, so later reloads with the same flag stay silent for
     * the life of this instance.
     */
    private var machineError = false

    /**
     * True only on a pad whose shared view model reports chat; then back pops the nav stack
     * instead of finishing the activity.
     */
    private var isShowBackIcon = false

    private val isShowLeftIcon = true

    private val adapter by lazy { PunchLeavesRecordAdapter() }

    /**
     * Counts polling ticks that reached the WiFi logic; with WiFi off or permission denied, the
     * tick where it becomes 1 sends a check even though there is no access point.
     */
    private var getWifiMacTimes = 0

    //wifi信息
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Set once the polling Timer is scheduled; later record results see it and do not schedule
     * again.
     */
    private var isTimerRunning: Boolean = false

    /**
     * 定时刷新打卡数据
     */
    private val refreshRunnable = object : Runnable {
        // Reschedules itself before issuing requests, so the cycle repeats every delayTime until
        // onPause removes it, even when no user info is found.
        override fun run() {
            val date = Date(App.serverTime)
            Logger.info(
                TAG,
                "获取打卡数据：" + date.hours + ":" + date.minutes + ":" + date.seconds,
            )
            // Refreshes the success hint against the current server time before any new data
            // arrives.
            mViewModel.refreshPunchSuccessWarmText()
            mHandler.postDelayed(this, delayTime)
            //获取今天的考勤打卡信息
            appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())?.let { user ->
                requestPunchViewModel.getMineStatisticsTodayRecord(
                    user.userId,
                    punchMainViewModel.tenantId.get(),
                    false
                )
            }
            // Requested on every tick, whether or not user info exists for the tenant.
            requestPunchViewModel.abnormalNum(punchMainViewModel.tenantId.get())
        }
    }

    //网络状态监听回调
    private var networkConnectStatusObserver: Observer<Boolean>? = null

    /**
     * Wires each request result to the screen. Most observers use this fragment as owner, while
     * the enterprise-app and tenant observers follow the view lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        //水印
        eventViewModel.seleWaterMark.observe(this, Observer {
            // Rebinds the watermark view whenever the watermark selection event fires.
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        })

        //获取今天的考勤打卡信息
        requestPunchViewModel.getMineStatisticsTodayRecordResult.observe(this, Observer { resultState ->
            parseState(resultState,{
                // Clears both the loading dialog and the isLoading flag that lazyLoadData or a
                // punch may have started.
                dismissLoading()
                if (mViewModel.isLoading.get()) {
                    mViewModel.isLoading.set(false)
                }

                if (it.isAttendanceMachineError) {
                    if (!machineError) {
                        showCommonAlertDialog(
                            requireContext().getString(R.string.hint),
                            requireContext().getString(R.string.machine_error_notice),
                            false
                        ) { }
                        machineError = true
                    }
                }
                // Copies the last phone-punch check onto the new record, because a new check is
                // only sent when the access point changes, and clickClock reads the result from
                // the record.
                val canClockInByPhoneRespResult = mViewModel.isCanClockInByPhoneResp
                if (canClockInByPhoneRespResult != null) {
                    it.isCanClockInByPhoneResp = canClockInByPhoneRespResult
                }

                mViewModel.mineStatisticsTodayResp.value = it
                // A null or empty leave list leaves haveLeave and the shown list as they were.
                if (!it.leaves.isNullOrEmpty()) {
                    mViewModel.haveLeave.set(true)
                    adapter.setList(it.leaves)
                }
                // A rest day is inferred only when both punches are NOT_MUST and both times are
                // "00:00"; any other combination clears isRest.
                mViewModel.mineStatisticsTodayResp.value?.let { resp ->
                    mViewModel.isRest.set(resp.startWorkStatus == PunchStatus.NOT_MUST.type && resp.offWorkStatus == PunchStatus.NOT_MUST.type &&
                            resp.startWorkTime == "00:00" && resp.offWorkTime == "00:00")
                }
                mViewModel.refreshPunchSuccessWarmText()
                // describeStyle is passed straight to setTypeface as the style flags of the
                // description text.
                mDatabind.tvDescribe.setTypeface(null, it.describeStyle)

            },{
                dismissLoading()
                if (mViewModel.isLoading.get()) {
                    mViewModel.isLoading.set(false)
                }
                // Codes 149 and 150 drop the stored record and set isRest; any other error keeps
                // the previous record but clears isRest.
                if (listOf(
                        149, 150
                    ).contains(it.errCode)
                ) {
                    //休息日无考勤
                    mViewModel.isRest.set(true)
                    mViewModel.mineStatisticsTodayResp.value = null
                } else {
                    mViewModel.isRest.set(false)
                }

                mViewModel.refreshPunchSuccessWarmText()
            })
            // Runs after either branch, so WiFi polling starts with the first answer, whether it
            // succeeded or failed.
            if (!isTimerRunning) {
                startGetWifiInfoTimerTask()
            }
        })

        //打卡
        requestPunchViewModel.clockInResult.observe(this@PunchFragment, Observer { resultState ->
            parseState(resultState,{ },{
                // On code 194 the record is reloaded and the loading dialog stays until that
                // reload answers; without user info it is closed here.
                if (it.errCode == 194) {
                    val user = appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())
                    if (user != null) {
                        requestPunchViewModel.getMineStatisticsTodayRecord(
                            user.userId,
                            punchMainViewModel.tenantId.get(),
                            false
                        )
                    } else dismissLoading()
                } else if (it.errCode == 209) { //打卡地点超出范围
                    // Code 209 only shows a toast.
                    ToastUtil.showToast(getString(R.string.out_of_clock_in_location_range))
                } else {
                    dismissLoading()
                    // Codes 191 to 193 show a dialog whose text is the string resource named after
                    // the code, for example "E192".
                    if (listOf(
                            191, 192, 193
                        ).contains(it.errCode)
                    ) {
                        showCommonAlertDialog(
                            content = StrUtil.getStrByName(requireContext(), "E${it.errCode}"),
                            confirmListener = { }
                        )
                    }
                }
            },null,{
                // The trailing callback also reloads today's record, which refreshes the punch
                // state after the attempt.
                val user = appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())
                if (user != null) {
                    requestPunchViewModel.getMineStatisticsTodayRecord(
                        user.userId,
                        punchMainViewModel.tenantId.get(),
                        false
                    )
                } else dismissLoading()
            })
        })

        //获取异常待办数量
        requestPunchViewModel.abnormalNumResult.observe(this, Observer { resultState ->
            parseState(resultState,{
                mViewModel.abnormalNum.set(it)
            },{

            })
        })

        // 企业应用列表或当前企业变化时刷新流程入口状态
        appViewModel.enterpriseAppList.observe(viewLifecycleOwner, {
            // Both triggers recompute the flow-entry flag, since it depends on the tenant id and
            // on the cached app list.
            refreshFlowInstanceEnabledState()
        })
        appViewModel.currentTenantId.observe(viewLifecycleOwner, {
            refreshFlowInstanceEnabledState()
        })

        //校验是否在打卡规则范围内
        requestPunchViewModel.isInClockLimitResult.observe(this) { resultState ->
            parseState(resultState, {
                // The returned flag is only logged; reassigning the same record below makes the
                // observers of mineStatisticsTodayResp run again.
                Logger.error(TAG, "createObserver: 是否在范围内: $it")

                // 更新UI，确保打卡按钮状态正确
                mViewModel.mineStatisticsTodayResp.value?.let { currentResp ->
                    // 重新设置值触发LiveData通知
                    mViewModel.mineStatisticsTodayResp.value = currentResp
                }
            }, {
                it.errCode
            })
        }

        //校验当前手机打卡
        requestPunchViewModel.isCanClockInByPhoneResult.observe(this) { resultState ->
            parseState(resultState, {
                // Stored on the view model as well as on the record, so that a record arriving
                // later gets it through the success handler above.
                mViewModel.isCanClockInByPhoneResp = it
                mViewModel.mineStatisticsTodayResp.value?.let { resp ->
                    resp.isCanClockInByPhoneResp = it
                    mViewModel.mineStatisticsTodayResp.value = resp
                }
                mViewModel.refreshPunchSuccessWarmText()
            }, {
                showToast(it)
            })
        }

        // Registered only if initView has already built the observer; observeForever ignores
        // lifecycles, which is why onDestroyView removes it.
        networkConnectStatusObserver?.also {
            appViewModel.networkConnectStatus.observeForever(it)
        }
    }

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvLeaves.adapter = adapter
        mDatabind.rvLeaves.layoutManager = LinearLayoutManager(context)
        //水印
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        // tenantId<=0 时不展示流程入口
        refreshFlowInstanceEnabledState()

        // Opens the leave approval page in the H5 activity, using the flow instance id of the
        // tapped leave.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this@PunchFragment.adapter.data[position] as TodayPunchLeaveInfo
            WebH5Activity.openActivity(
                requireContext(), punchMainViewModel.tenantId.get(), "ExamineDetail?id=${item.flowInstanceId}", true, false, -1, null
            )
        }
        // Matched by Locale equality, so only locales equal to these constants take the named
        // branches; English stacks the time row vertically and centred, Chinese keeps it
        // horizontal, and others stack it without changing gravity.
        when (LocaleUtils.getAppLocale(context)) {
            Locale.ENGLISH -> {
                mDatabind.llTime.orientation = LinearLayout.VERTICAL
                mDatabind.llTime.gravity = Gravity.CENTER_HORIZONTAL
            }

            Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE -> {
                mDatabind.llTime.orientation = LinearLayout.HORIZONTAL
            }

            else -> {
                mDatabind.llTime.orientation = LinearLayout.VERTICAL
            }
        }
        if (App.instance.isPadDevice()) {
            isShowBackIcon = punchMainViewModel.isChat.get()
        }
        //初始化 title
        mDatabind.titleLayout.apply {
            titleLayout.init(getString(R.string.punch),
                "navi_back_white.png",
                "",
                {
                    if (isShowBackIcon) {
                        nav().popBackStack() //调用NavController的popBackStack()方法关闭该Fragment
                    } else {
                        finish()
                    }
                },
                {})
        }
        //BaseVM 注入
        mDatabind.viewModel = mViewModel
        // ProxyClick methods are bound as the layout's click handlers.
        mDatabind.click = ProxyClick()

        //监听网络的变化
        networkConnectStatusObserver =
            Observer<Boolean> { it ->
                Logger.info("IMWebSocketClient", "networkConnectStatusObserver   $it")
                // When the network comes back, today's record is reloaded; a false value does
                // nothing.
                if (it) {
                    appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())?.let { user ->
                        requestPunchViewModel.getMineStatisticsTodayRecord(
                            user.userId,
                            punchMainViewModel.tenantId.get(),
                            false
                        )
                    }
                }
            }
    }

    /**
     * Performs the first load. isLoading is set only when user info exists, since only then is a
     * record request sent, while the abnormal count is always requested.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // 进入即刷新流程入口可见性
        refreshFlowInstanceEnabledState()
        val user = appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())
        if (user != null) {
            mViewModel.isLoading.set(true)
            requestPunchViewModel.getMineStatisticsTodayRecord(
                user.userId,
                punchMainViewModel.tenantId.get(),
                false
            )
        }
        requestPunchViewModel.abnormalNum(punchMainViewModel.tenantId.get())
    }

    /**
     * Stops WiFi polling when the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timerTask?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // createObserver adds this observer again for the next view
        networkConnectStatusObserver?.let { appViewModel.networkConnectStatus.removeObserver(it) }
    }

    /**
     * Stops the minute refresh while the fragment is not in front; onResume posts it again.
     */
    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        val date = Date(App.serverTime)
        mViewModel.refreshPunchSuccessWarmText()
        // With a record already loaded, the refresh runs at once; otherwise it waits until second
        // 1 of the next minute. For example, at 45 seconds the delay is (61 − 45) × 1000 = 16000
        // ms.
        mHandler.postDelayed(
            refreshRunnable,
            if (mViewModel.mineStatisticsTodayResp.value != null) 0 else (61 - date.seconds) * 1000L
        )
    }

    /**
     * 获取当前WiFi信息，并校验是否可以手机打卡
     */
    private fun getWifiInfo() {
        // Timer ticks keep arriving while the fragment is hidden, so hidden or finishing states
        // return before any permission request.
        if (!this.isVisible) {
            return
        }
        val activity: Activity? = activity
        if (activity != null && activity.isFinishing) {
            return
        }
        // Fine location is requested on every tick, and all the checks run inside its callbacks.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The place sent with the check and the punch is the device's best last-known
                    // fix.
                    activity?.let { host ->
                        LocationUtils.getLoacation(host) { location ->
                            location?.let {
                                mViewModel.longitude = it.longitude
                                mViewModel.latitude = it.latitude
                            }
                        }
                    }
                    // Without a record nothing is checked, and the stored WiFi info is cleared.
                    if (mViewModel.mineStatisticsTodayResp.value != null) {
                        // Records punched by no way or by attendance machine need no phone check,
                        // so the stored WiFi info is cleared and the tick ends here.
                        if (mViewModel.mineStatisticsTodayResp.value?.clockInWay == ClockInWayEnum.None.type ||
                            mViewModel.mineStatisticsTodayResp.value?.clockInWay == ClockInWayEnum.Machine.type
                        ) {
                            mViewModel.wifiInfo = null
                            return
                        } else {
                            getWifiMacTimes++
                        }
                        val wifiManager =
                            App.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        if (wifiManager.isWifiEnabled) {
                            val connectionInfo = wifiManager.connectionInfo
                            // A check is sent only when the BSSID changes, from none to one or
                            // from one to another; an unchanged BSSID sends nothing. The location
                            // sent is whatever the view model holds at that moment, since the
                            // lookup above reports back through a callback.
                            if (mViewModel.wifiInfo?.bssid != connectionInfo.bssid) {
                                mViewModel.wifiInfo = connectionInfo
                                requestPunchViewModel.isCanClockInByPhone(
                                    mViewModel.longitude.toString(),
                                    mViewModel.latitude.toString(),
                                    mViewModel.wifiInfo?.bssid ?: "",
                                    punchMainViewModel.tenantId.get()
                                )
                            }
                        } else if (getWifiMacTimes == 1 || mViewModel.wifiInfo != null) {
                            // With WiFi off, a check with an empty BSSID is sent on the first
                            // counted tick or when WiFi was known before. For example, ticks 1, 2
                            // and 3 with WiFi off send one check, on tick 1.
                            mViewModel.wifiInfo = null
                            requestPunchViewModel.isCanClockInByPhone(
                                mViewModel.longitude.toString(),
                                mViewModel.latitude.toString(),
                                mViewModel.wifiInfo?.bssid ?: "",
                                punchMainViewModel.tenantId.get()
                            )
                        }
                    } else {
                        mViewModel.wifiInfo = null
                    }
                }

                // A denied permission follows the same rules as the WiFi-off case. It also skips
                // the check when neither punch is in the IN_RANGE_UN_PUNCH state.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)

                    if (mViewModel.mineStatisticsTodayResp.value != null) {
                        if (mViewModel.mineStatisticsTodayResp.value?.clockInWay == ClockInWayEnum.None.type ||
                            mViewModel.mineStatisticsTodayResp.value?.clockInWay == ClockInWayEnum.Machine.type
                            || (mViewModel.mineStatisticsTodayResp.value?.startWorkStatus != PunchStatus.IN_RANGE_UN_PUNCH.type
                                    && mViewModel.mineStatisticsTodayResp.value?.offWorkStatus != PunchStatus.IN_RANGE_UN_PUNCH.type)
                        ) {
                            mViewModel.wifiInfo = null
                            return
                        } else {
                            getWifiMacTimes++
                        }

                        if (getWifiMacTimes == 1 || mViewModel.wifiInfo != null) {
                            mViewModel.wifiInfo = null
                            requestPunchViewModel.isCanClockInByPhone(
                                mViewModel.longitude.toString(),
                                mViewModel.latitude.toString(),
                                mViewModel.wifiInfo?.bssid ?: "",
                                punchMainViewModel.tenantId.get()
                            )
                        }
                    } else {
                        mViewModel.wifiInfo = null
                    }
                }
            })
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * flowInstanceEnabled is true only for a positive tenant id whose cached app list enables flow
     * instances.
     */
    private fun refreshFlowInstanceEnabledState() {
        val tenantId = punchMainViewModel.tenantId.get()
        mViewModel.flowInstanceEnabled.set(tenantId > 0 && CacheUtil.isFlowInstanceAppEnabled(tenantId))
    }

    /**
     * Asks for fine location through the interceptor. A permanent denial offers the system
     * settings page through a dialog; any other denial shows a toast.
     */
    private fun requestPermission() {
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissions.contains(Permission.ACCESS_FINE_LOCATION)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    if (never && permissions.contains(Permission.ACCESS_FINE_LOCATION)) {
                        activity?.showSystemPermissionsDialog {
                            XXPermissions.startPermissionActivity(this@PunchFragment)
                        }
                        return
                    }
                    ToastUtil.showToast(getString(R.string.permission_content))
                }
            })
    }

    /**
     * 每5秒轮询一次WiFi信息
     */
    private fun startGetWifiInfoTimerTask() {
        // Cancels any previous timer and task before creating new ones, so a restart never leaves
        // two pollers running.
        timer?.cancel()
        timerTask?.cancel()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread { getWifiInfo() }
            }
        }
        timerTask = task
        // First run after 100 ms, then every 5000 ms. The Timer's own thread hands getWifiInfo to
        // the main looper; a tick is skipped once the fragment no longer has an activity.
        timer?.schedule(task, 100L, 5000L)
        isTimerRunning = true
    }

    /**
     * Click handlers bound to the layout; each reads the current record and tenant id from the
     * view models.
     */
    inner class ProxyClick {

        /**
         * 点击打卡
         */
        fun clickClock() {
            val stateBean = mViewModel.mineStatisticsTodayResp.value ?: return
            stateBean.isCanClockInByPhoneResp?.let {
                // A punch proceeds only when the last phone check allows it and at least one punch
                // is waiting in range; otherwise the tap does nothing.
                if (it.isCanClockIn &&
                    (stateBean.startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.type || stateBean.offWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.type)) {
                    // Start work takes priority: if both punches are waiting, a start-work punch
                    // is sent.
                    stateBean.isCanClockInByPhoneResp?.let { resp ->
                        val clockInType = if (stateBean.startWorkStatus == PunchStatus.IN_RANGE_UN_PUNCH.type) {
                            ClockInType.StartWork.type
                        } else {
                            ClockInType.OffWork.type
                        }
                        // Builds the request lazily, so it runs only after any dialogs are
                        // confirmed. WiFi name and BSSID are sent only when the record allows WiFi
                        // punching, and the name has its quotes stripped, e.g. "\"Office\""
                        // becomes Office.
                        val doClockIn = {
                            showLoading()
                            requestPunchViewModel.clockInByPhone(
                                ClockInByPhoneReq(
                                    clockInType,
                                    mViewModel.longitude.toFloat(),
                                    mViewModel.latitude.toFloat(),
                                    mViewModel.address,
                                    wifiName = if (stateBean.phoneClockInType.contains(PhoneClockInType.Wifi.type)) mViewModel.wifiInfo?.ssid?.replace(
                                        "\"",
                                        ""
                                    ) else "",
                                    wifiBssid = if (stateBean.phoneClockInType.contains(PhoneClockInType.Wifi.type)) mViewModel.wifiInfo?.bssid else ""
                                ),
                                false,
                                punchMainViewModel.tenantId.get()
                            )
                        }

                        val startWorkTs = stateBean.startWorkDateTime.getDateWithServerTimeStamp()
                        // Example: a start-work stamp of 09:00:00 and a server time of 09:00:40
                        // give 40000 ms, which is under the 60000 ms window, so confirmation is
                        // asked. With no start-work stamp, no confirmation is asked.
                        val needConfirmFreeOffWork =
                            stateBean.ruleType == PunchRuleType.FREE.type &&
                                clockInType == ClockInType.OffWork.type &&
                                startWorkTs != null &&
                                App.serverTime - startWorkTs < freePunchOffWorkConfirmWindowMs

                        fun continueClockIn() {
                            if (needConfirmFreeOffWork) {
                                showCommonAlertDialog(
                                    getString(R.string.alert),
                                    getString(R.string.punch_confirm_clock_out_prompt),
                                    confirmListener = { doClockIn() },
                                    cancelListener = { }
                                )
                            } else {
                                doClockIn()
                            }
                        }

                        when {
                            // In-range punches go ahead directly. Any other view type first shows
                            // the not-in-range dialog, and confirming it still punches, possibly
                            // after the free-rule confirmation as well.
                            resp.viewType == PhoneClockInViewType.InRange.type -> {
                                continueClockIn()
                            }

                            else -> {
                                // Only NotConnectWifi has its own message; other view types pass
                                // empty content.
                                val content = when {
                                    resp.viewType == PhoneClockInViewType.NotConnectWifi.type -> {
                                        getString(R.string.not_connected_to_specified_wifi)
                                    }

                                    else -> ""
                                }
                                showPunchNotInRangeAlertDialog(content = content, confirmListener = {
                                    continueClockIn()
                                }, cancelListener = {})
                            }
                        }
                    }
                }
            }
        }

        /**
         * 查看今日排班
         */
        fun clickDesc() {
            // Acts only while the description shows the view-schedule text; any other text makes
            // the tap do nothing.
            if (mDatabind.tvDescribe.text == getString(R.string.view_today_work_schedule)) {
                val resp = mViewModel.mineStatisticsTodayResp.value ?: return
                context?.let { con ->
                    val bundle = Bundle().apply {
                        // userId and userName are added only when user info exists for the tenant.
                        val user = appViewModel.getMyUserInfo(punchMainViewModel.tenantId.get())
                        if (user != null) {
                            putLong("userId", user.userId)
                            putString("userName", getString(R.string.me))
                        }
                        putInt("tenantId", punchMainViewModel.tenantId.get())
                        putInt("tab", StatisticsTimeType.DAY.type)
                        // The record date is reformatted to yyyy-MM-dd for the day view.
                        putString("date", resp.date.formatServerTimeToOther(outPattern = "yyyy-MM-dd"))
                    }
                    startFragmentJump(
                        R.id.PunchMainFragment_to_MineStatisticsFragment,
                        MineStatisticsFragment::class.java.canonicalName, bundle
                    )
                }
            }
        }

        /**
         * 本月统计
         */
        fun clickStatistics() {
            // Passes the current month as a range of epoch milliseconds.
            val bundle = Bundle().apply {
                putInt("statisticsTimeType", StatisticsTimeType.MONTH.type)
                val calendar = Calendar.getInstance()
                // 设置为当前月份的第一天
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // Only the day is changed, so both bounds keep the current time of day. For
                // example, on 15 March at 14:30 the range runs from 1 March 14:30 to 31 March
                // 14:30.
                val monthStart = calendar.time.time

                // Adding a month to the first day and then removing a day lands on the month's
                // last day, including 30-day months and February.
                calendar.add(Calendar.MONTH, 1) // 加一个月
                calendar.add(Calendar.DAY_OF_MONTH, -1) // 减去一天，得到本月最后一天
                val monthEnd = calendar.time.time
                putLong("startDate", monthStart)
                putLong("endDate", monthEnd)
                putInt("position", 1)
                putInt("tenantId", punchMainViewModel.tenantId.get())
            }
            startFragmentJump(
                R.id.PunchMainFragment_to_PunchStatisticsPersonDetailFragment,
                PunchStatisticsPersonDetailFragment::class.java.canonicalName,
                bundle
            )
        }

        /**
         * 修改记录
         */
        fun clickUpdateClock() {
            val bundle = Bundle().apply {
                // The record is passed as it is, which may be null if none has loaded yet.
                putParcelable("data", mViewModel.mineStatisticsTodayResp.value)
                putInt("tenantId", punchMainViewModel.tenantId.get())
            }
            startFragmentJump(
                R.id.PunchMainFragment_to_PunchUpdateFragment,
                PunchUpdateFragment::class.java.canonicalName,
                bundle
            )
        }
    }
}
