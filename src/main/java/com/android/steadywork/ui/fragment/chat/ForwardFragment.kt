/*
 * Lets the user pick one or more recent chats, single contacts or groups, as targets for
 * forwarding or sharing messages passed in the arguments, then hands the choice to a forward
 * dialog. initView reads the arguments, then builds a filtered, deduplicated conversation list and
 * wires the title buttons that switch between single mode (a tap forwards at once) and multi mode
 * (taps build `selectItems`, mirrored in a horizontal header strip). The search and friend-picker
 * screens report choices back through a `ChangeForwardBus` event, which is handled like a tap, and
 * a `FinishForwardBus` event closes the screen. When the dialog's preview callback fires, the
 * target list is parked in the view model, and onResume reopens the dialog with it once the user
 * comes back.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showForwardDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SGConversationManager
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentForwardBinding
import com.android.steadywork.ui.adapter.chat.ForwardAdapter
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ForwardViewModel
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.navPopBackStack
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * 转发界面
 */
class ForwardFragment : BaseFragment<ForwardViewModel, FragmentForwardBinding>() {
    /**
     * Values of the "source" argument, telling where the forward request came from. In this class
     * only FROM_THE_CHAT (title stays "forward") and FROM_THE_SHARE_APPROVAL (own tenant only, no
     * external targets) change behaviour; the rest are only passed on.
     */
    companion object {
        const val FROM_THE_CHAT = 5
        const val FROM_THE_CLOUD = 13
        const val FROM_THE_COLLECT_MESSAGE = 20
        const val FROM_THE_EMAIL = 16
        const val FROM_THE_FILE_VIEW = 19
        const val FROM_THE_H5 = 17
        const val FROM_THE_IMAGE_PREVIEW = 15
        const val FROM_THE_IMAGE_PREVIEW_EDIT = 16
        const val FROM_THE_MEETING = 18
        const val FROM_THE_MERGE_IMAGE_DETAILS = 9
        const val FROM_THE_MERGE_MESSAGE_DETAILS = 8
        const val FROM_THE_NOTICE = 14
        const val FROM_THE_SHARE = 7
        const val FROM_THE_SHARE_APPROVAL = 12
        const val FROM_THE_SHARE_CALENDAR = 10
        const val FROM_THE_SHARE_SCHEDULER = 11
        const val FROM_THE_SQUARE_ALL_LIST = 1
        const val FROM_THE_SQUARE_DETAIL = 4
        const val FROM_THE_SQUARE_FILTER_LIST = 2
        const val FROM_THE_SQUARE_NEARBY_LIST = 3
        const val FROM_THE_SUBSCRIPTION = 6
    }

    /**
     * Rows are `Conversation` objects, cast back on every lookup by position.
     */
    private lateinit var forwardAdapter: ForwardAdapter
    /**
     * Multi-select flag, toggled by the title buttons. It decides whether a bus event or a tap
     * adds to `selectItems` or forwards immediately.
     */
    private var isMultiple = false
    private lateinit var forwardUserAdapter: ForwardUserAdapter
    /**
     * Kept so onDestroy can remove it, because it is registered with observeForever and is not
     * bound to any lifecycle.
     */
    private var myGroupResultObserver: Observer<ResultState<List<SGroupInfoBean>>>? = null

    /**
     * Read from the arguments. It restricts the list and search to this tenant for share-approval
     * requests and is passed to the dialog and to the other screens.
     */
    private var myTenantId = 0
    private var startIndex = 0
    /**
     * Messages to forward, filled from the "messageList" argument.
     */
    private var messageBeanList: ArrayList<TUIMessageBean> = ArrayList()
    /**
     * Overwritten by `bundle.getInt("messageSize")` whenever arguments exist, so a missing key
     * gives 0, not 1.
     */
    private var messageSize = 1
    /**
     * The current multi-mode targets, shared by the tap handler, the bus handler and the header
     * adapter. `contains` and `remove` rely on `ForwardUserBean` equality to avoid duplicates.
     */
    private val selectItems: MutableList<ForwardUserBean> = ArrayList()
    private var isMultiSelect = false
    private var mMode = 0
    /**
     * With arguments but no "source" key, getInt yields 0, which matches no constant.
     */
    private var source = FROM_THE_CHAT
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private var mLeaveMessage = ""
    private var mMergeMessageTitle = ""
    private var fragmentId = ""
    /**
     * When false, external friends and external groups are left out of the list. It is forced to
     * false for share-approval requests.
     */
    private var canSelectExternal = true

