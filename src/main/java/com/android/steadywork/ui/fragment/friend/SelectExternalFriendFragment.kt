/*
 * Shows the current tenant's external friends so the user can pick contacts, then either hands
 * them on as participants or creates or joins a group. initData reads the arguments and builds
 * mBaseContactList from appViewModel's external-friend map. The list is filtered by display rules,
 * friendship flags, own-tenant exclusion and duplicate keys. A chosen contact is tracked in three
 * places that setSelectUser and the select-all handler update together: the bean's isSelected
 * flag, selectMap keyed "imUserId_tenantId", and the horizontal selectedContactsAdapter strip.
 * Each change posts a SelectContactsBus on EventBus. initData uses selectedContactsAdapter, which
 * only initAdapter (from initView) assigns, so initView must run first.
 */
package com.android.steadywork.ui.fragment.friend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.syncRlListConstraintWithMessagesRowVisibility
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.ExternalCommunicationType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectContactsAdapter
import com.android.steadywork.ui.adapter.calendar.SelectUserItemDecoration
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectExternalFriendViewModel
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import java.util.Locale
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Confirm routes by mType: the participant types go to SelectUserUtils.selectParticipants, and all
 * other types go to createGroup, whose results come back through the RequestGroupViewModel
 * observers.
 */
class SelectExternalFriendFragment : BaseFragment<SelectExternalFriendViewModel, FragmentSelectUserBinding>() {

    /**
     * Lazy, so initData can set type, tenant and must-selected data on it before initAdapter
     * attaches it to the recycler.
     */
    private val mAdapter: SelectContactsAdapter by lazy { SelectContactsAdapter() }
    /**
     * Full filtered contact list. Search results are subsets of it, and select-all, the index bar
     * and the select-all label all read it.
     */
    private var mBaseContactList: MutableList<ContactUserBean> = mutableListOf()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Keys are "imUserId_tenantId". initData fills it from restored selections and uses it to set
     * each bean's isSelected when the list is built.
     */
    private var selectMap: MutableMap<String, ContactUserBean> = mutableMapOf()
    /**
     * Stays CREATE_GROUP unless a "type" argument is given. It decides the confirm path and
     * whether the chat-history row can appear.
     */
    private var mType = FriendFragmentType.CREATE_GROUP.type
    private val requestGroupViewModel by viewModels<RequestGroupViewModel>()

    /**
     * Recomputed from the list by setRightText(true); the select-all click flips it directly and
     * then calls setRightText(false).
     */
    private var isSelectAll = false
    private var mGroupId: String = ""
    /**
     * Stays 0 when the argument is missing; it is also pushed into mAdapter and used for the own
     * IM user id.
     */
    private var myTenantId = 0
    private var mustSelectedContacts: MutableList<String> = mutableListOf()   //必须选中的用户，如：加入Meeting，会议中的参与者
    private var messageIds = mutableListOf<Long>()  //要拉取的群聊信息的MessageId
    private var isNeedAddEmail = false  //是否需要添加邮箱地址
    private var myImUserId = ""
    private var hideImUserIds: ArrayList<String> = arrayListOf()    //需要隐藏的用户
    private var intersectionTenantIds: MutableList<Int> = mutableListOf()   //需要排除掉的相交部分
    private var isBusyStateSelect = false   //判断用户是否可选
    /**
     * Passed through unchanged to selectParticipants and to the CancelSelectUserBean posted on
     * close.
     */
    private var source = 0

