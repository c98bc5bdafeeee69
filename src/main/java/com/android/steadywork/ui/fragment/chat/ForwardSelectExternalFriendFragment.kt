/*
 * Lets the user pick external friends, and in multiple mode also groups, as targets for forwarding
 * chat messages, then opens a forward dialog for them. initData reads the arguments, restores
 * targets chosen earlier, and builds the friend list from the app-wide external friend map.
 * setSelectUser and setSel toggle rows and keep several things in step: each row's isSelected
 * flag, selectMap, the horizontal strip of chosen contacts and, in multiple mode, the header of
 * ForwardUserBean targets. Each change is also posted on EventBus. forward() turns the header or
 * the strip into targets and, after the dialog, posts a ForwardEvent and closes the page, or
 * creates a group when several contacts were picked in single mode.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import com.android.steadywork.app.ext.showCommonAlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showForwardDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.bus.ForwardSelectContactsBus
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ForwardSelectedContactsBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentForwardSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectUserItemDecoration
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.chat.ForwardSelectContactsAdapter
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ForwardSelectExternalFriendViewModel
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择外部联系人进行转发
 */
class ForwardSelectExternalFriendFragment :
    BaseFragment<ForwardSelectExternalFriendViewModel, FragmentForwardSelectUserBinding>() {

    /**
     * Horizontal strip of chosen contacts; in single mode its items are the forward targets and
     * its size is the count shown on the OK button.
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    /**
     * Draws the alphabetical index headers; it is attached only while the full list is shown, and
     * its presence doubles as the "not searching" flag.
     */
    private lateinit var itemDecoration: SelectUserItemDecoration

    /**
     * Layout manager of the selected strip, kept as a field so each selection can scroll the strip
     * to its newest chip.
     */
    private val linearLayoutManager = LinearLayoutManager(activity)
    /**
     * Selected contacts keyed by imUserId and tenantId joined with an underscore, e.g. "u7_12";
     * initData uses it to restore the isSelected flags of the friend list.
     */
    private val selectMap = HashMap<String, ContactUserBean>()

    /**
     * Main list; its items are ContactUserBean or SGroupInfoBean, the two cases setSelectUser
     * handles.
     */
    private val mAdapter: ForwardSelectContactsAdapter by lazy { ForwardSelectContactsAdapter() }
    /**
     * Full filtered friend list built in initData; the search, select-all, index bar and
     * empty-state checks all read from it.
     */
    private val mBaseContactList: MutableList<ContactUserBean> = mutableListOf()
    /**
     * Passed to the adapter and to SelectUserUtils.createGroup; it is replaced only when the
     * arguments carry "type".
     */
    private var mType = FriendFragmentType.CREATE_GROUP.type

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    //群组id
    private var mGroupId = ""
    private var myImUserId = ""
    private var myTenantId = 0
    /**
     * imUserIds from the arguments that SelectUserUtils.shouldDisplayUser uses to leave friends
     * out of the list.
     */
    private var hideImUserIds = arrayListOf<String>()
    /**
     * Tenant ids that decide, through SelectUserUtils.canCrossEnterprise, which tenant a
     * preselected colleague is looked up under.
     */
    private val intersectionTenantIds = arrayListOf<Int>()

    /**
     * Whether the title's right button currently means "unselect all"; setRightText(true)
     * recomputes it from the list.
     */
    private var isSelectAll = false
    //是否多选
    private var isMultiSelect = false
    //转发
    private var mIsMultiple = true
    //转发的内容
    private var messageBeanList = arrayListOf<TUIMessageBean>()
    //转发模式
    private var mMode = 0
    //合并转发标题
    private var mMergeMessageTitle = ""
    //留言
    private var mLeaveMessage = ""
    /**
     * Passed through unchanged in every ForwardEvent, together with fragmentId and startIndex.
     */
    private var source = 5
    private var fragmentId = ""
    //转发事件中的开始位置
    private var startIndex = 0
    /**
     * With a pad device, makes leaving the page pop the nav back stack instead of finishing the
     * activity.
     */
    private var isPadStyleType = false

    /**
     * Reads the arguments and fills the adapters, so it depends on initView having already set the
     * lateinit selectedContactsAdapter and forwardUserAdapter.
     */
    override fun initData() {
        super.initData()
        arguments?.let { bundle ->
            if (bundle.containsKey("isPadStyleType")) {
                isPadStyleType = bundle.getBoolean("isPadStyleType")
            }
            if (bundle.containsKey("isMultiple")) {
                mIsMultiple = bundle.getBoolean("isMultiple", true)
            }
            // "data" holds the targets already chosen, as JSON; they become the header row before
            // anything else is restored.
            forwardUserAdapter.setList(
                GsonUtil.jsonToList(
                    bundle.getString("data"), ForwardUserBean::class.java
                )
            )

            // Each header target that is also a known contact is marked selected and put in the
            // strip, so it shows as ticked once the list is built below.
            forwardUserAdapter.data.forEach {
                val bean = appViewModel.getContactUserInfo(it.imUserId, it.myTenantId)
                if (bean != null) {
                    bean.isSelected = true
                    selectMap[bean.imUserId + "_" + bean.tenantId] = bean
                    // Added straight to the adapter's data without a notify; the list is filled
                    // before the strip is first drawn.
                    selectedContactsAdapter.data.add(bean)
                    mAdapter.putSteadyWorkIdMap(bean)
                }
            }
            fragmentId = bundle.getString("fragmentId").toString()
            if (bundle.containsKey("source")) {
                source = bundle.getInt("source")
            }
            if (bundle.containsKey("startIndex")) {
                startIndex = bundle.getInt("startIndex", 0)
            }
            isMultiSelect = bundle.getBoolean("isMultiSelect")
            mMode = bundle.getInt("forward_mode")
            mMergeMessageTitle = bundle.getString("mergeMessageTitle").toString()
            messageBeanList =
                bundle.getSerializable("messageList") as ArrayList<TUIMessageBean>
            // Optional key; if it is absent or is not a string list, no user is hidden.
            if (bundle.containsKey("hideUserIds")) {
                (bundle.getSerializable("hideUserIds") as? ArrayList<String>)?.let {
                    hideImUserIds.addAll(it)
                }
            }
            // The adapter gets the tenant ids only when the key is present, even if the array
            // itself is null.
            if (bundle.containsKey("intersectionTenantIds")) {
                bundle.getIntArray("intersectionTenantIds")?.run {
                    intersectionTenantIds.addAll(toMutableList())
                }
                mAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            if (bundle.containsKey("type")) {
                mType = bundle.getInt("type")
                mAdapter.setType(mType)
            }
            // myImUserId is the current user's IM id in this tenant, and is needed later for group
            // creation.
            myTenantId = bundle.getInt("myTenantId", 0)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            // Colleagues from another tenant are looked up under their own tenant only when
            // cross-enterprise selection is allowed; external friends always use myTenantId. The
            // map key always uses the entry's own tenantId.
            var lookupTenantId = myTenantId
            (bundle.getSerializable("SelectedContactsList") as? ArrayList<ForwardSelectedContactsBean>)?.forEach {
                // Reset for every entry so that a tenant chosen for one entry does not carry over
                // to the next.
                lookupTenantId = myTenantId
                if (SelectUserUtils.canCrossEnterprise(
                        myTenantId,
                        intersectionTenantIds
                    ) && !it.isExternalFriend
                ) {
                    lookupTenantId = it.tenantId
                }
                val bean = appViewModel.getContactUserInfo(it.imUserId, lookupTenantId)
                if (bean != null) {
                    bean.isSelected = true
                    selectMap[it.imUserId + "_" + it.tenantId] = bean
                    selectedContactsAdapter.data.add(bean)
                }
            }
            if (bundle.containsKey("groupId")) {
                mGroupId = bundle.getString("groupId", "")
            }
        }

        // Cleared first so that calling initData again does not add duplicate rows.
        mBaseContactList.clear()
        // Tenants the current user belongs to; friends from one of these tenants are left out
        // below.
        val myTenantIds = mutableListOf<Int>()
        appViewModel.userInfoMap.value?.values?.forEach { user ->
            myTenantIds.add(user.tenantId)
        }

        // A friend is listed only if it passes shouldDisplayUser, is an external friend and still
        // a friend, has not deleted the user, and was added under myTenantId.
        appViewModel.externalFriendKeyIMUserIdMap.values.forEach {
            if (SelectUserUtils.shouldDisplayUser(
                    it,
                    myTenantId,
                    hideImUserIds,
                    intersectionTenantIds
                ) && it.isExternalFriend && !it.isDeleteByExternalContact && it.myTenantId == myTenantId && it.isFriend && !myTenantIds.contains(
                    it.tenantId
                )
            ) {
                // Sets or clears the flag from selectMap, so a row left selected from an earlier
                // visit is reset too.
                it.isSelected = selectMap.containsKey(it.imUserId + "_" + it.tenantId)
                mBaseContactList.add(it)
            }
        }
        // The index bar takes the same list so that its letters line up with the rows.
        mDatabind.contactIndexBar.setSourceDatas(mBaseContactList).invalidate()
        setList(mBaseContactList)
        // Runs before setSelectedNumber because in multiple mode setSelectedNumber overwrites the
        // right text with "done(n)".
        setRightText(true)
        setSelectedNumber()
        // The selectUser view is shown only in single mode, where the OK button forwards; in
        // multiple mode the title button does that.
        if (!mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
        }
    }

    /**
     * Refreshes the watermark whenever the shared watermark event changes.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(
                WaterMarkManager.ADDRESSBOOK,
                mDatabind.waterView
            )
        }
        //创建群聊结果
        requestGroupViewModel.createGroupResult.observe(this) { result ->
            parseState(result, {
                // Success and onOtherSuccess pass the same arguments to handleCreateGroupCallBack,
                // so both outcomes finish the same way.
                SelectUserUtils.handleCreateGroupCallBack(
                    this@ForwardSelectExternalFriendFragment,
                    it,
                    myTenantId,
                    mViewModel.createGroupName.get(),
                    myImUserId,
                    true,
                    true
                )
            }, {
                // On failure only a toast is shown and the page stays open with its selection.
                showToast(it)
            }, onOtherSuccess = {
                SelectUserUtils.handleCreateGroupCallBack(
                    this@ForwardSelectExternalFriendFragment,
                    it,
                    myTenantId,
                    mViewModel.createGroupName.get(),
                    myImUserId,
                    true,
                    true
                )
            }, onNoPermission = {
                val message = getString(R.string.you_not_external_permission)
                showCommonAlertDialog(getString(R.string.alert), message) {}
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Unregistered in onDestroyView, so each new view of this fragment registers again without
        // being registered twice.
        EventBus.getDefault().register(this)
        setTitle()
        initEdit()
        initAdapter()
        initUserAdapter()
        WaterMarkManager.instance.setView(
            WaterMarkManager.ADDRESSBOOK,
            mDatabind.waterView
        )

        // In single mode this is the only way to forward; in multiple mode the title's right
        // button calls forward() too.
        mDatabind.btnOk.setOnClickListener {
            forward()
        }
    }

    //创建群组
    private fun createGroup() {
        // With nothing selected, no group dialog is opened.
        if (selectedContactsAdapter.data.isEmpty()) return
        // The dialog returns a group name and members; the name is stored in the view model so
        // that the createGroupResult observer can hand it to handleCreateGroupCallBack.
        SelectUserUtils.createGroup(
            this@ForwardSelectExternalFriendFragment,
            selectedContactsAdapter.data,
            myTenantId,
            mType,
            arrayListOf(), mGroupId,
            { groupName, selectList ->
                mViewModel.createGroupName.set(groupName)
                requestGroupViewModel.createGroup(1, groupName, selectList, myTenantId)
            },
            { _, _ -> },
            true
        )
    }

    //结束当前转发页面
    private fun finishFragment() {
        // Without an attached activity nothing is posted and nothing closes.
        activity?.let {
            // The empty ForwardSelectContactsBus with childIsFinish set is posted before the page
            // closes.
            EventBus.getDefault().post(FinishForwardBus(true))
            //发送当前选择的联系人推出事件
            EventBus.getDefault().post(ForwardSelectContactsBus(arrayListOf(), isSelect = false, childIsFinish = true))
            // Pad layouts host this page in a nav graph, so it pops back; otherwise the whole
            // activity is closed.
            if (App.instance.isPadDevice() && isPadStyleType) {
                nav().popBackStack()
            } else {
                it.finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        // Clearing the text also clears focus, so the focus listener restores the full list with
        // its index headers.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        // Matching is a case-insensitive substring test on nickName, e.g. "an" matches "Anna" and
        // "Ryan".
        mDatabind.editText.initSearch(activity, true, 0L) { content ->
            val searchString = content.trim().toString().lowercase()
            if (searchString.isNotEmpty()) {
                val filterDataList = ArrayList<Any>()
                for (contact in mBaseContactList) {
                    val name = contact.nickName.lowercase()
                    if (name.contains(searchString)) {
                        // Matched rows that are in the strip are marked selected; the flag is
                        // never cleared here.
                        selectedContactsAdapter.data.forEach {
                            if (contact.imUserId == it.imUserId) {
                                contact.isSelected = true
                            }
                        }
                        filterDataList.add(contact)
                    }
                }
                // Index headers and the index bar are hidden while results are shown, since the
                // results are not grouped by letter.
                removeItemDecoration()
                setAnyList(filterDataList)
                // Set after setAnyList, because setAnyList sets the empty view from the full list
                // and not from the results.
                if (filterDataList.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else if (mDatabind.editText.hasFocus()) {
                removeItemDecoration()
                setList(arrayListOf<ContactUserBean>())
            } else {
                // Adding the decoration again also shows the index bar, and the scroll listener
                // resumes updating the letter.
                setItemDecoration()
                setList(mBaseContactList)
            }
        }
        // Only reacts while the text is empty; with text present, the search callback controls the
        // list.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    removeItemDecoration()
                    setList(arrayListOf<ContactUserBean>())
                    // Hidden after setList, because setList shows the empty view whenever the full
                    // list is empty.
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

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        itemDecoration = SelectUserItemDecoration(context)
        selectedContactsAdapter = SelectedContactsAdapter()
        // Horizontal orientation lays the selected strip out as a row of chips.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        // A tap on a chip toggles the same contact in the main list; if the contact is not in the
        // current results, indexOf returns -1 and nothing happens.
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val bean = selectedContactsAdapter.getItem(position)
            val index = mAdapter.data.indexOf(bean)
            if (index != -1) {
                setSelectUser(index)
            }
        }

        (mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Zeroes the index bar's margins from the layout before the list is attached.
            it.setMargins(0, 0, 0, 0)
            mDatabind.rlIndexBar.layoutParams = it
        }
        val manager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = manager
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(manager)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The index letter is updated only while the decoration is attached, that is,
                // while the full list is shown.
                if (mDatabind.recyclerView.itemDecorationCount > 0) {
                    val topPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (mAdapter.data.isNotEmpty() && topPosition > -1) {
                        val bean = mAdapter.data[topPosition]
                        if (bean is BaseContactBean) {
                            if (bean.baseIndexTag.isNotEmpty()) {
                                mDatabind.contactIndexBar.setSelectText(bean.baseIndexTag)
                            }
                        }
                    }
                }
            }
        })
        // The search text is cleared after each pick, so the next pick starts from an empty query.
        mAdapter.setOnItemClickListener { _, _, position ->
            setSelectUser(position)
            //每次选择成功后清空搜索框
            if (mDatabind.editText.text.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
        }
        // Marks the adapter as showing the external friend list.
        mAdapter.setIsExternalList(true)
        setItemDecoration()
    }

    /**
     * itemDecorationCount is the guard, so this only removes the decoration, and hides the index
     * bar, if it is attached.
     */
    private fun removeItemDecoration() {
        if (mDatabind.recyclerView.itemDecorationCount > 0) {
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.recyclerView.removeItemDecoration(itemDecoration)
        }
    }

    /**
     * The count check keeps the same decoration from being added twice when focus and search both
     * restore the list.
     */
    private fun setItemDecoration() {
        if (mDatabind.recyclerView.itemDecorationCount == 0) {
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            mDatabind.recyclerView.addItemDecoration(itemDecoration)
        }
    }

    /**
     * The empty view follows mBaseContactList, not the list passed in, so an empty search result
     * alone does not show it.
     */
    private fun setList(list: MutableList<ContactUserBean>) {
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(list)
    }

    /**
     * In multiple mode the header of chosen targets is hidden while a search has no results.
     */
    private fun setAnyList(list: MutableList<Any>) {
        if (mIsMultiple) {
            if (list.isEmpty()) {
                mDatabind.rvHeader.visibility = View.GONE
            } else {
                mDatabind.rvHeader.visibility = View.VISIBLE
            }
        }
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapter.setList(list)
    }

    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        // The right button does two jobs: it forwards in multiple mode, and in single mode it
        // selects or unselects all.
        mDatabind.titleLayout.titleLayout.initRightText(
            getString(R.string.select_contact),
            "navi_back_white.png",
            getString(R.string.select_all),
            leftClick = {
                if (App.instance.isPadDevice() && isPadStyleType) {
                    nav().popBackStack()
                } else {
                    finish()
                }
            },
            rightClick = {
                if (mIsMultiple) {
                    forward()
                    return@initRightText
                }
                if (mBaseContactList.isEmpty()) return@initRightText
                mBaseContactList.forEach {
                    // Select all adds only rows not yet selected, so no contact appears twice in
                    // the strip.
                    if (!isSelectAll) {
                        if (!it.isSelected) {
                            it.isSelected = true
                            selectedContactsAdapter.addData(it)
                        }
                    } else {
                        // Unselect all clears every row and removes each one from the strip.
                        it.isSelected = false
                        selectedContactsAdapter.remove(it)
                    }
                }
                mAdapter.notifyDataSetChanged()
                isSelectAll = !isSelectAll
                setRightText(false)
                setSelectedNumber()


                linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                //全选或取消全选的联系人
                val selectedList = arrayListOf<ForwardSelectedContactsBean>()
                mBaseContactList.forEach {
                    // The event lists every friend in the list, and its flag says whether they
                    // were all selected or all cleared.
                    selectedList.add(
                        ForwardSelectedContactsBean(
                            it.imUserId, it.tenantId, it.isExternalFriend
                        )
                    )
                }
                //发送当前选择的联系人
                EventBus.getDefault().post(ForwardSelectContactsBus(selectedList, isSelectAll, false))
            })
    }

    /**
     * With isCheck, select-all counts as on only when the list is non-empty and every row is
     * selected, e.g. 3 friends with 2 selected gives "select all". With isCheck false the current
     * flag is kept.
     */
    private fun setRightText(isCheck: Boolean) {
        if (isCheck) {
            isSelectAll = mBaseContactList.isNotEmpty()
            for (bean in mBaseContactList) {
                if (!bean.isSelected) {
                    isSelectAll = false
                }
            }
        }
        if (isSelectAll) {
            mDatabind.titleLayout.rightText.text = getString(R.string.unselect_all)
        } else {
            mDatabind.titleLayout.rightText.text = getString(R.string.select_all)
        }
        // There is nothing to select, so the button is hidden when the list is empty.
        mDatabind.titleLayout.rightText.visibility =
            if (mBaseContactList.isEmpty()) View.GONE else View.VISIBLE
    }

    //转发
    private fun forward() {
        // In multiple mode the targets are the header row; in single mode they are built from the
        // strip as person targets of type 0.
        val list = arrayListOf<ForwardUserBean>()
        if (mIsMultiple) {
            list.addAll(forwardUserAdapter.data)
        } else {
            selectedContactsAdapter.data.forEach {
                list.add(
                    ForwardUserBean(
                        it.avatar,
                        it.nickName,
                        it.userAlias ?: "",
                        false,
                        it.imGroupId ?: "",
                        it.imUserId,
                        0,
                        it.myTenantId
                    )
                )
            }
        }
        // Nothing is shown when there are no targets; this is also why a pending preview in
        // onResume only resumes when a target is left.
        if (list.isEmpty()) {
            return
        }
        // The dialog shows the messages and the targets; listener runs when the user confirms,
        // with the messages to send and the note left.
        showForwardDialog(
            mIsMultiple,
            messageBeanList,
            messageBeanList.size,
            list,
            isMultiSelect,
            mMode,
            mMergeMessageTitle,
            myTenantId,
            listener = { msgList, leaveMessage, _ ->
                mLeaveMessage = leaveMessage
                if (mIsMultiple) {
                    // Copies of the target and message lists go into the event, and the page is
                    // closed afterwards.
                    EventBus.getDefault()
                        .post(
                            ForwardEvent(
                                list.toMutableList(),
                                startIndex,
                                mLeaveMessage,
                                source,
                                fragmentId,
                                msgList.toMutableList()
                            )
                        )
                    finishFragment()
                } else {
                    // In single mode, one target is forwarded directly; more than one target
                    // starts group creation instead.
                    if (list.size == 1) {
                        EventBus.getDefault().post(ForwardEvent(list, startIndex, mLeaveMessage, source, fragmentId))
                        finishFragment()
                    } else {
                        createGroup()
                    }
                }
            },
            toPreviewMessage = {
                mViewModel.forwardUserList.postValue(list)
            })
    }

    private fun initUserAdapter() {
        forwardUserAdapter = ForwardUserAdapter()
        val linearManager = LinearLayoutManager(activity)
        linearManager.orientation = RecyclerView.HORIZONTAL
        mDatabind.rvHeader.init(linearManager, forwardUserAdapter)
    }

    //已经选择的用户
    private lateinit var forwardUserAdapter: ForwardUserAdapter

    /**
     * The list saved for preview only acts as a marker; forward() rebuilds its targets from the
     * adapters.
     */
    override fun onResume() {
        super.onResume()
        // The targets were saved by toPreviewMessage. Forwarding resumes once the page is visible
        // again.
        if (!mViewModel.forwardUserList.value.isNullOrEmpty()) {
            //有待转发的用户时继续转发
            forward()
            // Cleared right after, so later resumes do not open the dialog again.
            mViewModel.forwardUserList.postValue(arrayListOf())
        }
    }

    /**
     * Marks the contact as selected in every place that tracks it, then refreshes the counters.
     * list is the single-entry event payload built by setSelectUser.
     */
    private fun setSel(bean: ContactUserBean, position: Int, list: ArrayList<ForwardSelectedContactsBean>) {
        bean.isSelected = true
        selectMap.put(bean.imUserId + "_" + bean.tenantId, bean)
        selectedContactsAdapter.addData(bean)
        // Only this row is redrawn; change animations are off, so it does not flash.
        mAdapter.notifyItemChanged(position)
        //发送当前选择的联系人
        EventBus.getDefault().post(ForwardSelectContactsBus(list, true, false))
        // In multiple mode the contact also becomes a header target, and a ChangeForwardBus with
        // false reports that it was added.
        if (mIsMultiple) {
            val forwardUserBean = ForwardUserBean(
                bean.avatar,
                bean.nickName,
                bean.userAlias ?: "",
                false,
                bean.imGroupId ?: "",
                bean.imUserId,
                0,
                bean.myTenantId
            )
            forwardUserAdapter.addData(forwardUserBean)
            EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, false, ""))
        }
        // Recomputes select-all, then the counter, in that order, so the "done(n)" text wins in
        // multiple mode.
        setRightText(true)
        setSelectedNumber()
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardSelectContactsBus) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView, so the fragment stops receiving events when its
        // view goes away.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Toggles the row at position in the list shown now, which may be the search results.
     */
    private fun setSelectUser(position: Int) {
        when (val realBean = mAdapter.data[position]) {
            is ContactUserBean -> {
                val list = arrayListOf<ForwardSelectedContactsBean>()
                val bean = realBean
                list.add(
                    ForwardSelectedContactsBean(
                        bean.imUserId, bean.tenantId, bean.isExternalFriend
                    )
                )
                // Deselecting undoes each step of setSel: the flag, the map entry, the chip, the
                // row, and, in multiple mode, the header target.
                if (bean.isSelected) {
                    bean.isSelected = false
                    selectMap.remove(bean.imUserId + "_" + bean.tenantId)
                    selectedContactsAdapter.remove(bean)
                    mAdapter.notifyItemChanged(position)

                    //发送当前选择的联系人
                    EventBus.getDefault().post(ForwardSelectContactsBus(list, false, false))
                    if (mIsMultiple) {
                        // A new ForwardUserBean with the same fields as in setSel is removed, so
                        // the header entry is found only if ForwardUserBean compares by those
                        // fields.
                        val forwardUserBean = ForwardUserBean(
                            bean.avatar,
                            bean.nickName,
                            bean.userAlias ?: "",
                            false,
                            bean.imGroupId ?: "",
                            bean.imUserId,
                            0,
                            bean.myTenantId
                        )
                        forwardUserAdapter.remove(forwardUserBean)
                        EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, true, ""))
                    }
                    setRightText(true)
                    setSelectedNumber()
                    linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                } else {
                    // When isMultiSelect is set, a contact needs the group id of its one-to-one
                    // chat before it can be selected.
                    if (isMultiSelect) {
                        if (!TextUtils.isEmpty(bean.imGroupId)) {
                            setSel(bean, position, list)
                        } else {
                            //去查询1v1的群id
                            showLoading()
                            // The current user's IM id in this tenant, used to look up the shared
                            // one-to-one chat.
                            val myImUserId =
                                appViewModel.userInfoMap.value?.get(myTenantId)?.imUserId
                            // Asynchronous; the contact is selected only if a chat group is
                            // returned.
                            ContactUtils.getSingleChat(
                                bean.imUserId, myImUserId, object : ContactUtils.OnSingleChatListener {
                                    // On error only the loading state is cleared, and the contact
                                    // stays unselected.
                                    override fun onError() {
                                        dismissLoading()
                                    }

                                    override fun onSingleChatListener(groupInfoBean: GroupInfoBean?) {
                                        dismissLoading()
                                        // The group id is stored on the contact, so a second tap
                                        // skips this lookup.
                                        if (groupInfoBean != null) {
                                            bean.imGroupId = groupInfoBean.groupId
                                            setSel(bean, position, list)
                                        }
                                    }
                                })
                        }
                    } else {
                        setSel(bean, position, list)
                    }
                }
            }
            is SGroupInfoBean -> {
                // Groups can only be selected in multiple mode; in single mode a tap on a group
                // does nothing.
                if (mIsMultiple) {
                    val groupInfo = realBean
                    val forwardUserBean = ForwardUserBean(
                        groupInfo.avatar,
                        groupInfo.groupName,
                        "",
                        true,
                        groupInfo.groupId ?: "",
                        "",
                        1,
                        groupInfo.tenantId
                    )
                    // A group is tracked in the adapter's group set by groupId and tenantId, not
                    // by an isSelected flag.
                    if (mAdapter.containsGroupSelectList(groupInfo.groupId, groupInfo.tenantId)) {
                        mAdapter.removeGroupSelectList(groupInfo.groupId, groupInfo.tenantId)
                        forwardUserAdapter.remove(forwardUserBean)
                        EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, true, ""))
                    } else {
                        // At most 9 header targets; the 10th pick is refused with a toast and
                        // nothing is changed.
                        if (forwardUserAdapter.data.size >= 9) {
                            ToastUtil.showToast(getString(R.string.forward_max_user))
                            return
                        }
                        mAdapter.addGroupSelectList(groupInfo.groupId, groupInfo.tenantId)
                        forwardUserAdapter.addData(forwardUserBean)
                        EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, false, ""))
                    }

                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // In single mode the count goes on the OK button, which is disabled while the strip is
        // empty.
        if (!mIsMultiple) {
            if (selectedContactsAdapter.data.isNotEmpty()) {
                // E.g. with 2 contacts in the strip the button reads the OK string followed by
                // "(2)".
                mDatabind.btnOk.text =
                    "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.size})"
                mDatabind.btnOk.isEnabled = true
            } else {
                mDatabind.btnOk.text = resources.getString(R.string.ok)
                mDatabind.btnOk.isEnabled = false
            }
        } else {
            // In multiple mode the count goes on the title's right button, and both it and the
            // header are hidden when there are no targets.
            mDatabind.titleLayout.rightText.text =
                "${getString(R.string.done)}(${forwardUserAdapter.data.size})"
            if (forwardUserAdapter.data.isNotEmpty()) {
                mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                mDatabind.rvHeader.visibility = View.VISIBLE
            } else {
                mDatabind.titleLayout.rightText.visibility = View.GONE
                mDatabind.rvHeader.visibility = View.GONE
            }
        }
    }
}
