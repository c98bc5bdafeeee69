/*
 * Lists the PCs logged in to this account and lets the user lock, unlock or log out one of them,
 * or log out all of them. initView sets up the adapter and the LoadSir view, and initData asks
 * RequestManageDeviceViewModel for the list. Row taps and the log-out-all button save their target
 * in nowPosition, logoutPosition and LoginOutType before sending a request. The result observers
 * in createObserver then read those fields to update only the affected rows. System notification
 * events of types 6, 7 and 8 reload the whole list.
 */
package com.android.steadywork.ui.fragment.pc

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showPcLoginOut
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.pc.PcInfoBean
import com.android.steadywork.data.model.bean.pc.PcLockDeviceBean
import com.android.steadywork.data.model.bean.pc.PcLoginOutDeviceBean
import com.android.steadywork.data.model.bean.pc.PcUnLockDeviceBean
import com.android.steadywork.databinding.FragmentPcLoginListBinding
import com.android.steadywork.ui.adapter.pc.PcLoginListAdapter
import com.android.steadywork.viewmodel.request.RequestManageDeviceViewModel
import com.android.steadywork.viewmodel.state.PcLoginListViewModel
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemNotificationEvent
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState

/**
 *
 * PC登录列表
 */
class PcLoginListFragment :
    BaseFragment<PcLoginListViewModel, FragmentPcLoginListBinding>() {

    /**
     * Built lazily, the first time initAdapter attaches it to the RecyclerView.
     */
    private val adapter: PcLoginListAdapter by lazy {
        PcLoginListAdapter()
    }
    /**
     * viewModels() scopes this ViewModel to the fragment, so the requests and the observers in
     * createObserver share one instance.
     */
    private val manageDeviceViewModel: RequestManageDeviceViewModel by viewModels()
    /**
     * Assigned in initView; any use before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadSir: LoadService<Any>

    //当前点击的position
    private var nowPosition: Int = 0

    //确认单个退出时的position
    private var logoutPosition: Int = 0

    //退出类型，0：全部退出，1：单个退出
    private var LoginOutType: Int = 0;
    /**
     * Registers the two swipe-menu buttons of each row as child views that can be clicked, and
     * turns each tap into a request for that row's deviceId.
     */
    private fun initAdapter() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.pcUnLockLayout, R.id.pcOutLayout)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val viewById = adapter.getViewByPosition(position, R.id.swipeRevealLayout)
            val menuLayout = viewById as EasySwipeMenuLayout
            when (view.id) {
                R.id.pcOutLayout -> showPcLoginOut(
                    getString(R.string.login_out_pc_dialog)
                ) {
                    // These fields are set only after the user confirms, and before the request is
                    // sent, because the logout result observer reads them to decide between a
                    // reload and removing a single row.
                    LoginOutType = 1
                    logoutPosition = position
                    val pcLoginOutDeviceBean = PcLoginOutDeviceBean(
                        mutableListOf(
                            (adapter.data[position] as PcInfoBean).deviceId
                        ))
                    manageDeviceViewModel.logoutManualExitDevice(pcLoginOutDeviceBean)
                }.also {
                    // Because of also, this runs as soon as showPcLoginOut returns, without
                    // waiting for the user to confirm.
                    menuLayout.resetStatus()
                }
                R.id.pcUnLockLayout -> {
                    // Saved so that the lock and unlock observers know which row to flip.
                    nowPosition = position
                    menuLayout.resetStatus()
                    val pcInfoBean = adapter.data[position] as PcInfoBean
                    // The request depends on the row's current state. A locked row sends an unlock
                    // request whose list holds one id, and an unlocked row sends a lock request
                    // with that id.
                    if (pcInfoBean.isLock) {
                        val pcUnLockDeviceBean = PcUnLockDeviceBean(
                            mutableListOf(
                                (adapter.data[position] as PcInfoBean).deviceId
                            ))
                        manageDeviceViewModel.unLockDevice(pcUnLockDeviceBean)
                    } else {
                        val pcUnLockDeviceBean = PcLockDeviceBean(
                            (adapter.data[position] as PcInfoBean).deviceId
                        )
                        manageDeviceViewModel.lockDevice(pcUnLockDeviceBean)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // An empty list and a failed request both show the empty view and hide bottomView. Only a
        // list with at least one device shows the rows.
        manageDeviceViewModel.onlinePcDevicesResult.observe(this,  {
            parseState(it, { resultBean ->
                if (resultBean.size == 0){
                    loadSir.showEmpty()
                    mDatabind.bottomView.isVisible = false
                }else{
                    mDatabind.bottomView.isVisible = true
                    loadSir.showSuccess()
                    adapter.setList(resultBean)
                }
            }, { errorMsg ->
                mDatabind.bottomView.isVisible = false
                loadSir.showEmpty()
                showToast(this, errorMsg)
            })
        })
        // A value of 0 in LoginOutType reloads the list from the server, and 1 removes the row
        // locally. The last callback, passed after null, repeats the success handling.
        manageDeviceViewModel.logoutManualExitDeviceResult.observe(this,  {
            parseState(it, { resultBean ->
                if (LoginOutType == 0){
                    manageDeviceViewModel.getPcLoginList()
                }else{
                    // Single-device logout removes only the tapped row locally instead of
                    // reloading, so logoutPosition must still point at that device.
                    adapter.data.removeAt(logoutPosition)
                    adapter.notifyItemRemoved(logoutPosition)
                    // For example, logging out the only remaining device removes index 0, leaves a
                    // size of 0, and switches to the empty view.
                    if (adapter.data.size == 0){
                        loadSir.showEmpty()
                        mDatabind.bottomView.isVisible = false
                    }
                }
            }, { errorMsg ->
                showToast(this, errorMsg)
            }, null, { resultBean ->
                if (LoginOutType == 0){
                    manageDeviceViewModel.getPcLoginList()
                }else{
                    adapter.data.removeAt(logoutPosition)
                    adapter.notifyItemRemoved(logoutPosition)
                    if (adapter.data.size == 0){
                        loadSir.showEmpty()
                        mDatabind.bottomView.isVisible = false
                    }
                }
            })
        })
        // The result body is not read. A successful lock sets isLock on the saved row and redraws
        // only that row.
        manageDeviceViewModel.lockDeviceDeviceResult.observe(this,  {
            parseState(it, { resultBean ->
                (adapter.data[nowPosition] as PcInfoBean).isLock = true
                adapter.notifyItemChanged(nowPosition)
            }, { errorMsg ->
                showToast(this, errorMsg)
            }, null, { resultBean ->
                (adapter.data[nowPosition] as PcInfoBean).isLock = true
                adapter.notifyItemChanged(nowPosition)
            })
        })
        // Mirrors the lock observer, clearing isLock on the row at nowPosition.
        manageDeviceViewModel.unLockDeviceDeviceResult.observe(this,  {
            parseState(it, { resultBean ->
                (adapter.data[nowPosition] as PcInfoBean).isLock = false
                adapter.notifyItemChanged(nowPosition)
            }, { errorMsg ->
                showToast(this, errorMsg)
            }, null, { resultBean ->
                (adapter.data[nowPosition] as PcInfoBean).isLock = false
                adapter.notifyItemChanged(nowPosition)
            })
        })
    }

    override fun initData() {
        super.initData()
        // Loads the first page of data. Every later full refresh also goes through getPcLoginList.
        manageDeviceViewModel.getPcLoginList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent receives notifications for as
        // long as the fragment exists.
        IMEventManager.register(this)
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(
            mActivity, getString(R.string.logged_in_device),
            R.color.login_phone_title_color, "navi_back_white.png", 0, true, false
        )
        initAdapter()
        // The callback passed here is empty, so nothing extra runs when LoadSir invokes it.
        loadSir = mDatabind.recyclerView.loadServiceInit {

        }
    }

    inner class ProxyClick {

        // 全部退出设备
        fun logoutClick() {
            // Guards the dialog, which needs the fragment to still be attached to an activity.
            if (activity != null) {
                showPcLoginOut(
                    getString(R.string.login_out_pc_all_dialog)
                ) {
                    LoginOutType = 0
                    // Sends an empty device id list. Setting LoginOutType to 0 makes the result
                    // observer reload the whole list instead of removing one row.
                    val pcLoginOutDeviceBean = PcLoginOutDeviceBean(
                        mutableListOf()
                    )
                    manageDeviceViewModel.logoutManualExitDevice(pcLoginOutDeviceBean)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    /**
     * Called through the IMEventManager registration. Only message types 6, 7 and 8 trigger a
     * reload, and every other type returns without doing anything.
     */
    fun onEvent(event: SystemNotificationEvent) {
        val systemBean = event.bean
        if (systemBean.messageType != 8 && systemBean.messageType != 6 && systemBean.messageType != 7) {
            return
        }
        manageDeviceViewModel.getPcLoginList()
    }
}