    private var isPadStyleType = false//是否为pad样式类型

    /**
     * Converts in order and silently drops conversations whose contact cannot be resolved. For
     * example, three conversations with one unknown single-chat peer give two targets.
     */
    private fun conversationToForwardUser(list: List<Conversation>): List<ForwardUserBean> {
        val forwardUserList: MutableList<ForwardUserBean> = ArrayList()
        for (i in list.indices) {
            val user = conversationToForwardUser(list[i])
            if (user != null) {
                forwardUserList.add(user)
            }
        }
        return forwardUserList
    }

    /**
     * Handles a target chosen or removed on the search or friend-picker screens. An empty sender
     * name is accepted; any other sender name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeForwardBus) {
        if (event.fromFragmentName.isNotEmpty() && event.fromFragmentName != ForwardFragment::class.java.canonicalName) {
            return
        }
        if (isMultiple) {
            if (event.isDelete) {
                selectItems.remove(event.forwardUserBean)
                // Finds the first row whose groupID matches and clears its selection. The tenant
                // is not compared.
                for (i in forwardAdapter.data.indices) {
                    val item = forwardAdapter.data[i] as Conversation
                    if (item.groupID == event.forwardUserBean.groupId) {
                        forwardAdapter.removeSelectItem(item.groupID, item.tenantId, i)
                        break
                    }
                }
            } else {
                // Adds the target (refused at 9), then marks the first row with the same groupID
                // as selected.
                addSelectItem(event.forwardUserBean)
                for (i in forwardAdapter.data.indices) {
                    val item = forwardAdapter.data[i] as Conversation
                    if (item.groupID == event.forwardUserBean.groupId) {
                        forwardAdapter.setSelectItem(item.groupID, item.tenantId, i)
                        break
                    }
                }
            }
            // Refreshes the header strip and the Done(n) counter after either change.
            forwardUserAdapter.setList(selectItems)
            showSelectUser()
        } else {
            // In single mode, the chosen target is forwarded on its own right away.
            val list: MutableList<ForwardUserBean> = ArrayList()
            list.add(event.forwardUserBean)
            forward(list)
        }
    }

    /**
     * For groupType 0 (single chat), the target is built from contact info and null is returned
     * when the contact is unknown; an empty alias becomes "". Any other groupType uses the
     * conversation's own group name and face, a true fourth argument and an empty leader id.
     */
    private fun conversationToForwardUser(conversation: Conversation): ForwardUserBean? {
        val forwardUserBean: ForwardUserBean
        if (conversation.groupType == 0) {
            val userBean = appViewModel.getContactUserInfo(conversation)
            if (userBean == null) {
                return null
            }
            val faceUrl = userBean.avatar
            val nickName = userBean.nickName
            val alias = if (TextUtils.isEmpty(userBean.userAlias)) "" else userBean.userAlias
            // A null groupID becomes "", so the bean never carries a null id.
            val id = conversation.groupID ?: ""
            val leaderId = conversation.leadId
            val groupType = conversation.groupType
            val myTenantId = conversation.tenantId
            forwardUserBean = ForwardUserBean(faceUrl, nickName, alias, false, id, leaderId, groupType, myTenantId)
        } else {
            val faceUrl = conversation.groupFaceUrl
            val nickName = conversation.groupName
            val id = conversation.groupID ?: ""
            val groupType = conversation.groupType
            val myTenantId = conversation.tenantId
            forwardUserBean = ForwardUserBean(faceUrl, nickName, "", true, id, "", groupType, myTenantId)
        }
        return forwardUserBean
    }

    /**
     * On pad devices in pad style, this screen lives in a nav graph, so it pops the back stack
     * instead of finishing the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishForwardBus) {
        if (event.isFinish) {
            if (App.instance.isPadDevice() && isPadStyleType) {
                navPopBackStack()
                return
            }
            finish()
        }
    }

    /**
     * Hard cap of 9 targets, shown with a toast. Adding a target already present changes nothing.
     */
    private fun addSelectItem(bean: ForwardUserBean) {
        if (selectItems.size >= 9) {
            val tip = getString(R.string.forward_max_user)
            ToastUtil.showToast(tip)
            return
        }
        if (!selectItems.contains(bean)) {
            selectItems.add(bean)
        }
    }

