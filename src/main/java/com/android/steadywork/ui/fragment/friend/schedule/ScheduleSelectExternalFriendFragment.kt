/*
 * Lets the user pick external contacts for a schedule, a group or a call, and keeps every view of
 * that choice in step. initData builds the contact list from appViewModel's external friends,
 * restores earlier selections from the arguments, and for JOIN_GROUP collects message ids that can
 * be attached to the join request. selectMap, keyed "imUserId_tenantId", holds the selection. Each
 * row's isSelected flag is resynced from it after every change. The horizontal bottom tray mirrors
 * it, and each change is posted as a SelectContactsBus so other selection screens follow, while
 * incoming events are applied back here. initData depends on initAdapter, run from initView,
 * having already created selectedContactsAdapter and itemDecoration.
 */
package com.android.steadywork.ui.fragment.friend.schedule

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
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isEmail
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.ScheduleBottomTrayContext
import com.android.steadywork.app.util.ScheduleBottomTrayUtils
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.enums.ExternalCommunicationType
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.AdapterSelectContactsBinding
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectExternalContactsAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleSelectUserItemDecoration
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectExternalFriendViewModel
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleSelectExternalFriendFragment :
    BaseFragment<SelectExternalFriendViewModel, FragmentSelectUserBinding>() {

    /**
     * Adapter for the vertical contact list; it also holds the must-selected contacts, the
     * SteadyWork id map and the cross-enterprise identity checks used below.
     */
    private val mAdapter: ScheduleSelectExternalContactsAdapter by lazy {
        ScheduleSelectExternalContactsAdapter()
    }
    /**
     * Full, unfiltered contact list built in initData; search results are filtered from it, and
     * select-all only looks at it.
     */
    private val mBaseContactList = ArrayList<ContactUserBean>()
    /**
     * When true, a search key that passes isEmail becomes a single new row built from that key
     * instead of a nickname search.
     */
    private var isNeedAddEmail = false
    /**
     * Ids handed to SelectUserUtils.shouldDisplayUser to keep those users out of the list.
     */
    private var hideImUserIds = ArrayList<String>()

    /**
     * Layout manager of the bottom tray; initAdapter makes it horizontal, and it is scrolled to
     * the last chip after each change.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)
    /**
     * Passed back in CancelSelectUserBean and to selectParticipants.
     */
    private var source: Int = 0
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    private lateinit var itemDecoration: ScheduleSelectUserItemDecoration
    /**
     * Source of truth for selection; LinkedHashMap keeps insertion order, and the same key format
     * is rebuilt wherever a row's flag is refreshed.
     */
    private val selectMap = LinkedHashMap<String, ContactUserBean>()
    /**
     * Chooses the OK action, whether the attach-messages toggle appears (JOIN_GROUP), and which
     * contacts are loaded (SCHEDULE_SELECT_PARTICIPANTS).
     */
    private var mType: Int = FriendFragmentType.CREATE_GROUP.type
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private var mGroupId: String = ""
    /**
     * Entries are "imUserId_tenantId" strings; their count is passed as existMemberCount when
     * participants are selected.
     */
    private val mustSelectedContacts = ArrayList<String>()
    /**
     * Filled only for JOIN_GROUP and sent with joinGroup only while includeMessageSelected is set.
     */
    private val messageIds = ArrayList<Long>()
    private var myImUserId = ""//我的SteadyWorkId
    private var myTenantId = 0
    /**
     * Result of the last updateSelectAllButton run.
     */
    private var isSelectAll = false
    /**
     * Together with myTenantId, decides through SelectUserUtils.canCrossEnterprise whether another
     * identity of the same person counts as selected.
     */
    private val intersectionTenantIds = ArrayList<Int>()
    /**
     * When false, rows in the must-selected set can be neither deselected nor toggled by
     * select-all.
     */
    private var isCanCancelMyself = true
    private var isBusyStateSelect = false

    /**
     * Union of the full list and the rows on screen, which can include a search-only email row;
     * distinct drops beans that appear in both.
     */
    private fun allListContacts(): List<ContactUserBean> =
        (mBaseContactList + mAdapter.data.filterIsInstance<ContactUserBean>()).distinct()

    /**
     * Does nothing with an empty tray. The create path stores the group name in the view model
     * first, so the createGroupResult observer can read it back when the request finishes.
     */
    private fun createGroup() {
        if (selectedContactsAdapter.data.isNullOrEmpty()) {
            return
        }
        SelectUserUtils.createGroup(
            fragment = this,
            contactUserBeans = selectedContactsAdapter.data,
            tenantId = myTenantId,
            fromTag = mType,
            mustSelectedContacts = mustSelectedContacts,
            mGroupId = mGroupId,
            createListener = { groupName, memberBeans ->
                mViewModel.createGroupName.set(groupName)
                requestGroupViewModel.createGroup(1, groupName, memberBeans, myTenantId)
            },
            joinListener = { applyReason, memberBeans ->
                requestGroupViewModel.joinGroup(
                    mGroupId,
                    myTenantId,
                    memberBeans,
                    applyReason,
                    if (mViewModel.includeMessageSelected.get()) messageIds else ArrayList()
                )
            },
            isRefreshMessage = true
        )
    }

    /**
     * Handles a tap on a tray chip. Deselection goes through the same SelectUserUtils helper as a
     * list tap, and any rows it reports as changed are posted as deselected. Flags are then
     * rebuilt from selectMap rather than edited one by one.
     */
    private fun deselectFromBottomTray(bean: ContactUserBean) {
        if (isMustSelectedRow(bean) && !isCanCancelMyself) {
            return
        }
        val canCrossEnterprise =
            SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
        val childChanged = SelectUserUtils.clearSchedulePersonDeselection(
            bean,
            selectMap,
            mAdapter,
            selectedContactsAdapter,
            allListContacts(),
            canCrossEnterprise,
        )
        if (childChanged.isNotEmpty()) {
            EventBus.getDefault().post(SelectContactsBus(childChanged.toMutableList(), false, false))
        }
        syncListSelectionFromSelectMap()
        mAdapter.notifyDataSetChanged()
        updateSelectAllButton()
        setSelectedNumber()
        // coerceAtLeast(0) keeps the target position at 0 instead of -1 when the last chip was
        // removed.
        linearLayoutManager.scrollToPosition((selectedContactsAdapter.data.size - 1).coerceAtLeast(0))
    }

    /**
     * Sets up the bottom tray, the contact list and its index bar, and routes taps from both lists
     * into the selection methods.
     */
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        //创建ItemDecoration
        itemDecoration = ScheduleSelectUserItemDecoration(context)
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            deselectFromBottomTray(selectedContactsAdapter.getItem(position) as ContactUserBean)
        }

        val marginLayoutParams =
            mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(0, 0, 0, 0)
        mDatabind.rlIndexBar.layoutParams = marginLayoutParams
        val layoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = layoutManager
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
            false
        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(layoutManager)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The decoration is only attached while the full list is shown, so its presence is
                // used as the signal to keep the index bar letter in step with the first visible
                // row.
                if (mDatabind.recyclerView.itemDecorationCount > 0) {
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
                    if (mAdapter.data.isNotEmpty() && firstVisibleItemPosition > -1) {
                        val baseContactBean = mAdapter.data[firstVisibleItemPosition]
                        if (baseContactBean.baseIndexTag.isNotEmpty()) {
                            mDatabind.contactIndexBar.setSelectText(baseContactBean.baseIndexTag)
                        }
                    }
                }
            }
        })

        //勾选列表
        mAdapter.setOnItemClickListener { _, _, position ->
            setSelectUser(position)

            // A tap during a search clears the search key.
            if (mDatabind.editText.text.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
        }
        setItemDecoration()
    }

    /**
     * Wires the search box. A non-empty key filters the full list by nickname (for example "ann"
     * matches "Joanna", since both sides are lowercased). An empty key shows either nothing or the
     * full list, depending on focus.
     */
    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0L) {
            val filterList = ArrayList<ContactUserBean>()
            val key = it.trim().toString().lowercase()
            if (key.isNotEmpty()) {
                // An email key only produces a new row when isNeedAddEmail is set; otherwise it is
                // matched against nicknames like any other text.
                if (key.isEmail() && isNeedAddEmail) {
                    filterList.add(ContactUserBean(key))
                } else {
                    mBaseContactList.forEach { user ->
                        if (user.nickName.lowercase().contains(key)) {
                            // Flags are refreshed from selectMap so matches show the current
                            // selection.
                            user.isSelected =
                                selectMap.containsKey("${user.imUserId}_${user.tenantId}")
                            filterList.add(user)
                        }
                    }
                }
                removeItemDecoration()
                setList(filterList)
                // setList decides the empty view from the full list, so this must run after it to
                // reflect the filtered result instead.
                if (filterList.isNullOrEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // A focused, empty box means a search has started with nothing typed, so the list
                // is blank; without focus the full indexed list comes back.
                if (mDatabind.editText.hasFocus()) {
                    removeItemDecoration()
                    setList(arrayListOf())
                } else {
                    setItemDecoration()
                    setList(mBaseContactList)
                }
            }
        }
        // Acts only when the box is empty, so focus changes never discard a typed search.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (mDatabind.editText.text.isNullOrEmpty()) {
                if (hasFocus) {
                    removeItemDecoration()
                    setList(arrayListOf())
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                } else {
                    setItemDecoration()
                    setList(mBaseContactList)
                }
            }
        }
    }

    /**
     * Returns false for an empty list, so the button never offers "unselect all" when there are no
     * rows; otherwise every row must pass isRowCheckedForSelectAll.
     */
    private fun isAllRowsCheckedForSelectAll(): Boolean {
        if (mBaseContactList.isEmpty()) {
            return false
        }
        return mBaseContactList.all { isRowCheckedForSelectAll(it) }
    }

    /**
     * A row is must-selected if its imUserId matches under either its own tenantId or its
     * myTenantId.
     */
    private fun isMustSelectedRow(bean: ContactUserBean): Boolean =
        mAdapter.isMustSelectedContact(bean.imUserId, bean.tenantId) ||
                mAdapter.isMustSelectedContact(bean.imUserId, bean.myTenantId)

    /**
     * Must-selected rows always count as checked. Under cross-enterprise rules, a row whose other
     * identity is selected also counts, even though its own flag is false.
     */
    private fun isRowCheckedForSelectAll(bean: ContactUserBean): Boolean {
        if (isMustSelectedRow(bean)) {
            return true
        }
        if (bean.isSelected) {
            return true
        }
        return SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) &&
                mAdapter.isAnotherIdentitySelected(bean)
    }

    /**
     * Must-selected rows can only be toggled when isCanCancelMyself allows it.
     */
    private fun isSelectableRow(bean: ContactUserBean): Boolean =
        !isMustSelectedRow(bean) || isCanCancelMyself

    /**
     * Guarded by the decoration count, so calling it twice does nothing and the index bar hides
     * only together with the decoration.
     */
    private fun removeItemDecoration() {
        if (mDatabind.recyclerView.itemDecorationCount > 0) {
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.recyclerView.removeItemDecoration(itemDecoration)
        }
    }

    /**
     * Built fresh on each call, so it carries the current myTenantId and isCanCancelMyself values
     * alongside the shared lists and adapters.
     */
    private fun scheduleBottomTrayContext(): ScheduleBottomTrayContext<BaseContactBean, AdapterSelectContactsBinding> =
        ScheduleBottomTrayContext(
            selectedContactsAdapter = selectedContactsAdapter,
            scheduleAdapter = mAdapter,
            mustSelectedContacts = mustSelectedContacts,
            myTenantId = myTenantId,
            intersectionTenantIds = intersectionTenantIds,
            isCanCancelMyself = isCanCancelMyself,
        )

    /**
     * Adds the decoration at most once and shows the index bar with it.
     */
    private fun setItemDecoration() {
        if (mDatabind.recyclerView.itemDecorationCount == 0) {
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            mDatabind.recyclerView.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Every list swap passes through here, so each row's flag is recomputed from selectMap before
     * the adapter sees it. The empty view reflects the full list, not result.
     */
    private fun setList(result: List<ContactUserBean>) {
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        result.forEach {
            it.isSelected = selectMap.containsKey("${it.imUserId}_${it.tenantId}")
        }
        mAdapter.setList(result)
        updateSelectAllButton()
    }

    /**
     * Toggles the tapped row. Rows that are not ContactUserBean are ignored, as are must-selected
     * rows when they can't be cancelled.
     */
    private fun setSelectUser(position: Int) {
        val baseContactBean = mAdapter.data[position]
        if (baseContactBean is ContactUserBean) {
            if (isMustSelectedRow(baseContactBean) && !isCanCancelMyself) {
                return
            }
            val selectedList = arrayListOf<SelectedContactsBean>()
            selectedList.add(
                SelectedContactsBean(
                    baseContactBean.imUserId,
                    baseContactBean.tenantId,
                    baseContactBean.scheduleEmail,
                    baseContactBean.isExternalFriend
                )
            )

            // Under cross-enterprise rules a row whose other identity is already selected ignores
            // taps. Such a row is shown as checked but can only be cleared through that other
            // identity.
            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) &&
                mAdapter.isAnotherIdentitySelected(baseContactBean)
            ) {
                return
            }
            // Deselect path: the shared helper clears the map, the tray and related rows, then
            // flags are rebuilt from selectMap.
            if (baseContactBean.isSelected) {
                val canCrossEnterprise =
                    SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
                val childChanged = SelectUserUtils.clearSchedulePersonDeselection(
                    baseContactBean,
                    selectMap,
                    mAdapter,
                    selectedContactsAdapter,
                    allListContacts(),
                    canCrossEnterprise,
                )
                if (childChanged.isNotEmpty()) {
                    EventBus.getDefault().post(SelectContactsBus(childChanged.toMutableList(), false, false))
                }
                syncListSelectionFromSelectMap()
            } else {
                // Select path: the flag, the map entry, the tray chip and the SteadyWork id map
                // are all updated before a single selected event is posted.
                baseContactBean.isSelected = true
                selectMap.put(
                    "${baseContactBean.imUserId}_${baseContactBean.tenantId}",
                    baseContactBean
                )
                ScheduleBottomTrayUtils.addIfNeeded(baseContactBean, scheduleBottomTrayContext())
                mAdapter.putSteadyWorkIdMap(baseContactBean)
                EventBus.getDefault().post(SelectContactsBus(selectedList, true, false))
            }
            mAdapter.notifyDataSetChanged()
            // Runs after both paths so the tray drops chips that no longer match the selection.
            ScheduleBottomTrayUtils.pruneOnly(scheduleBottomTrayContext())
            updateSelectAllButton()
            setSelectedNumber()
            //列表滚动
            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        }
    }

    /**
     * The count covers only tray beans with isShowInBottom, so three chips with one hidden read
     * "OK(2)". The button stays enabled whenever the tray has any bean.
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (selectedContactsAdapter.data.isNotEmpty()) {
            mDatabind.btnOk.text =
                "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.count { (it as ContactUserBean).isShowInBottom }})"
            mDatabind.btnOk.isEnabled = true
            // The attach-messages row appears only for JOIN_GROUP and is hidden again when the
            // tray empties.
            if (mType == FriendFragmentType.JOIN_GROUP.type) {
                mDatabind.llSelectMessages.visibility = View.VISIBLE
            }
        } else {
            mDatabind.btnOk.text = resources.getString(R.string.ok)
            mDatabind.btnOk.isEnabled = false
            mDatabind.llSelectMessages.visibility = View.GONE
        }
    }

    /**
     * The back arrow just closes the screen, and the right text toggles select-all.
     */
    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.select_contact),
            "navi_back_white.png",
            resources.getString(R.string.select_all),
            {
                finish()
            },
            {
                toggleSelectAll()
            })
        mDatabind.titleLayout.leftClose.visibility = View.VISIBLE
        // The close button also tells the caller, through cancelSelectUser with source, that the
        // selection was abandoned.
        mDatabind.titleLayout.leftClose.setOnClickListener {
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            //通知子界面的所有关于这个上层联系人界面的选项全部取消
            EventBus.getDefault().post(SelectContactsBus(mutableListOf(), false, true))
            finish()
        }
        updateSelectAllButton()
    }

    /**
     * Both lists are updated because search rows, such as an email row, may not be in the full
     * list.
     */
    private fun syncListSelectionFromSelectMap() {
        mBaseContactList.forEach {
            it.isSelected = selectMap.containsKey("${it.imUserId}_${it.tenantId}")
        }
        mAdapter.data.filterIsInstance<ContactUserBean>().forEach {
            it.isSelected = selectMap.containsKey("${it.imUserId}_${it.tenantId}")
        }
    }

    /**
     * Chooses its direction from isAllRowsCheckedForSelectAll. With 3 rows and 2 checked it
     * selects the third; with all 3 checked it clears every selected row it may toggle. Only
     * selectable rows of the full list are touched, and all changes go out in one event.
     */
    private fun toggleSelectAll() {
        if (mBaseContactList.isEmpty()) {
            updateSelectAllButton()
            return
        }
        val deselectAll = isAllRowsCheckedForSelectAll()
        val targetSelected = !deselectAll
        val targetRows = mBaseContactList.filter { isSelectableRow(it) }
        val changedRows = ArrayList<ContactUserBean>()
        targetRows.forEach { baseContactBean ->
            val key = "${baseContactBean.imUserId}_${baseContactBean.tenantId}"
            if (!deselectAll) {
                // When selecting, rows already selected, or whose other identity is selected, are
                // skipped, so no person gets two identities from select-all.
                if (!baseContactBean.isSelected && !mAdapter.isAnotherIdentitySelected(
                        baseContactBean
                    )
                ) {
                    baseContactBean.isSelected = true
                    selectMap[key] = baseContactBean
                    ScheduleBottomTrayUtils.addIfNeeded(baseContactBean, scheduleBottomTrayContext())
                    mAdapter.putSteadyWorkIdMap(baseContactBean)
                    changedRows.add(baseContactBean)
                }
            } else if (baseContactBean.isSelected) {
                baseContactBean.isSelected = false
                // Removes the chip using the bean stored in the map when there is one, and falls
                // back to the row bean when the key was missing.
                selectMap.remove(key)?.let {
                    SelectUserUtils.removeFromSelectedContactsAdapter(selectedContactsAdapter, it)
                } ?: SelectUserUtils.removeFromSelectedContactsAdapter(
                    selectedContactsAdapter,
                    baseContactBean
                )
                mAdapter.removeSteadyWorkIdMap(baseContactBean)
                changedRows.add(baseContactBean)
            }
        }
        mAdapter.notifyDataSetChanged()
        setSelectedNumber()
        linearLayoutManager.scrollToPosition((selectedContactsAdapter.data.size - 1).coerceAtLeast(0))
        val selectedContactsBeans = changedRows.map { row ->
            SelectedContactsBean(row.imUserId, row.tenantId, row.scheduleEmail, row.isExternalFriend)
        }.toMutableList()
        EventBus.getDefault().post(
            SelectContactsBus(
                selectedContactsBeans,
                targetSelected,
                false
            )
        )
        syncListSelectionFromSelectMap()
        // Reconciles the tray with selectMap after the bulk change; the resync before it and the
        // redraw after it show the result.
        ScheduleBottomTrayUtils.sync(scheduleBottomTrayContext(), selectMap, deselectAll)
        mAdapter.notifyDataSetChanged()
        updateSelectAllButton()
    }

    /**
     * Hides the button and clears isSelectAll when there are no contacts; otherwise the label
     * follows whether every row counts as checked.
     */
    private fun updateSelectAllButton() {
        val tv = mDatabind.titleLayout.rightText
        if (mBaseContactList.isEmpty()) {
            tv.visibility = View.GONE
            isSelectAll = false
            return
        }
        tv.visibility = View.VISIBLE
        isSelectAll = isAllRowsCheckedForSelectAll()
        tv.text = if (isSelectAll) {
            getString(R.string.unselect_all)
        } else {
            getString(R.string.select_all)
        }
    }

    /**
     * Reapplies the watermark when asked, and turns group request results into navigation, toasts
     * or a permission dialog.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(
                WaterMarkManager.ADDRESSBOOK,
                mDatabind.waterView//设置水印背景
            )
        }

        //创建群聊返回
        requestGroupViewModel.createGroupResult.observe(this) {
            // The success and onOtherSuccess branches share the same handler, which reads back the
            // name stored by createGroup. Errors show a toast, and the final lambda shows the
            // external permission dialog.
            parseState(
                it,
                {
                    SelectUserUtils.handleCreateGroupCallBack(
                        fragment = this,
                        it = it,
                        tenantId = myTenantId,
                        groupName = mViewModel.createGroupName.get(),
                        myImUserId = myImUserId,
                        isRefreshMessage = true
                    )
                },
                {
                    showToast(it)
                },
                onOtherSuccess = {
                    SelectUserUtils.handleCreateGroupCallBack(
                        fragment = this,
                        it = it,
                        tenantId = myTenantId,
                        groupName = mViewModel.createGroupName.get(),
                        myImUserId = myImUserId,
                        isRefreshMessage = true
                    )
                }
            ) {
                showCreateGroupAlertDialog(getString(R.string.you_not_external_permission)) { }
            }
        }
        requestGroupViewModel.joinGroupResult.observe(this) {
            // Join results are handled by SelectUserUtils with the current tray contents and group
            // id.
            SelectUserUtils.joinGroupParseState(
                fragment = this,
                resultState = it,
                contactUserBeans = selectedContactsAdapter.data,
                mGroupId = mGroupId,
                tenantId = myTenantId,
                actionType = mType,
                isRefreshMessage = true
            )
        }
    }

    /**
     * Reads the arguments, restores selections, then builds the contact list and, for JOIN_GROUP,
     * the attachable message ids. The arguments are read first because the list filters use them.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            if (it.containsKey("isNeedAddEmail")) {
                isNeedAddEmail = it.getBoolean("isNeedAddEmail")
            }
            //需要滤除的userId
            if (it.containsKey("hideUserIds")) {
                // The safe cast checks only that the value is an ArrayList; its elements are then
                // treated as strings.
                val hideUserIds = it.getSerializable("hideUserIds") as? ArrayList<*>
                if (hideUserIds != null) {
                    hideImUserIds.addAll(hideUserIds as ArrayList<String>)
                }
            }
            if (it.containsKey("intersectionTenantIds")) {
                val intersectionTenantIds = it.getIntArray("intersectionTenantIds")
                if (intersectionTenantIds != null) {
                    this.intersectionTenantIds.addAll(intersectionTenantIds.toMutableList())
                }
                // The adapter receives the shared list whenever the key is present, even if the
                // array itself was null.
                mAdapter.setIntersectionTenantIds(this.intersectionTenantIds)
            }
            //用哪里进入的选择好友界面，不同地方可能有不同的事件或者规则需要处理
            if (it.containsKey("source")) {
                source = it.getInt("source")
            }
            if (it.containsKey("isBusyStateSelect")) {
                isBusyStateSelect = it.getBoolean("isBusyStateSelect", false)
            }
            if (it.containsKey("isCanCancelMyself")) {
                isCanCancelMyself = it.getBoolean("isCanCancelMyself", true)
            }
            if (it.containsKey("type")) {
                mType = it.getInt("type")
                mAdapter.setType(mType)
                mAdapter.setVisTag(
                    mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type)
                // The adapter is marked as an external list only when a type argument was passed.
                mAdapter.setIsExternalList(true)
            }
            // With no tenant argument myTenantId is 0, and the adapter and the id lookup use that
            // value.
            myTenantId = it.getInt("myTenantId", 0)
            mAdapter.setMyTenantId(myTenantId)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            (it.getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>)?.let {
                it.forEach { bean ->
                    SelectUserUtils.restoreScheduleSelectedContact(
                        bean = bean,
                        tenantId = myTenantId,
                        intersectionTenantIds = intersectionTenantIds,
                        selectMap = selectMap,
                        selectedContactsAdapter = selectedContactsAdapter,
                        onResolved = { mAdapter.putSteadyWorkIdMap(it) }
                    )
                }
            }
            //群聊ID
            if (it.containsKey("groupId")) {
                mGroupId = it.getString("groupId", "")
            }
            if (it.containsKey("MustSelectedContactsList")) {
                val selectedContactsList = it.getStringArray("MustSelectedContactsList")
                if (selectedContactsList != null) {
                    mustSelectedContacts.addAll(selectedContactsList)
                    mAdapter.putMustSelectedContacts(selectedContactsList.toMutableList())
                    // Each entry is split on "_", so "u1_5" gives user "u1" in tenant 5. The
                    // contact is looked up in that tenant first, then in myTenantId.
                    for (userIdTenantId in selectedContactsList) {
                        val userIdAndTenantId = userIdTenantId.split("_")
                        val userId = userIdAndTenantId[0]
                        val targetTenantId = userIdAndTenantId[1].toInt()
                        val selectContacts = appViewModel.getContactUserInfo(userId, targetTenantId)
                        if (selectContacts != null) {
                            mAdapter.putSteadyWorkIdMap(selectContacts)
                        } else {
                            val myContacts = appViewModel.getContactUserInfo(userId, myTenantId)
                            if (myContacts != null) {
                                mAdapter.putSteadyWorkIdMap(myContacts)
                            }
                        }
                    }
                }
            }
            //填充不在联系人列表的人员
            if (it.containsKey("notInContactAndExternalList")) {
                (it.getSerializable("notInContactAndExternalList") as? ArrayList<ScheduleDetailResp.Member>)?.let {
                    // These members go straight into the tray as chips; they are not added to
                    // selectMap or to the list.
                    it.forEach {
                        val contactUserBean = ContactUserBean()
                        contactUserBean.userId = it.userId
                        contactUserBean.nickName = it.name
                        contactUserBean.avatar = it.picture
                        contactUserBean.imUserId = it.imUserId
                        contactUserBean.tenantId = it.tenantId
                        if (it.isMeetingRemind) {
                            contactUserBean.isMeetingRemindSelect = true
                        }
                        selectedContactsAdapter.addData(contactUserBean)
                        //列表滚动
                        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                    }
                }
            }
        }
        //获取所有联系人
        mBaseContactList.clear()
        // Tenants of the user's own accounts; in the default branch, contacts belonging to any of
        // them are left out of the external list.
        val tenantIdList = arrayListOf<Int>()
        appViewModel.userInfoMap.value?.forEach { (_, value) ->
            tenantIdList.add(value.tenantId)
        }
        // For participant selection, external friends are gathered from every own tenant whose
        // account has the Add communication type, keeping the first contact for each key.
        if (mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type) {
            val inviteTenantIds =
                appViewModel.userInfoMap.value?.values?.filter {
                    it.externalCommunicationType.contains(
                        ExternalCommunicationType.Add.type
                    )
                }
                    ?.map { it.tenantId }
                    ?.toSet().orEmpty()
            if (inviteTenantIds.isNotEmpty()) {
                val addedKeys = linkedSetOf<String>()
                appViewModel.externalFriendKeyIMUserIdMap.values
                    .filter { it.myTenantId in inviteTenantIds }
                    .forEach { contact ->
                        val key = "${contact.imUserId}_${contact.tenantId}"
                        if (addedKeys.add(key)) {
                            contact.isSelected = selectMap.containsKey(key)
                            mBaseContactList.add(contact)
                        }
                    }
            }
        } else {
            // In other modes the list is filled only if the account for myTenantId has the Add
            // type. Contacts must then pass shouldDisplayUser, not belong to an own tenant, and
            // not repeat a key.
            val addedKeys = linkedSetOf<String>()
            val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
            if (myUserInfo?.externalCommunicationType?.contains(ExternalCommunicationType.Add.type) == true) {
                appViewModel.externalFriendKeyIMUserIdMap.values.forEach { contact ->
                    val key = "${contact.imUserId}_${contact.tenantId}"
                    val shouldDisplay = SelectUserUtils.shouldDisplayUser(
                        user = contact,
                        tenantId = myUserInfo.myTenantId,
                        hideUserIds = hideImUserIds,
                        intersectionTenantIds = intersectionTenantIds,
                    )
                    if (shouldDisplay &&
                        contact.tenantId !in tenantIdList &&
                        addedKeys.add(key)
                    ) {
                        contact.isSelected = selectMap.containsKey(key)
                        mBaseContactList.add(contact)
                    }
                }
            }
        }
        // The index bar is fed the full list before it is shown.
        mDatabind.contactIndexBar
            .setSourceDatas(mBaseContactList)
            .invalidate()
        setList(mBaseContactList)
        updateSelectAllButton()

        if (mType == FriendFragmentType.JOIN_GROUP.type) {
            // At most 30 messages are requested, so a result shorter than 30 means the whole
            // history is attached.
            val groupMessages =
                GroupMessageDbController.getInstance().getJoinGroupMessages(
                    mGroupId,
                    TenantImUserIdMapping.getImUserIdByTenantId(myTenantId),
                    30
                )
            if (!groupMessages.isNullOrEmpty()) {
                groupMessages.forEach {
                    // A message id below the fixed threshold is used directly; otherwise
                    // customLong2 is used when it is below it. Messages where neither is below it
                    // are skipped.
                    if (it.messageId < 1640966400000L) {
                        messageIds.add(it.messageId)
                    } else {
                        if (it.customLong2 < 1640966400000L)
                            messageIds.add(it.customLong2)
                    }
                }
            }
            // Labels the toggle by result size: none, all (fewer than 30), or the count, such as
            // 30.
            if (groupMessages.isNullOrEmpty()) {
                mDatabind.tvMessages.text = getString(R.string.no_chat_history_attached)
            } else if (groupMessages.size < 30) {
                mDatabind.tvMessages.text = getString(R.string.attached_all_chat_history)
            } else {
                mDatabind.tvMessages.text =
                    getString(R.string.attached_x_chat_history, groupMessages.size)
            }
        }
        setSelectedNumber()
    }

    /**
     * Registers for events first, then builds the title, search box and lists, and wires the OK
     * and attach-messages buttons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //注册EventBus
        EventBus.getDefault().register(this)
        setTitle()
        initEdit()
        initAdapter()
        mDatabind.btnOk.setOnClickListener {
            // Call, meeting and participant types return the tray as the selection; all other
            // types create or join a group.
            if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type ||
                mType == FriendFragmentType.JOIN_MEETING.type ||
                mType == FriendFragmentType.SCHEDULE_SELECT_PARTICIPANTS.type
            ) {
                SelectUserUtils.selectParticipants(
                    fragment = this,
                    isCalendarSelect = false,
                    isBusySelect = isBusyStateSelect,
                    contactUserBeans = selectedContactsAdapter.data,
                    isRefreshMessage = true,
                    source = source,
                    fromTag = mType,
                    existMemberCount = mustSelectedContacts.size,
                )
            } else {
                createGroup()
            }
        }
        // The toggle ignores taps when there are no messages to attach, and its icon follows
        // includeMessageSelected.
        mDatabind.llSelectMessages.setOnClickListener {
            if (messageIds.isNullOrEmpty()) {
                return@setOnClickListener
            }
            mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
            if (mViewModel.includeMessageSelected.get()) {
                mDatabind.imgSelect.setImageName("check_box_sel.png")
            } else {
                mDatabind.imgSelect.setImageName("check_box_nor.png")
            }
        }
        WaterMarkManager.getInstance().setViewToBackground(
            WaterMarkManager.ADDRESSBOOK,
            mDatabind.waterView//设置水印背景
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Event事件在主线程中的回调方法
     * @param event  EventBus事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
        // A finish event closes this screen without touching the selection.
        if (event.childIsFinish) {
            finish()
            return
        }
        // Other events are applied to selectMap and the tray, followed by the same refresh
        // sequence as a local change.
        ScheduleBottomTrayUtils.applySelectContactsBus(event, selectMap, scheduleBottomTrayContext())
        syncListSelectionFromSelectMap()
        mAdapter.notifyDataSetChanged()
        updateSelectAllButton()
        setSelectedNumber()
        linearLayoutManager.scrollToPosition((selectedContactsAdapter.data.size - 1).coerceAtLeast(0))
    }
}
