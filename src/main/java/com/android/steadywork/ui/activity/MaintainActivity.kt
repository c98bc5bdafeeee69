/*
 * Shows the maintenance screen, filled from the MaintenanceBean in the intent's "data" extra. It
 * shows the cached enterprise's name when there is one, the maintenance end time and an exit
 * button. Back does not leave the screen; it sends the whole task to the background.
 */
package com.android.steadywork.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.getDateWithServerTimeStampToDate
import com.android.steadywork.app.ext.serializable
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.databinding.ActivityMaintainBinding
import com.android.steadywork.viewmodel.state.EmptyViewModel

/**
 * 系统维护页：配置下发 maintenance.isMaintenance 时打开（"data" 为 MaintenanceBean），只能退出应用
 */
class MaintainActivity : BaseActivity<EmptyViewModel, ActivityMaintainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val maintenance = intent.serializable<ConfigResponse.MaintenanceBean>("data")
        mDatabind.webLoginLogo.setImageName("login_logo.png")
        val enterprise = CacheUtil.currentEnterprise
        // The name row is hidden when there is no current enterprise or its name is null or empty.
        if (enterprise != null && !TextUtils.isEmpty(enterprise.name)) {
            mDatabind.tvCompanyName.text = enterprise.name
            mDatabind.tvCompanyName.visibility = View.VISIBLE
        } else {
            mDatabind.tvCompanyName.visibility = View.GONE
        }
        // A missing bean or end date becomes an empty string before formatting.
        val endDate = maintenance?.maintenanceEndDate.orEmpty()
        // 服务端时间转为本地时间显示，格式不符时原样显示
        val endText = endDate.getDateWithServerTimeStampToDate()?.toTimeStampString("yyyy-MM-dd HH:mm") ?: endDate
        mDatabind.tvFinishTime.text = getString(R.string.maintain_finish_time, endText)
        mDatabind.btnExit.setOnClickListener {
            App.instance.finishActivity()
        }
    }

    override fun onBackPressed() {
        // The activity is never finished here: moveTaskToBack(true) only moves the task behind
        // others, so this screen is still on top when the app returns.
        moveTaskToBack(true)
    }
}
