/*
 * Lets the user pick contacts (users) and organizations, one organization level at a time, while a
 * horizontal strip at the top shows everything chosen so far. Selections live in
 * mSelectContactsMap, keyed by orgId as a string for organizations and by imUserId for users.
 * Every select or deselect is posted as a SelectContactsAndOrgBus and applied in onMessageEvent,
 * which updates the map, the top strip, each row's flag and the OK count. Opening a child
 * organization starts another instance of this fragment with the current selection in its
 * arguments, and every open instance stays registered on EventBus. Confirming stores the selection
 * in eventViewModel and posts an event with childIsFinish set, so every registered instance
 * finishes.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.SelectContactsAndOrgBus
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentSelectContactsBinding
import com.android.steadywork.ui.adapter.calendar.SelectContactsAndOrgAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAndOrgAdapter
import com.android.steadywork.viewmodel.state.SelectContactsViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.util.ArrayList
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择联系人和组织
 */
class SelectContactsAndOrgFragment :
    BaseFragment<SelectContactsViewModel, FragmentSelectContactsBinding>() {

    /**
     * 顶部选择内容
     */
    private lateinit var selectedContactsAdapter: SelectedContactsAndOrgAdapter

    /**
     * 联系人
     */
    private lateinit var contactsAdapter: SelectContactsAndOrgAdapter

    /**
     * 是否全部选择
     */
    private var isSelectAll = false

    /**
     * Read from the "myTenantId" argument; it is used to find the user's own imUserId and, at the
     * top level, the root organization tree in orgBeanTreeMap.
     */
    private var myTenantId = 0

    /**
     * 是否是企业通知发布
     */
    private var mIsNoticePublish: Boolean = false

    /**
     * Nested instances receive true for this; it shows a close button that closes every open level
     * at once.
     */
    private var mShowCloseBtn = false

    /**
     * 组织
     */
    private var mOrgId = 0

    /**
     * 是否显示自己
     */
    private var isShowMyself: Boolean = false

    /**
     * 是否能取消选择自己
     */
    private var isCanCancelMyself: Boolean = true

    /**
     * When false, setSelectedNumber disables OK while nothing is selected.
     */
    private var mIsAllowedNotSelect = true

    /**
     * Lazy, so the manager is built with the fragment's context only when initAdapter first reads
     * it.
     */
    private val mManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(context) }

    /**
     * 选择的联系人
     */
    private val mSelectContactsMap = LinkedHashMap<String, SelectedContactsAndOrgBean>()

    /**
     * 当前列表
     */
    private val baseContactList = ArrayList<BaseContactBean>()

    /**
     * 可跨企业选择的租户
     */
    private val intersectionTenantIds = ArrayList<Int>()

    /**
     * 进入搜索之前尾布局
     */
    private var footerContactOrgBean: ContactOrgBean? = null

    /**
     * Whenever eventViewModel.seleWaterMark emits, the NOTICE watermark is applied to waterView
     * again, so it is refreshed without recreating the view.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance()
                .setView(
                    WaterMarkManager.NOTICE,
                    mDatabind.waterView
                )
        }
    }

    /**
     * initAdapter runs here, and initData later calls contactsAdapter, which is lateinit, so the
     * adapters must exist before initData runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance()
            .setView(
                WaterMarkManager.NOTICE,
                mDatabind.waterView
            )
        //注册订阅者
        EventBus.getDefault().register(this)
        //解决沉浸式状态栏位置问题
        val statusHeight = StatusBarUtil.getStatusBarHeight(mActivity)
        // Sets the placeholder view to the real status bar height so the content below is not
        // covered by the status bar.
        mDatabind.statusBar.layoutParams.height = statusHeight
        setClick()
        initEdit()
        initAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView; a destroyed view would otherwise keep
        // receiving selection events.
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()
        val bundle = arguments
        if (bundle != null) {
            // With arguments present, the cancel button is replaced by the back icon.
            mDatabind.btnCancel.visibility = View.GONE
            mDatabind.leftIcon.visibility = View.VISIBLE
            if (bundle.containsKey("intersectionTenantIds")) {
                val ids = bundle.getIntArray("intersectionTenantIds")
                ids?.let {
                    intersectionTenantIds.addAll(it.toMutableList())
                }
            }
            // A missing "myTenantId" gives 0, and the root lookup in orgBeanTreeMap then uses key
            // 0.
            myTenantId = bundle.getInt("myTenantId", 0)
            if (bundle.containsKey("isNoticePublish")) {
                mIsNoticePublish = bundle.getBoolean("isNoticePublish", false)
            }
            // The title changes only between notice publishing and ordinary contact picking.
            if (mIsNoticePublish) {
                mDatabind.tvTitle.text = getString(R.string.select_send_range)
            } else {
                mDatabind.tvTitle.text = getString(R.string.select_contact)
            }
            isShowMyself = bundle.getBoolean("isShowMyself", false)
            isCanCancelMyself = bundle.getBoolean("isCanCancelMyself", true)
            mIsAllowedNotSelect = bundle.getBoolean("isAllowedNotSelect", true)
            val selectedList =
                bundle.getSerializable("SelectedContactsList") as ArrayList<SelectedContactsAndOrgBean>
            selectedList.forEach {
                // Uses the same keying as onMessageEvent, so later lookups match: an org with
                // orgId 12 is stored under "12", and a user under its imUserId.
                val key = if (it.orgId > 0) it.orgId.toString() else it.imUserId
                mSelectContactsMap[key] = it
            }
            mOrgId = bundle.getInt("OrgId", 0)
            // Tells the adapter whether this is the top level (no OrgId given).
            contactsAdapter.setIsSelectEnterprise(mOrgId == 0)
            // With an OrgId, the list shows that organization's users and child organizations from
            // contactOrgMap; at the top level it starts from the tenant's root tree. A missing or
            // hidden organization leaves the list unset.
            if (mOrgId > 0) {
                val mBean = appViewModel.contactOrgMap[mOrgId]
                if (mBean != null && !mBean.isHide) {
                    setView(mBean, mOrgId)
                    addFooterView(mBean)
                }
            } else {
                val mBean = appViewModel.orgBeanTreeMap[myTenantId]
                if (mBean != null && !mBean.isHide) {
                    setView(mBean, mOrgId)
                    addFooterView(mBean)
                }
            }

            // The close button is only set up when the key is present; nested instances always
            // pass true.
            if (bundle.containsKey("showCloseBtn")) {
                mShowCloseBtn = bundle.getBoolean("showCloseBtn", false)
                if (mShowCloseBtn) {
                    mDatabind.leftClose.visibility = View.VISIBLE
                    mDatabind.leftClose.setOnClickListener {
                        // childIsFinish makes onMessageEvent finish every registered instance,
                        // which closes the whole stack of levels without confirming.
                        EventBus.getDefault().post(SelectContactsAndOrgBus(null, false, true))
                        finish()
                    }
                } else {
                    mDatabind.leftIcon.setImageName("navi_close_white.png")
                }
            }
            // Stored in the view model because search filters users by this tenant and the value
            // is passed on to child levels.
            mViewModel.myTenantId.set(bundle.getInt("myTenantId", 0))
        }
    }

    private fun setClick() {
        mDatabind.btnCancel.setOnClickListener {
            finish()
        }
        mDatabind.leftIcon.setOnClickListener {
            finish()
        }
        // Publishes the current strip contents as the result, then posts the finish event so every
        // level closes.
        mDatabind.btnOk.setOnClickListener {
            eventViewModel.selectContactsAndOrg.value = selectedContactsAdapter.data
            EventBus.getDefault().post(SelectContactsAndOrgBus(null, false, true))
        }
        mDatabind.rightText.setOnClickListener {
            // The state is read before the loop because EventBus delivers MAIN-mode events at once
            // when posted from the main thread. The first deselect sets isSelectAll to false in
            // onMessageEvent, which would otherwise switch the branch halfway through the list.
            val mIsSelectAll = isSelectAll
            //首先判断是非全选
            baseContactList.forEach {
                if (mIsSelectAll) { //如果是全选状态则取消全选
                    when (it) {
                        is ContactUserBean -> {
                            // The user's own entry is deselected only when isCanCancelMyself
                            // allows it; selecting all still includes it.
                            if (it.imUserId != appViewModel.getMyImUserIdByTenantId(myTenantId) || isCanCancelMyself){
                                EventBus.getDefault()
                                    .post(
                                        SelectContactsAndOrgBus(
                                            it,
                                            false,
                                            false
                                        )
                                    )
                            }
                        }
                        is ContactOrgBean -> {
                            EventBus.getDefault()
                                .post(
                                    SelectContactsAndOrgBus(
                                        it,
                                        false,
                                        false
                                    )
                                )
                        }
                    }
                } else { //全选
                    // Acts on baseContactList, the unfiltered level list, never on search results;
                    // the search field hides this button while it has focus.
                    EventBus.getDefault()
                        .post(
                            SelectContactsAndOrgBus(
                                it,
                                true,
                                false
                            )
                        )
                }
            }
        }
    }

    private fun initAdapter() {
        selectedContactsAdapter = SelectedContactsAndOrgAdapter()
        val mLayoutManager = linearLayoutManager
        // The top strip scrolls horizontally and shares linearLayoutManager, which later
        // scrollToPosition calls use to keep the newest chip in view.
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(
            mLayoutManager,
            selectedContactsAdapter
        )
        //联系人列表
        contactsAdapter = SelectContactsAndOrgAdapter()
        mDatabind.rvFriends.init(
            mManager,
            contactsAdapter
        )
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        contactsAdapter.addChildClickViewIds(R.id.rl_content, R.id.rl_select)
        contactsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = contactsAdapter.data[position]
            when (view.id) {
                // Tapping the body of an organization row drills into it, but only when no search
                // is active; search results and user rows toggle instead.
                R.id.rl_content -> {
                    if (data is ContactOrgBean && mDatabind.editText.text.isEmpty()) {
                        // The strip data is copied into an ArrayList so it can go into the Bundle
                        // as a Serializable.
                        val mSelectedContactsAndOrgBeanList = ArrayList<SelectedContactsAndOrgBean>()
                        val mBundle = Bundle()
                        mBundle.putSerializable(
                            "SelectedContactsList",
                            selectedContactsAdapter.data.toCollection(
                                mSelectedContactsAndOrgBeanList
                            )
                        )
                        // Passes on every option this level received, so the child level behaves
                        // the same and starts from the same selection.
                        mBundle.putInt("OrgId", data.orgId)
                        mBundle.putBoolean("isCanCancelMyself", isCanCancelMyself)
                        mBundle.putBoolean("showCloseBtn", true)
                        mBundle.putBoolean("isShowMyself", isShowMyself)
                        mBundle.putBoolean("isAllowedNotSelect", mIsAllowedNotSelect)
                        mBundle.putBoolean("isNoticePublish", mIsNoticePublish)
                        mBundle.putInt("myTenantId", mViewModel.myTenantId.get())
                        mBundle.putIntArray("intersectionTenantIds", intersectionTenantIds.toIntArray())
                        startContainerActivity(
                            SelectContactsAndOrgFragment::class.java.canonicalName,
                            mBundle
                        )
                    } else {
                        setSelect(data)
                    }
                }
                R.id.rl_select -> {
                    setSelect(data)
                }
            }
        }
        // Tapping a chip removes it: the live bean is marked selected, so setSelect posts a
        // deselect. A chip with an empty imUserId is an organization chip, as onMessageEvent
        // creates them.
        selectedContactsAdapter.setOnItemClickListener { adapter, view, position ->
            val mData = (selectedContactsAdapter.getItem(position) as SelectedContactsAndOrgBean)
            if (mData.imUserId.isNotEmpty()) {
                // If the chip is the user's own and isCanCancelMyself is false, setSelect posts
                // nothing, so that chip stays.
                appViewModel.getContactUserInfo(mData.imUserId, mData.myTenantId)?.let {
                    it.isSelected = true
                    setSelect(it)
                }
            } else if (mData.orgId > 0) {
                appViewModel.contactOrgMap[mData.orgId]?.let {
                    it.isSelected = true
                    setSelect(it)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setView(mBean: ContactOrgBean, mOrgId: Int) {
        // At the top level the list holds root organizations: one per tenant in
        // intersectionTenantIds when cross-enterprise selection is allowed, or else only mBean.
        // Below that it holds visible, active users, then child organizations.
        val tempList = ArrayList<BaseContactBean>()
        // Counts selected items; it reaches the outer variable through the callback passed to
        // addIfVisibleAndCount.
        var isSelectAllCount = 0
        if (mOrgId == 0) {
            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                intersectionTenantIds.forEach {
                    val contactOrgBean = appViewModel.orgBeanTreeMap[it]
                    contactOrgBean?.let {
                        addIfVisibleAndCount(
                            isSelectAllCount,
                            tempList,
                            contactOrgBean,
                            "${contactOrgBean.orgId}"
                        ) { isSelectAllCount = it }
                    }
                }
            } else {
                addIfVisibleAndCount(
                    isSelectAllCount,
                    tempList,
                    mBean,
                    "${mBean.orgId}"
                ) { isSelectAllCount = it }
            }
        } else {
            mBean.user?.forEach {
                if (!it.isHide && it.workStatus != WorkStatusEnum.LeaveOffice.type) {
                    // The user's own entry is left out unless isShowMyself is set.
                    if (it.imUserId != appViewModel.getMyImUserIdByTenantId(myTenantId) || isShowMyself) {
                        addIfVisibleAndCount(
                            isSelectAllCount,
                            tempList,
                            it,
                            it.imUserId
                        ) { isSelectAllCount = it }
                    }
                }
            }
            mBean.children?.forEach {
                addIfVisibleAndCount(
                    isSelectAllCount,
                    tempList,
                    it,
                    "${it.orgId}"
                ) { isSelectAllCount = it }
            }
        }
        //判断全选状态
        isSelectAll = !(tempList.isEmpty() || isSelectAllCount != tempList.size)
        setRightText()
        // The strip is rebuilt from the map, and LinkedHashMap keeps the order in which items were
        // added.
        selectedContactsAdapter.setList(mSelectContactsMap.values.toMutableList())
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)

        // Keeps the unfiltered level list so it can be restored after a search and used by select
        // all.
        baseContactList.clear()
        baseContactList.addAll(tempList)
        setList(tempList)
        setSelectedNumber()
    }

    /**
     * 判断是否可见并统计计数
     */
    private inline fun <T : BaseContactBean> addIfVisibleAndCount(
        currentCount: Int,
        listTemp: MutableList<BaseContactBean>,
        item: T,
        key: String,
        updateCount: (Int) -> Unit
    ) {
        // Hidden items are skipped before their flag is touched, and they are not counted.
        if (item.isHide) return

        val contains = mSelectContactsMap.containsKey(key)
        // Beans come from shared appViewModel maps, so the flag is reset from this instance's map
        // each time instead of being trusted.
        item.isSelected = contains

        if (contains) {
            // currentCount is passed by value, so the new count goes back through the callback:
            // with 2 counted and this item selected, it calls updateCount(3).
            updateCount(currentCount + 1)
        }
        listTemp.add(item)
    }

    private fun setList(tempList: List<BaseContactBean>) {
        // Empty-state visibility follows baseContactList, not the list passed in; the search
        // branch sets it again afterwards for its own results.
        if (baseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        contactsAdapter.setList(tempList)
    }

    /**
     * Lays out the top selected strip; initAdapter makes it horizontal.
     */
    val linearLayoutManager = LinearLayoutManager(activity)

    private fun setRightText() {
        if (isSelectAll) {
            mDatabind.rightText.text = getString(R.string.unselect_all)
        } else {
            mDatabind.rightText.text = getString(R.string.select_all)
        }
    }

    private fun setSelect(mData: BaseContactBean) {
        // A selection made from search results clears the query and shows the level list again
        // before the toggle is posted.
        if (mDatabind.editText.text.isNotEmpty()) {
            mDatabind.editText.setText("")
            setList(baseContactList)
        }
        when (mData) {
            is ContactOrgBean -> {
                EventBus.getDefault()
                    .post(SelectContactsAndOrgBus(mData, !mData.isSelected, false))
            }
            is ContactUserBean -> {
                //不允许取消选择自己时，已选中的自己不处理
                if (!mData.isSelected || mData.imUserId != appViewModel.getMyImUserIdByTenantId(
                        myTenantId
                    ) || isCanCancelMyself
                ) {
                    // Posts the opposite of the current flag; a selected own entry is only skipped
                    // when it may not be deselected, while an unselected own entry can always be
                    // selected.
                    EventBus.getDefault()
                        .post(
                            SelectContactsAndOrgBus(
                                mData,
                                !mData.isSelected,
                                false
                            )
                        )
                }
            }
        }
    }

    private fun initEdit() {
        // Clearing also drops focus, so the focus listener restores the level list and its footer.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        mDatabind.editText.initSearch(activity, true, 0) {
            // The query is trimmed and lowercased. Matching is a case-insensitive substring test
            // on the name or a PinyinUtil.match, so "ab" matches any name containing "AB".
            val trim = it.trim().toString().lowercase()
            val length = trim.length
            if (length > 0) { //筛选出与搜索有关的item
                val tempList = ArrayList<BaseContactBean>()
                appViewModel.contactKeyIMUserIdMap.values.forEach { baseContactBean ->
                    if (!baseContactBean.isHide && baseContactBean.workStatus != WorkStatusEnum.LeaveOffice.type && !baseContactBean.isExternalFriend() && baseContactBean.myTenantId == mViewModel.myTenantId.get().toInt()) {
                        if (baseContactBean.imUserId != appViewModel.getMyImUserIdByTenantId(
                                myTenantId
                            ) || isShowMyself
                        ) {
                            if (baseContactBean.nickName.contains(
                                    trim,
                                    true
                                ) || PinyinUtil.match(trim, baseContactBean.nickName)
                            ) {
                                baseContactBean.isSelected =
                                    mSelectContactsMap.containsKey(baseContactBean.imUserId)
                                tempList.add(baseContactBean)
                            }
                        }
                    }
                }
                // Organizations are drawn from all of contactOrgMap; only hidden ones are dropped.
                appViewModel.contactOrgMap.values.forEach { baseOrgBean ->
                    if (!baseOrgBean.isHide) {
                        if (baseOrgBean.orgName.contains(
                                trim,
                                true
                            ) || PinyinUtil.match(trim, baseOrgBean.orgName)
                        ) {
                            baseOrgBean.isSelected =
                                mSelectContactsMap.containsKey(baseOrgBean.orgId.toString())
                            tempList.add(baseOrgBean)
                        }
                    }
                }
                setList(tempList)
                // Results have no footer, because the member count belongs to the level list.
                contactsAdapter.removeAllFooterView()

                if (tempList.isEmpty()){
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                }else{
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // An empty query while focused shows a blank list waiting for input; without focus
                // it restores the level list and its footer.
                if (mDatabind.editText.hasFocus()) {
                    setList(ArrayList())
                    contactsAdapter.removeAllFooterView()
                } else {
                    setList(baseContactList)
                    footerContactOrgBean?.let { it1 -> addFooterView(it1) }
                }
            }
        }
        mDatabind.editText.setOnFocusChangeListener { view, b ->
            if (b) {
                // Select all is hidden while searching because it acts on baseContactList, not on
                // the results shown.
                mDatabind.rightText.visibility = View.GONE
                if (mDatabind.editText.text.isEmpty()) {
                    setList(ArrayList())
                    contactsAdapter.removeAllFooterView()
                }
            } else {
                mDatabind.rightText.visibility = View.VISIBLE
                if (mDatabind.editText.text.isEmpty()) {
                    setList(baseContactList)
                    footerContactOrgBean?.let { it1 -> addFooterView(it1) }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // With 3 selected the button reads the "ok" string followed by "(3)" and is enabled.
        if (selectedContactsAdapter.data.isNotEmpty()) {
            mDatabind.btnOk.text =
                "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.size})"
            mDatabind.btnOk.isEnabled = true
        } else {
            mDatabind.btnOk.text = resources.getString(R.string.ok)
            // With nothing selected the plain label is shown, and the button is enabled only if an
            // empty result is allowed.
            mDatabind.btnOk.isEnabled = mIsAllowedNotSelect
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addFooterView(bean: ContactOrgBean) {
        // Only the first organization shown is remembered, so the search code can restore this
        // level's footer later.
        if (footerContactOrgBean == null){
            footerContactOrgBean = bean
        }
        contactsAdapter.removeAllFooterView()
        val set = mutableSetOf<String>()
        calculateTotalUserCount(bean, set)
        val orgCount = bean.children?.size ?: 0//子组织数量
        // Any old footer has already been removed, so an organization with no countable users and
        // no children ends up with no footer.
        if (set.isEmpty() && orgCount <= 0) return
        val view = layoutInflater.inflate(R.layout.item_contact_department_footer_member_count, null)
        val textView = view.findViewById<TextView>(R.id.tv_content)
        // Shows the number of distinct users in the whole subtree: two users in this org plus one
        // of them again in a child org gives 2.
        textView.text = getString(R.string.blank_people_num, set.size)
        contactsAdapter.addFooterView(view)
    }

    /**
     * 递归计算出组织下所有可用的人员总数
     */
    private fun calculateTotalUserCount(bean: ContactOrgBean?, set: MutableSet<String>) {
        // The set is keyed by imUserId, so a user found in several organizations is counted once.
        // Users who are hidden or on leave are left out, and so is the own entry without
        // isShowMyself; hidden child organizations are not descended into.
        if (bean == null) return

        bean.user?.forEach { user ->
            if (!user.isHide && user.workStatus != WorkStatusEnum.LeaveOffice.type) {
                if (user.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                    if (isShowMyself) {
                        set.add(user.imUserId)
                    }
                } else {
                    set.add(user.imUserId)
                }
            }
        }

        // 递归统计子组织
        bean.children?.takeIf { it.isNotEmpty() }?.forEach { child ->
            if (!child.isHide) {
                calculateTotalUserCount(child, set)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: SelectContactsAndOrgBus) {
        // Every registered instance receives this, so one event closes all open levels.
        if (bean.childIsFinish) {
            finish()
            return
        }
        bean.selectedContactOrOrg?.let { it ->

            val pos = contactsAdapter.getItemPosition(it)
            when (it) {
                is ContactUserBean -> {
                    it.isSelected = bean.isSelect
                    if (bean.isSelect) {
                        // The key check keeps repeated select events from adding the same chip
                        // twice.
                        if (!mSelectContactsMap.containsKey(it.imUserId)) {
                            val selectBean =
                                SelectedContactsAndOrgBean(it.imUserId, 0, it.myTenantId)
                            selectedContactsAdapter.addData(selectBean)
                            mSelectContactsMap[it.imUserId] = selectBean
                            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                        }
                    } else {
                        // The chip object stored in the map is the one removed from the strip, so
                        // the two stay in step.
                        mSelectContactsMap[it.imUserId]?.let { selectBean ->
                            selectedContactsAdapter.remove(selectBean)
                        }
                        mSelectContactsMap.remove(it.imUserId)
                    }
                }
                is ContactOrgBean -> {
                    it.isSelected = bean.isSelect
                    if (bean.isSelect) {
                        if (!mSelectContactsMap.containsKey(it.orgId.toString())) {
                            // Organization chips have an empty imUserId and tenant 0; the chip
                            // click handler relies on the empty imUserId to treat them as
                            // organizations.
                            val selectBean = SelectedContactsAndOrgBean("", it.orgId, 0)
                            selectedContactsAdapter.addData(selectBean)

                            mSelectContactsMap[it.orgId.toString()] = selectBean
                            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                        }
                    } else {
                        mSelectContactsMap[it.orgId.toString()]?.let { selectBean ->
                            selectedContactsAdapter.remove(selectBean)
                        }
                        mSelectContactsMap.remove(it.orgId.toString())
                    }
                }
            }
            // The OK label and count change on every toggle, including deselection.
            setSelectedNumber()
            //发送事件后有可能再次刷新布局
            if (pos >= 0) {
                // Only done when the item is in the adapter; a negative position means it is in
                // another level's list.
                contactsAdapter.setData(pos, it)
            }

            if (bean.isSelect) {
                //判断是否有为选中的项
                isSelectAll = (contactsAdapter.data.isNotEmpty() && contactsAdapter.data.none { item ->
                    when (item) {
                        is ContactOrgBean -> !item.isSelected
                        is ContactUserBean -> !item.isSelected
                        else -> false
                    }
                })
            } else {
                //取消全选
                isSelectAll = false
            }
            // Also called after a deselect, since any deselection clears the select-all state.
            setRightText()
        }
    }
}
