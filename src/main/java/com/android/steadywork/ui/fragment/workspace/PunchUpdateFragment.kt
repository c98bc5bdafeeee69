/*
 * Shows the current time from the server clock and lets the user clock off from the phone. The
 * task in the timer refreshes the time every five seconds and then calls getWifiInfo. That method
 * stores the latest location and Wi-Fi details in mViewModel and asks requestPunchViewModel
 * whether a phone clock-in is allowed. The answer is copied into today's statistics and sets the
 * out-of-range banner. ProxyClick.clickClock reads that stored answer and sends the punch with the
 * same stored coordinates and Wi-Fi, and any punch result closes the page.
 */
package com.android.steadywork.ui.fragment.workspace

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.format
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showPunchNotInRangeAlertDialog
import com.android.steadywork.app.ext.showSystemPermissionsDialog
import com.android.steadywork.app.util.LocationUtils
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.req.ClockInByPhoneReq
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp
import com.android.steadywork.data.model.enums.ClockInType
import com.android.steadywork.data.model.enums.PhoneClockInType
import com.android.steadywork.data.model.enums.PhoneClockInViewType
import com.android.steadywork.databinding.FragmentPunchUpdateBinding
import com.android.steadywork.viewmodel.request.RequestPunchViewModel
import com.android.steadywork.viewmodel.state.PunchUpdateViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.permission.PermissionInterceptor
import app.util.Logger
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Date
import java.util.Timer
import java.util.TimerTask

//手机打卡
class PunchUpdateFragment : BaseFragment<PunchUpdateViewModel, FragmentPunchUpdateBinding>() {

    /**
     * Runs the range check and the punch request, whose results come back through the two
     * observers set up in createObserver.
     */
    private val requestPunchViewModel: RequestPunchViewModel by viewModels()

    /**
     * Set from the "tenantId" argument in initData and sent with both the range check and the
     * punch; stays 0 when there are no arguments.
     */
    var tenantId = 0

    //计时器实例
    private val timer: Timer by lazy { Timer() }

    //任务实例
    private val timerTask = object : TimerTask() {
        override fun run() {
            // TimerTask.run executes on the Timer's own thread, so the time label and the range
            // check run through runOnUiThread. Both are skipped once the fragment no longer has an
            // activity.
            activity?.runOnUiThread {
                //毫秒转Date
                val date = Date(App.serverTime)
                //转时分格式
                mViewModel.currentTime.set(date.format("HH:mm"))
                // Because this runs on every tick, the range check is repeated every five seconds
                // while the page is visible.
                getWifiInfo()
            }
        }
    }

