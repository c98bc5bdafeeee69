/*
 * Shows the details of one login device passed in the arguments, and lets the user rename it or
 * log it out. initView fills the name, model and time fields from the bundled DeviceBean and keeps
 * its id, name and type in reqBean. The done button and the logout dialog both build their
 * requests from reqBean. createObserver watches the three request results: rename and logout close
 * the page on success or on an empty result and toast on error. The device-limit result fills the
 * tips text, which initData requests.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.multipleBtnDialogWithTitle
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.me.DeviceBean
import com.android.steadywork.data.model.bean.me.LogoutDeviceBean
import com.android.steadywork.data.model.bean.me.UpdateDeviceInfo
import com.android.steadywork.data.model.enums.LoginSourceEnum
import com.android.steadywork.databinding.DeviceDetailFragmentBinding
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.state.AccountSecurityViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 *  设备详情
 */
class DeviceDetailFragment : BaseFragment<AccountSecurityViewModel, DeviceDetailFragmentBinding>() {

    /**
     * Set by initView from whichever argument is present, with "logoutData" overwriting
     * "loginData" if both exist; stays null when neither is present, and then done and logout send
     * nothing.
     */
    private var reqBean:UpdateDeviceInfo?=null

    override fun createObserver() {
        super.createObserver()
        //修改设备名
        manageDeviceViewModel.updateDeviceLoginTypeResult.observe(this) {
            parseState(it, {
                closePager()
            }, {
                showToast(it)
            }, onEmpty = {
                closePager()
            })
        }
        //登出设备
        manageDeviceViewModel.logoutDeviceResult.observe(this) {
            parseState(it, {
                closePager()
            }, {
                showToast(it)
            }, onEmpty = {
                closePager()
            })
        }
        // 登录设备限制
        manageDeviceViewModel.limitDeviceResult.observe(this) {
            // Sources other than App and Windows are ignored, a missing source stays 0, and a
            // repeated source keeps its last count; e.g. App 3 and Windows 1 fill the notice with
            // wNum=1, appNum=3.
            parseState(it, { limitArray ->
                var appNum = 0
                var wNum = 0
                limitArray.forEach { item ->
                    when (item.loginSource) {
                        LoginSourceEnum.App.type -> {//app
                            appNum = item.deviceNumber
                        }
                        LoginSourceEnum.Windows.type -> {//windows
                            wNum = item.deviceNumber
                        }
                    }
                }
                mDatabind.tvTips.text = getString(R.string.login_device_notice_limit, wNum, appNum)
            })
        }
    }

    /**
     * The limit request's answer arrives through limitDeviceResult, observed in createObserver.
     */
    override fun initData() {
        super.initData()
        //获取登录设备限制
        manageDeviceViewModel.getLimitDevice()
    }

    private fun setTime(bean: DeviceBean) {
        var time= bean.loginDate.formatServerTimeToOther()
        // At font scale 1.3 or more, every space in the formatted time becomes a line break so it
        // wraps; a null result from formatting is shown as empty text.
        if (CacheUtil.getFontScale()>=1.3){
            time=time?.replace(" ","\n")
        }
        mDatabind.tvTime.text = time ?: ""
    }

    /**
     * Scoped to this fragment by viewModels(), so its results only reach this page's observers.
     */
    private val manageDeviceViewModel: RequestManageDeviceViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            if (it.containsKey("loginData")) {
                val req = it.getParcelable<DeviceBean>("loginData")
                req?.let {
                    // Display name order: the user's remark, then deviceName unless it is empty or
                    // "unknown" in any letter case, then deviceModel.
                    if (req.deviceNameRemark.isEmpty()){
                        if (req.deviceName.lowercase()=="unknown" || req.deviceName.isEmpty()){
                            mDatabind.etDeviceName.setText(req.deviceModel)
                        }else{
                            mDatabind.etDeviceName.setText(req.deviceName)
                        }

                    }else{
                        mDatabind.etDeviceName.setText(req.deviceNameRemark)
                    }
                    mDatabind.tvType.text = req.deviceModel
                    setTime(req)
                    // Keeps the original deviceName, not the displayed text; the remark is filled
                    // in only when done is pressed.
                    reqBean = UpdateDeviceInfo(req.deviceId, req.deviceName,req.deviceType)
                }
            }

            // A logged-out device gets no logout button or tips, and its name falls back only to
            // deviceName, without the "unknown" check.
            if (it.containsKey("logoutData")) {
                mDatabind.tvLogout.visibility = View.GONE
                mDatabind.tvTips.visibility = View.GONE
                val req = it.getParcelable<DeviceBean>("logoutData")
                req?.let {
                    if (req.deviceNameRemark.isEmpty()){
                        mDatabind.etDeviceName.setText(req.deviceName)
                    }else{
                        mDatabind.etDeviceName.setText(req.deviceNameRemark)
                    }
                    mDatabind.tvType.text = req.deviceModel
                    setTime(req)
                    reqBean = UpdateDeviceInfo(req.deviceId, req.deviceName,req.deviceType)
                }
            }
        }
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.device_detail),  "", getString(R.string.done), {
            closePager()
        }, {
            onDoneClick()
        })

        //如果是当前登录设备，则不允许登出
        if (App.myDeviceId == reqBean?.deviceId){
            // Runs after the arguments are read so reqBean is set; the current device cannot log
            // itself out.
            mDatabind.tvLogout.visibility = View.GONE
            mDatabind.tvTips.visibility=View.GONE
        }
        mDatabind.tvLogout.setOnClickListener {
            multipleBtnDialogWithTitle(
                getString(R.string.logout_device_confirm),
                "",
                "",
                getString(R.string.quit),
                true,
                {},
                {},
                {
                    // The request carries only the id and type from reqBean; the page closes when
                    // logoutDeviceResult reports success.
                    reqBean?.let {
                        val bean=LogoutDeviceBean(it.deviceId,it.deviceType)
                        manageDeviceViewModel.logoutDevice(bean)
                    }

                }
            )
        }
    }

    /**
     * Writes the field text into reqBean as the remark, even if unchanged or empty, and sends it;
     * the page closes only when updateDeviceLoginTypeResult reports success or an empty result.
     */
    private fun onDoneClick() {
        //确定
        val name = mDatabind.etDeviceName.text.toString()
        reqBean?.let {
            it.deviceNameRemark = name
            manageDeviceViewModel.updateDeviceName(it)
        }
    }

}
