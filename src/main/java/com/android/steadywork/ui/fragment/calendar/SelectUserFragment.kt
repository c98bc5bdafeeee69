/*
 * Runs a contact picker in single or multiple mode and, once confirmed, either creates or joins a
 * group or hands the picked participants back. initData reads the arguments and builds a base list
 * from recent conversations, which setList shows below a header of entry rows; initView wires the
 * title, search box, lists and buttons. Picks made by tapping pass through setSelectUser, and
 * picks made in child screens arrive through onMessageEvent. Both keep three things in step:
 * selectMap (keyed imUserId_tenantId), the horizontal strip in selectedContactsAdapter, and the id
 * map inside mAdapter. selectedContactsAdapter and itemDecoration are lateinit and set only in
 * initAdapter, so initView must run before initData, searching or any selection touches them.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.syncRlListConstraintWithMessagesRowVisibility
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.SelectContactsAdapter
import com.android.steadywork.ui.adapter.calendar.SelectUserItemDecoration
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.fragment.friend.SelectExternalFriendFragment
import com.android.steadywork.ui.fragment.group.SelectGroupListFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectUserViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.message.MessageCenter
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.util.ArrayList
import java.util.Locale
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择用户的主页面
 */
class SelectUserFragment : BaseFragment<SelectUserViewModel, FragmentSelectUserBinding>() {
    /**
     * 是否需要添加邮箱地址的选项
     */
    private var isNeedAddEmail: Boolean = false

    /**
     * 请求来源 0 默认，1 文件云 ，2 邮箱地址 ,3 拖拽加入
     */
    private var source: Int = FROM_DEFAULT

    /**
     * 智联日程中的组织ID
     */
    private var mOrgId: Int = 0

    /**
     * 是否来自智联日程代办
     */
    private var mIsTodoSelect: Boolean = false

    /**
     * 列表数据的适配器
     */
    private val mAdapter: SelectContactsAdapter by lazy { SelectContactsAdapter() }

    /**
     * 顶部选择列表的适配器
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter

    /**
     * 是否可以取消自己
     */
    private var isCanCancelMyself = true

    /**
     * 基础联系人列表
     */
    private val mBaseContactList: MutableList<ContactUserBean> = mutableListOf()

