/*
 * Shows the account's devices and lets the user open a device's detail page or sign a device out.
 * onResume requests the device list and initData requests the per-platform limits. Observers
 * registered in createObserver turn the RequestManageDeviceViewModel results into adapter rows,
 * toasts and the hint text. Signing out goes through a confirmation dialog and then logoutDevice,
 * whose result either closes the page or reloads the list. The fragment also remembers the one
 * swipe row currently open, so that opening another row closes it.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.me.DeviceBean
import com.android.steadywork.data.model.bean.me.LogoutDeviceBean
import com.android.steadywork.data.model.enums.LoginSourceEnum
import com.android.steadywork.databinding.DeviceManageFragmentBinding
import com.android.steadywork.ui.adapter.me.CommonDivider
import com.android.steadywork.ui.adapter.me.DeviceLogoutAdapter
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.state.AccountSecurityViewModel
import com.chauthai.swipereveallayout.SwipeRevealLayout
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 设备管理
 */
class DeviceManageFragment : BaseFragment<AccountSecurityViewModel, DeviceManageFragmentBinding>() {
    private val logoutAdapter: DeviceLogoutAdapter by lazy { DeviceLogoutAdapter() }
    private val manageDeviceViewModel: RequestManageDeviceViewModel by viewModels()
    /**
     * The last row the adapter reported as swiped open; it stays null until the first open event.
     */
    private var currentOpenSwipeView: SwipeRevealLayout? = null

    /**
     * Implemented in initView and handed to the adapter through setSwipeOpenListener, which calls
     * onOpen with the row that opened.
     */
    interface SwipeOpenListener {
        fun onOpen(view: SwipeRevealLayout)
    }

    override fun createObserver() {
        super.createObserver()
        //设备列表返回
        manageDeviceViewModel.getDeviceListResult.observe(this@DeviceManageFragment) { resultState ->
            parseState(resultState, {
                // Logged-in devices go first and history devices after them. For example, 2
                // logged-in and 3 history entries give 5 rows, with the logged-in ones at
                // positions 0 and 1.
                val deviceList: MutableList<DeviceBean> = mutableListOf()
                deviceList.clear()
                if (it.deviceLoginList.isNotEmpty()) {
                    //处理最后登录设备
                    deviceList.addAll(it.deviceLoginList)
                }
                if (it.deviceLoginOutList.isNotEmpty()) {
                    //处理历史登录设备
                    deviceList.addAll(it.deviceLoginOutList)
                }
                // setList swaps in the whole list, so each fetch replaces the rows rather than
                // adding to them.
                logoutAdapter.setList(deviceList)
            }, {
                showToast(it)
            })
        }
        //退出设备是否成功
        manageDeviceViewModel.logoutDeviceResult.observe(this@DeviceManageFragment) { resultState ->
            parseState(resultState, {
                // A result carrying data closes this page. An empty result instead triggers
                // getDeviceLoginList, so the list is fetched again.
                closePager()
            }, {
                showToast(it)
            }, onEmpty = {
                manageDeviceViewModel.getDeviceLoginList()
            })
        }
        //登录设备限制数，数据返回
        manageDeviceViewModel.limitDeviceResult.observe(this@DeviceManageFragment) { resultState ->
            parseState(resultState, {
                // A platform with no entry keeps the count 0. If several entries share a source,
                // the last one wins.
                var symbianDeviceNum = 0
                var androidDeviceNum = 0
                it.forEach { resp ->
                    if (resp.loginSource == LoginSourceEnum.App.type) {
                        androidDeviceNum = resp.deviceNumber
                    } else if (resp.loginSource == LoginSourceEnum.Windows.type) {
                        symbianDeviceNum = resp.deviceNumber
                    }
                }
                // The Windows count is passed first and the App count second. For example, [App:
                // 3, Windows: 1] formats the string with (1, 3).
                mDatabind.tvManageHint.text = getString(R.string.login_device_notice_limit, symbianDeviceNum, androidDeviceNum)
            })
        }
    }

    override fun initData() {
        super.initData()
        // The limits are fetched once per initData call. The device list is fetched in onResume,
        // so it is refreshed each time the page is shown again.
        manageDeviceViewModel.getLimitDevice()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.login_device_manage))
        // Only these view ids reach the child-click listener below.
        logoutAdapter.addChildClickViewIds(R.id.tvLogoutThisDevice, R.id.tvEditDeviceName, R.id.clMain)
        mDatabind.deviceRecycleView.addItemDecoration(CommonDivider(context, LinearLayoutManager.VERTICAL))
        logoutAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.clMain, R.id.tvEditDeviceName -> {
                    // The row at this position is passed to logoutAdapter.close before the detail
                    // page opens.
                    logoutAdapter.close(position)
                    val bundle = Bundle()
                    val deviceItem = logoutAdapter.data[position]
                    // A loginState of 1 stores the item under "loginData" and any other value
                    // under "logoutData", so the key tells the detail page which kind it got.
                    if (deviceItem.loginState == 1) {
                        //登录设备
                        bundle.putParcelable("loginData", logoutAdapter.data[position])
                    } else {
                        //非登录设备
                        bundle.putParcelable("logoutData", logoutAdapter.data[position])
                    }
                    startFragmentJump(R.id.DeviceManageFragment_to_DeviceDetailFragment, DeviceDetailFragment::class.java.canonicalName!!, bundle)
                }
                R.id.tvLogoutThisDevice -> {
                    logoutAdapter.close(position)
                    //退出这台设备
                    multipleBtnDialogWithTitle(getString(R.string.logout_device_confirm), "", "", getString(R.string.quit), true, {}, {}, {
                        val bean: DeviceBean = logoutAdapter.data[position] as DeviceBean
                        // The request sends only the device's id and type.
                        val logoutBean = LogoutDeviceBean(bean.deviceId, bean.deviceType)
                        manageDeviceViewModel.logoutDevice(logoutBean)
                    })
                }
            }
        }
        mDatabind.deviceRecycleView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = logoutAdapter
        }
        logoutAdapter.setSwipeOpenListener(object : SwipeOpenListener {
            override fun onOpen(view: SwipeRevealLayout) {
                // Only a different row changes tracking; reopening the tracked row leaves it as
                // is. Before the new row is stored, the previously tracked row, if any, gets
                // close(true).
                if (view != currentOpenSwipeView) {
                    currentOpenSwipeView?.close(true)
                    currentOpenSwipeView = view
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        //获取登录设备列表
        manageDeviceViewModel.getDeviceLoginList()
    }
}