    override fun createObserver() {
        super.createObserver()
        // Reapplies the address-book watermark whenever the watermark event fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }

        requestGroupViewModel.createGroupResult.observe(this) {
            // Both the normal and the other-success branches run the same callback, using the
            // group name that createGroup stored before sending the request. Failure shows a
            // toast, and missing external permission shows a dialog with an empty action.
            parseState(it, { resp ->
                SelectUserUtils.handleCreateGroupCallBack(this, resp, myTenantId, mViewModel.createGroupName.get(), myImUserId, true)
            }, {
                showToast(it)
            }, onOtherSuccess = { resp ->
                SelectUserUtils.handleCreateGroupCallBack(this, resp, myTenantId, mViewModel.createGroupName.get(), myImUserId, true)
            }, onNoPermission = { resp ->
                val prompt = getString(R.string.you_not_external_permission)
                showCreateGroupAlertDialog(prompt) {}
            })
        }

        requestGroupViewModel.joinGroupResult.observe(this) {
            // Passes the selection strip as it is when the result arrives, plus mGroupId and
            // mType.
            SelectUserUtils.joinGroupParseState(this, it, selectedContactsAdapter.data, mGroupId, myTenantId, mType, true)
        }
    }

    /**
     * 创建群组
     */
    private fun createGroup() {
        // With nothing selected no request is sent.
        if (selectedContactsAdapter.data.isEmpty()) {
            return
        }
        // SelectUserUtils.createGroup chooses between its two callbacks. The first creates a new
        // group, and the second invites the users into mGroupId, attaching messageIds only when
        // the history checkbox is on.
        SelectUserUtils.createGroup(this, selectedContactsAdapter.data, myTenantId, mType, mustSelectedContacts, mGroupId, { groupName, userArray ->
            mViewModel.createGroupName.set(groupName)
            requestGroupViewModel.createGroup(1, groupName, userArray, myTenantId)  //创建群
        }, { reason, groupIdList ->
            requestGroupViewModel.joinGroup(
                mGroupId, myTenantId, groupIdList, reason, if (mViewModel.includeMessageSelected.get()) messageIds else mutableListOf()
            ) //邀约用户入群
        }, true)

    }

