/*
 * Searches the messages of one conversation and lists the matching records, and also serves as the
 * entry page for a conversation's history tools: date, file, media and group members. initData
 * reads the arguments and picks a mode. With no groupId, it fills a header from a SearchDataBean
 * and searches the passed keyword at once; otherwise it shows the function row instead of the
 * header. Edits in the search box are debounced through a main-looper Handler and one shared
 * Runnable. search() drops empty, repeated or overlapping queries, runs the request on the IO
 * dispatcher and posts the results to the main thread, where they go into the adapter. Tapping the
 * header opens or creates the conversation, and tapping a record opens a chat built from that
 * record.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.hideSoftKeyboard
import com.android.steadywork.app.ext.initEditText
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentMessageSearchRecordBinding
import com.android.steadywork.ui.adapter.message.SearchResultRecordAdapter
import com.android.steadywork.ui.fragment.chat.ChatHistoryCalendarFragment
import com.android.steadywork.ui.fragment.chat.GroupAllUserFragment
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.entitys.GroupInfoBean
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav

class MessageSearchRecordFragment :
    BaseFragment<MessageViewModel, FragmentMessageSearchRecordBinding>() {

    /**
     * Load-state wrapper around the recycler view, assigned in initView. search() switches it
     * between success and empty, so search must not run before it is set.
     */
    lateinit var loadsir: LoadService<Any>
    /**
     * Besides the rows, the adapter holds search state. Its text field records the keyword of the
     * result set on screen, and search() compares against it to drop repeats. myTenantId and the
     * group-7 fields are copied into it from here.
     */
    internal val mSearchResultRecordAdapter: SearchResultRecordAdapter by lazy { SearchResultRecordAdapter() }
    private val requestMessageViewModel: RequestMessageViewModel by viewModels()
    /**
     * Set only in search-result mode, when no groupId argument is passed. Later reads either check
     * ::searchDataBean.isInitialized or happen only while groupId is still empty.
     */
    private lateinit var searchDataBean: SearchDataBean
    /**
     * Initial keyword from the arguments. Inside search(), the parameter of the same name shadows
     * this field.
     */
    private var keyword = ""
    /**
     * True for a one-to-one chat. It chooses the header-click path and hides member search.
     * Search-result mode sets it from the group type, and history mode sets it from whether a
     * "friendInfo" argument exists.
     */
    private var isSingleSearch = true
    /**
     * Shared debounce task. Both afterTextChanged and a busy search() remove and repost it, so at
     * most one run is pending at a time.
     */
    private var searchRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds. For example, typing "a", "b", "c" less than 300 ms apart reposts the
     * task each time, so a single search for "abc" runs 300 ms after the last key.
     */
    private val debounceDelay = 300L

    var friendInfo: ContactUserBean? = null
    /**
     * Holds the groupId argument, or "" when it is absent. search() fills it from
     * searchDataBean.groupID when empty, and the header click and ProxyClick then read it.
     */
    lateinit var groupId: String
    var myTenantId = 0
    var groupInfo: SGroupInfoBean? = null
    var imUserId = ""
    /**
     * True while a request is outstanding. A search arriving meanwhile is rescheduled instead of
     * running in parallel.
     */
    internal var isSearching: Boolean = false

    private fun initSearch() {
        // The text is read when the task runs, not when it is posted, so the latest contents of
        // the box are searched.
        searchRunnable = Runnable {
            search(mDatabind.searchTitle.editText.text.trim().toString())
        }
        // A null event covers the soft keyboard's action. Skipping ACTION_DOWN means a hardware
        // Enter, which sends both down and up, triggers one search. Returning true consumes the
        // action.
        mDatabind.searchTitle.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.action != KeyEvent.ACTION_DOWN)) {
                hideSoftKeyboard(activity)
                search(
                    mDatabind.searchTitle
                        .editText.text.trim().toString()
                )
                return@setOnEditorActionListener true
            }
            false
        }
        mDatabind.searchTitle.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit cancels any pending run and starts the 300 ms wait again. Once onDestroy
            // nulls the task, edits schedule nothing.
            override fun afterTextChanged(s: Editable?) {
                searchRunnable?.let {
                    handler.removeCallbacks(it)
                    handler.postDelayed(it, debounceDelay)
                }
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Reapplies the watermark background each time the seleWaterMark event fires. The emitted
        // value is not read.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)//设置水印背景

        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // The mode depends on the groupId argument. Empty means search-result mode with a header;
        // non-empty means history mode with the function row.
        arguments?.let { args ->
            groupId = args.getString("groupId", "")
            myTenantId = args.getInt("myTenantId", 0)
            mSearchResultRecordAdapter.myTenantId = myTenantId
            if (TextUtils.isEmpty(groupId)) {
                //搜索记录
                mDatabind.rlFunction.visibility = View.GONE

                // A SearchDataBean must be passed under "data"; the cast throws if it is missing
                // or of another type.
                searchDataBean = args.get("data") as SearchDataBean
                keyword = args.getString("keyword", "")
                mDatabind.searchTitle.editText.setText(keyword)
                // Type 0 is treated as a contact and 11 as the file transfer assistant, as
                // labelled. Every other value takes the group branch.
                when (searchDataBean.groupType) {
                    0 -> { //搜索联系人聊天记录
                        isSingleSearch = true
                        // The contact is looked up by searchDataBean.userID. Its imUserId is kept
                        // for the header click, and the search title is used as the name when no
                        // contact is found.
                        friendInfo = appViewModel.getContactUserInfo(searchDataBean.userID, myTenantId)
                        friendInfo
                            ?.let {
                                imUserId = it.imUserId
                                // The alias is shown when set, otherwise the nickname.
                                if (!TextUtils.isEmpty(it.userAlias)) {
                                    mDatabind.tvName.text = it.userAlias
                                } else {
                                    mDatabind.tvName.text = it.nickName
                                }
                                mDatabind.ivAvatar.setImageHeaderUrl(it.avatar)
                                //是否离职
                                if (it.workStatus == WorkStatusEnum.LeaveOffice.type) {
                                    mDatabind.tvName.setTextColor(resources.getColor(R.color.text_color_999999))
                                } else {
                                    mDatabind.tvName.setTextColor(resources.getColor(R.color.text_color_2D2D2D))
                                }
                            } ?: kotlin.run {
                            mDatabind.tvName.text = searchDataBean.title
                        }
                    }
                    11 -> { //搜索文件传输助手聊天记录
                        isSingleSearch = false
                        mDatabind.tvName.text = getString(R.string.file_transfer_assistant)//文件传输助手名字
                        mDatabind.ivAvatar.setImageName("app_icon_filetransfer.png")
                    }
                    else -> { //搜索群聊聊天记录
                        isSingleSearch = false
                        val groupId = searchDataBean.groupID
                        // The local groupId shadows the field, so the field stays "" here. This
                        // first lookup only supplies the member count for the title; for example,
                        // title "Team" with currentUserNumber 5 shows "Team(5)".
                        val groupInfo = SGroupManager.getGroupInfo(
                            groupId, myTenantId
                        )
                        groupInfo?.let {
                            mDatabind.tvName.text = "${searchDataBean.title}(${it.currentUserNumber})"
                        } ?: kotlin.run {
                            mDatabind.tvName.text = searchDataBean.title
                        }
                        // A second lookup copies the search title into the returned object's
                        // groupName and keeps the object as groupInfo. Group type 1 draws its
                        // avatar from the group info, and any other type, or a missing group, uses
                        // searchDataBean.iconPath.
                        SGroupManager.getGroupInfo(
                            groupId, myTenantId
                        )?.let {
                            it.groupName = searchDataBean.title
                            if (it.groupType == 1) {
                                mDatabind.ivAvatar.setGroupInfo(it)
                            } else {
                                mDatabind.ivAvatar.setImageHeaderUrl(searchDataBean.iconPath)
                            }
                            this.groupInfo = it
                        } ?: kotlin.run {
                            mDatabind.ivAvatar.setImageHeaderUrl(searchDataBean.iconPath)
                        }
                    }
                }

                // Searches the passed keyword straight away instead of waiting for the debounce.
                search(keyword)
            } else {
                //历史消息记录和查找聊天内容
                isSingleSearch = args.containsKey("friendInfo")
                if (isSingleSearch) {
                    friendInfo = args.getSerializable("friendInfo") as ContactUserBean
                    mDatabind.llHeader.visibility = View.GONE
                    mDatabind.rlFunction.visibility = View.VISIBLE
                    imUserId = friendInfo?.imUserId ?: ""
                } else {
                    // In group mode the caller must pass groupInfo as an SGroupInfoBean; the !!
                    // and the cast throw otherwise.
                    groupInfo = args.getParcelable<Parcelable>("groupInfo")!! as SGroupInfoBean
                    mDatabind.llHeader.visibility = View.GONE
                    mDatabind.rlFunction.visibility = View.VISIBLE
                }


            }
            // Member search is hidden for single chats and for group types 11 and 7. In
            // search-result mode groupInfo is set only when the group is found locally, so an
            // unknown group other than type 11 shows member search.
            val visibility =
                if (!isSingleSearch && (groupInfo?.groupType == 11 || groupInfo?.groupType == 7
                            || (::searchDataBean.isInitialized && searchDataBean.groupType == 11))) {
                    false
                } else if (isSingleSearch) {
                    false
                } else {
                    true
                }
            // The member-search entry and its divider line share this flag.
            mDatabind.tvGroupMembers.visibility = if (visibility) View.VISIBLE else View.GONE
            mDatabind.searchLine.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The watermark is applied once here and again on each event observed in createObserver.
        WaterMarkManager.instance.setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)  //设置水印背景

        mDatabind.setClick(ProxyClick())
        val searchTitleRoot = mDatabind.searchTitle.searchTitleRoot
        // Sets the hint, and passes closePager as the callback that initEditText may invoke.
        searchTitleRoot.initEditText(searchTitleRoot.resources.getString(R.string.search)) {
            closePager()
        }
        initSearch()
        // Assigns loadsir, which every later call to search() depends on.
        loadsir = mDatabind.recyclerView.loadServiceInit {
        }

        // One-to-one chats resolve the contact's private group first. Group chats go straight to
        // the conversation for the groupId field.
        mDatabind.rlItem.setOnClickListener {
            if (isSingleSearch) {
                // Looks the contact up again by imUserId, then its private group by imGroupId.
                // Nothing happens if the contact is unknown.
                val friendInfo = appViewModel.getContactUserInfo(imUserId, myTenantId)
                if (friendInfo != null) {
                    val groupInfo = SGroupManager.getGroupInfo(
                        friendInfo.imGroupId, myTenantId
                    )

                    // If the group is known locally, an existing conversation is reused. Otherwise
                    // one is created, and the chat opens in the create callback.
                    if (groupInfo != null) { //在会话列表取到的数据
                        var conversation: Conversation? = ConversationManager.getInstance()
                            .getConversation(groupInfo.groupId, groupInfo.tenantId)
                        if (conversation == null) {
                            ConversationManager.getInstance().createConversation(
                                groupInfo.groupKey,
                                groupInfo.groupName,
                                groupInfo.groupAvatar,
                                groupInfo.groupType,
                                groupInfo.getImUserId(),
                                false,
                                null
                            ) { conversation ->
                                startChatActivity(
                                    groupInfo.groupId,
                                    groupInfo.groupType,
                                    groupInfo.tenantId,
                                    groupInfo.groupName,
                                    friendInfo.isNoDisturb,
                                    navController = if (App.instance.isPadDevice()) nav() else null,
                                    popId = R.id.MergeGroupChatFragment
                                )
                            }
                        } else {
                            //已经存在聊天，如果被隐藏则出现在会话列表中
                            if (conversation.status == 1) {
                                // A conversation with status 1 is set to 0 before refreshing. The
                                // refresh gets true only in that case and false otherwise.
                                conversation.status = 0
                                ConversationManager.getInstance().refreshConversationList(conversation, true)
                            } else {
                                ConversationManager.getInstance().refreshConversationList(conversation, false)
                            }
                            // On pad devices the fragment's nav controller is passed; otherwise
                            // null. Every chat-opening call in this fragment does the same and
                            // passes MergeGroupChatFragment as popId.
                            startChatActivity(
                                groupInfo.groupId,
                                groupInfo.groupType,
                                groupInfo.tenantId,
                                groupInfo.groupName,
                                friendInfo.isNoDisturb,
                                navController = if (App.instance.isPadDevice()) nav() else null,
                                popId = R.id.MergeGroupChatFragment
                            )
                        }

                    } else {
                        // With no local group, ContactUtils is asked for the single chat between
                        // imUserId and the user's own IM id for the friend's tenant. The loading
                        // view stays until either callback runs.
                        showLoading("")
                        ContactUtils.getSingleChat(imUserId,
                            appViewModel.getMyImUserIdByTenantId(friendInfo.myTenantId),
                            object : ContactUtils.OnSingleChatListener {
                                override fun onError() {
                                    dismissLoading()
                                }

                                override fun onSingleChatListener(bean: GroupInfoBean?) {
                                    dismissLoading()

                                    // A null bean ends in the E35 toast, labelled as failure to
                                    // create the conversation. Otherwise the chat opens under the
                                    // name shown in the header.
                                    if (bean != null) {
                                        startChatActivity(
                                            bean.groupId,
                                            bean.groupType,
                                            friendInfo.myTenantId,
                                            mDatabind.tvName.text.toString(),
                                            friendInfo.isNoDisturb,
                                            navController = if (App.instance.isPadDevice()) nav() else null,
                                            popId = R.id.MergeGroupChatFragment
                                        )
                                    } else {
                                        ToastUtil.showToast(R.string.E35) //创建会话失败
                                    }
                                }
                            })
                    }
                }
            } else {
                // Uses the groupId field, which search() fills in search-result mode. When
                // groupInfo is null, creation falls back to group type 1, not external, and null
                // key, name, avatar and user.
                var conversation: Conversation? = ConversationManager.getInstance()
                    .getConversation(groupId, myTenantId)
                if (conversation != null) {
                    startChatActivity(
                        groupId,
                        conversation.groupType,
                        conversation.tenantId,
                        groupInfo?.groupName,
                        groupInfo?.isNoDisturb ?: false,
                        navController = if (App.instance.isPadDevice()) nav() else null,
                        popId = R.id.MergeGroupChatFragment
                    )
                } else {
                    ConversationManager.getInstance().createConversation(
                        groupInfo?.groupKey,
                        groupInfo?.groupName,
                        groupInfo?.groupAvatar,
                        groupInfo?.groupType ?: 1,
                        groupInfo?.imUserId,
                        groupInfo?.isExternalGroup ?: false,
                        null
                    ) { conversation ->
                        startChatActivity(
                            groupId,
                            conversation.groupType,
                            conversation.tenantId,
                            groupInfo?.groupName,
                            groupInfo?.isNoDisturb ?: false,
                            navController = if (App.instance.isPadDevice()) nav() else null,
                            popId = R.id.MergeGroupChatFragment
                        )
                    }
                }

            }
        }
        // A tapped record is turned into chat info asynchronously. The chat then opens with the
        // record's own tenantId rather than myTenantId.
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = mSearchResultRecordAdapter
        mSearchResultRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val searchMessageBean = mSearchResultRecordAdapter.getItem(position)
            ChatUtils.generateChatInfo(searchMessageBean) { chatInfo ->
                ChatUtils.startChatActivityByChatInfo(
                    chatInfo,
                    activity,
                    searchMessageBean.tenantId,
                    controller = if (App.instance.isPadDevice()) nav() else null,
                    navActionId = R.id.MergeGroupChatFragment
                )
            }
        }

        // 添加滚动监听器
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //列表滑动要关闭软键盘
                activity?.let {
                    // Any non-idle state, whether dragging or settling, hides the keyboard, but
                    // only if it is showing.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        if(KeyboardUtils.isSoftInputVisible(it)) {
                            KeyboardUtils.hideSoftInput(mDatabind.searchTitle.editText)
                        }
                    }
                }
            }
        })
    }

    /**
     * Click handlers bound to the layout through setClick. Each one forwards groupId and
     * myTenantId to its target fragment.
     */
    inner class ProxyClick {
        //查找日期
        fun searchDate() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.ChatHistoryCalendarFragment,
                ChatHistoryCalendarFragment::class.java.canonicalName,
                bundle
            )
        }

        //查找文件
        fun searchFile() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.MessageSearchFileFragment,
                MessageSearchFileFragment::class.java.canonicalName,
                bundle
            )
        }

        //查找群成员
        fun searchGroupMembers() {
            // Does nothing if the group is not known locally. leaderImUserId comes from this fresh
            // lookup, while groupType and isExternalGroup come from the groupInfo field,
            // defaulting to 1 and false.
            SGroupManager.getGroupInfo(
                groupId, myTenantId
            )?.let {
                val bundle = Bundle()
                bundle.putString("groupId", groupId)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putInt("type", 1)
                bundle.putString("leaderImUserId", it.imUserId)
                bundle.putBoolean("isSearchChatHistory", true)
                bundle.putInt("groupType", groupInfo?.groupType ?: 1)
                bundle.putBoolean("isExternalGroup", groupInfo?.isExternalGroup ?: false)
                startFragmentJump(
                    R.id.GroupAllUserFragment,
                    GroupAllUserFragment::class.java.canonicalName,
                    bundle
                )
            }
        }

        //查找图片和视频
        fun searchImageAndVideo() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.MessageSearchImageAndVideoFragment,
                MessageSearchImageAndVideoFragment::class.java.canonicalName,
                bundle
            )
        }
    }

    /**
     * Runs one message search in the current conversation. Empty, repeated and overlapping calls
     * are handled before any request is sent.
     */
    fun search(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            // Resetting the adapter text lets the same keyword run again. For example, searching
            // "abc", clearing the box, then typing "abc" searches again. Clearing also shows the
            // function row.
            mSearchResultRecordAdapter.text = ""
            mSearchResultRecordAdapter.setNewInstance(mutableListOf())
            mSearchResultRecordAdapter.notifyDataSetChanged()
            loadsir.showSuccess()
            mDatabind.rlFunction.visibility = View.VISIBLE
            return
        }
        //去重同一关键词的搜索
        if (mSearchResultRecordAdapter.text == keyword) {
            return
        }

        // While busy, the debounce task is reposted. It reads the box text 300 ms later and keeps
        // rescheduling until the current request finishes.
        if (isSearching) { // 判断是否正在搜索中
            //重新发起定时任务
            searchRunnable?.let {
                handler.removeCallbacks(it)
                handler.postDelayed(it, debounceDelay)
            }
            return
        }
        // The key comes from the groupId field when set; otherwise from searchDataBean's groupID
        // and tenantId.
        val conversationKey: ConversationKey
        if (!TextUtils.isEmpty(groupId)) {
            conversationKey = ConversationKey(groupId, myTenantId)
        } else {
            conversationKey = ConversationKey(searchDataBean.groupID, searchDataBean.tenantId)
        }
        // Stores the conversation id so that the header click and ProxyClick can use it
        // afterwards.
        if (TextUtils.isEmpty(groupId)) {
            groupId = searchDataBean.groupID
        }
        // The flag is set before the coroutine is launched, and cleared in either callback.
        isSearching = true // 设置为正在搜索中
        // Launched in mViewModel's scope on the IO dispatcher. Results are handled in the callback
        // below.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            requestMessageViewModel.searchMessage(
                listOf(keyword),
                listOf(0, 2, 8, 24),
                conversationKey,
                0, object : IUIKitCallback<List<SearchDataBean>> {
                    override fun onSuccess(data: List<SearchDataBean>?) {
                        // UI work is posted to the main looper, and isSearching is cleared there,
                        // after the results arrive.
                        Handler(Looper.getMainLooper()).post {
                            isSearching = false // 设置为搜索结束状态
                            // The function row is hidden after every successful search, even one
                            // with no matches.
                            mDatabind.rlFunction.visibility = View.GONE
                            if (!data.isNullOrEmpty()) {
                                SGroupManager.getGroupInfo(
                                    conversationKey.groupId, myTenantId
                                )?.let {
                                    // Only a group of type 7 pushes its groupType, name and avatar
                                    // into the adapter. For other groups those adapter fields keep
                                    // their earlier values.
                                    if (it.groupType == 7) {
                                        mSearchResultRecordAdapter.groupType = 7
                                        mSearchResultRecordAdapter.groupName = it.groupName
                                        mSearchResultRecordAdapter.groupAvatar = it.groupAvatar
                                    }
                                }
                                loadsir.showSuccess()
                            } else {
                                loadsir.showEmpty()
                            }
                            // Recording the keyword here is what the repeat check in search()
                            // compares against. The list is replaced whole, and a null result
                            // becomes a null list.
                            mSearchResultRecordAdapter.text = keyword
                            mSearchResultRecordAdapter.setNewInstance(data?.toMutableList())
                            mSearchResultRecordAdapter.notifyDataSetChanged()
                        }
                    }

                    // Leaves the list and adapter text unchanged, so the same keyword can be
                    // retried. The error message is only logged.
                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        isSearching = false
                        dismissLoading()
                        android.util.Log.e(
                            TAG,
                            "onError$errMsg"
                        )
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops pending debounce runs and anything else posted to this handler. Nulling the task
        // then stops afterTextChanged from posting new ones.
        handler.removeCallbacksAndMessages(null)
        searchRunnable = null
    }

}
