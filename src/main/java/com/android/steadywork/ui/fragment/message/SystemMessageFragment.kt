/*
 * Shows the system message list in a reversed RecyclerView, filling it first from the server and
 * then from a local database. The first refresh requests server pages of size limit. Each message
 * is stored locally and added to loadedSystemMessages, until a short page or an error ends the
 * loop. makeMessageRead then reports every collected id as read and shows the current database
 * page. Later refreshes skip the server and append the next database page. When the read report
 * returns, the message top count event is raised and read state is synced for the IM user of the
 * tenant in myTenantId.
 */
package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.db.SystemMessageDbController
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.openBrowser
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.data.model.bean.message.SystemMessageBean
import com.android.steadywork.data.model.enums.SystemMessageJumpType
import com.android.steadywork.databinding.FragmentSystemMessageBinding
import com.android.steadywork.ui.activity.WebActivity
import com.android.steadywork.ui.adapter.message.SystemMessageAdapter
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.android.steadywork.viewmodel.state.SystemMessageViewModel
import com.kingja.loadsir.core.LoadService
import me.hgj.jetpackmvvm.ext.parseState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Describe: 信息 Fragment
 *
 */
class SystemMessageFragment : BaseFragment<SystemMessageViewModel, FragmentSystemMessageBinding>(), OnRefreshListener {

    private val mAdapter: SystemMessageAdapter by lazy { SystemMessageAdapter() }

    /**
     * Assigned in initView and read again by the delayed scroll in makeMessageRead, so initView
     * must run before any result arrives.
     */
    lateinit var layoutManager: LinearLayoutManager

    private lateinit var loadSir: LoadService<Any>

    private val requestMessageViewModel: RequestMessageViewModel by viewModels()

    /**
     * This is set each time the read request is sent. The read-sync calls use it, while the
     * other requests read currentTenantId each time.
     */
    private var myTenantId = appViewModel.currentTenantId.value ?: 0

