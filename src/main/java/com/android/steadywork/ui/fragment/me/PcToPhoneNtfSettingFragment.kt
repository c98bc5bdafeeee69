/*
 * Lets the user pick one of five notification options, shows the saved choice as selected, and
 * saves a new choice to the server before it is stored locally. `dataList` holds the options with
 * `ntfType` 0 to 4, in list order. `setData` selects the entry whose `ntfType` equals the value
 * cached for `appViewModel.steadyWorkUserId`. A tap calls `upDataType`, and only its success
 * callback updates the cache and the selection.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.me.PcLoginToPhoneNtfSettingBean
import com.android.steadywork.databinding.FragmentPcToPhoneNtfSettingBinding
import com.android.steadywork.ui.adapter.me.PcLoginToPhoneNtfAdapter
import com.android.steadywork.viewmodel.state.SettingMessageViewModel
import com.im.imsdk.common.HttpClientUtils

class PcToPhoneNtfSettingFragment : BaseFragment<SettingMessageViewModel, FragmentPcToPhoneNtfSettingBinding>() {

    private val adapter: PcLoginToPhoneNtfAdapter by lazy { PcLoginToPhoneNtfAdapter() }
    /**
     * Titles come from `App.instance` resources when the field is built. Each `ntfType` equals the
     * entry's index, so position 3 is `ntfType` 3. Every entry starts unselected.
     */
    private val dataList = mutableListOf(
        PcLoginToPhoneNtfSettingBean(App.instance.resources.getString(R.string.pc_login_to_phone_all), false, 0),
        PcLoginToPhoneNtfSettingBean(App.instance.resources.getString(R.string.pc_login_to_phone_five), false, 1),
        PcLoginToPhoneNtfSettingBean(App.instance.resources.getString(R.string.pc_login_to_phone_ten), false, 2),
        PcLoginToPhoneNtfSettingBean(App.instance.resources.getString(R.string.pc_login_to_phone_fifteen), false, 3),
        PcLoginToPhoneNtfSettingBean(App.instance.resources.getString(R.string.pc_login_to_phone_no), false, 4)
    )

    private fun initRecycleView() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            upDataType(adapter.data[position].ntfType, position)
        }
    }

    private fun setData() {
        val pcLoginToAppNtfSetting = CacheUtil.getPcLoginToAppNtfSetting(appViewModel.steadyWorkUserId)
        // If the cached value matches no `ntfType`, no row is selected and all five stay false.
        // For example, a cached 2 selects the third row.
        val firstOrNull = dataList.firstOrNull { it.ntfType == pcLoginToAppNtfSetting }
        firstOrNull?.isSelect = true
        adapter.setList(dataList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleLayout.titleLayout.initClose(
            this@PcToPhoneNtfSettingFragment,
            getString(R.string.pc_login_to_phone_setting)
        )

        //初始化列表
        initRecycleView()

        //数据设置
        setData()
    }

    /**
     * `ntype` is posted as `pushNotificationSettings`. `position` is kept so the success callback
     * can read the same row from `adapter.data`.
     */
    fun upDataType(ntype: Int, position: Int) {
        val hashMap = HashMap<String, Any>()
        hashMap["pushNotificationSettings"] = ntype
        HttpClientUtils.post("usersetting/pushnotificationsettings", hashMap, object : HttpClientUtils.OnRequestCallBack {
            override fun onError(code: Int, errorMsg: String) {

            }

            override fun onSuccess(result: String) {
                // Tapping position 1 posts 1, and on success this caches 1. If the request fails,
                // the cache and selection keep their old values.
                CacheUtil.setPcLoginToAppNtfSetting(appViewModel.steadyWorkUserId, adapter.data[position].ntfType)
                // This enforces a single selection: only rows whose `ntfType` equals the saved one
                // become selected, and every other row is cleared.
                adapter.data.forEach {
                    it.isSelect = it.ntfType == adapter.data[position].ntfType
                }
                adapter.notifyDataSetChanged()
            }
        })
    }
}