    /**
     * 线性布局管理器
     */
    private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)

    /**
     * 需要隐藏的用户列表
     */
    private var hideImUserIds: ArrayList<String> = arrayListOf()

    /**
     * 我所属企业的标识
     */
    private var myTenantId: Int = 0

    /**
     * 当前界面的类型
     */
    private var mType: Int = -1

    /**
     * 是否是创建日程界面的参会人选择
     */
    private var isCreateCalendarMember: Boolean = false

    /**
     * 已选择的用户，key 为 imUserId_tenantId
     */
    private val selectMap = hashMapOf<String, ContactUserBean>()

    /**
     * RequestGroupViewModel
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * 群组的Id
     */
    private var mGroupId = ""

    /**
     * 已选择的日程成员
     */
    private val memberBeans: MutableList<CalendarDetail.User> = mutableListOf()

    /**
     * 智联日程中必选用户列表
     */
    private val mustSelectedContacts: MutableList<String> = mutableListOf()

    /**
     * 是否是单选或者多选（false 单选，true 多选）
     */
    private var mIsMultiple = true

    /**
     * 是否在底部显示必选用户
     */
    private var mIsBottomShowMust = true

    /**
     * 加入群组时可附带的聊天记录 id
     */
    private val messageIds: MutableList<Long> = mutableListOf()

    /**
     * 相交的租户 Id
     */
    private val intersectionTenantIds: MutableList<Int> = mutableListOf()

    /**
     * 禁止选择的用户
     */
    private var mProhibitedUsers: MutableList<String> = mutableListOf()

    /**
     * 我的所有用户id
     */
    private val myImUserIds: MutableList<String> = mutableListOf()

    /**
     * 我的用户id
     */
    private var myImUserId = ""

    /**
     * 是否是忙闲状态的选择
     */
    private var isBusyStateSelect = false

    /**
     * 底部 RecyclerView 分割线装饰
     */
    private lateinit var itemDecoration: SelectUserItemDecoration

    /**
     * Values for source. The field defaults to FROM_DEFAULT, is read from the arguments, and is
     * echoed back in CancelSelectUserBean, in SelectedUserBean and in every child bundle, so the
     * caller can tell which flow answered.
     */
    companion object {
        const val FROM_DEFAULT = 0
        const val FROM_CLOUD = 1
        const val FROM_EMAIL = 2
        const val FROM_DRAG = 3
        const val FROM_SCHEDULE_KNOWN = 4
    }

    /**
     * Turns the fragment arguments into state. A key that is absent leaves the field's default,
     * except myTenantId, which is read every time and falls back to 0. After that it builds the
     * base contact list and fills the list, the index bar and the OK button.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // With no arguments the whole block is skipped, so mType stays -1 and none of the
        // type-specific branches below match.
        arguments?.run {
            if (containsKey("isNeedAddEmail")) {
                isNeedAddEmail = getBoolean("isNeedAddEmail")
            }
            if (containsKey("source")) {
                source = getInt("source")
            }
            if (containsKey("OrgId")) {
                mOrgId = getInt("OrgId", 0)
            }
            if (containsKey("isTodoSelect")) {
                mIsTodoSelect = getBoolean("isTodoSelect", false)
            }
            if (containsKey("intersectionTenantIds")) {
                // Each tenant id also resolves to my own IM user id in that tenant. myImUserIds
                // feeds the guard in setSelectUser that stops me deselecting any of my identities
                // when isCanCancelMyself is false.
                getIntArray("intersectionTenantIds")?.toMutableList()?.let {
                    intersectionTenantIds.addAll(it)
                }
                intersectionTenantIds.forEach {
                    myImUserIds.add(appViewModel.getMyImUserIdByTenantId(it))
                }

                // The adapter gets this same list instance, so the tenant ids it sees are the ones
                // this fragment filled.
                mAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            if (containsKey("prohibitedUsers")) {
                getStringArray("prohibitedUsers")?.let {
                    mProhibitedUsers.addAll(it)
                    mAdapter.setProhibitedUsers(mProhibitedUsers)
                }
            }
            myTenantId = getInt("myTenantId", 0)
            mAdapter.setMyTenantId(myTenantId)
            // myImUserId depends on myTenantId being set on the line above. It is later used for
            // the cancel-myself check and for loading join-group messages.
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            if (containsKey("type")) {
                mType = getInt("type")
                mAdapter.setType(mType)
            }
            if (containsKey("isMultiple")) {
                mIsMultiple = getBoolean("isMultiple", true)
            }
            if (containsKey("mIsBottomShowMust")) {
                mIsBottomShowMust = getBoolean("mIsBottomShowMust", true)
            }
            // Must-select entries are imUserId_tenantId strings. They are registered with the
            // adapter for every type. For video chat and meeting they are also resolved to contact
            // info so the adapter can mark them. The lookup tries the entry's own tenant first and
            // then falls back to myTenantId.
            getStringArray("MustSelectedContactsList")?.let {
                mustSelectedContacts.addAll(it)
                mAdapter.putMustSelectedContacts(it.toMutableList())
                if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type) {
                    it.forEach { userId ->
                        val split = userId.split("_")
                        val imUserId = split[0]
                        val tenantId = split[1].toInt()
                        val contactUserInfo = appViewModel.getContactUserInfo(imUserId, tenantId)
                        if (null != contactUserInfo) {
                            mAdapter.putSteadyWorkIdMap(contactUserInfo)
                        } else {
                            val myTenantContactUserInfo =
                                appViewModel.getContactUserInfo(imUserId, myTenantId)
                            if (null != myTenantContactUserInfo) {
                                mAdapter.putSteadyWorkIdMap(myTenantContactUserInfo)
                            }
                        }
                    }
                }
            }
            // The serializable is accepted only when it is an ArrayList, and its element type is
            // cast without a check. Any other value gives null and nothing is restored.
            val serializable = getSerializable("SelectedContactsList")
            val selectedContactsList =
                if (serializable is ArrayList<*>) serializable as ArrayList<SelectedContactsBean> else null
            selectedContactsList?.forEach { selectedContactsBean ->
                if ((mType == FriendFragmentType.JOIN_VIDEO_CHAT.type) || mType == FriendFragmentType.JOIN_MEETING.type) {
                    // In this branch an entry with an empty imUserId is skipped.
                    if (selectedContactsBean.imUserId.isEmpty()) return@forEach
                    SelectUserUtils.resolveContactUserForScheduleSelect(
                        selectedContactsBean,
                        myTenantId,
                        intersectionTenantIds
                    )?.let {
                        mAdapter.putSteadyWorkIdMap(it)
                    }
                } else {
                    // For the other types the util puts earlier picks back into selectMap and the
                    // strip. The callback hides a contact from the bottom count only when it is a
                    // must-select contact and mIsBottomShowMust is false. For example, must list
                    // ["u1_5"] with mIsBottomShowMust false makes u1/5 isShowInBottom = false.
                    SelectUserUtils.restoreScheduleSelectedContact(
                        selectedContactsBean,
                        myTenantId,
                        intersectionTenantIds,
                        selectMap,
                        selectedContactsAdapter
                    ) { contactUserBean ->
                        contactUserBean.isShowInBottom =
                            mustSelectedContacts.contains("${contactUserBean.imUserId}_${contactUserBean.tenantId}")
                                .not() || mIsBottomShowMust
                        mAdapter.putSteadyWorkIdMap(contactUserBean)
                    }
                }
            }


            if (containsKey("isCanCancelMyself")) {
                isCanCancelMyself = getBoolean("isCanCancelMyself", true)
            }

            if (containsKey("hideUserIds")) {
                // Same unchecked ArrayList cast as above. The ids collected here are passed to
                // shouldDisplayUser in every list-building path and forwarded to child screens.
                val hideUserIds = getSerializable("hideUserIds")
                val hideUsers =
                    if (hideUserIds is ArrayList<*>) hideUserIds as ArrayList<String> else null
                hideUsers?.let {
                    hideImUserIds.addAll(it)
                }
            }

            if (containsKey("groupId")) {
                mGroupId = getString("groupId", "")
            }

            if (containsKey("isCreateCalendarMember")) {
                isCreateCalendarMember = getBoolean("isCreateCalendarMember", false)
            }

            // Calendar members are only kept so they can be forwarded in the bundles of the
            // new-friend and group entries. This screen does not use them otherwise.
            val selectedMemberList = getSerializable("SelectedMemberList")
            val memberList =
                if (selectedMemberList is ArrayList<*>) selectedMemberList as ArrayList<CalendarDetail.User> else null
            memberList?.let {
                memberBeans.addAll(memberList)
            }

            if (containsKey("isBusyStateSelect")) {
                isBusyStateSelect = getBoolean("isBusyStateSelect", false)
            }

            // For JOIN_GROUP, join-group messages for mGroupId and myImUserId are loaded with 30
            // as the last argument. Their ids become messageIds, which can be attached to the join
            // request.
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                val joinGroupMessages =
                    GroupMessageDbController.getInstance().getJoinGroupMessages(
                        mGroupId,
                        myImUserId,
                        30
                    )
                if (joinGroupMessages.isNotEmpty()) {
                    joinGroupMessages.forEach {
                        // A message adds at most one id. It adds messageId when that is below
                        // MessageCenter.TimeStamp2022, otherwise customLong2 when that is below
                        // it, otherwise nothing.
                        if (it.messageId < MessageCenter.TimeStamp2022) {
                            messageIds.add(it.messageId)
                        } else {
                            if (it.customLong2 < MessageCenter.TimeStamp2022) {
                                messageIds.add(it.customLong2)
                            }
                        }
                    }
                }
                // The label compares the returned count with the same 30 passed in. Zero messages
                // gives the no-history text, 1 to 29 gives the all-history text, and 30 or more
                // gives the count variant.
                if (joinGroupMessages.isEmpty()) {
                    mDatabind.tvMessages.text = getString(R.string.no_chat_history_attached)
                } else if (joinGroupMessages.size < 30) {
                    mDatabind.tvMessages.text = getString(R.string.attached_all_chat_history)
                } else {
                    mDatabind.tvMessages.text =
                        getString(R.string.attached_x_chat_history, joinGroupMessages.size)
                }
            }
        }
        // In single mode the selected strip is hidden at first. setSelectedNumber shows it again
        // only if something gets added to the strip.
        if (mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
        }
        mAdapter.setMultiple(mIsMultiple)

        // 添加 header view
        addHeaderView()

        mBaseContactList.clear()

        if (mType != FriendFragmentType.CREATE_GROUP.type && mType != FriendFragmentType.JOIN_GROUP.type) {
            // filter holds the imUserId_tenantId keys already added across all conversations and
            // tenants, so each identity appears at most once.
            val filter = mutableListOf<String>()
            val conversations =
                ConversationManager.getInstance().mapConversation.values.toMutableList()
            // Conversations are sorted by their own natural ordering, and the base list keeps that
            // order.
            conversations.sort()
            conversations.forEach { conversation ->
                if (conversation.groupType == 0 && conversation.status == 0) {
                    // When crossing enterprises is allowed, the same leadId is looked up in every
                    // intersecting tenant. One person can then show up once per tenant, for
                    // example as u1_5 and u1_7. Otherwise only myTenantId is tried.
                    if (SelectUserUtils.canCrossEnterprise(
                            myTenantId,
                            intersectionTenantIds
                        )
                    ) {
                        intersectionTenantIds.forEach {
                            val contactUserInfo =
                                appViewModel.getContactUserInfo(conversation.leadId, it)
                            if (null != contactUserInfo) {
                                setBaseContactList(contactUserInfo, filter)
                            }
                        }
                    } else {
                        val contactUserInfo =
                            appViewModel.getContactUserInfo(conversation.leadId, myTenantId)
                        if (null != contactUserInfo) {
                            setBaseContactList(contactUserInfo, filter)
                        }
                    }
                }
            }
        }

        // The index bar reads the base list even when it is empty.
        mDatabind.contactIndexBar
            //初始化右边栏
            .setSourceDatas(mBaseContactList)
            .invalidate()
        // The cancel-myself flag is handed to the adapter before the list is filled.
        mAdapter.setCanCancelMyself(isCanCancelMyself)
        // 设置数据
        setList(mBaseContactList)

        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }

        // The OK button and the strip visibility must reflect any picks restored above.
        setSelectedNumber()
    }

    /**
     * Sets up the views and wires the title bar, the search box, the lists and the buttons. It
     * also registers for EventBus here, which onDestroyView undoes.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 设置水印背景
        WaterMarkManager.getInstance().setViewToBackground(
            2,
            mDatabind.recyclerView
        )
        // 软键盘弹出时平移界面
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 注册事件
        EventBus.getDefault().register(this)
        // 安卓返回键
        onKeyDown()
        // 标题
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.select_contact),
            "navi_close_white.png",
            "",
            {
                // Closing through the title bar reports a cancel tagged with source before
                // finishing. The back key does the same in onKeyDown.
                eventViewModel.cancelSelectUser.postValue(
                    CancelSelectUserBean(true, source)
                )
                finish()
            },
            {}
        )
        // 搜索框
        initEdit()
        // 初始化RecycleView相关的一切
        initAdapter()
        // OK按钮
        mDatabind.btnOk.setOnClickListener {
            clickBtnOk()
        }
        // 是否选择群聊天信息
        mDatabind.llSelectMessages.setOnClickListener {
            // The toggle does nothing when no message ids were collected. Its state is read by
            // createGroup's join callback to decide whether messageIds go with the request.
            if (messageIds.isEmpty()) {
                return@setOnClickListener
            }
            mViewModel.includeMessageSelected.set(mViewModel.includeMessageSelected.get().not())
            if (mViewModel.includeMessageSelected.get()) {
                mDatabind.imgSelect.setImageName("check_box_sel.png")
            } else {
                mDatabind.imgSelect.setImageName("check_box_nor.png")
            }
        }
    }


    /**
     * Wires the observers. A watermark event reapplies the background. A create-group result goes
     * to handleCreateGroupCallBack on both success paths, using the name createGroup stored just
     * before the request. Errors show a toast, and a no-permission result shows an alert.
     */
    override fun createObserver() {
        super.createObserver()

        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(
                2,
                mDatabind.recyclerView
            )
        }

        requestGroupViewModel.createGroupResult.observe(this) { resultState ->
            parseState(
                resultState,
                onSuccess = { createGroupResp ->
                    SelectUserUtils.handleCreateGroupCallBack(
                        this,
                        createGroupResp,
                        myTenantId,
                        mViewModel.createGroupName.get(),
                        myImUserId,
                        false
                    )
                },
                onError = {
                    showToast(it)
                },
                onOtherSuccess = { createGroupResp ->
                    SelectUserUtils.handleCreateGroupCallBack(
                        this,
                        createGroupResp,
                        myTenantId,
                        mViewModel.createGroupName.get(),
                        myImUserId,
                        false
                    )
                },
                onNoPermission = { _ ->
                    showCreateGroupAlertDialog(getString(R.string.you_not_external_permission)) {}
                }
            )
        }

        // A join result is handled with the strip's current data. If the strip changes between the
        // request and the reply, that newer data is what gets passed.
        requestGroupViewModel.joinGroupResult.observe(this) { resultState ->
            SelectUserUtils.joinGroupParseState(
                this,
                resultState,
                selectedContactsAdapter.data,
                mGroupId,
                myTenantId,
                mType,
                false
            )
        }
    }

    /**
     * 初始化搜索框
     */
    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        // Clearing the text and then dropping focus lets the focus listener below put back the
        // header and the base list, because the text is empty at that point.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }

        mDatabind.editText.initSearch(
            activity,
            true,
            0
        ) {
            // The query is trimmed and lowercased. Matching below also ignores case, and
            // PinyinUtil.match lets a query such as a romanised spelling hit a name.
            val text = it.trim().toString().lowercase(Locale.ROOT)
            if (text.isNotEmpty()) {
                val tempList = arrayListOf<ContactUserBean>()
                // A query in email form, when email adding is allowed, skips contact matching. The
                // result is then a single entry built from the text.
                if (text.isEmail() && isNeedAddEmail) {
                    //已经是邮箱格式，并且可以添加邮箱
                    tempList.add(ContactUserBean(text))
                } else {
                    // Every known contact that passes shouldDisplayUser is matched on nickName or
                    // userAlias. The isSelected mark set here compares imUserId only, but setList
                    // later resets isSelected for every item from selectMap's imUserId_tenantId
                    // keys.
                    appViewModel.contactKeyIMUserIdMap.values.forEach { usuario ->
                        if (!SelectUserUtils.shouldDisplayUser(
                                usuario,
                                myTenantId,
                                hideImUserIds,
                                intersectionTenantIds
                            )
                        ) return@forEach
                        if (usuario.nickName.contains(text, true) || PinyinUtil.match(
                                text,
                                usuario.nickName
                            ) || usuario.userAlias.contains(text, true) || PinyinUtil.match(
                                text,
                                usuario.userAlias
                            )
                        ) {
                            selectedContactsAdapter.data.forEach {
                                if (usuario.imUserId == it.imUserId) {
                                    usuario.isSelected = true
                                }
                            }
                            tempList.add(usuario)
                        }
                    }
                    // External friends are searched only for the group and subscription types.
                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                        appViewModel.externalFriendKeyIMUserIdMap.values.forEach { usuario ->
                            if (!SelectUserUtils.shouldDisplayUser(
                                    usuario,
                                    myTenantId,
                                    hideImUserIds,
                                    intersectionTenantIds
                                )
                            ) return@forEach
                            // Only external friends belonging to myTenantId are considered. For
                            // the group types, friends marked isDeleteByFriend are skipped.
                            if (usuario.myTenantId == myTenantId && usuario.isExternalFriend) {
                                if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                                    if (usuario.isExternalFriend) return@forEach
                                    usuario.isSelected = false
                                } else {
                                    if (usuario.isDeleteByFriend) return@forEach
                                    usuario.isSelected = false
                                }
                                if (usuario.nickName.contains(text, true) || PinyinUtil.match(
                                        text,
                                        usuario.nickName
                                    ) || usuario.userAlias.contains(text, true) || PinyinUtil.match(
                                        text,
                                        usuario.userAlias
                                    )
                                ) {
                                    selectedContactsAdapter.data.forEach {
                                        if (usuario.imUserId == it.imUserId) {
                                            usuario.isSelected = true
                                        }
                                    }
                                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                                        // For the group types an external friend is skipped if the
                                        // same imUserId is already in the results under any
                                        // tenant.
                                        if (tempList.any { contactUserBean -> contactUserBean.imUserId == usuario.imUserId }) return@forEach
                                    }
                                    tempList.add(usuario)
                                }
                            }
                        }
                    }
                }
                // Search results are shown without the header, the index bar or the decoration.
                // The check below overrides the empty-view state that setList sets from the base
                // list.
                removeHeaderView()
                setList(tempList)
                if (tempList.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // Empty text while the box has focus shows a blank list, waiting for input. Empty
                // text without focus brings back the header and the base list.
                if (mDatabind.editText.hasFocus()) {
                    removeHeaderView()
                    val tempList = arrayListOf<ContactUserBean>()
                    setList(tempList)
                } else {
                    addHeaderView()
                    setList(mBaseContactList)
                    if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                    }
                }
            }
        }
        // The focus listener acts only when the text is empty. With text present the search
        // results stay as they are.
        mDatabind.editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (mDatabind.editText.text.isEmpty()) {
                        removeHeaderView()
                        val tempList = arrayListOf<ContactUserBean>()
                        setList(tempList)
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                    }
                } else {
                    if (mDatabind.editText.text.isEmpty()) {
                        addHeaderView()
                        setList(mBaseContactList)
                        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                        }
                    }
                }
            }

    }

    /**
     * 初始化RecycleView相关的一切
     */
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // Must run before anything touches itemDecoration or selectedContactsAdapter. The
        // horizontal strip uses the shared linearLayoutManager field, which onMessageEvent also
        // scrolls.
        itemDecoration = SelectUserItemDecoration(context)
        // 顶部已选用户适配器
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val contactUserBean: ContactUserBean = selectedContactsAdapter.getItem(position)
            // Forcing isSelected to true makes setSelectUser treat a strip tap as a deselect. The
            // strip position is passed so the entry can be removed by index.
            contactUserBean.isSelected = true
            setSelectUser(contactUserBean, position)
        }

        mDatabind.rlIndexBar.layoutParams =
            (mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.setMargins(0, 0, 0, 0)
            }
        // 中部用户列表布局管理器
        val manager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = manager
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // 右侧字母索引栏
        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(manager)
        //设置RecyclerView的滚动事件
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A decoration exists only while the header is shown, so the letter sync runs only
                // on the base list. Subtracting headerLayoutCount turns an adapter position into a
                // data index. For example, with 1 header and first visible 3, the index is
                // data[2].
                if (mDatabind.recyclerView.itemDecorationCount > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    //拿到当前屏幕可见的第一项的位置
                    val findFirstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition() - mAdapter.headerLayoutCount
                    if (mAdapter.data.size > findFirstVisibleItemPosition && findFirstVisibleItemPosition > -1) {
                        val userItem = mAdapter.data[findFirstVisibleItemPosition]
                        if (userItem.baseIndexTag.isNotEmpty()) {
                            mDatabind.contactIndexBar.setSelectText(userItem.baseIndexTag)
                        }
                    }
                }
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            val listPosition = mAdapter.data[position]
            if (listPosition is ContactUserBean) {
                // -1 tells setSelectUser the tap came from the main list, so the strip entry is
                // found by identity or email instead of by index.
                setSelectUser(listPosition, -1)
            }
            // Clearing a leftover query after a tap takes the list back toward the base view
            // through the search and focus handlers.
            if (mDatabind.editText.text.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
        }
    }

    /**
     * 设置选择的用户
     */
    private fun setSelectUser(contactUserBean: ContactUserBean, position: Int) {
        // In multiple mode taps toggle the pick. Must-select contacts, contacts whose other
        // identity is already picked (when crossing enterprises is allowed) and prohibited
        // imUserId_tenantId keys are all ignored without any message.
        if (mIsMultiple) {
            if (mAdapter.isMustSelectedContact(contactUserBean.imUserId, contactUserBean.tenantId))
                return
            if (SelectUserUtils.canCrossEnterprise(
                    myTenantId,
                    intersectionTenantIds
                ) && mAdapter.isAnotherIdentitySelected(contactUserBean)
            ) return
            if (mProhibitedUsers.contains("${contactUserBean.imUserId}_${contactUserBean.tenantId}"))
                return
            if (contactUserBean.isSelected) {
                //取消用户
                if (contactUserBean.imUserId == myImUserId || myImUserIds.contains(contactUserBean.imUserId)) {
                    if (!isCanCancelMyself) return
                }
                contactUserBean.isSelected = false
                // A strip tap removes by index. selectMap holds only entries with no email, so its
                // key is removed only for those.
                if (position >= 0) {
                    if (contactUserBean.scheduleEmail.isEmpty())
                        selectMap.remove("${contactUserBean.imUserId}_${contactUserBean.tenantId}")
                    selectedContactsAdapter.removeAt(position)
                } else {
                    // A main-list tap finds email entries in the strip by scheduleEmail. Other
                    // entries are removed from selectMap, and the util removes from the strip the
                    // stored instance, or the tapped bean when no instance was stored.
                    if (contactUserBean.scheduleEmail.isNotEmpty()) {
                        val firstOrNull =
                            selectedContactsAdapter.data.find {
                                it.scheduleEmail == contactUserBean.scheduleEmail
                            }
                        if (null != firstOrNull) selectedContactsAdapter.remove(firstOrNull)
                    } else {
                        val removed =
                            selectMap.remove("${contactUserBean.imUserId}_${contactUserBean.tenantId}")
                        SelectUserUtils.removeFromSelectedContactsAdapter(
                            selectedContactsAdapter,
                            removed ?: contactUserBean
                        )
                    }
                }
                // The adapter's id map and the full list refresh apply only to entries with no
                // email, since email entries have no IM identity in that map.
                if (contactUserBean.scheduleEmail.isEmpty()) {
                    mAdapter.removeSteadyWorkIdMap(contactUserBean)
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                //选择用户
                contactUserBean.isSelected = true
                // An email that is already in the strip is removed there, not added a second time.
                // A contact with no email goes into both selectMap and the strip.
                if (contactUserBean.scheduleEmail.isNotEmpty()) {
                    val firstOrNull =
                        selectedContactsAdapter.data.find {
                            it.scheduleEmail == contactUserBean.scheduleEmail
                        }
                    if (null != firstOrNull) {
                        selectedContactsAdapter.remove(firstOrNull)
                    } else {
                        selectedContactsAdapter.addData(contactUserBean)
                    }
                } else {
                    selectMap["${contactUserBean.imUserId}_${contactUserBean.tenantId}"] =
                        contactUserBean
                    selectedContactsAdapter.addData(contactUserBean)
                }

                if (contactUserBean.scheduleEmail.isEmpty()) {
                    mAdapter.putSteadyWorkIdMap(contactUserBean)
                    mAdapter.notifyDataSetChanged()
                }
            }
            // The OK count and the strip visibility are refreshed after every multiple-mode tap,
            // including ones that removed something.
            setSelectedNumber()
        } else {
            // In single mode, picking anyone other than the first strip entry publishes a one-item
            // SelectedUserBean tagged with source and posts a SelectContactsBus carrying an empty
            // list. Picking that same first entry shows the single-select tip.
            if (selectedContactsAdapter.data.isEmpty() || contactUserBean.imUserId != selectedContactsAdapter.data[0].imUserId) {
                val selectedContactsBeans = arrayListOf<ContactUserBean>()
                selectedContactsBeans.add(contactUserBean)
                eventViewModel.selectUserList.value = SelectedUserBean(selectedContactsBeans, source)
                EventBus.getDefault().post(SelectContactsBus(arrayListOf(), false, true))
            } else {
                mActivity.showSingleButtonDialog(getString(R.string.single_select_tip)) {

                }
            }
        }
    }

    /**
     * 设置选择人的数量
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // The count covers only strip entries with isShowInBottom. For example, 3 entries, one of
        // them a hidden must-select contact, gives "OK(2)". The messages row is offered only for
        // JOIN_GROUP with something picked.
        if (selectedContactsAdapter.data.isNotEmpty()) {
            if (mDatabind.selectUser.visibility == View.GONE) {
                mDatabind.selectUser.visibility = View.VISIBLE
            }
            mDatabind.btnOk.text =
                "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.filter { it.isShowInBottom }.size})"
            mDatabind.btnOk.isEnabled = true
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.llSelectMessages.visibility = View.VISIBLE
            }
        } else {
            // With nothing picked, the group and subscription types hide the strip and disable OK.
            // All other types keep OK enabled, so an empty pick can still be confirmed.
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.selectUser.visibility = View.GONE
            }
            mDatabind.btnOk.text = resources.getString(R.string.ok)
            mDatabind.btnOk.isEnabled =
                !((mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type)
            mDatabind.llSelectMessages.visibility = View.GONE
        }
        // Runs after every visibility change above, so the strip's layout constraint follows
        // whether the messages row is shown.
        mDatabind.syncRlListConstraintWithMessagesRowVisibility()
    }


    /**
     * Unregistering here matches the register in initView, so no SelectContactsBus is delivered
     * after the views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //注销注册事件
        EventBus.getDefault().unregister(this)
    }

    /**
     * 返回键的监听
     */
    fun onKeyDown() {
        (activity as ContainerActivity).setOnKeyDownListener(object : BaseActivity.OnKeyDownListener {
            // The activity is cast to ContainerActivity, so this fragment must be hosted there.
            // Back is consumed: it posts the same cancel as the title close and returns true.
            // Every other key returns false and passes through.
            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        eventViewModel.cancelSelectUser.postValue(
                            CancelSelectUserBean(true, source)
                        )
                        finish()
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Receives picks from child screens on the main thread. childIsFinish only closes this screen.
     * Otherwise the util merges the event into selectMap and both adapters, and then every visible
     * row's isSelected is recomputed from selectMap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
        if (event.childIsFinish) {
            finish()
            return
        }
        SelectUserUtils.setSelectMap(
            event,
            selectMap,
            myTenantId,
            intersectionTenantIds,
            mAdapter,
            selectedContactsAdapter
        )
        // 滚动到尾部
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        // The base list is synced as well as the shown data. During a search the two are different
        // lists, and the base list must be correct when it is shown again.
        mBaseContactList.forEach { contact ->
            contact.isSelected = selectMap.containsKey("${contact.imUserId}_${contact.tenantId}")
        }
        mAdapter.data.forEach {
            if (it is ContactUserBean)
                it.isSelected = selectMap.containsKey("${it.imUserId}_${it.tenantId}")
        }
        mAdapter.notifyDataSetChanged()
        // 设置选中
        setSelectedNumber()
    }

    /**
     * 点击确定按钮
     */
    private fun clickBtnOk() {
        // The group and subscription types go through createGroup. The participant types return
        // the strip via selectParticipants along with the must-select count. Any other type does
        // nothing on OK.
        if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
            // 创建群组
            createGroup()
        } else if (mType == FriendFragmentType.SELECT_PARTICIPANTS.type || mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type) {
            // 选择参与人
            SelectUserUtils.selectParticipants(
                this,
                isCreateCalendarMember,
                isBusyStateSelect,
                selectedContactsAdapter.data,
                false,
                source,
                mType,
                mustSelectedContacts.size
            )
        }
    }

    /**
     * Does nothing with an empty strip. The util decides between creating and joining and calls
     * one of the two lambdas. The create lambda stores the name before sending, because the
     * createGroupResult observer reads it back.
     */
    private fun createGroup() {
        if (selectedContactsAdapter.data.isEmpty()) return
        SelectUserUtils.createGroup(this,
            selectedContactsAdapter.data,
            myTenantId,
            mType,
            mustSelectedContacts,
            mGroupId,
            { grupoNombre, miembros ->
                mViewModel.createGroupName.set(grupoNombre)
                requestGroupViewModel.createGroup(
                    1,
                    grupoNombre,
                    miembros,
                    myTenantId
                )
            },
            { mensajeGuia, imUserIds ->
                val messageBeans = if (mViewModel.includeMessageSelected.get()) {
                    messageIds
                } else {
                    arrayListOf()
                }
                requestGroupViewModel.joinGroup(
                    mGroupId,
                    myTenantId,
                    imUserIds,
                    mensajeGuia,
                    messageBeans
                )
            },
            false
        )
    }

    /**
     * 设置适配器和数据
     */
    private fun setList(arr: MutableList<ContactUserBean>) {
        // The empty view follows mBaseContactList, not arr. Search callers therefore set it again
        // afterwards. Every item's isSelected is overwritten from selectMap before the adapter
        // gets the list.
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        arr.forEach {
            it.isSelected = selectMap.containsKey("${it.imUserId}_${it.tenantId}")
        }
        mAdapter.setList(arr)
    }

    /**
     * 设置基本的通讯录列表
     */
    private fun setBaseContactList(
        usuario: ContactUserBean,
        filter: MutableList<String>
    ) {
        // Adds one identity to the base list at most once, using filter. shouldDisplayUser runs
        // first, so hidden users never reach the filter.
        val key = "${usuario.imUserId}_${usuario.tenantId}"
        if (!SelectUserUtils.shouldDisplayUser(
                usuario,
                myTenantId,
                hideImUserIds,
                intersectionTenantIds
            )
        ) return
        if (!filter.contains(key)) {
            // Subscription drops external friends. CREATE_GROUP and JOIN_GROUP drop contacts
            // marked isDeleteByFriend. Every other type drops external friends.
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type || mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                // 创建群组、加入群组或关联订阅
                if (mType == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
                    // 关联订阅
                    if (usuario.isExternalFriend) return
                } else {
                    if (usuario.isDeleteByFriend) return
                }
            } else {
                if (usuario.isExternalFriend) return
            }
            usuario.isSelected = selectMap.containsKey("${usuario.imUserId}_${usuario.tenantId}")
            mBaseContactList.add(usuario)
            filter.add(key)
        }
    }

    /**
     * 添加 header view 布局
     */
    private fun addHeaderView() {
        // Does nothing while a header is present, so repeated calls from search and focus changes
        // are harmless. The empty view is pushed 150dp down so it sits below the header.
        if (!mAdapter.hasHeaderLayout()) {
            context?.run {
                (mDatabind.emptyLayout.llEmpty.layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    DensityUtil.dp2px(this, 150),
                    0,
                    0
                )
            }
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            // The decoration is added only together with the header. That is what turns on the
            // letter sync in the scroll listener.
            mDatabind.recyclerView.addItemDecoration(itemDecoration)
            // 根部局
            val layout = layoutInflater.inflate(R.layout.layout_select_user_header, null)
            // 新的朋友
            val clFriend = layout.findViewById<ConstraintLayout>(R.id.cl_add_friend)
            // The new-friend row forwards the full state under the same keys initData reads, with
            // the strip turned into SelectedContactsBean. The child screen reports back through
            // SelectContactsBus to onMessageEvent.
            clFriend.setOnClickListener {
                val bundle = Bundle()
                val selectedContactsBeans =
                    selectedContactsAdapter.data.map {
                        SelectedContactsBean(
                            it.imUserId,
                            it.tenantId,
                            it.scheduleEmail,
                            it.isExternalFriend
                        )
                    }
                bundle.putSerializable("SelectedContactsList", ArrayList(selectedContactsBeans))
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putBoolean("showCloseBtn", true)
                bundle.putInt("type", mType)
                bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
                bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                bundle.putStringArray(
                    "MustSelectedContactsList",
                    mustSelectedContacts.toTypedArray()
                )
                bundle.putSerializable("groupId", mGroupId)
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                bundle.putBoolean("isMultiple", mIsMultiple)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putInt("OrgId", mOrgId)
                bundle.putIntArray(
                    "intersectionTenantIds",
                    intersectionTenantIds.toIntArray()
                )
                bundle.putStringArray(
                    "prohibitedUsers",
                    mProhibitedUsers.toTypedArray()
                )
                bundle.putInt("source", source)
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                startContainerActivity(
                    SelectContactsFragment::class.java.canonicalName,
                    bundle
                )
            }
            // 群组
            val clGroup = layout.findViewById<ConstraintLayout>(R.id.cl_friend)
            // The group row forwards almost the same state to SelectGroupListFragment. It leaves
            // out groupId, OrgId, prohibitedUsers and showCloseBtn.
            clGroup.setOnClickListener {
                val bundle = Bundle()
                val selectedContactsBeans =
                    selectedContactsAdapter.data.map {
                        SelectedContactsBean(
                            it.imUserId,
                            it.tenantId,
                            it.scheduleEmail,
                            it.isExternalFriend
                        )
                    }
                bundle.putSerializable("SelectedContactsList", ArrayList(selectedContactsBeans))
                bundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                bundle.putBoolean("isCreateCalendarMember", isCreateCalendarMember)
                bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }
                bundle.putBoolean("isMultiple", mIsMultiple)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putInt("type", mType)
                bundle.putIntArray(
                    "intersectionTenantIds",
                    intersectionTenantIds.toIntArray()
                )
                bundle.putInt("source", source)
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                bundle.putStringArray(
                    "MustSelectedContactsList",
                    mustSelectedContacts.toTypedArray()
                )
                startContainerActivity(
                    SelectGroupListFragment::class.java.canonicalName,
                    bundle
                )
            }
            // 团体管理
            val clGroupManage = layout.findViewById<ConstraintLayout>(R.id.cl_group_manage)
            clGroupManage.setOnClickListener {
                val bundle = Bundle()
                // The util fills the base of the bundle from the strip. The remaining keys are
                // added on top of it.
                SelectUserUtils.setBundleData(bundle, selectedContactsAdapter)
                if (hideImUserIds.isNotEmpty()) {
                    bundle.putSerializable("hideUserIds", hideImUserIds)
                }

                bundle.putInt("type", mType)
                bundle.putSerializable("groupId", mGroupId)
                bundle.putInt("myTenantId", myTenantId)
                bundle.putStringArray(
                    "MustSelectedContactsList",
                    mustSelectedContacts.toTypedArray()
                )
                bundle.putInt("source", source)
                bundle.putBoolean("isBusyStateSelect", isBusyStateSelect)
                // The tenant scope depends on the type. Video chat, meeting and the group types
                // keep the current intersection. SCHEDULE_SELECT_PARTICIPANTS widens it to all my
                // tenants. Any other type narrows it to myTenantId alone.
                if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type || mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                    bundle.putIntArray(
                        "intersectionTenantIds",
                        intersectionTenantIds.toIntArray()
                    )
                } else {
                    if (mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type) {
                        bundle.putIntArray(
                            "intersectionTenantIds",
                            SelectUserUtils.getMyAllTenantId()
                        )
                    } else {
                        bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
                    }
                }
                bundle.putBoolean("isNeedAddEmail", isNeedAddEmail)
                startContainerActivity(
                    SelectExternalFriendFragment::class.java.canonicalName,
                    bundle
                )
            }

            // Only these rows are switched per type here; any row not named keeps whatever state
            // the inflated layout gives it. mIsTodoSelect then hides the group row whatever the
            // type.
            if (mType == FriendFragmentType.CREATE_GROUP.type || mType == FriendFragmentType.JOIN_GROUP.type) {
                // 创建群组
                layout.findViewById<LinearLayout>(R.id.recent_contacts).visibility = View.GONE
                clGroupManage.visibility = View.VISIBLE
            } else if (mType == FriendFragmentType.SELECT_PARTICIPANTS.type) {
                // 选择参与人
                clGroup.visibility = View.VISIBLE
            } else if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type) {
                // 加入视频会议
                clGroupManage.visibility = View.VISIBLE
                clGroup.visibility = View.VISIBLE
            } else if (mType == FriendFragmentType.JOIN_MEETING.type) {
                // 加入会议
                clGroupManage.visibility = View.VISIBLE
                clGroup.visibility = View.VISIBLE
            }
            if (mIsTodoSelect) {
                clGroup.visibility = View.GONE
            }
            mAdapter.addHeaderView(layout)
            mAdapter.setIsAddHeader(true)
            // The index bar is told there is one header, so its letter positions line up with
            // adapter positions.
            mDatabind.contactIndexBar.setHeaderViewCount(1)
        }
    }

    /**
     * 移除 header view 布局
     */
    private fun removeHeaderView() {
        // The reverse of addHeaderView, guarded the same way, so it is safe to call repeatedly. It
        // resets the empty-view margin and hides the index bar and the decoration along with the
        // header.
        if (mAdapter.hasHeaderLayout()) {
            context?.run {
                (mDatabind.emptyLayout.llEmpty.layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    0
                )
            }
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.recyclerView.removeItemDecoration(itemDecoration)
            mAdapter.removeAllHeaderView()
            mAdapter.setIsAddHeader(false)
            mDatabind.contactIndexBar.setHeaderViewCount(0)
        }
    }


}