    /**
     * Sends the next refresh to the server when true, or to the next database page when false. It
     * is cleared as soon as the server loop starts, and set again only when the adapter has no
     * data at refresh time.
     */
    private var loadFromServer = true

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        addLoadingObserve(requestMessageViewModel)
        mDatabind.viewModel = mViewModel
        // 初始化 Title
        mDatabind.titleLayout.titleLayout.let { it.initClose(activity, it.context.getString(R.string.system_message)) }
        // 初始化 Recyclerview
        layoutManager = LinearLayoutManager(context)
        layoutManager.stackFromEnd = true
        // With reverseLayout, adapter position 0 is drawn at the bottom, so rows appended later
        // appear higher on screen.
        layoutManager.reverseLayout = true
        mDatabind.recyclerView.init(layoutManager, mAdapter, true)
        // Internal web links open in WebActivity with an empty title and external ones open in a
        // browser. Any other jump type makes the click do nothing.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            when ((adapter.data[position] as SystemMessageBean).jumpType) {
                SystemMessageJumpType.InternalWeb.type -> {
                    context?.let {
                        WebActivity.openActivity(it, "", (adapter.data[position] as SystemMessageBean).link)
                    }
                }
                SystemMessageJumpType.ExternalWeb.type -> {
                    openBrowser((adapter.data[position] as SystemMessageBean).link)
                }
            }
        }
        // This retry handler is empty; the retry that reloads the list is the one passed to
        // showError in makeMessageRead.
        loadSir = mDatabind.recyclerView.loadServiceInit {
            // 点击重试时触发的操作
        }
        // 初始化 RefreshLayout
        mDatabind.refreshLayout.setOnRefreshListener(this)
        // Load-more is off, so older pages arrive only through pull-to-refresh (see onRefresh).
        mDatabind.refreshLayout.setEnableLoadMore(false)
        // 在列表中添加一个 80dp 的 Header 用以占位
        context?.let { ctx ->
            val view = View(ctx)
            // An 80dp blank view added as an adapter header, used as a spacer.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(ctx, 80))
            mAdapter.addHeaderView(view)
        }
    }

    override fun lazyLoadData() {
        // Starting a refresh calls onRefresh, which starts the server loop on first load.
        mDatabind.refreshLayout.autoRefresh()
    }

    override fun createObserver() {
        super.createObserver()
        requestMessageViewModel.getSystemMessageResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { systemMessageResponse ->
                if (systemMessageResponse.systemMessages.isEmpty() || systemMessageResponse.systemMessages.size < mViewModel.limit) {
                    // 1. 没有更多数据，更新数据库后拉取全部
                    mViewModel.loadedSystemMessages.addAll(systemMessageResponse.systemMessages)
                    systemMessageResponse.systemMessages.forEach { SystemMessageDbController.get().insertOrReplace(it) }
                    makeMessageRead(false)
                } else {
                    // 2. 有更多数据，继续拉取消息
                    mViewModel.loadedSystemMessages.addAll(systemMessageResponse.systemMessages)
                    systemMessageResponse.systemMessages.forEach { SystemMessageDbController.get().insertOrReplace(it) }
                    // Requests the next page with the current tenant id; this observer keeps
                    // repeating that until a short page arrives.
                    mViewModel.pageIndex++
                    requestMessageViewModel.getSystemMessage(mViewModel.pageIndex, mViewModel.limit, appViewModel.currentTenantId.value ?: 0)
                }
            }, {
                // On a failed page, whatever was loaded so far is still marked read and the
                // database page is shown. An empty database then shows the error view instead of
                // the empty one.
                makeMessageRead(true)
            })
        }
        requestMessageViewModel.postSystemMessageResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // 已把所有未读消息设置为已读
                eventViewModel.refreshMessageTopCount.value = true
                // Uses myTenantId, the tenant the ids were posted for, and not a fresh read of
                // currentTenantId.
                SyncManager.syncMessageRead(appViewModel.getMyImUserIdByTenantId(myTenantId))
            }, {}, {}, {
                // 已把所有未读消息设置为已读
                eventViewModel.refreshMessageTopCount.value = true
                SyncManager.syncMessageRead(appViewModel.getMyImUserIdByTenantId(myTenantId))
            })
        }
    }

    /**
     * Marks the collected messages read, then shows the database page at dbPageIndex and ends the
     * refresh in every branch. showError picks the error view over the empty view when that page
     * is empty.
     */
    private fun makeMessageRead(showError: Boolean) {
        val idList = arrayListOf<Long>()
        for (systemMessage in mViewModel.loadedSystemMessages) {
            idList.add(systemMessage.systemMessageId)
        }
        // Skips the network call when nothing was loaded, as with an empty first page or an error
        // on page 0.
        if (idList.size > 0) {
            // 1. 将所有消息标记为已读
            myTenantId = appViewModel.currentTenantId.value ?: 0
            requestMessageViewModel.postSystemMessage(idList, myTenantId)
        }
        // dbPageIndex is not reset here, so this loads whatever page onRefresh last advanced to.
        val messageList = SystemMessageDbController.get().getListByPage(mViewModel.dbPageIndex)
        if (messageList.isEmpty()) {
            finishLoading()
            if (showError) {
                loadSir.showError() {
                    // Retry resets the server page and refreshes; onRefresh goes back to the
                    // server only if the adapter holds no data at that point.
                    mViewModel.pageIndex = 0
                    mDatabind.refreshLayout.autoRefresh()
                }
            } else {
                loadSir.showEmpty()
            }
        } else {
            finishLoading()
            loadSir.showSuccess()
            mAdapter.setNewInstance(messageList)
            // Scrolls to position 0, the bottom end of the reversed list, 300 ms after setting the
            // data. It does so only while the fragment is not detached.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isDetached) {
                    layoutManager.scrollToPosition(0)
                }
            }, 300)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // An empty adapter forces a server load, so the first refresh and any refresh after an
        // empty or failed result go to the server.
        if (mAdapter.data.isEmpty()) {
            loadFromServer = true
            loadSir.showSuccess()
        }
        if (loadFromServer) {
            // 1. 第一次会从服务器拉取，直到没有更多数据后，服务器拉取消息停止，所有消息已存入本地数据库
            loadFromServer = false
            mViewModel.pageIndex = 0
            requestMessageViewModel.getSystemMessage(mViewModel.pageIndex, mViewModel.limit, appViewModel.currentTenantId.value ?: 0)
        } else {
            // 2. 服务器拉取结束后，会从本地数据库分页拉取消息
            mViewModel.dbPageIndex++
            val messageList = SystemMessageDbController.get().getListByPage(mViewModel.dbPageIndex)
            // The database page is read at once but added after 100 ms. addData appends it, so
            // with reverseLayout it appears above the rows already shown. An empty page still ends
            // the refresh and adds nothing.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isDetached) {
                    finishLoading()
                    // 刷新列表
                    mAdapter.addData(messageList)
                    mAdapter.notifyDataSetChanged()
                }
            }, 100)
        }
    }

    private fun finishLoading() {
        // 完成刷新
        mDatabind.refreshLayout.finishRefresh()
    }

}