    override fun initData() {
        super.initData()
        // Without arguments every field keeps its default, and myTenantId stays 0.
        arguments?.let { bundle ->
            if (bundle.containsKey("isNeedAddEmail")) {
                isNeedAddEmail = bundle.getBoolean("isNeedAddEmail")    //是否需要添加邮箱地址
            }
            if (bundle.containsKey("hideUserIds")) {
                (bundle.getSerializable("hideUserIds") as? ArrayList<String>)?.let {
                    hideImUserIds.addAll(it)
                }
            }
            if (bundle.containsKey("intersectionTenantIds")) {
                bundle.getIntArray("intersectionTenantIds")?.toMutableList()?.let {
                    intersectionTenantIds.addAll(it)
                }
                // Called whenever the key exists, even if the array was null, so the adapter then
                // gets the still-empty list.
                mAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            if (bundle.containsKey("source")) {
                source = bundle.getInt("source")
            }
            if (bundle.containsKey("isBusyStateSelect")) {
                isBusyStateSelect = bundle.getBoolean("isBusyStateSelect", false)
            }
            if (bundle.containsKey("type")) {
                mType = bundle.getInt("type")
                mAdapter.setType(mType)
            }
            // Read without a containsKey check, so a missing key gives tenant 0.
            myTenantId = bundle.getInt("myTenantId", 0)
            mAdapter.setMyTenantId(myTenantId)
            // Used later as the creator id passed to handleCreateGroupCallBack.
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            (bundle.getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>)?.forEach { selectedBean ->
                //恢复已选择的联系人数据
                SelectUserUtils.restoreScheduleSelectedContact(selectedBean, myTenantId, intersectionTenantIds, selectMap, selectedContactsAdapter) {
                    mAdapter.putSteadyWorkIdMap(it)
                }
            }
            if (bundle.containsKey("groupId")) {
                mGroupId = bundle.getString("groupId", "")
            }
            if (bundle.containsKey("MustSelectedContactsList")) {
                // Entries have the form "imUserId_tenantId". For example, "u7_12" gives user "u7"
                // in tenant 12.
                bundle.getStringArray("MustSelectedContactsList")?.let {   //必须选中的用户，如：加入Meeting，会议中的参与者
                    mustSelectedContacts.addAll(it)
                    mAdapter.putMustSelectedContacts(it.toMutableList())
                    if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type) {
                        for (item in it) {
                            item.split("_").apply {
                                val imUserId = this[0]
                                val tenantId = this[1].toInt()
                                // The user is looked up under the entry's own tenant first, then
                                // under myTenantId; if neither lookup finds them, nothing is
                                // registered.
                                val data = appViewModel.getContactUserInfo(imUserId, tenantId)
                                if (data != null) {
                                    mAdapter.putSteadyWorkIdMap(data)
                                } else {
                                    appViewModel.getContactUserInfo(imUserId, myTenantId)?.let { userBean ->
                                        mAdapter.putSteadyWorkIdMap(userBean)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Cleared so that building the list again does not duplicate entries.
        mBaseContactList.clear()
        // Tenant ids of the user's own accounts. Contacts that belong to any of these tenants are
        // left out below.
        val intersectionMyTenantIds = mutableListOf<Int>()
        appViewModel.userInfoMap.value?.let { hashMap ->
            hashMap.values.forEach { intersectionMyTenantIds.add(it.tenantId) }
        }
        // With no own user info for this tenant, or no Add permission, the list stays empty and
        // the empty layout shows.
        appViewModel.getMyUserInfo(myTenantId)?.let { userInfo ->
            var myTemps = mutableSetOf<String>()
            if (userInfo.externalCommunicationType.contains(ExternalCommunicationType.Add.type)) {
                appViewModel.externalFriendKeyIMUserIdMap.values.forEach { base ->
                    val userKey = "${base.imUserId}_${base.tenantId}"
                    // myTemps.add is checked last, so a key is only claimed by a bean that passed
                    // every other test. A later bean with the same "imUserId_tenantId" is skipped.
                    if (SelectUserUtils.shouldDisplayUser(base, userInfo.myTenantId, hideImUserIds, intersectionTenantIds) && base.isExternalFriend && base.isFriend && !base.isDeleteByFriend && !base.isDeleteByExternalContact &&
                        !intersectionMyTenantIds.contains(base.tenantId) && base.myTenantId == userInfo.myTenantId && myTemps.add(userKey)
                    ) {
                        // Selection state comes from selectMap, so restored selections show as
                        // checked.
                        base.isSelected = selectMap.containsKey(userKey)
                        mBaseContactList.add(base)
                    }
                }
            }
        }
        //初始化IndexBar的数据源
        mDatabind.contactIndexBar.setSourceDatas(mBaseContactList).invalidate()
        setList(mBaseContactList)
        // true makes it recompute whether everything is already selected, from the freshly built
        // list.
        setRightText(true)
        if (mType == FriendFragmentType.JOIN_GROUP.type) {
            // Fetches at most 30 join-group messages for this group under the tenant's own IM user
            // id.
            val list = GroupMessageDbController.getInstance().getJoinGroupMessages(mGroupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId), 30)
            if (!list.isNullOrEmpty()) {
                for (messageBean in list) {
                    // Each message contributes its messageId if that is below the fixed threshold,
                    // otherwise customLong2 if that is below it, otherwise nothing.
                    if (messageBean.messageId < 1640966400000L) {
                        messageIds.add(messageBean.messageId)
                    } else if (messageBean.customLong2 < 1640966400000L) {
                        messageIds.add(messageBean.customLong2)
                    }
                }
            }
            // The label depends on the fetched count. No messages gives "no history", fewer than
            // 30 gives "all history" (for example 12), and exactly 30 gives the count, because the
            // fetch limit was reached.
            if (list.isNullOrEmpty()) {
                mDatabind.tvMessages.text = getString(R.string.no_chat_history_attached)
            } else if (list.size < 30) {
                mDatabind.tvMessages.text = getString(R.string.attached_all_chat_history)
            } else {
                mDatabind.tvMessages.text = getString(R.string.attached_x_chat_history, list.size)
            }
        }
        // Sets the confirm button's count and enabled state, and the history row's visibility,
        // from the restored selection.
        setSelectedNumber()
    }

    /**
     * Empty-state visibility follows mBaseContactList, not the data argument, so callers showing a
     * filtered list set visibility again afterwards.
     */
    private fun setList(data: List<ContactUserBean>) {
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(data)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)    //注册eventbus
        setTitle()
        initEdit()
        // Creates selectedContactsAdapter and itemDecoration, which later code depends on.
        initAdapter()
        mDatabind.btnOk.setOnClickListener {
            // These three types only return the chosen participants, together with the busy-state
            // flag, source and the count of must-selected users.
            if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type || mType == FriendFragmentType.JOIN_MEETING.type || mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type) {
                SelectUserUtils.selectParticipants(this, false, isBusyStateSelect, selectedContactsAdapter.data, true, source, mType, mustSelectedContacts.size)
            } else {
                createGroup()   //创建群组
            }
        }

        mDatabind.llSelectMessages.setOnClickListener {
            // The checkbox toggles only when there are messages to attach. The icon mirrors
            // includeMessageSelected, which createGroup reads when inviting.
            if (messageIds.isNotEmpty()) {
                mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
                if (mViewModel.includeMessageSelected.get()) {
                    mDatabind.imgSelect.setImageName("check_box_sel.png")
                } else {
                    mDatabind.imgSelect.setImageName("check_box_nor.png")
                }
            }
        }
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
    }

    /**
     * 移出所有的空白ItemDecoration，这将会清除头部的IndexBar和汉字 tag等
     * 主要用于显示搜索匹配的结果列表的时候
     */
    private fun removeItemDecoration() {
        // The total decoration count stands in for "itemDecoration is attached", and the index bar
        // is hidden along with it.
        if (mDatabind.recyclerView.itemDecorationCount > 0) {
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.recyclerView.removeItemDecoration(itemDecoration)
        }
    }

    /**
     * 将IndexBar重新加到recyclerView上
     */
    private fun setItemDecoration() {
        // The guard stops the same decoration from being added twice when the list returns to the
        // full view.
        if (mDatabind.recyclerView.itemDecorationCount == 0) {
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            mDatabind.recyclerView.addItemDecoration(itemDecoration)
        }
    }

    private lateinit var itemDecoration: SelectUserItemDecoration

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // Must exist before setItemDecoration runs at the end of this method.
        itemDecoration = SelectUserItemDecoration(context)
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager = LinearLayoutManager(activity)
        // Horizontal strip of chosen contacts above the main list.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val data = selectedContactsAdapter.getItem(position) as ContactUserBean
            // The main list is searched by equality. If the chip's bean is not in the list
            // currently shown, for example because it was filtered out by search, the tap does
            // nothing.
            val findPos = mAdapter.data.indexOf(data)
            if (findPos != -1) {
                setSelectUser(findPos)
            }
        }
        //清除IndexBar的外边距
        (mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Margins are zeroed and the params assigned back so that the change takes effect.
            setMargins(0, 0, 0, 0)
        }.apply {
            mDatabind.rlIndexBar.layoutParams = this
        }
        //-------------------------RecyclerView相关基本设置----------------------------
        val customLinearLayoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = customLinearLayoutManager
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //防止Item刷新时闪烁
        //-------------------------IndexBar相关基本设置-----------------------------
        //常规显示IndexBar配置
        mDatabind.contactIndexBar
            .setNeedRealIndex(true)
            .setLayoutManager(customLinearLayoutManager)


        //滑动时同步IndexBar选中的索引
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Syncs only while the index decoration is attached (the full list). The bar shows
                // the tag of the topmost visible item, and empty tags are skipped.
                if (mDatabind.recyclerView.itemDecorationCount > 0) {
                    val topPos = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (mAdapter.data.isNotEmpty() && topPos > -1) {
                        val topPosBean = mAdapter.data[topPos]
                        if (topPosBean.baseIndexTag.isNotEmpty()) {
                            mDatabind.contactIndexBar.setSelectText(topPosBean.baseIndexTag)
                        }
                    }
                }
            }
        })

        //事件点击
        mAdapter.setOnItemClickListener { _, _, position ->
            setSelectUser(position)
            // After toggling, any search text is cleared.
            val string = mDatabind.editText.text
            if (string.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
        }

        mAdapter.setVisTag(false)
        mAdapter.setIsExternalList(true)

        // Attached last so the first display is the full list with index headers.
        setItemDecoration()
    }

    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0L) {
            // For example, "  Ann " becomes "ann". Locale.ROOT keeps the lowercasing independent
            // of the device locale.
            val searchStr = it.trim().lowercase(Locale.ROOT)
            if (searchStr.isNotEmpty()) {// 搜索框不为空
                val newData = ArrayList<ContactUserBean>()
                // 判断搜索内容，过滤所需数据
                if (searchStr.isEmail() && isNeedAddEmail) {
                    newData.add(ContactUserBean(searchStr))
                } else {
                    // Case-insensitive substring match on nickname. Matched beans whose imUserId
                    // is in the strip are marked selected; this loop never clears a flag.
                    for (i in 0 until mBaseContactList.size) {
                        val name = mBaseContactList.get(i).nickName
                        val searchName = name.lowercase(Locale.ROOT)
                        if (searchName.contains(searchStr)) {
                            for (bean in selectedContactsAdapter.data) {
                                if (mBaseContactList[i].imUserId == bean.imUserId) {
                                    mBaseContactList[i].isSelected = true
                                }
                            }
                            newData.add(mBaseContactList[i])
                        }
                    }
                }
                // Search results are shown without index headers.
                removeItemDecoration()
                setList(newData)
                if (newData.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // Empty text while focused shows a blank list; once focus is gone the full indexed
                // list returns.
                if (mDatabind.editText.hasFocus()) {
                    removeItemDecoration()
                    setList(mutableListOf())
                } else {
                    setItemDecoration()
                    setList(mBaseContactList)
                }
            }
        }
        // Focus changes with empty text do the same switch. While focused, the empty layout is
        // hidden so the blank list does not look like "no results".
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    removeItemDecoration()
                    setList(mutableListOf())
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                if (mDatabind.editText.text.isEmpty()) {
                    setItemDecoration()
                    setList(mBaseContactList)
                }
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun setRightText(isSync: Boolean) {
        run {
            // With isSync, "all selected" means every item is selected or must-selected, and an
            // empty list counts as false. For example, 3 items with 2 selected and 1 must-selected
            // gives true.
            if (isSync) {
                isSelectAll = mBaseContactList.isNotEmpty()
                for (item in mBaseContactList) {
                    if (!item.isSelected && !mAdapter.isMustSelectedContact(item.imUserId, item.tenantId)) {
                        isSelectAll = false
                    }
                    if (!isSelectAll) {
                        break
                    }
                }
            }
        }
        if (isSelectAll) {
            mDatabind.titleLayout.rightText.text = getString(R.string.unselect_all)
        } else {
            mDatabind.titleLayout.rightText.text = getString(R.string.select_all)
        }
        // The select-all action is hidden when there are no contacts.
        mDatabind.titleLayout.rightText.visibility = if (mBaseContactList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Position indexes the list currently shown, which may be a search subset. Must-selected users
     * cannot be toggled.
     */
    private fun setSelectUser(position: Int) {
        if (mAdapter.data[position] is ContactUserBean) {
            val bean = mAdapter.data[position] as ContactUserBean
            if (!mAdapter.isMustSelectedContact(bean.imUserId, bean.tenantId)) {
                val selectedBean = mutableListOf<SelectedContactsBean>()
                val scheduleEmail = bean.scheduleEmail
                val externalFriend = bean.isExternalFriend
                // The event carries only this one user, with the new selection state.
                selectedBean.add(SelectedContactsBean(bean.imUserId, bean.tenantId, scheduleEmail, externalFriend))
                if (bean.isSelected) {
                    bean.isSelected = false
                    selectMap.remove("${bean.imUserId}_${bean.tenantId}")
                    selectedContactsAdapter.remove(bean)
                    mAdapter.notifyItemChanged(position)
                    EventBus.getDefault().post(SelectContactsBus(selectedBean, false, false))
                } else {
                    bean.isSelected = true
                    selectMap["${bean.imUserId}_${bean.tenantId}"] = bean
                    selectedContactsAdapter.addData(bean)
                    mAdapter.notifyItemChanged(position)
                    EventBus.getDefault().post(SelectContactsBus(selectedBean, true, false))
                }
                setRightText(true)
                setSelectedNumber()
                // Keeps the newest chip in view after adding one.
                linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (selectedContactsAdapter.data.isNotEmpty()) {
            // The count includes only strip entries with isShowInBottom, while the enabled state
            // depends on the whole strip. For example, 3 chips with one hidden shows "(2)".
            mDatabind.btnOk.text = "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.filter { it.isShowInBottom }.size})"
            mDatabind.btnOk.isEnabled = true
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.llSelectMessages.visibility = View.VISIBLE
            }
        } else {
            mDatabind.btnOk.text = "${resources.getString(R.string.ok)}"
            mDatabind.btnOk.isEnabled = false
            // The history row is hidden whenever nothing is selected, whatever the type.
            mDatabind.llSelectMessages.visibility = View.GONE
        }
        // Realigns the strip's constraints after the history row's visibility may have changed.
        mDatabind.syncRlListConstraintWithMessagesRowVisibility()
    }

    private lateinit var selectedContactsAdapter: SelectedContactsAdapter

    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // Select-all skips must-selected users. Selecting adds only unselected items, and
        // already-selected ones do not count as a change. Deselecting removes every non-must item.
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.select_contact), leftImg = "navi_back_white.png", rightText = getString(R.string.select_all), leftClick = {
            finish()
        }, rightClick = {
            var isChanged = false
            for (item in mBaseContactList) {
                if (!mustSelectedContacts.contains("${item.imUserId}_${item.tenantId}")) {
                    //不必须要选中的用户，才允许全选
                    if (!isSelectAll) {
                        if (!item.isSelected) {
                            item.isSelected = true
                            selectedContactsAdapter.addData(item)
                        } else {
                            continue
                        }
                    } else {
                        item.isSelected = false
                        selectedContactsAdapter.remove(item)
                    }
                    isChanged = true
                }
            }
            if (isChanged) {
                mAdapter.notifyDataSetChanged()
                // The flag is flipped here and setRightText(false) only renders it, without
                // recomputing.
                isSelectAll = !isSelectAll
                setRightText(false)
                setSelectedNumber()
                linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                val selectedBean = mutableListOf<SelectedContactsBean>()
                // The event lists every base contact, including must-selected and already-selected
                // ones, with the new all-selected state.
                for (item in mBaseContactList) {
                    selectedBean.add(
                        SelectedContactsBean(
                            imUserId = item.imUserId, tenantId = item.tenantId, email = item.scheduleEmail, isExternalFriend = item.isExternalFriend
                        )
                    )
                }
                EventBus.getDefault().post(SelectContactsBus(selectedBean, isSelect = isSelectAll, childIsFinish = false))
            }
        })
        mDatabind.titleLayout.leftClose.visibility = View.VISIBLE
        mDatabind.titleLayout.leftClose.setOnClickListener {
            // Closing first signals cancellation with the source, then posts an empty event marked
            // as finished, and only then closes the fragment.
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            //清空全部选中的数据
            EventBus.getDefault().post(SelectContactsBus(ArrayList(), false, true))
            finish()
        }
    }
}