    /**
     * Opens the confirm dialog with all forwarding state. On confirm, it stores the leave message
     * and passes the targets to SelectUserUtils, with a nav controller only in pad style; nothing
     * happens if the fragment has no activity. The preview callback posts the targets so onResume
     * can reopen the dialog.
     */
    private fun forward(list: List<ForwardUserBean>) {
        showForwardDialog(isMultiple, messageBeanList, messageSize, list, isMultiSelect, mMode, mMergeMessageTitle, myTenantId, listener = { messageList, leaveMessage, _ ->
            mLeaveMessage = leaveMessage
            activity?.let { SelectUserUtils.checkForwardUserList(it, list, startIndex, mLeaveMessage, source, fragmentId, if (App.instance.isPadDevice() && isPadStyleType) nav() else null, isPadStyleType, messageList) }
        }, toPreviewMessage = {
            mViewModel.forwardUserList.postValue(list)
        })
    }

    /**
     * 初始化会话列表
     */
    private fun initAdapter() {
        forwardAdapter = ForwardAdapter()
        // The adapter gets its own mutable copy of all tenant ids.
        val tenantIds = SelectUserUtils.myAllTenantId.toMutableList()
        forwardAdapter.tenantIds = tenantIds
        val lm = LinearLayoutManager(activity)
        lm.orientation = OrientationHelper.VERTICAL
        mDatabind.rvList.init(lm, forwardAdapter)
        val list: MutableList<Conversation> = ArrayList()
        // A snapshot of the cached conversations; their order decides which duplicate is kept.
        val values: MutableList<Conversation> = ConversationManager.getInstance().mapConversation.values.toMutableList()
        // Dedup keys "imUserId_tenantId" for contacts and "groupID_tenantId" for groups, so each
        // peer or group appears once and the first conversation met wins.
        val selectUserIds: MutableList<String> = ArrayList()
        val selectGroupIds: MutableList<String> = ArrayList()
        for (conversation in values) {
            // Share-approval requests list only conversations of the own tenant.
            if (source == FROM_THE_SHARE_APPROVAL && conversation.tenantId != myTenantId) {
                continue
            }
            // Only conversations with status 0 are offered.
            if (conversation.status != 0) {
                continue
            }
            if (conversation.groupType == 0) {
                // Single chats whose contact cannot be resolved are skipped, since there is no
                // else branch.
                val contact = appViewModel.getContactUserInfo(conversation.leadId, conversation.tenantId)
                if (contact != null) {
                    val imUserId = contact.imUserId + "_" + contact.tenantId
                    // Skips an external friend who deleted the user, a contact whose workStatus is
                    // LeaveOffice, and a peer already listed.
                    if ((contact.isExternalFriend && contact.isDeleteByFriend) || contact.workStatus == WorkStatusEnum.LeaveOffice.type || selectUserIds.contains(imUserId)) {
                        continue
                    }
                    if (!canSelectExternal && contact.isExternalFriend) {
                        continue
                    }
                    list.add(conversation)
                    selectUserIds.add(imUserId)
                }
            } else {
                val id = conversation.groupID
                val groupInfoBean = SGroupManager.getGroupInfo(id, conversation.tenantId)
                // Groups with unknown info, any groupType other than 1, 7 or 11, or any
                // groupStatus other than 1 or 4 are skipped.
                if (groupInfoBean == null || (groupInfoBean.groupType != 1 && groupInfoBean.groupType != 7
                            && groupInfoBean.groupType != 11) || (groupInfoBean.groupStatus != 1 && groupInfoBean.groupStatus != 4)) {
                    continue
                }
                //判断在群内的身份是否可选
                val isManager: Boolean = when (groupInfoBean.groupStatus) {
                    // For groupStatus 1: when memberStatus is 2, only the owner or a manager
                    // qualifies; otherwise memberStatus must be 0.
                    1 -> {
                        if (groupInfoBean.memberStatus == 2) {
                            groupInfoBean.myImUserId == groupInfoBean.imUserId || groupInfoBean.managerIds.contains(groupInfoBean.myImUserId)
                        } else {
                            groupInfoBean.memberStatus == 0
                        }
                    }
                    // For groupStatus 4: the owner, a manager or memberStatus 1 qualifies.
                    4 -> groupInfoBean.myImUserId == groupInfoBean.imUserId
                            || groupInfoBean.managerIds.contains(groupInfoBean.myImUserId)
                            || groupInfoBean.memberStatus == 1
                    else -> false
                }
                //圈主是不是我
                val isLeader = groupInfoBean.imUserId == groupInfoBean.myImUserId
                // The same group id can exist in several tenants, so the key includes the tenant.
                val key: String = conversation.groupID + "_" + conversation.tenantId
                if (isManager && !selectGroupIds.contains(key)) {
                    // External groups are listed only when external targets are allowed.
                    if (canSelectExternal || !groupInfoBean.isExternalGroup) {
                        //类型为7的群只有圈主或管理员可选
                        if (groupInfoBean.groupType != 7
                                || isLeader || groupInfoBean.managerIds.contains(groupInfoBean.myImUserId)) {
                            list.add(conversation)
                            selectGroupIds.add(key)
                        }
                    }
                }
            }
        }
        //排序
        list.sort()
        // The list is sorted by Conversation's natural order before it is shown.
        forwardAdapter.setList(list)
        // A tap forwards at once in single mode and toggles the row's selection in multi mode.
        forwardAdapter.setOnItemClickListener { _, _, position ->
            if (!forwardAdapter.multiple) {
                //单选
                val newList: ArrayList<Conversation> = ArrayList()
                // The tapped conversation goes through the list overload, so an unknown contact
                // yields an empty target list.
                newList.add(forwardAdapter.data[position] as Conversation)
                forward(conversationToForwardUser(newList))
            } else {
                // If the contact cannot be resolved, the tap does nothing.
                val item = conversationToForwardUser(forwardAdapter.data[position] as Conversation) ?: return@setOnItemClickListener
                if (selectItems.contains(item)) {
                    selectItems.remove(item)
                    forwardAdapter.removeSelectItem(item.groupId, item.myTenantId, position)
                    // A full redraw happens only when the count crosses the adapter limit. With a
                    // limit of N, that is removing at N (leaving N-1) or adding up to N; other
                    // taps update just one row.
                    if (selectItems.size == forwardAdapter.maxSelectCount - 1) {
                        forwardAdapter.notifyDataSetChanged()
                    }
                } else {
                    // At the adapter limit, further taps on unselected rows are ignored silently.
                    if (selectItems.size >= forwardAdapter.maxSelectCount) {
                        return@setOnItemClickListener
                    }
                    addSelectItem(item)
                    forwardAdapter.setSelectItem(item.groupId, item.myTenantId, position)
                    if (selectItems.size == forwardAdapter.maxSelectCount) {
                        forwardAdapter.notifyDataSetChanged()
                    }
                }
                // Keeps the header strip and the Done(n) counter in step with the selection.
                forwardUserAdapter.setList(selectItems)
                showSelectUser()
            }
        }
    }

