/*
 * Shows the user's collected IM messages as a paged list with client-side tab filtering and text
 * search. initData reads the arguments, builds the adapter and requests page 1. Each loaded page
 * is appended to allList, and the visible rows are always derived from allList, either through
 * CollectMessageListFilter or through the search matching. Loads are serialized by an in-flight
 * flag plus a single queued follow-up. Items can be opened in a detail screen whose OK result
 * removes the row, or uncollected or forwarded from a long-press dialog; a forward completes when
 * an EventBus ForwardEvent arrives.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.collectActionDialog
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.databinding.FragmentCollectMessageBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.me.CollectMessageBaseAdapter
import com.android.steadywork.viewmodel.state.CollectMessageViewModel
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMMessage
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.observe
import org.greenrobot.eventbus.ThreadMode

class CollectMessageFragment : BaseFragment<PinMessageViewModel, FragmentCollectMessageBinding>() {

    private lateinit var adapter: CollectMessageBaseAdapter
    /**
     * Holds filterType. initView observes it, so every change recolours the tabs and, outside
     * search mode, rebuilds the list from allList.
     */
    private val sharedVM: CollectMessageViewModel by viewModels()

    private lateinit var helper: QuickAdapterHelper
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page succeeds, so an
     * empty or failed page is requested again on the next load.
     */
    private var pageIndex: Int = 1
    private var myTenantId: Int = 0
    private var groupType: Int = 0
    private var singleChatHeader: String = ""
    private var singleChatNickname: String = ""
    private var groupId: String = ""
    /**
     * Replaced in initData by the "myImUserId" argument whenever an arguments bundle is present.
     */
    private var myImUserId: String = appViewModel.getMyUserInfo()?.imUserId ?: ""
    private var mergeMessageTitle: String = ""

    /** 收藏列表查询返回后先全部缓存，客户端再按 filterType 筛选展示。 */
    private var allList: MutableList<TUIMessageBean> = mutableListOf()
    /**
     * The item picked for forwarding. It is kept until onMessageEvent shares it and clears it.
     */
    private var forwardMsg: TUIMessageBean? = null

    /** 防抖：同一时刻只允许一个 getCollectMessageList。 */
    private var collectMessageLoadInFlight = false
    /**
     * Set when request() is called while a load is running. Any number of such calls collapse into
     * one follow-up, which finishCollectMessageRequestCycle runs.
     */
    private var collectMessageLoadPending = false

    override fun initData() {
        super.initData()

        // Code 0 selects the ALL tab, since any code other than 6, 3, 5 or 999 maps to ALL. The
        // adapter does not exist yet at this point, so applyFilterUiAndList only recolours the
        // tabs here.
        sharedVM.updateFilterType(0)
        applyFilterUiAndList(0)

        val arguments = this.arguments
        if (arguments != null) {
            myTenantId = arguments.getInt("myTenantId")
            groupType = arguments.getInt("groupType")
            singleChatHeader = arguments.getString("singleChatHeader")?:""
            singleChatNickname = arguments.getString("singleChatNickname")?:""
            groupId = arguments.getString("groupId")?:""
            myImUserId = arguments.getString("myImUserId")?:""
            mergeMessageTitle = arguments.getString("mergeMessageTitle")?:""
        }
        // Runs after the arguments are read, because the adapter constructor takes those values.
        // request() returns early until both adapter and helper exist.
        initAdapter()
        request()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this)

        mDatabind.statusBar.layoutParams.height = App.statusBarHeight

        mDatabind.chatTitleBar.setRightIcon("navi_search_white.png")
        mDatabind.chatTitleBar.setTitle(getString(R.string.collection), ITitleBarLayout.Position.MIDDLE)
        mDatabind.chatTitleBar.leftIcon.setOnClickListener { closePager() }

        // Entering search mode hides the filter bar. While isSearching is true,
        // applyFilterUiAndList no longer replaces the list, so rows change only through search
        // results.
        mDatabind.chatTitleBar.rightIcon.setOnClickListener {
            mViewModel.isSearching.set(true)
            mDatabind.clFilter.visibility = View.GONE
            KeyboardUtils.showSoftInput(mDatabind.editText)
        }

        // Every change of searchKey re-runs the search over allList. The callback is removed in
        // onDestroyView.
        mViewModel.searchKey.addOnPropertyChangedCallback(onSearchKeyPropertyChangedCallback)

        observe(sharedVM.filterType) { type ->
            applyFilterUiAndList(type)
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    private val onSearchKeyPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // A non-empty key is lowercased before search(), which compares against lowercased
            // text. An empty key while still in search mode empties the list instead of showing
            // everything; outside search mode the list is left alone.
            if (mViewModel.searchKey.get().isNotEmpty()) {
                search(mViewModel.searchKey.get().lowercase())
            } else {
                if (mViewModel.isSearching.get()) {
                    setAdapterList(mutableListOf())
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. The detail screen returns RESULT_OK together with the
     * position it was given.
     */
    private val selectUserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data ?: return@registerForActivityResult
                // 处理删除收藏
                val position: Int = intent.getIntExtra("position", 0)
                // Removes the row whose position was sent to the detail screen when the item was
                // clicked, and the item from allList, so a tab change or search does not bring it back.
                adapter.getItem(position)?.let { allList.remove(it) }
                adapter.removeAt(position)
            }
        }

    // 初始化 Adapter
    private fun initAdapter() {
        adapter = CollectMessageBaseAdapter(
            myTenantId,
            groupType,
            singleChatHeader,
            singleChatNickname
        )

        adapter.isStateViewEnable = true

        mDatabind.rvList.layoutManager = LinearLayoutManager(requireContext())
        // Replaced at the end of initAdapter by layout_empty_no_collect, which is the empty view
        // that is actually shown.
        adapter.setStateViewLayout(requireContext(), R.layout.layout_empty)

        // The item and its adapter position go to the detail screen; the position comes back in
        // the result handled by selectUserLauncher.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)

            val bundle = Bundle()
            bundle.putSerializable("data", item)
            bundle.putInt("position", position)

            selectUserLauncher.launch(
                ContainerActivity.buildIntent(
                    requireContext(),
                    CollectMsgDetailHomeFragment::class.java,
                    bundle
                ))
        }

        // Action 0 forwards the item and action 1 uncollects it. The item is looked up when the
        // dialog action fires, and returning true consumes the long click.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            requireActivity().collectActionDialog {action ->
                val item = adapter.getItem(position) ?: return@collectActionDialog
                when(action){
                    0->{
                        forwardMsg = item
                        forwardMessage(item)
                    }

                    1->{
                        // 取消收藏
                        V2TIMManager.getMessageManager().collectMessage(item.v2TIMMessage, false, object : V2TIMCallback {
                            override fun onSuccess() {
                                allList.remove(item)
                                adapter.removeAt(position)
                            }

                            override fun onError(code: Int, desc: String) {
                                showToast(desc)
                            }

                        })
                    }
                }
            }
            true
        }

        // Both onLoad and onFailRetry call request(), which loads pageIndex. That means a retry
        // asks again for the page that failed.
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean = true

            override fun onFailRetry() {
                request()
            }

            override fun onLoad() {
                request()
            }

        }).build()

        mDatabind.rvList.adapter = helper.adapter
        // A preloadSize of 1 triggers onLoad when the list is scrolled to one item before its end.
        helper.trailingLoadStateAdapter?.apply { preloadSize = 1 }
        adapter.setStateViewLayout(requireContext(), R.layout.layout_empty_no_collect)
    }

    // 加载列表
    private fun request() {
        // request() can be reached from initData before the adapter is built, so it does nothing
        // until both adapter and helper are initialized.
        if (!::adapter.isInitialized || !::helper.isInitialized) {
            return
        }
        if (collectMessageLoadInFlight) {
            // 已有请求未完成，合并为排队一次
            collectMessageLoadPending = true
            return
        }
        collectMessageLoadInFlight = true
        // The page number is captured, so the callback stores results and advances pageIndex from
        // the page that was actually requested.
        val pageToLoad = pageIndex
        V2TIMManager.getMessageManager().getCollectMessageList(myImUserId, pageToLoad, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(data: List<V2TIMMessage>?) {
                // If the fragment is detached, both flags are cleared and any queued load is
                // dropped without touching the views.
                if (!isAdded) {
                    collectMessageLoadInFlight = false
                    collectMessageLoadPending = false
                    return
                }
                val list = ChatMessageParser.parseMessageList(data)
                // An empty page marks the end (NotLoading(true)) and leaves pageIndex unchanged,
                // then still runs any queued request.
                if (list.isEmpty()) {
                    helper.trailingLoadState = com.chad.library.adapter4.loadState.LoadState.NotLoading(true)
                    finishCollectMessageRequestCycle()
                    return
                }

                helper.trailingLoadState = com.chad.library.adapter4.loadState.LoadState.NotLoading(false)
                // Page 1 replaces allList and the whole list with its filtered result. Later pages
                // are appended to allList, and only their matching items are added to the adapter.
                if (pageToLoad == 1) {
                    allList = list
                    setAdapterList(CollectMessageListFilter.filterList(list, sharedVM.filterType.value).toMutableList())
                } else {
                    allList.addAll(list)
                    // While searching, the new page is matched with the same rules as search():
                    // text body, file name, or attachment extra with the picture and video marker
                    // strings removed, all compared in lowercase. Other message types are skipped.
                    if (mViewModel.isSearching.get()) {
                        val filteredList = mutableListOf<TUIMessageBean>()
                        for (messageBean in list) {
                            if (messageBean is TextMessageBean) {
                                val txt = messageBean.text
                                val lower = txt.lowercase()
                                if (lower.contains(mViewModel.searchKey.get().lowercase())) {
                                    filteredList.add(messageBean)
                                }
                            } else if (messageBean is FileMessageBean) {
                                val fileName = messageBean.fileName
                                val lower = fileName.lowercase()
                                if (lower.contains(mViewModel.searchKey.get().lowercase())) {
                                    filteredList.add(messageBean)
                                }
                            }else if(messageBean is AttachmentTextMessageBean){
                                var content = messageBean.extra.replace(getString(R.string.picture_extra), "")
                                content = content.replace(getString(R.string.video_extra), "")
                                content = content.lowercase()
                                if(content.contains(mViewModel.searchKey.get().lowercase())) {
                                    filteredList.add(messageBean)
                                }
                            }
                        }
                        adapter.addAll(filteredList)
                    } else {
                        // Outside search mode, only the new page's items that pass the current
                        // filterType are appended, so rows already shown stay as they are.
                        val after = CollectMessageListFilter.filterList(list, sharedVM.filterType.value)
                        adapter.addAll(after)
                    }
                }
                // For example, after page 2 succeeds with items, pageIndex becomes 3 and the next
                // onLoad requests page 3.
                pageIndex = pageToLoad + 1
                finishCollectMessageRequestCycle()
            }

            override fun onError(code: Int, desc: String?) {
                // pageIndex stays as it was on error. The trailing row offers a retry of that page,
                // and a request queued meanwhile still runs.
                helper.trailingLoadState = com.chad.library.adapter4.loadState.LoadState.Error(Throwable(desc))
                finishCollectMessageRequestCycle()
            }
        })
    }

    /**
     * Clears the in-flight flag before calling request() again, so the follow-up starts instead of
     * being queued once more. For example, three request() calls during one load give exactly one
     * extra load.
     */
    private fun finishCollectMessageRequestCycle() {
        collectMessageLoadInFlight = false
        if (collectMessageLoadPending) {
            collectMessageLoadPending = false
            request()
        }
    }

    /** 全部 / 文件 / 图片与视频 / 链接 */
    enum class CollectFilterTab { ALL, FILE, IMAGE_VIDEO, LINK }

    /**
     * Maps a stored filter code to the highlighted tab. For example, 5 gives IMAGE_VIDEO and 0
     * gives ALL.
     */
    private fun collectFilterTabFor(stored: Int): CollectFilterTab =
        when (stored) {
            6 -> CollectFilterTab.FILE
            3,
            5 -> CollectFilterTab.IMAGE_VIDEO
            999 -> CollectFilterTab.LINK
            else -> CollectFilterTab.ALL
        }

    /**
     * Only the selected tab gets the theme colour; the other three use the default colour.
     */
    private fun renderCollectFilterTabs(filterType: Int) {
        val sel = collectFilterTabFor(filterType)
        val colorSel = resources.getColor(R.color.theme_color)
        val colorDefault = resources.getColor(R.color.color_2D2D2D)
        mDatabind.tvAllFilter.setTextColor(if (sel == CollectFilterTab.ALL) colorSel else colorDefault)
        mDatabind.tvFileFilter.setTextColor(if (sel == CollectFilterTab.FILE) colorSel else colorDefault)
        mDatabind.tvImageVideoFilter.setTextColor(if (sel == CollectFilterTab.IMAGE_VIDEO) colorSel else colorDefault)
        mDatabind.tvLinkFilter.setTextColor(if (sel == CollectFilterTab.LINK) colorSel else colorDefault)
    }

    /** 刷新筛选标签；非搜索态时按 filterType 过滤 allList 展示 */
    private fun applyFilterUiAndList(filterType: Int) {
        renderCollectFilterTabs(filterType)
        if (!mViewModel.isSearching.get()) {
            if (::adapter.isInitialized) {
                adapter.submitList(CollectMessageListFilter.filterList(allList, filterType).toMutableList())
            }
        }
    }

    // 搜索
    private fun search(txt: String) {
        val filteredList = mutableListOf<TUIMessageBean>()
        for (messageBean in allList) {
            if (messageBean is TextMessageBean) {
                val text = messageBean.text
                val lower = text.lowercase()
                if (lower.contains(txt)) {
                    filteredList.add(messageBean)
                }
            } else if (messageBean is FileMessageBean) {
                val fileName = messageBean.fileName
                val lower = fileName.lowercase()
                if (lower.contains(txt)) {
                    filteredList.add(messageBean)
                }
            }else if(messageBean is AttachmentTextMessageBean){
                var content = messageBean.extra.replace(getString(R.string.picture_extra), "")
                content = content.replace(getString(R.string.video_extra), "")
                content = content.lowercase()
                if(content.contains(txt)) {
                    filteredList.add(messageBean)
                }
            }
        }
        setAdapterList(filteredList)
    }

    /**
     * submitList replaces the adapter contents with the given list; allList is not touched.
     */
    private fun setAdapterList(filteredList: MutableList<TUIMessageBean>) {
        adapter.submitList(filteredList)
    }

    // 转发消息
    private fun forwardMessage(tuiMessageBean: TUIMessageBean?){
        // Uses the message's own myTenantId, or 0 when the message is null. On a pad device the
        // current nav controller is passed, otherwise null.
        TUIChatUtils.toForward(
            activity,
            tuiMessageBean?.myTenantId ?: 0,
            mutableListOf(tuiMessageBean),
            false,
            0,
            "",
            20,
            null,
            null,
            R.id.MergerImageFragment_to_ForwardFragment,
            if (App.instance.isPadDevice()) nav() else null
        )
    }

    /**
     * Runs on the main thread. It acts only on events whose source is 20 while a forwardMsg is
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        if (event.source == 20) {
            if (forwardMsg != null) {
                val context = this.activity
                // 普通分享直接发送
                if (context != null) {
                    // After sharing, forwardMsg is cleared, so one selection is shared once. If
                    // the activity is gone, forwardMsg stays set.
                    ReceivedShareManager.shareToContacts(event, context, 0, mergeMessageTitle, mutableListOf(forwardMsg!!), true)
                    forwardMsg = null
                }
            }
        }
    }

    /**
     * Clears both load flags, unregisters from EventBus to match the register call in initView,
     * and detaches the searchKey callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        collectMessageLoadInFlight = false
        collectMessageLoadPending = false
        EventBus.getDefault().unregister(this)
        mViewModel.searchKey.removeOnPropertyChangedCallback(onSearchKeyPropertyChangedCallback)
    }

    inner class ProxyClick {

        fun filter(id: Int) {
            // Click ids that clickIdToStoredFilterType does not recognise are ignored, and tapping
            // the tab that is already selected does not update the value.
            val filterType = CollectMessageListFilter.clickIdToStoredFilterType(id) ?: return
            if (sharedVM.filterType.value != filterType) {
                sharedVM.updateFilterType(filterType)
            }
        }

        fun clearInput() {
            // Emptying the key while still in search mode makes the searchKey callback empty the
            // list. The filter is also reset to code 0.
            mViewModel.searchKey.set("")
            sharedVM.updateFilterType(0)
        }

        fun clickCancelSearch() {
            cancelSearch()
        }
    }

    /**
     * 退出「文本搜索」列表态，并恢复 [CollectMessageViewModel.filterType]。
     */
    private fun cancelSearch() {
        // Shows the filter bar again. isSearching is set to false before the key is cleared, so
        // the searchKey callback does not empty the list.
        mDatabind.clFilter.visibility = View.VISIBLE
        mViewModel.isSearching.set(false)
        mViewModel.searchKey.set("")
        val prev = sharedVM.filterType.value
        sharedVM.updateFilterType(0)
        // If filterType was already 0, the list is rebuilt here directly. Otherwise, the observer
        // set in initView rebuilds it when the value changes to 0.
        if (prev == 0) {
            applyFilterUiAndList(0)
        }
        KeyboardUtils.hideSoftInput(mDatabind.editText)
    }
}