    /**
     * Both observers are tied to the fragment's lifecycle, so results that arrive after it is
     * destroyed are not delivered.
     */
    override fun createObserver() {
        super.createObserver()
        // The watermark is drawn again each time the selected-watermark event fires, using the
        // same call as initView.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)
        }
        //手机打卡
        requestPunchViewModel.clockInResult.observe(this) {
            // The page closes after every clock-in result, success or error.
            parseState(it, {
                //成功
                closePager()
            }, {
                // Error 194 closes the page at once with no message.
                if (it.errCode == 194) {
                    closePager()
                } else {
                    // For 191 to 193 the dialog text is the string resource named "E" plus the
                    // code, so 192 shows the text of E192; other codes show nothing.
                    if (listOf(191, 192, 193).contains(it.errCode)) {
                        showCommonAlertDialog(
                            content = StrUtil.getStrByName(requireContext(), "E${it.errCode}"),
                            confirmListener = {})
                    }
                }
                // Runs for every error code, including 194, which has already closed the page, so
                // a 191 to 193 dialog is followed straight away by closing.
                closePager()
            }, onEmpty = { closePager() })
        }
        //是否手机打卡验证
        requestPunchViewModel.isCanClockInByPhoneResult.observe(this) {
            // A successful check is written into the statistics object, so clickClock always acts
            // on the most recent verdict.
            parseState(it, {
                Logger.debug(TAG, "createObserver: 是否在范围内: $it")
                // Assigning the same object back to the LiveData notifies its observers. If no
                // statistics were passed in, the verdict is not stored and the clock button does
                // nothing.
                val mineStatisticsTodayResp = mViewModel.mineStatisticsTodayResp.value
                if (mineStatisticsTodayResp != null) {
                    mineStatisticsTodayResp.isCanClockInByPhoneResp = it
                    mViewModel.mineStatisticsTodayResp.value = mineStatisticsTodayResp
                }
                //是否手机打卡验证
                if (it.isCanClockIn) {
                    //可以打卡
                    if (it.viewType == PhoneClockInViewType.InRange.type) {
                        //范围内
                        mDatabind.tvTitle1.visibility = View.GONE
                        // In range, the warning title, description and Wi-Fi icon are all hidden.
                        mDatabind.tvDescribe1.visibility = View.GONE
                        mDatabind.ivWifi.visibility = View.GONE
                    } else if (it.viewType == PhoneClockInViewType.NotConnectWifi.type) {
                        //没连接到Wifi
                        mDatabind.tvTitle1.visibility = View.VISIBLE
                        // Missing the company Wi-Fi shows the title, the description and the Wi-Fi
                        // icon together.
                        mDatabind.tvDescribe1.visibility = View.VISIBLE
                        mDatabind.ivWifi.visibility = View.VISIBLE
                        mDatabind.tvTitle1.text = getString(R.string.out_of_clock_in_range)
                        mDatabind.tvDescribe1.text =
                            getString(R.string.not_connected_to_company_specified_wifi)
                    } else if (it.viewType == PhoneClockInViewType.NotInLocation.type) {
                        //不在定位
                        mDatabind.tvTitle1.visibility = View.VISIBLE
                        // Being outside the location shows only the title and hides the Wi-Fi
                        // parts.
                        mDatabind.tvTitle1.text = getString(R.string.out_of_clock_in_range)
                        mDatabind.tvDescribe1.visibility = View.GONE
                        mDatabind.ivWifi.visibility = View.GONE
                    }
                } else {
                    //不可以打卡
                    mDatabind.tvTitle1.visibility = View.GONE
                    // When clocking in is not allowed at all, the banner is hidden, and clickClock
                    // will not send anything.
                    mDatabind.tvDescribe1.visibility = View.GONE
                    mDatabind.ivWifi.visibility = View.GONE
                }
            }, {
                // A failed check leaves both the banner and the stored verdict as they were.
                it.errCode
            })
        }
    }

    /**
     * 获取Wifi信息
     */
    private fun getWifiInfo() {
        // Skips the permission request and the network call while the page is hidden or its
        // activity is finishing; the timer still fires, but the tick does nothing.
        if (!isVisible || (activity?.isFinishing == true)) {
            return
        }
        // The range check is sent only from onGranted, so without fine location permission no
        // check is ever made.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The place sent with the check and the punch is the device's best last-known
                    // fix, as on the punch page.
                    activity?.let { host ->
                        LocationUtils.getLoacation(host) { location ->
                            location?.let {
                                // Coordinates are only replaced when a location is returned;
                                // otherwise the previous values are sent again.
                                mViewModel.longitude = it.longitude
                                mViewModel.latitude = it.latitude
                            }
                        }
                    }
                    //获取Wi-Fi服务
                    val mWifiManager =
                        App.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    //判断Wi-Fi是否开启
                    if (mWifiManager.isWifiEnabled) {
                        //获取连接的Wifi信息
                        val wifiInfo = mWifiManager.connectionInfo
                        // Kept so the punch can send this connection's SSID and BSSID later.
                        mViewModel.wifiInfo = wifiInfo
                        //是否手机打卡
                        requestPunchViewModel.isCanClockInByPhone(
                            mViewModel.longitude.toString(),
                            mViewModel.latitude.toString(),
                            mViewModel.wifiInfo?.bssid ?: "",
                            tenantId
                        )
                    } else {
                        // With Wi-Fi off, the check sends an empty BSSID, and a later punch sends
                        // a null Wi-Fi name and BSSID.
                        mViewModel.wifiInfo = null
                        //是否手机打卡
                        requestPunchViewModel.isCanClockInByPhone(
                            mViewModel.longitude.toString(),
                            mViewModel.latitude.toString(),
                            mViewModel.wifiInfo?.bssid ?: "",
                            tenantId
                        )
                    }
                }

                // On denial only the default handling runs; no check is sent, so the banner keeps
                // its last state.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                }
            })
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Uses the same formatting as the timer task and is called once from initView, so the time
     * shows before the first tick.
     */
    private fun refreshCurrentTime() {
        //毫秒转Date
        val date = Date(App.serverTime)
        //转时分格式
        mViewModel.currentTime.set(date.format("HH:mm"))
    }

    /**
     * Requests fine location through PermissionInterceptor; granting it triggers nothing more
     * here.
     */
    private fun requestPermission() {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (permissions.contains(Permission.ACCESS_FINE_LOCATION)) {
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    // After a permanent denial the only way forward is the system settings page,
                    // opened from the dialog; any other denial shows a toast.
                    if (never && permissions.contains(Permission.ACCESS_FINE_LOCATION)) {
                        activity?.showSystemPermissionsDialog(showCancelButton = false, confirmListener = {
                            //打开设置权限界面
                            XXPermissions.startPermissionActivity(this@PunchUpdateFragment)
                        })
                    } else {
                        ToastUtil.showToast(getString(R.string.permission_content))
                    }
                }
            })
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // The statistics come from the "data" argument; a missing key leaves the LiveData
            // null, and both the stored verdict and clickClock then do nothing.
            val mineStatisticsTodayResp = it.getParcelable<MineStatisticsTodayResp>("data")
            mViewModel.mineStatisticsTodayResp.value = mineStatisticsTodayResp
            tenantId = it.getInt("tenantId")
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        //创建水印
        WaterMarkManager.getInstance().setView(WaterMarkManager.ATTENDANCE, mDatabind.waterView)

        // Only the left close icon does anything; the right click handler is empty.
        mDatabind.titleLayout.titleLayout.init(
            titleStr = "",
            leftImg = "navi_close_white.png",
            rightImg = "",
            leftClick = {
                closePager()
            },
            rightClick = {

            })
        mDatabind.viewModel = mViewModel
        // The layout binds its click handlers to this ProxyClick instance.
        mDatabind.click = ProxyClick()

        // The first tick comes 100 ms after scheduling and the next every 5000 ms after that, all
        // on the Timer's own thread.
        refreshCurrentTime()
        //每隔5秒刷新
        timer.schedule(timerTask, 100, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the Timer's thread after the view is gone. A TimerTask cannot be
        // scheduled again once cancelled, so this fragment instance cannot restart the ticks.
        timer.cancel()
        timerTask.cancel()
    }

    inner class ProxyClick {

        //打卡
        fun clickClock() {
            // Nothing happens unless statistics exist, a range check has succeeded and it allowed
            // clocking in. If the place is not in range, a confirm dialog is shown, with the Wi-Fi
            // message only for the not-connected case. Confirming sends the same request with the
            // flag set to false.
            mViewModel.mineStatisticsTodayResp.value?.apply {
                this.isCanClockInByPhoneResp?.let {
                    if (it.isCanClockIn) {
                        //可以打卡
                        if (it.viewType == PhoneClockInViewType.InRange.type) {
                            //范围内
                            showLoading()
                            // In range, the punch is sent at once with the flag set to true and
                            // the type always OffWork. Wi-Fi details are sent only when
                            // phoneClockInType includes Wifi, and quotes are stripped from the
                            // SSID, so "\"Office\"" is sent as Office.
                            requestPunchViewModel.clockInByPhone(
                                ClockInByPhoneReq(
                                    ClockInType.OffWork.type,
                                    mViewModel.longitude.toFloat(),
                                    mViewModel.latitude.toFloat(),
                                    mViewModel.address,
                                    wifiName = if (this.phoneClockInType.contains(PhoneClockInType.Wifi.type)) mViewModel.wifiInfo?.ssid?.replace("\"", "") else "",
                                    wifiBssid = if (this.phoneClockInType.contains(PhoneClockInType.Wifi.type)) mViewModel.wifiInfo?.bssid else ""
                                ), true, tenantId
                            )
                        } else {
                            //不在范围内
                            showPunchNotInRangeAlertDialog(
                                content = if (it.viewType == PhoneClockInViewType.NotConnectWifi.type) getString(
                                    R.string.not_connected_to_specified_wifi
                                ) else "", confirmListener = {
                                showLoading()
                                requestPunchViewModel.clockInByPhone(
                                    ClockInByPhoneReq(
                                        ClockInType.OffWork.type,
                                        mViewModel.longitude.toFloat(),
                                        mViewModel.latitude.toFloat(),
                                        mViewModel.address,
                                        wifiName = if (this.phoneClockInType.contains(PhoneClockInType.Wifi.type)) mViewModel.wifiInfo?.ssid?.replace(
                                            "\"",
                                            ""
                                        ) else "",
                                        wifiBssid = if (this.phoneClockInType.contains(PhoneClockInType.Wifi.type)) mViewModel.wifiInfo?.bssid else ""
                                    ), false, tenantId
                                )
                            }, cancelListener = {})
                        }
                    }
                }
            }

        }

    }
}