    /**
     * Horizontal strip listing the currently selected targets.
     */
    private fun initUserAdapter() {
        forwardUserAdapter = ForwardUserAdapter()
        val lm = LinearLayoutManager(activity)
        lm.orientation = OrientationHelper.HORIZONTAL
        mDatabind.rvHeader.init(lm, forwardUserAdapter)
    }

    /**
     * The right title button reads Done(n). With nothing selected, both the button and the header
     * strip are hidden and the caption returns to the friend-list prompt.
     */
    @SuppressLint("SetTextI18n")
    private fun showSelectUser() {
        mDatabind.titleLayout.rightText.text = getString(R.string.done) + "(" + selectItems.size + ")"
        if (selectItems.isNotEmpty()) {
            mDatabind.titleLayout.rightText.visibility = View.VISIBLE
            mDatabind.rvHeader.visibility = View.VISIBLE
        } else {
            mDatabind.titleLayout.rightText.visibility = View.GONE
            mDatabind.rvHeader.visibility = View.GONE
            mDatabind.tvName.text = getString(R.string.select_from_friend_list)
        }
    }

    /**
     * Re-applies the watermark on each watermark event and prepares the group-result observer.
     */
    override fun createObserver() {
        super.createObserver()
        //设置水印
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }

        //群
        myGroupResultObserver = Observer<ResultState<List<SGroupInfoBean>>> { resultState ->
            parseState(resultState, { myGroup ->
                lifecycleScope.launch {
                    // On success, the group list refreshes the cached conversations in a
                    // coroutine; errors are shown as a toast.
                    SGConversationManager.updateCacheConversation(myGroup.toMutableList(), SearchType.GROUP_AND_CAN_SPEAK_CHANNEL.type)
                }
            }, onError = {
                showToast(it)
            })
        }
        // observeForever keeps this alive beyond the view, which is why onDestroy removes it.
        requestGroupViewModel.getMyGroupResult.observeForever(myGroupResultObserver!!)
    }

    /**
     * Order matters here. The arguments must be read before initAdapter, because the filtering
     * uses `source`, `myTenantId` and `canSelectExternal`. EventBus is registered here and
     * unregistered in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        EventBus.getDefault().register(this)
        // Left callback: leaves multi mode, or closes the screen. Right callback: in multi mode,
        // forwards the selection; otherwise enters multi mode.
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.forward_button), "navi_back_white.png", getString(R.string.multi), {
            //关闭多选
            if (isMultiple) {
                isMultiple = false
                // Clears each selected row's mark before the selection itself is emptied.
                for (i in selectItems.indices) {
                    val item = selectItems[i]
                    forwardAdapter.removeSelectItem(item.groupId, item.myTenantId, i)
                }
                selectItems.clear()
                forwardUserAdapter.setList(selectItems)
                forwardAdapter.multiple = isMultiple
                showSelectUser()
                // showSelectUser hides the right button when the selection is empty, so it is
                // shown again here and relabelled "multi" below.
                mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                mDatabind.tvName.text = getString(R.string.create_new_chat)
                if (source != FROM_THE_CHAT) {
                    mDatabind.titleLayout.title.text = getString(R.string.share)
                } else {
                    mDatabind.titleLayout.title.text = getString(R.string.forward_button)
                }
                mDatabind.titleLayout.rightText.text = getString(R.string.multi)
                return@initRightText
            }
            // In pad style, the pager is closed instead of the activity.
            if (App.instance.isPadDevice() && isPadStyleType) {
                closePager()
                return@initRightText
            }
            finish()
        }, {
            // Done with nothing selected does nothing.
            if (isMultiple) {
                if (selectItems.isEmpty()) {
                    return@initRightText
                }
                forward(selectItems)
            } else {
                //开启多选
                isMultiple = true
                // The adapter switches to selection mode. The right button stays hidden until
                // showSelectUser finds a selection.
                forwardAdapter.multiple = isMultiple
                mDatabind.titleLayout.rightText.visibility = View.GONE
                mDatabind.tvName.text = getString(R.string.select_from_friend_list)
                mDatabind.titleLayout.title.text = getString(R.string.select_contact)
            }
        })
        mDatabind.titleLayout.line.visibility = View.GONE
        val bundle = arguments
        if (bundle != null) {
            // Pad style decides between in-graph navigation and container activities throughout
            // this class.
            isPadStyleType = if (bundle.containsKey("isPadStyleType")) {
                bundle.getBoolean("isPadStyleType")
            } else {
                false
            }
            // The messages may arrive as an array or an ArrayList. Elements that are not
            // TUIMessageBean are skipped, and any other type leaves the list empty.
            val messageListObj = bundle.getSerializable("messageList")
            if (messageListObj != null) {
                if (messageListObj is Array<*>) {
                    for (`object` in messageListObj) {
                        if (`object` is TUIMessageBean) {
                            messageBeanList.add(`object`)
                        }
                    }
                } else if (messageListObj is ArrayList<*>) {
                    for (`object` in messageListObj) {
                        if (`object` is TUIMessageBean) {
                            messageBeanList.add(`object`)
                        }
                    }
                }
            }
            // Missing int and boolean keys fall back to 0 and false.
            startIndex = bundle.getInt("startIndex", 0)
            messageSize = bundle.getInt("messageSize")
            isMultiSelect = bundle.getBoolean("isMultiSelect")
            source = bundle.getInt("source")
            myTenantId = bundle.getInt("myTenantId")
            mMode = bundle.getInt("forward_mode")
            mMergeMessageTitle = bundle.getString("mergeMessageTitle", "")
            // A missing "fragmentId" becomes the text "null" via toString.
            fragmentId = bundle.getString("fragmentId").toString()

            // Share approval always excludes external targets, whatever the argument says.
            if (source == FROM_THE_SHARE_APPROVAL) {
                canSelectExternal = false
            } else {
                canSelectExternal = if (bundle.containsKey("canSelectExternal")) {
                    bundle.getBoolean("canSelectExternal", true)
                } else {
                    true
                }
            }
        }
        // Any source other than chat shows the "share" title.
        if (source != FROM_THE_CHAT) {
            mDatabind.titleLayout.title.text = getString(R.string.share)
        }
        initAdapter()
        initUserAdapter()
        // Opens the search screen with the current mode and restrictions. Its picks come back
        // through ChangeForwardBus tagged with this class's name.
        mDatabind.tvSearch.setOnClickListener {
            val data = Bundle()
            data.putString("fromFragmentName", ForwardFragment::class.java.canonicalName)
            data.putBoolean("isMultiple", isMultiple)
            data.putInt("startIndex", startIndex)
            data.putInt("searchType", SearchType.ALL.type)
            data.putBoolean("isForward", true)
            data.putInt("forward_mode", mMode)
            data.putString("mergeMessageTitle", mMergeMessageTitle)
            data.putInt("myTenantId", myTenantId)
            data.putInt("source", source)
            data.putSerializable("canSelectExternal", canSelectExternal)
            data.putBoolean("isPadStyleType", isPadStyleType)
            // Share approval limits the search to the own tenant; otherwise all of the user's
            // tenants are searched.
            if (source == FROM_THE_SHARE_APPROVAL) {
                data.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
            } else {
                data.putIntArray("intersectionTenantIds", SelectUserUtils.myAllTenantId)
            }
            // Pad style navigates inside the graph; otherwise the search opens in a container
            // activity.
            if (App.instance.isPadDevice() && isPadStyleType) {
                startNavJump(R.id.ForwardSearchUserFragment, data)
                return@setOnClickListener
            }
            startContainerActivity(ForwardSearchUserFragment::class.java.canonicalName, data)
        }
        // Opens the friend picker with the messages, the restrictions and the current selection as
        // JSON.
        mDatabind.selectFriend.setOnClickListener {
            val data = Bundle()
            data.putInt("myTenantId", myTenantId)
            val hideUserIds = ArrayList<String>()
            val me = appViewModel.getMyUserInfo(myTenantId)
            if (me != null) {
                // Hides the current user, keyed as "userId_tenantId", from the picker.
                hideUserIds.add("${me.userId}_${me.tenantId}")
            }
            data.putSerializable("messageList", messageBeanList)
            data.putSerializable("hideUserIds", hideUserIds)
            if (source == FROM_THE_SHARE_APPROVAL) {
                data.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
            } else {
                data.putIntArray("intersectionTenantIds", SelectUserUtils.myAllTenantId)
            }
            data.putBoolean("isMultiSelect", isMultiSelect)
            data.putBoolean("isMultiple", isMultiple)
            data.putInt("forward_mode", mMode)
            data.putInt("startIndex", startIndex)
            data.putInt("source", source)
            data.putString("fragmentId", fragmentId)
            data.putString("data", GsonUtil.toJsonString(selectItems))
            data.putBoolean("isPadStyleType", isPadStyleType)
            data.putString("mergeMessageTitle", mMergeMessageTitle)
            data.putBoolean("canSelectExternal", canSelectExternal)
            if (App.instance.isPadDevice() && isPadStyleType) {
                startNavJump(R.id.ForwardSelectUserFragment, data)
                return@setOnClickListener
            }
            startContainerActivity(ForwardSelectUserFragment::class.java.canonicalName, data)
        }
        // Fetches the user's groups; the result is handled by the observer created in
        // createObserver.
        requestGroupViewModel.getMyGroup(false)
    }

    /**
     * Unregisters from EventBus and removes the forever-observer so neither outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        myGroupResultObserver?.let { requestGroupViewModel.getMyGroupResult.removeObserver(it) }
    }

    /**
     * Reopens the dialog when the preview callback left targets in the view model. The value is
     * then reset to an empty list so later resumes do not reopen it.
     */
    override fun onResume() {
        super.onResume()
        val value = mViewModel.forwardUserList.value
        if (value != null && value.isNotEmpty()) {
            forward(value)
            mViewModel.forwardUserList.postValue(ArrayList())
        }
    }
}
