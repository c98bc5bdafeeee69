/*
 * Screen that asks to unlock one or more PC devices and closes itself with a slide-down animation
 * once the request resolves. The launch intent supplies the first device id and the displayed
 * name. Later intents delivered to the running activity append further ids, so one unlock request
 * can cover several devices. The unlock button sends the whole id list through
 * RequestManageDeviceViewModel, whose result is watched in createObserver.
 */
package com.android.steadywork.ui.fragment.pc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.pc.PcUnLockDeviceBean
import com.android.steadywork.databinding.FragmentPctophoneUnlockBinding
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.state.PcToPhoneUnLockViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PcToPhoneUnlockActivity : BaseActivity<PcToPhoneUnLockViewModel, FragmentPctophoneUnlockBinding>() {
    private val requestManageDeviceViewModel: RequestManageDeviceViewModel by viewModels()
    private var deviceName: String = ""
    private var deviceId: String = ""
    /**
     * Ids are kept in arrival order without duplicates, and this list is the request payload.
     */
    private val deviceIdList: MutableList<String> = mutableListOf()
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            // A missing extra becomes the string "null" here and is stored like any other id.
            deviceId = it.getStringExtra("deviceId").toString()
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId)
            }
            // Once two or more distinct ids are held, the label showing the first device's name is
            // hidden, and nothing shows it again.
            if (deviceIdList.size > 1) {
                mDatabind.pcDevices.visibility = View.GONE
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        requestManageDeviceViewModel.unLockDeviceDeviceResult.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    finish()
                    overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_bottom)
                },
                {
                    // Only error code 284 closes the screen, after a toast; any other error leaves
                    // it open.
                    if (it.errCode == 284) {
                        showToast(getString(R.string.pc_unlock_other_devices))
                        finish()
                        overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_bottom)
                    }
                }
            ) {
                finish()
                overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_bottom)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        // The close button leaves without sending any request.
        mDatabind.titleLayout.titleLayout.init(getString(R.string.logged_in_device), "navi_close_white.png", "",
            {
                finish()
                overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_bottom)
            }, {
            })
        intent?.let {
            deviceName = it.getStringExtra("deviceName").toString()
            deviceId = it.getStringExtra("deviceId").toString()
            // No duplicate check is needed because the list is still empty when the view is first
            // set up.
            deviceIdList.add(deviceId)
            mDatabind.pcDevices.text = deviceName
        }
    }


    inner class ProxyClick {
        fun unlockClick() {
            // After a launch with id A and a new intent with id B, the request carries [A, B].
            val pcUnLockDeviceBean = PcUnLockDeviceBean(deviceIdList)
            requestManageDeviceViewModel.unLockDevice(pcUnLockDeviceBean)
        }
    }

}
