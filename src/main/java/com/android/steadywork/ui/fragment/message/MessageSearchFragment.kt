/*
 * Runs one keyword search across contacts, groups, messages and enterprise applications, shows the
 * merged results in one list, and opens the chat or detail page for a tapped row. search launches
 * requestMessageViewModel.searchByKeyword on an IO coroutine; its callback appends application
 * matches through searchApplications, then posts the list and the load state to the main thread.
 * isSearching, pendingRetryKeyword and the main-thread handler keep one search in flight and queue
 * only the newest keyword. Taps on contacts with no chat group, or on a file transfer assistant
 * not yet known locally, fire a request and return; the observers in createObserver then finish
 * opening the chat.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.hideSoftKeyboard
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentMessageSearchBinding
import com.android.steadywork.ui.adapter.message.MultiSearchResultItem
import com.android.steadywork.ui.adapter.message.SearchResultAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.android.steadywork.viewmodel.state.MessageSearchViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class MessageSearchFragment : BaseFragment<MessageSearchViewModel, FragmentMessageSearchBinding>() {

    /**
     * Assigned in initView, and search calls it on every path, so search must not run before
     * initView.
     */
    lateinit var loadSir: LoadService<Any>
    /**
     * Set to true inside the IO coroutine and cleared to false only in the main-thread post that
     * shows the results. While it is true, search defers new keywords instead of starting a second
     * request.
     */
    var isSearching = false

    private val requestMessageViewModel by viewModels<RequestMessageViewModel>()
    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()

    //搜索列表
    private val mSearchResultAdapter: SearchResultAdapter by lazy { SearchResultAdapter(arrayListOf()) }
    //点击某个联系人
    private var clickContact: ContactUserBean? = null

    /**
     * Bound to the main looper so the retry runnable calls search on the UI thread; its queue is
     * cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val debounceDelay = 300L // 等待最近一次请求结束的延迟，300ms
    /**
     * Only the newest keyword typed during a running search is kept here; older ones are
     * overwritten.
     */
    private var pendingRetryKeyword: String = ""

    /**
     * Reruns search with the stored keyword. If the earlier search is still running, search
     * reschedules itself, so the retry keeps waiting in 300 ms steps.
     */
    private val retrySearchRunnable = Runnable { search(pendingRetryKeyword) }



    /**
     * Finishes the two click paths that first need a server round trip: creating a one-to-one chat
     * group for a contact and fetching a tenant's file transfer assistant.
     */
    override fun createObserver() {
        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(resultState, {
                // clickContact is set by the item click just before createFriendGroup is called;
                // if it is null, the result is ignored.
                clickContact?.let { contact ->
                    contact.imGroupId = it.groupId
                    // Saving the contact with its new imGroupId means the next tap on this contact
                    // opens the chat directly and skips group creation.
                    appViewModel.saveContactUserInfo(contact, true)
                    openChatActivity(contact)
                }
            }, {
                showToast(it)
            }, null, null, {
            })
        }
        requestGroupViewModel.getFileAssistantResult.observe(this) { resultState ->
            parseState(resultState, {
                // The group is stored through SGroupManager before the conversation is opened or
                // created.
                SGroupManager.savaSGroupInfo(it, true)
                openConversation(it.groupId, it.groupType, it.tenantId, it.groupName, it.groupAvatar, it.imUserId, it.isNoDisturb, it.isExternalGroup)
            }, {
                showToast(it)
            })
        }
    }

    /**
     * Sets up the result list, the tap dispatch by item type and the keyboard hiding on scroll.
     * The data binding must be set before the view model is used, as the comment below says.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        //使用 ViewModel 之前一定要先绑定 xml
        mDatabind.viewModel = mViewModel

        // The LoadService wraps the RecyclerView; search switches it between the empty and success
        // states.
        loadSir = mDatabind.recyclerView.loadServiceInit {
        }

        //初始化recyclerView
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mSearchResultAdapter
        // 设置 item 点击监听器
        mSearchResultAdapter.setOnItemClickListener { adapter, view, position ->
            if(mSearchResultAdapter.getItem(position).isHeader) return@setOnItemClickListener
            // Item types used here: 1 contact, 2 and 3 group (handled the same way), 4 message, 5
            // application or file transfer assistant. data is cast to the matching bean, so a
            // mismatched type would throw a ClassCastException.
            val type = mSearchResultAdapter.getItem(position).itemType
            val tenantId = mSearchResultAdapter.getItem(position).tenantId
            val resBean = mSearchResultAdapter.getItem(position).data
            when (type) {
                1 -> {
                    //联系人
                    val contact = resBean as ContactUserBean
                    // An empty imGroupId means no chat group exists with this contact yet. The
                    // group is requested, and createObserver opens the chat when the result
                    // arrives.
                    if(TextUtils.isEmpty(contact.imGroupId)){
                        clickContact = contact
                        requestGroupViewModel.createFriendGroup(contact.userId, contact.imUserId,
                            contact.tenantId, contact.tenantId, true)
                        return@setOnItemClickListener
                    }else{
                        openChatActivity(contact)
                    }
                }

                2 -> {
                    //群聊
                    val group = resBean as SGroupInfoBean
                    // The local group record decides whether the group can still be opened; with
                    // no record, E35 is shown.
                    val sGroupInfoBean =
                        SGroupManager.getGroupInfo(group.groupId, group.tenantId)
                    if (sGroupInfoBean == null) {
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    } else {
                        // A memberStatus or groupStatus of 3 takes the E35 branch below, which per
                        // its comment covers deleted or dissolved groups. Any other value opens
                        // the chat.
                        if (sGroupInfoBean.memberStatus != 3 && sGroupInfoBean.groupStatus != 3) {
                            // An existing conversation opens at once; otherwise one is created
                            // first, and the chat opens in the creation callback. On pad devices a
                            // NavController is passed so the chat opens inside the navigation
                            // host; on phones it is null.
                            val conversation =
                                ConversationManager.getInstance().getConversation(group.groupId, group.tenantId)
                            if (conversation != null) {
                                startChatActivity(group.groupId, group.groupType, group.tenantId, group.groupName, group.isNoDisturb,
                                    navController = if (App.instance.isPadDevice()) nav(
                                        this@MessageSearchFragment
                                    ) else null,
                                    popId = R.id.MergeGroupChatFragment)
                            } else {
                                //会话不存在，创建会话
                                val groupKey = group.groupKey
                                ConversationManager.getInstance().createConversation(
                                    groupKey, group.groupName,
                                    group.groupAvatar,
                                    group.groupType,
                                    group.imUserId,
                                    group.isExternalGroup,
                                    null,
                                ) { t ->
                                    startChatActivity(group.groupId, group.groupType, group.tenantId, group.groupName, group.isNoDisturb,
                                        navController = if (App.instance.isPadDevice()) nav(
                                            this@MessageSearchFragment
                                        ) else null,
                                        popId = R.id.MergeGroupChatFragment)
                                }
                            }
                        } else {
                            //群数据被删除了/群数据被解散了
                            ToastUtil.showToast(R.string.E35)
                        }
                    }
                }

                // Same steps as type 2: local group check, status check, then open or create the
                // conversation.
                3 -> {
                    val group = resBean as SGroupInfoBean
                    val sGroupInfoBean =
                        SGroupManager.getGroupInfo(group.groupId, group.tenantId)
                    if (sGroupInfoBean == null) {
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    } else {
                        if (sGroupInfoBean.memberStatus != 3 && sGroupInfoBean.groupStatus != 3) {
                            val conversation =
                                ConversationManager.getInstance().getConversation(group.groupId, group.tenantId)
                            if (conversation != null) {
                                startChatActivity(group.groupId, group.groupType, group.tenantId, group.groupName, group.isNoDisturb,
                                    navController = if (App.instance.isPadDevice()) nav(
                                        this@MessageSearchFragment
                                    ) else null,
                                    popId = R.id.MergeGroupChatFragment)
                            } else {
                                //会话不存在，创建会话
                                val groupKey = group.groupKey
                                ConversationManager.getInstance().createConversation(
                                    groupKey, group.groupName,
                                    group.groupAvatar,
                                    group.groupType,
                                    group.imUserId,
                                    group.isExternalGroup,
                                    null,
                                ) { t ->
                                    startChatActivity(group.groupId, group.groupType, group.tenantId, group.groupName, group.isNoDisturb,
                                        navController = if (App.instance.isPadDevice()) nav(
                                            this@MessageSearchFragment
                                        ) else null,
                                        popId = R.id.MergeGroupChatFragment)
                                }
                            }
                        } else {
                            //群数据被删除了/群数据被解散了
                            ToastUtil.showToast(R.string.E35)
                        }
                    }
                }

                4 -> {
                    //消息
                    val data = resBean as SearchDataBean
                    // For groupType 1 or 7, a missing local conversation is reported with E35 and
                    // nothing opens. Other group types go on even without a conversation.
                    if ((data.groupType == 1 || data.groupType == 7) && ConversationManager.getInstance().getConversation(
                            data.groupID,
                            data.tenantId
                        ) == null
                    ) {
                        //群不存在
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    }
                    // subTextMatch == 1 jumps straight into the chat built from the hit. Any other
                    // value opens MessageSearchRecordFragment to list the matching records.
                    if (data.subTextMatch == 1) {
                        ChatUtils.generateChatInfo(data) { info ->
                            ChatUtils.startChatActivityByChatInfo(
                                info,
                                activity,
                                data.tenantId,
                                controller = if (App.instance.isPadDevice()) nav(this@MessageSearchFragment) else null,
                                navActionId = R.id.MergeGroupChatFragment)
                        }
                    } else {
                        //查看搜索详情界面
                        val bundle = Bundle()
                        bundle.putSerializable("data", resBean)
                        bundle.putInt("myTenantId", data.tenantId)
                        // adapter.text is the keyword the shown results were produced for, which
                        // may differ from the current input while a newer search is pending.
                        bundle.putString("keyword", mSearchResultAdapter.text)
                        startFragmentJump(
                            R.id.MessageSearchRecordFragment,
                            MessageSearchRecordFragment::class.java.canonicalName,
                            bundle
                        )
                    }
                }

                // searchApplications stores an Int application type for enterprise apps and an
                // SGroupInfoBean for the file transfer assistant, so the runtime type picks the
                // branch.
                5 -> {
                    //应用
                    if (resBean is Int) {
                        val applicationType = resBean
                        // The application chat is opened with the enum name as its id, groupType
                        // 8, and the application's display name as the title.
                        startChatActivity(
                            NotificationApplicationType.fromType(applicationType).name,
                            8,
                            0,
                            EnterpriseAppBean.getName(applicationType),
                            false,
                            0,
                            fromNotification = true
                        )
                    }else if(resBean is SGroupInfoBean){
                        //文件传输助手
                        val assis = appViewModel.groupListMap.values.filter { it.groupType == 11 && it.tenantId == tenantId }
                        if(assis.isEmpty()){
                            // No local assistant for this tenant: it is fetched, and the
                            // getFileAssistantResult observer opens it.
                            requestGroupViewModel.getFileAssistant(tenantId)
                            return@setOnItemClickListener
                        }else{
                            // If several match, the first one in map iteration order is used.
                            val group = assis[0]
                            openConversation(group.groupId, group.groupType, tenantId, group.groupName, group.groupAvatar, group.imUserId, group.isNoDisturb, group.isExternalGroup)
                        }
                    }
                }

            }
        }

        // 设置滚动监听
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Hides the soft keyboard as soon as the list starts dragging or settling, so the
            // results are not covered while scrolling.
            override fun onScrollStateChanged(
                recyclerView: RecyclerView, newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // activity is null once the fragment is detached; the check stops a late scroll
                // event from touching the keyboard.
                val activity = this@MessageSearchFragment.activity ?: return
                if (newState != RecyclerView.SCROLL_STATE_IDLE) { // 如果不是静止状态
                    if (KeyboardUtils.isSoftInputVisible(activity)) { // 如果输入法打开则关闭
                        hideSoftKeyboard(activity)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued retry so search is not called after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Entry point for each keyword change. It skips the keyword already on screen, defers while a
     * search runs, and otherwise starts one search.
     */
    fun search(keyword: String){
        if(TextUtils.isEmpty(keyword)){
            // Clearing text lets the same keyword run again after the field was emptied; without
            // this, the check below would skip it.
            mSearchResultAdapter.text = ""
            mSearchResultAdapter.setList(arrayListOf())
            loadSir.showSuccess()
            return
        }
        // Skips a search whose results are already shown. text is updated only when results
        // arrive, so a keyword still in flight does not match here and goes through the
        // isSearching branch instead.
        if (mSearchResultAdapter.text == keyword) return
        if (isSearching) {
            pendingRetryKeyword = keyword
            handler.removeCallbacks(retrySearchRunnable)
            // Debounce: if "a", "ab" and "abc" arrive during one search, each removes the previous
            // runnable, so only "abc" is retried, 300 ms after it arrived.
            handler.postDelayed(retrySearchRunnable, debounceDelay)
            return
        }

        // The request runs on Dispatchers.IO in the view model's scope. The flag is set inside the
        // coroutine, not before launch.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            isSearching = true

            requestMessageViewModel.searchByKeyword(keyword, listOf(0, 48, 2), object:
                RequestMessageViewModel.SearchByKeywordCallBack {
                override fun callback(results: List<MultiSearchResultItem>) {
                    // Copied into a mutable list so searchApplications can append the application
                    // section in place.
                    val data = results.toMutableList()
                    searchApplications(data, keyword)
                    //搜索状态设置为false
                    Handler(Looper.getMainLooper()).post {
                        isSearching = false
                        if(data.size == 0){
                            loadSir.showEmpty()
                        }else{
                            loadSir.showSuccess()
                        }
                        // Recording the keyword here feeds both the duplicate check in search and
                        // the keyword passed to the record page.
                        mSearchResultAdapter.text = keyword
                        mSearchResultAdapter.setList(data)
                    }
                }

            })
        }
    }

    /**
     * Appends, in place, one application section to data: file transfer assistants for each tenant
     * and enterprise apps whose names match. A name matches when it contains the keyword ignoring
     * case, or when PinyinUtil.match accepts it.
     */
    fun searchApplications(data: MutableList<MultiSearchResultItem>, keyword: String){

        val applications = mutableListOf<MultiSearchResultItem>()

        // A match on the assistant's name adds one row per enterprise with a positive tenantId,
        // whether or not that tenant already has an assistant group.
        if(getString(R.string.file_transfer_assistant).contains(keyword, true) || PinyinUtil.match(keyword, getString(R.string.file_transfer_assistant))){
            val fileAts = SGroupManager.getFileTransferAssistant()
            val list = appViewModel.enterpriseList.value
            list?.forEach {
                if(it.tenantId > 0){
                    val fileAt = fileAts.firstOrNull { it1 -> it1.tenantId == it.tenantId }
                    // With no known assistant for the tenant, a placeholder with groupType 11,
                    // groupStatus 1 and an empty groupId is added. The click handler then resolves
                    // or fetches the real group.
                    if(fileAt == null){
                        val assis = SGroupInfoBean()
                        assis.groupType = 11
                        assis.groupStatus = 1
                        assis.tenantId = it.tenantId
                        assis.groupId = ""
                        applications.add(MultiSearchResultItem(5, assis, false, it.tenantId))
                    }else{
                        applications.add(MultiSearchResultItem(5, fileAt, false, fileAt.tenantId))
                    }
                }
            }
        }

        // Each ApplicationType whose display name matches is added only if enterpriseAppList holds
        // an entry with the same applicationType. It is stored as a bare Int with tenant 0.
        ApplicationType.entries.forEach { item ->
            if(EnterpriseAppBean.getName(item.type).contains(keyword, true) || PinyinUtil.match(keyword, EnterpriseAppBean.getName(item.type))){
                val list = appViewModel.enterpriseAppList.value
                val applicationType = item.type
                // A null or empty enterpriseAppList adds no app rows, even when the name matches.
                if(!list.isNullOrEmpty()){
                    if(list.any { applicationType == it.applicationType }){
                        applications.add(MultiSearchResultItem(5, applicationType, false, 0))
                    }
                }
            }
        }
        // A header of type -99 is placed at index 0 of the section, and only when the section has
        // rows. The section goes after the request's results, so applications always come last.
        if(applications.isNotEmpty()){
            applications.add(0, MultiSearchResultItem(-99, SearchResultHeaderBean(5, 1), true))
            data.addAll(applications)
        }
    }

    /**
     * 打开聊天页面
     */
    private fun openChatActivity(contact: ContactUserBean){
        // Opens the one-to-one chat through the contact's imGroupId and myTenantId. If no
        // conversation exists, it is created with GroupKey(imGroupId, myIMUserId, myTenantId) and
        // groupType 0. The title is the alias or nickname resolved by ContactUtil on both paths.
        val conversation =
            ConversationManager.getInstance().getConversation(contact.imGroupId, contact.myTenantId)
        if (conversation != null) {
            startChatActivity(
                contact.imGroupId,
                0,
                contact.myTenantId,
                ContactUtil.getUserAliasOrNickNameByImUserId(contact.imUserId, contact.showName, contact.myTenantId),
                contact.isNoDisturb,
                navController = if (App.instance.isPadDevice()) nav(
                    this@MessageSearchFragment
                ) else null,
                popId = R.id.MergeGroupChatFragment)
        } else {
            //创建会话
            val imGroupId = contact.imGroupId
            val groupName = ContactUtil.getUserAliasOrNickNameByImUserId(contact.imUserId, contact.showName, contact.myTenantId)
            val groupAvatar = contact.avatar
            val groupType = 0
            val groupKey = GroupKey(imGroupId, contact.myIMUserId, contact.myTenantId)
            // false is passed in the slot where the group paths pass isExternalGroup.
            val sync = false

            ConversationManager.getInstance().createConversation(
                groupKey, groupName,
                groupAvatar,
                groupType,
                contact.imUserId,
                sync,
                null,
            ) { conversation ->
                startChatActivity(
                    contact.imGroupId,
                    groupType,
                    contact.myTenantId,
                    ContactUtil.getUserAliasOrNickNameByImUserId(contact.imUserId, contact.showName, contact.myTenantId),
                    contact.isNoDisturb,
                    navController = if (App.instance.isPadDevice()) nav(
                        this@MessageSearchFragment
                    ) else null,
                    popId = R.id.MergeGroupChatFragment)
            }
        }
    }

    /**
     * Opens a group chat, first creating the conversation if none is found for this groupId and
     * tenant. The GroupKey takes the current user's IM id for the tenant from
     * TenantImUserIdMapping, while the userId argument is passed separately to createConversation.
     */
    private fun openConversation(groupId: String, groupType: Int, tenantId: Int, groupName: String, groupAvatar: String, userId: String, isNoDisturb: Boolean = false,
                                 isExternalGroup: Boolean = false){
        val conversation = ConversationManager.getInstance().getConversation(groupId, tenantId)
        if(conversation != null){
            startChatActivity(groupId, groupType, tenantId, groupName, isNoDisturb,
                navController = if (App.instance.isPadDevice()) nav(this@MessageSearchFragment) else null, popId = R.id.MergeGroupChatFragment)
        }else{
            //会话不存在，创建会话
            val imUserId = TenantImUserIdMapping.getImUserIdByTenantId(tenantId)
            val groupKey = GroupKey(groupId, imUserId, tenantId)
            ConversationManager.getInstance().createConversation(
                groupKey, groupName, groupAvatar, groupType, userId, isExternalGroup, null
            ) { t ->
                startChatActivity(groupId, groupType, tenantId, groupName, isNoDisturb,
                    navController = if (App.instance.isPadDevice()) nav(this@MessageSearchFragment) else null, popId = R.id.MergeGroupChatFragment)
            }
        }
    }
}
