package com.android.steadywork.ui.fragment.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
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
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentSelectUserBinding
import com.android.steadywork.ui.adapter.calendar.SelectContactsAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SelectGroupUserListViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import kotlin.comparisons.compareBy
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectGroupUserListFragment : BaseFragment<SelectGroupUserListViewModel, FragmentSelectUserBinding>() {
    private val mAdapterUser: SelectContactsAdapter by lazy { SelectContactsAdapter() }
    private lateinit var mAdapterSelected: SelectedContactsAdapter
    private val mListUser = ArrayList<ContactUserBean>()
    /**
     * This is the layout for the selected-chip row; initAdapter makes it horizontal.
     */
    private val gridLayoutManager = LinearLayoutManager(activity)
    private var mIsMultiple = true
    private var isSelectAll = false
    private var mGroupId = ""
    private var mustSelectedContacts = ArrayList<String>()
    private val memberBeans = ArrayList<CalendarDetail.User>()
    private var hideImUserIds = ArrayList<String>()
    private var isNeedAddEmail = false
    private var isCreateCalendarMember = false
    private var source = 0
    private var intersectionTenantIds = ArrayList<Int>()
    private var myTenantId = 0
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Keys are "imUserId_tenantId"; email-only contacts are never stored here.
     */
    private val selectMap = HashMap<String, ContactUserBean>()
    private var myImUserId = ""
    private val myImUserIds = ArrayList<String>()
    private var isBusyStateSelect = false

    private var isCanCancelMyself = true
    private var mType = -1

    private var mProhibitedUsers = ArrayList<String>()

    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            // The watermark is applied again whenever its setting changes.
            WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
        }
        requestGroupViewModel.getGroupUserResult.observe(this) { state ->
            parseState(state, { result ->
                GroupMemberManager.insertWithDiff(mGroupId, result, myTenantId)
                screenData(sortGroupUser(result))
            },
                { errorMsg ->
                    showToast(errorMsg)
                })
        }
    }

    override fun initData() {
        super.initData()
        arguments?.apply {
            if (containsKey("isNeedAddEmail")) {
                isNeedAddEmail = getBoolean("isNeedAddEmail")
            }
            if (containsKey("type")) {
                mType = getInt("type")
                mAdapterUser.setType(mType)
            }
            if (containsKey("prohibitedUsers")) {
                getStringArray("prohibitedUsers")?.let {
                    mProhibitedUsers.addAll(it)
                    mAdapterUser.setProhibitedUsers(mProhibitedUsers)
                }
            }
            if (containsKey("source")) {
                source = getInt("source")
            }
            if (containsKey("intersectionTenantIds")) {
                getIntArray("intersectionTenantIds")?.let {
                    intersectionTenantIds.addAll(it.toList())
                }
                intersectionTenantIds.forEach {
                    // One own imUserId is collected per intersection tenant, so "is this me"
                    // checks cover every identity.
                    myImUserIds.add(appViewModel.getMyImUserIdByTenantId(it))
                }
                mAdapterUser.setIntersectionTenantIds(intersectionTenantIds)
            }
            // This is 0 when the argument is absent.
            myTenantId = getInt("myTenantId", 0)
            mAdapterUser.setMyTenantId(myTenantId)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            if (containsKey("isMultiple")) {
                mIsMultiple = getBoolean("isMultiple", true)
            }
            val list = getSerializable("SelectedContactsList") as? ArrayList<SelectedContactsBean>
            // This stays myTenantId unless cross-enterprise selection is allowed; then each
            // contact is looked up in its own tenant.
            var tenantId = myTenantId
            list?.forEach { contactBean ->
                if (contactBean.imUserId.isNotEmpty()) {
                    // 跨企业选择时按联系人所在租户查询
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        tenantId = contactBean.tenantId
                    }
                    appViewModel.getContactUserInfo(contactBean.imUserId, tenantId)?.apply {
                        isSelected = true
                        // The key uses the bean's own tenantId even when the lookup used
                        // myTenantId, so it matches the keys built from list items.
                        selectMap["${contactBean.imUserId}_${contactBean.tenantId}"] = this
                        // mAdapterSelected is created in initAdapter from initView, so initData
                        // must run after initView or this lateinit access throws; mDatabind is
                        // also used further down.
                        mAdapterSelected.data.add(this)
                        mAdapterUser.putSteadyWorkIdMap(this)
                    }
                } else if (contactBean.email.isNotEmpty()) {
                    // Email-only entries become chips without a selectMap key and are matched
                    // later by scheduleEmail.
                    mAdapterSelected.addData(ContactUserBean(contactBean.email))
                }
            }
            if (containsKey("isCanCancelMyself")) {
                isCanCancelMyself = getBoolean("isCanCancelMyself", true)
            }
            if (containsKey("groupId")) {
                mGroupId = getString("groupId", "")
            }
            if (containsKey("groupName")) {
                mDatabind.titleLayout.title.text = getString("groupName", "")
            }
            if (containsKey("hideUserIds")) {
                (getSerializable("hideUserIds") as? ArrayList<String>)?.let {
                    hideImUserIds.addAll(it)
                }
            }
            if (containsKey("isCreateCalendarMember")) {
                isCreateCalendarMember = getBoolean("isCreateCalendarMember", false)
            }
            (getSerializable("SelectedMemberList") as? ArrayList<CalendarDetail.User>)?.let {
                memberBeans.addAll(it)
            }

            if (containsKey("isBusyStateSelect")) {
                isBusyStateSelect = getBoolean("isBusyStateSelect", false)
            }

            if (containsKey("MustSelectedContactsList")) {
                getStringArray("MustSelectedContactsList")?.let {
                    mustSelectedContacts.addAll(it)
                    mAdapterUser.putMustSelectedContacts(it.toMutableList())
                    if (mType == FriendFragmentType.JOIN_VIDEO_CHAT.type) {
                        it.forEach { steadyWorkId ->
                            val split = steadyWorkId.split("_")
                            val imUserId = split[0]
                            // Each must-selected entry must look like "imUserId_tenantId" with a
                            // numeric tenant, e.g. "abc_12" gives imUserId "abc" and tenantId 12;
                            // without an underscore split[1] throws, and a non-numeric tenant
                            // makes toInt() throw.
                            val tenantId = split[1].toInt()
                            val contactUserInfo = appViewModel.getContactUserInfo(imUserId, tenantId)
                            if (contactUserInfo != null) {
                                mAdapterUser.putSteadyWorkIdMap(contactUserInfo)
                            } else {
                                // 查当前租户用户
                                appViewModel.getContactUserInfo(imUserId, myTenantId)
                                    ?.let { mAdapterUser.putSteadyWorkIdMap(it) }
                            }
                        }
                    }
                }
            }
        }
        mAdapterUser.setCanCancelMyself(isCanCancelMyself)
        // Cached members are shown at once; the request at the end of initData brings the fresh
        // list through getGroupUserResult.
        val bean = GroupMemberManager.searchByGroupId(mGroupId, myTenantId)
        screenData(sortGroupUser(bean.toMutableList()))
        if (mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
            mDatabind.titleLayout.rightText.text = ""
        }
        mAdapterUser.setMultiple(mIsMultiple)
        // 获取新的组成员
        requestGroupViewModel.getGroupUser(mutableListOf(mGroupId), myTenantId)
    }

    private fun sortGroupUser(users: List<SGroupUserInfoBean>): MutableList<SGroupUserInfoBean> {
        val userList = users.toMutableList()
        // false sorts before true, so memberType 1 comes first, then 2, then all others; ties fall
        // back to the nickname's pinyin and then creationDate. For types [3, 2, 1] the order
        // becomes 1, 2, 3.
        userList.sortWith(
            compareBy(
                // 成员类型 1 在前，其次 2，再按昵称拼音和创建时间排序
                { it.memberType != 1 }, { it.memberType != 2 },
                { StrUtil.toPinyin(it.nickName ?: "") }, { it.creationDate }
            )
        )
        return userList
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        setTitle()
        initEdit()

        initAdapter()
        mDatabind.btnOk.setOnClickListener {
            val list = mAdapterSelected.data
            SelectUserUtils.selectParticipants(
                this,
                isCreateCalendarMember, isBusyStateSelect, list, true,
                source, mType, mustSelectedContacts.size
            )
        }

        // 设置自定义水印
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.ADDRESSBOOK, mDatabind.waterView)
    }

    @SuppressLint("SetTextI18n")
    private fun setTitle() {
        mDatabind.titleLayout.titleLayout.initRightText("",
            "navi_back_white.png", getString(R.string.select_all),
            { finish() },
            {
                selectAll()
            })
        mDatabind.titleLayout.leftClose.visibility = View.VISIBLE
        mDatabind.titleLayout.leftClose.setOnClickListener {
            // Cancelling is reported both through the view model and through the bus before
            // closing.
            eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, source))
            EventBus.getDefault().post(SelectContactsBus(ArrayList(), false, true))
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            // 清除焦点
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0) {
            // The keyword is lowercased, as is each nickname, so matching ignores case.
            val keyword = it.trim().toString().lowercase()
            if (keyword.isNotEmpty()) {
                val beans = ArrayList<ContactUserBean>()
                // A valid email typed while emails are allowed shows one synthetic entry for that
                // address instead of member matches.
                if (keyword.isEmail() && isNeedAddEmail) {
                    beans.add(ContactUserBean(keyword))
                } else {
                    for (bean in mListUser) {
                        val nickName = bean.nickName.lowercase()
                        if (nickName.contains(keyword)) {
                            // Only imUserId is compared, so a chip for any identity of this user
                            // marks the match; this only ever sets true and never clears a flag.
                            mAdapterSelected.data.forEach { selectedUser ->
                                if (bean.imUserId == selectedUser.imUserId) {
                                    bean.isSelected = true
                                }
                            }
                            beans.add(bean)
                        }
                    }
                }
                setList(beans)
                if (beans.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // With an empty keyword, a focused field shows nothing and an unfocused one shows
                // the full list; the focus listener below applies the same rule.
                if (mDatabind.editText.hasFocus()) {
                    setList(ArrayList())
                } else {
                    setList(mListUser)
                }
            }
        }
        mDatabind.editText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (mDatabind.editText.text.isEmpty()) {
                        setList(ArrayList())
                    }
                } else {
                    if (mDatabind.editText.text.isEmpty()) {
                        setList(mListUser)
                    }
                }
            }
    }

    /**
     * 过滤无效的组成员数据
     */
    private fun screenData(result: List<SGroupUserInfoBean>) {
        mListUser.clear()
        result.forEach {
            // Across enterprises, members whose tenant is not among the intersection tenants are
            // dropped before any lookup.
            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
                && !intersectionTenantIds.contains(it.tenantId)
            ) {
                return@forEach
            }
            appViewModel.getContactUserInfo(it.imUserId, it.tenantId)?.apply {
                val selectKey = "${imUserId}_$tenantId"
                val shouldDisplayUser =
                    SelectUserUtils.shouldDisplayUser(
                        this, myTenantId, hideImUserIds,
                        intersectionTenantIds
                    )
                // 外部联系人不显示在群成员列表中
                if (shouldDisplayUser && !isExternalFriend) {
                    this.run {
                        // The selection is rebuilt from selectMap, so a refreshed member list
                        // keeps what was picked before it arrived.
                        isSelected =
                            selectMap.containsKey(selectKey)
                    }
                    mListUser.add(this)
                }
            }
        }
        setList(mListUser)
        setSelectedNumber()
        checkSelectAll()
    }

    /**
     * 全选
     */
    private fun selectAll() {
        // This falls back to "" when there is no user info for myTenantId.
        val myUserId = appViewModel.getMyUserInfo(myTenantId)?.imUserId ?: ""

        val beans = ArrayList<SelectedContactsBean>()
        for (bean in mListUser) {
            // 当前选择了全选
            if (!isSelectAll) {
                if (mProhibitedUsers.contains("${bean.imUserId}_${bean.tenantId}")) continue
                // 跨企业选择时按身份选择状态过滤
                if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)
                    && !mAdapterUser.noSelectedOrMyself(bean)
                    && (!myImUserIds.contains(bean.imUserId) || isCanCancelMyself)
                ) {
                    continue
                }
                beans.add(
                    SelectedContactsBean(
                        bean.imUserId, bean.tenantId,
                        bean.scheduleEmail, bean.isExternalFriend
                    )
                )
                // 增加选择
                bean.isSelected = true
                mAdapterUser.putSteadyWorkIdMap(bean)
                // 判断当前选择联系人是否已经存在于列表中
                if (!selectMap.containsKey("${bean.imUserId}_${bean.tenantId}")) {
                    mAdapterSelected.addData(bean)
                    selectMap["${bean.imUserId}_${bean.tenantId}"] = bean
                }
            } else {
                // 当前选择了全不选
                if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                    if (!mAdapterUser.noSelectedOrMyself(bean)
                        && (!myImUserIds.contains(bean.imUserId) || isCanCancelMyself)
                    ) {
                        continue
                    }
                } else {
                    // 必须选择的联系人，不可取消选择
                    if (mAdapterUser.isMustSelectedContact(bean.imUserId, bean.tenantId)
                        // 不可取消选择自己
                        || (myUserId == bean.imUserId && !isCanCancelMyself)
                    ) {
                        continue
                    }
                }
                beans.add(
                    SelectedContactsBean(
                        bean.imUserId, bean.tenantId,
                        bean.scheduleEmail, bean.isExternalFriend
                    )
                )
                bean.isSelected = false
                mAdapterUser.removeSteadyWorkIdMap(bean)
                selectMap.remove("${bean.imUserId}_${bean.tenantId}")
                mAdapterSelected.remove(bean)
            }
        }
        mAdapterUser.notifyDataSetChanged()
        // The flag flips only after the loop, so the branch above acts on the old state and the
        // posted event carries the new one (true means everyone was selected).
        isSelectAll = !isSelectAll
        setRightText()
        setSelectedNumber()
        // This scrolls the chip row to the newest chip.
        gridLayoutManager.scrollToPosition(mAdapterSelected.data.size - 1)
        EventBus.getDefault().post(SelectContactsBus(beans, isSelectAll, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsBus) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    private fun checkSelectAll() {
        var selectLen = 0
        for (contact in mListUser) {
            if (contact.isSelected) {
                selectLen++
            }
            if (!contact.isSelected) {
                val has =
                    if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                        // 能跨企业选人一定能非身份选人，某个用户其中一个身份被选择了，剩余身份都忽略点击，也不处于选中状态
                        // 且某个用户被切换新身份，不能被取消选择
                        mAdapterUser.isAnotherIdentitySelected(contact) ||
                                (myImUserIds.contains(contact.imUserId) && !isCanCancelMyself)
                    } else {
                        (contact.imUserId == myImUserId && !isCanCancelMyself)
                    }
                if (has) {
                    selectLen++
                }
            }
        }
        // A locked contact counts as selected, so "select all" shows once nothing more can be
        // picked; an empty list gives 0 == 0, but setRightText then hides the button.
        isSelectAll = selectLen == mListUser.size
        setRightText()
    }

    private fun setList(list: List<ContactUserBean>) {
        // Empty-view visibility follows the full member list, not the list shown, so the search
        // callback sets it again afterwards from its own results.
        if (mListUser.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        mAdapterUser.setList(list)
    }

    private fun setRightText() {
        if (mIsMultiple) {
            mDatabind.titleLayout.rightText.text =
                if (isSelectAll) {
                    getString(R.string.unselect_all)
                } else {
                    getString(R.string.select_all)
                }
            mDatabind.titleLayout.rightText.visibility = if (mListUser.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    // 设置选择用户
    private fun setSelectUser(item: ContactUserBean, position: Int) {

        val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
        // This compares userId, while the multi-select checks below compare imUserId.
        if (myUserInfo != null && item.userId == myUserInfo.userId && !isCanCancelMyself) {
            return
        }
        // 单选：再次选择已选中的联系人时提示，否则直接返回所选联系人
        if (!mIsMultiple) {
            // Single mode: picking the contact already selected shows a tip; any other pick
            // returns straight away and closes the screen.
            if (mAdapterSelected.data.isNotEmpty() && item.imUserId == mAdapterSelected.data[0].imUserId) {
                mActivity.showSingleButtonDialog(getString(R.string.single_select_tip)) { }
                return
            }
            eventViewModel.selectUserList.value = SelectedUserBean(mutableListOf(item), source)
            EventBus.getDefault().post(SelectContactsBus(ArrayList(), false, true))
            finish()

        } else {

            // 当前联系人是我，且不能取消自己
            if ((item.imUserId == myImUserId || myImUserIds.contains(item.imUserId)) && item.isSelected && !isCanCancelMyself) {
                return
            }


            // 当前选择的联系人，是必须选择的联系人，不可以取消选择
            // 还有另一种情况，当前选择的联系人的多个身份中，某一个身份被选择，那么其它身份的数据点击无效果
            if (mAdapterUser.isMustSelectedContact(item.imUserId, item.tenantId)
                || (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) && mAdapterUser.isAnotherIdentitySelected(item))
                || mProhibitedUsers.contains("${item.imUserId}_${item.tenantId}")
            ) {
                return
            }
            if (item.isSelected) {
                // 当前跨企业选择，且当前选择的联系人是我，我不可以取消选择
                if ((item.imUserId == myImUserId || myImUserIds.contains(item.imUserId)) && !isCanCancelMyself) {
                    return
                } else {
                    item.isSelected = false
                    // 邮箱的也要判断
                    if (position >= 0) {
                        if (item.scheduleEmail.isEmpty()) {
                            selectMap.remove("${item.imUserId}_${item.tenantId}")
                        }
                        mAdapterSelected.removeAt(position)
                    } else {
                        if (item.scheduleEmail.isEmpty()) {
                            val remove = selectMap.remove("${item.imUserId}_${item.tenantId}")
                            SelectUserUtils.removeFromSelectedContactsAdapter(
                                mAdapterSelected,
                                remove ?: item
                            )
                        } else {
                            val first = mAdapterSelected.data.firstOrNull {
                                it.scheduleEmail == item.scheduleEmail
                            }
                            if (first != null) {
                                mAdapterSelected.remove(first)
                            }
                        }
                    }
                    if (item.scheduleEmail.isEmpty()) {
                        mAdapterUser.removeSteadyWorkIdMap(item)
                        mAdapterUser.notifyDataSetChanged()
                    }

                }

            } else {
                item.isSelected = true
                // Email entries never go into selectMap; matching on scheduleEmail lets a second
                // pick of the same address remove its chip instead of adding a duplicate.
                if (item.scheduleEmail.isNotEmpty()) {
                    val index = mAdapterSelected.data.indexOfFirst {
                        it.scheduleEmail == item.scheduleEmail
                    }
                    if (index >= 0) {
                        mAdapterSelected.removeAt(index)
                    } else {
                        mAdapterSelected.addData(item)
                    }
                } else {
                    selectMap["${item.imUserId}_${item.tenantId}"] = item
                    mAdapterSelected.addData(item)
                }
                // The steadyWorkId map is kept only for member contacts, never for email entries.
                if (item.scheduleEmail.isEmpty()) {
                    mAdapterUser.putSteadyWorkIdMap(item)
                    mAdapterUser.notifyDataSetChanged()
                }

            }
            checkSelectAll()
            setSelectedNumber()
            gridLayoutManager.scrollToPosition(mAdapterSelected.data.size - 1)

            val beans = ArrayList<SelectedContactsBean>()
            beans.add(
                SelectedContactsBean(
                    item.imUserId, item.tenantId, item.scheduleEmail,
                    item.isExternalFriend
                )
            )
            // Only the contact just toggled is posted, together with its new state.
            EventBus.getDefault().post(SelectContactsBus(beans, item.isSelected, false))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        mAdapterSelected = SelectedContactsAdapter()
        gridLayoutManager.orientation = RecyclerView.HORIZONTAL
        mDatabind.rlList.init(gridLayoutManager, mAdapterSelected)
        mAdapterSelected.setOnItemClickListener { _, _, position ->
            val item = mAdapterSelected.getItem(position)
            // Forcing isSelected true before the call sends every chip tap down the deselect
            // branch, so tapping a chip always removes it.
            item.isSelected = true
            setSelectUser(item, position)
        }
        mDatabind.rlIndexBar.visibility = View.GONE
        val linearLayoutManager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = linearLayoutManager
        mDatabind.recyclerView.adapter = mAdapterUser
        // Change animations are turned off so rows redraw in place when selection changes.
        val itemAnimator = mDatabind.recyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        mAdapterUser.setOnItemClickListener { _, _, position ->
            val item = mAdapterUser.data[position]
            if (item is ContactUserBean) {
                // 多个身份只可以选最新切换的身份，当前切换了，其它身份的用户，数据禁止点击
                if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds) && mAdapterUser.isAnotherIdentitySelected(item)) {
                } else {
                    setSelectUser(item, -1)
                    if (mDatabind.editText.text.isNotEmpty()) {
                        mDatabind.editText.setText("")
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (mAdapterSelected.data.isNotEmpty()) {
            // The button shows the chip count in brackets after the label, e.g. 3 chips gives
            // "<ok>(3)".
            mDatabind.btnOk.text =
                "${resources.getString(R.string.ok)}(${mAdapterSelected.data.size})"
        } else {
            mDatabind.btnOk.text = resources.getString(R.string.ok)
        }
    }
}
