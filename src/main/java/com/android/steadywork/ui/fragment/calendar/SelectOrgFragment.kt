/*
 * Shows one level of an organization tree as a selectable list and keeps the chosen departments
 * and users in a horizontal strip above it. Arguments fill mSelectContactsMap and pick the node
 * whose level is listed; initData relies on contactsAdapter, which initAdapter creates from
 * initView, so initView must run first. Every toggle is posted as a SelectContactsAndOrgBus event
 * and applied in onMessageEvent, so any other registered instance of this fragment receives the
 * same change. mSelectContactsMap and selectedContactsAdapter's data are kept in step, keyed by
 * the orgId string for departments and by imUserId for users.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import com.android.steadywork.databinding.FragmentSelectOrgBinding
import com.android.steadywork.ui.adapter.calendar.SelectContactsAndOrgAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedOrgAdapter
import com.android.steadywork.viewmodel.state.SelectContactsViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectOrgFragment : BaseFragment<SelectContactsViewModel, FragmentSelectOrgBinding>() {
    /**
     * RecyclerView 布局管理器
     */
    private val mManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(context) }
    /**
     * Main list of the current level, or of department search results while a search key is
     * entered.
     */
    private lateinit var contactsAdapter: SelectContactsAndOrgAdapter
    /**
     * Horizontal strip of already chosen entries; its data is what the OK button publishes.
     */
    private lateinit var selectedContactsAdapter: SelectedOrgAdapter
    /**
     * Linked map, so rebuilding the strip from values() in setView keeps the order in which
     * entries were chosen.
     */
    private val mSelectContactsMap = linkedMapOf<String, SelectedContactsAndOrgBean>()
    /**
     * Visible items of the current level; restored into the list whenever a search is cleared
     * without focus.
     */
    private val baseContactList = mutableListOf<BaseContactBean>()
    /**
     * Only the first bean passed to addFooterView is stored; later calls do not replace it.
     */
    private var footerContactOrgBean: ContactOrgBean? = null
    /**
     * Decides whether OK writes to punchFilterOrg or holidayFilterOrg.
     */
    private var isPunchFilter = false
    /**
     * When false, setSelect will not post a deselect for the current user's own entry.
     */
    private var isCanCancelMyself = true
    /**
     * Only read from arguments and forwarded to the next level.
     */
    private var mIsAllowedNotSelect = true

    /**
     * Only read from arguments and forwarded to the next level.
     */
    private var mIsNoticePublish = false

    /*当前选中的组织ID*/
    private var mOrgId = 0

    /*选择用户部门分为显示关闭icon和默认icon，默认关闭icon*/
    private var mShowCloseBtn = false

    /*是否选中所有本企业的人员*/
    private var isSelectAll = false

    /*选人界面是否显示自己*/
    private var isShowMyself = false

    /*我的企业ID*/
    private var myTenantId = 0

    /**
     * Manager of the selected strip, scrolled to the last chip after each addition.
     */
    val linearLayoutManager = LinearLayoutManager(activity)

    /**
     * Tenant IDs whose root organizations are listed side by side at the top level when
     * SelectUserUtils.canCrossEnterprise allows it.
     */
    private val intersectionTenantIds = mutableListOf<Int>()
    override fun createObserver() {
        super.createObserver()
        // Re-applies the notice watermark every time seleWaterMark emits.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(WaterMarkManager.NOTICE, mDatabind.waterView)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun addFooterView(footerContactOrgBean: ContactOrgBean) {
        if (this@SelectOrgFragment.footerContactOrgBean == null)
            this@SelectOrgFragment.footerContactOrgBean = footerContactOrgBean

        contactsAdapter.removeAllFooterView()
        // A set of imUserIds, so a user found in two departments is counted once: users A and B
        // under the root plus A again in a child give a footer count of 2.
        val count = LinkedHashSet<String>()
        calculateTotalUserCount(footerContactOrgBean, count)
        val orgChildCount = footerContactOrgBean.children?.size ?: 0
        // The footer is also shown when the org has children but no countable users, in which case
        // it displays zero.
        if (count.isNotEmpty() || orgChildCount > 0) {
            val footerView: View =
                layoutInflater.inflate(R.layout.item_contact_department_footer_member_count, null)
            val nameText = footerView.findViewById<TextView>(R.id.tv_content)
            nameText.text =
                getString(
                    R.string.blank_people_num,
                    count.size
                )
            contactsAdapter.addFooterView(footerView)
        }
    }

    /**
     * Recursive walk: users who are hidden or have left office are skipped, hidden child
     * departments are skipped with their whole subtree, and the current user is counted only when
     * isShowMyself is set.
     */
    private fun calculateTotalUserCount(bean: ContactOrgBean?, count: MutableSet<String>) {
        bean?.let {
            it.user?.forEach { userBean ->
                if (!userBean.isHide && userBean.workStatus != WorkStatusEnum.LeaveOffice.type) {
                    // The current user's identity is resolved for myTenantId, so the same person
                    // under another tenant ID is counted as an ordinary user.
                    if (userBean.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                        if (isShowMyself)
                            count.add(userBean.imUserId)
                    } else {
                        count.add(userBean.imUserId)
                    }
                }
            }
            if (!it.children.isNullOrEmpty()) {
                it.children?.forEach { childBean ->
                    if (!childBean.isHide)
                        calculateTotalUserCount(childBean, count)
                }
            }
        }
    }

    private fun initAdapter() {
        selectedContactsAdapter = SelectedOrgAdapter()
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        contactsAdapter = SelectContactsAndOrgAdapter()
        mDatabind.rvFriends.init(mManager, contactsAdapter)
        (mDatabind.rvFriends.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contactsAdapter.apply {
            addChildClickViewIds(R.id.rl_content, R.id.rl_select)
            setOnItemChildClickListener { _, view, position ->
                val contact = data[position]
                when (view.id) {
                    R.id.rl_content -> {
                        // 未搜索时点击部门进入下一级
                        if (contact is ContactOrgBean && mDatabind.editText.text.isEmpty()) {
                            if (!contact.children.isNullOrEmpty()) {
                                startContainerActivity(
                                    SelectOrgFragment::class.java.canonicalName,
                                    Bundle().apply {
                                        // The next level starts from the current strip contents
                                        // and always shows the close button, which lets it end the
                                        // whole chain.
                                        putSerializable(
                                            "SelectedContactsList",
                                            selectedContactsAdapter.data.toCollection(ArrayList())
                                        )
                                        putInt("OrgId", contact.orgId)
                                        putBoolean("isCanCancelMyself", isCanCancelMyself)
                                        putBoolean("showCloseBtn", true)
                                        putBoolean("isPunchFilter", isPunchFilter)
                                        putBoolean("isShowMyself", isShowMyself)
                                        putBoolean("isAllowedNotSelect", mIsAllowedNotSelect)
                                        putBoolean("isNoticePublish", mIsNoticePublish)
                                        // Taken from the view model, which initData fills at its
                                        // end, rather than from the myTenantId field.
                                        putInt("myTenantId", mViewModel.myTenantId.get())
                                        putIntArray(
                                            "intersectionTenantIds",
                                            intersectionTenantIds.toIntArray()
                                        )
                                    }
                                )
                            }
                            return@setOnItemChildClickListener
                        }
                        // A user row tapped on its content toggles, the same as tapping its select
                        // area.
                        setSelect(contact)
                    }
                    R.id.rl_select -> {
                        setSelect(contact)
                    }
                }
            }
        }
        // Tapping a chip deselects it: the looked-up bean is marked selected first so setSelect
        // posts isSelect = false. Users are found by imUserId and tenant, departments by orgId in
        // contactOrgMap; an entry found in neither is ignored.
        selectedContactsAdapter.setOnItemClickListener { adapter, _, position ->
            val bean: SelectedContactsAndOrgBean =
                adapter.getItem(position) as SelectedContactsAndOrgBean
            // Department chips carry an empty imUserId, as built in onMessageEvent, so this test
            // tells the two kinds apart.
            if (bean.imUserId.isNotEmpty()) {
                val userBean =
                    appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)
                if (userBean != null) {
                    userBean.isSelected = true
                    setSelect(userBean)
                }
            } else if (bean.orgId > 0) {
                val userBean = appViewModel.contactOrgMap[bean.orgId]
                if (userBean != null) {
                    userBean.isSelected = true
                    setSelect(userBean)
                }
            }
        }
    }

    private fun initEdit() {
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        // Only department names are searched, case-insensitively after trimming; users never
        // appear in search results.
        mDatabind.editText.initSearch(activity, true, 0L) {
            val key = it.trim().toString().lowercase()
            if (key.isNotEmpty()) {
                val list = mutableListOf<BaseContactBean>()
                val contactBeanList = appViewModel.contactOrgMap
                val contactBeans = contactBeanList.values
                /** 存储部门数据*/
                contactBeans.forEach { contactOrgBean ->
                    if (!contactOrgBean.isHide && contactOrgBean.orgName.lowercase()
                            .contains(key)
                    ) {
                        // Marks each hit from the selection map so search rows match the strip.
                        contactOrgBean.let { selectContactsAndOrgBean ->
                            selectContactsAndOrgBean.isSelected =
                                mSelectContactsMap.containsKey(selectContactsAndOrgBean.orgId.toString())
                            list.add(selectContactsAndOrgBean)
                        }
                    }
                }
                // The empty view is set again below because setList judges it by baseContactList,
                // not by the search results.
                setList(list, true)
                contactsAdapter.removeAllFooterView()
                if (list.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.isVisible = true
                } else {
                    mDatabind.emptyLayout.llEmpty.isGone = true
                }

            } else {
                // An empty key while focused shows a blank list that waits for input; without
                // focus the current level is restored.
                if (mDatabind.editText.hasFocus()) {
                    setList(mutableListOf())
                    contactsAdapter.removeAllFooterView()
                } else
                    setList(baseContactList)
            }
        }
        // Focus changes only swap lists while the box is empty, so an entered key keeps its
        // results on focus loss.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mDatabind.editText.text.isEmpty()) {
                    setList(mutableListOf())
                    contactsAdapter.removeAllFooterView()
                }
            } else {
                if (mDatabind.editText.text.isEmpty()) {
                    setList(baseContactList)
                }
            }
        }
    }

    private fun setClick() {
        mDatabind.btnCancel.setOnClickListener {
            finish()
        }
        mDatabind.leftIcon.setOnClickListener {
            finish()
        }

        // Publishes the strip contents, then posts childIsFinish, which makes every registered
        // instance, this one included, finish.
        mDatabind.btnOk.setOnClickListener {

            if (isPunchFilter) {
                eventViewModel.punchFilterOrg.value = selectedContactsAdapter.data
            } else eventViewModel.holidayFilterOrg.value = selectedContactsAdapter.data
            EventBus.getDefault().post(SelectContactsAndOrgBus(null, false, true))
        }

    }

    private fun setList(list: List<BaseContactBean>, searching: Boolean = false) {
        // The empty view follows the level list, not the list passed in; callers showing search
        // results override it afterwards.
        if (baseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.isVisible = true
        } else {
            mDatabind.emptyLayout.llEmpty.isGone = true
        }
        // Search mode is switched on only when searching is passed as true, which only the
        // department search does.
        contactsAdapter.setSearchMode(searching)
        contactsAdapter.setList(list)

    }

    private fun setRightText() {
        if (isSelectAll) {
            mDatabind.rightText.text = getString(R.string.unselect_all)
        } else {
            mDatabind.rightText.text = getString(R.string.select_all)
        }
    }

    /**
     * Departments always toggle. For a user the post is skipped only when all three parts fail:
     * the user is selected, is the current user, and isCanCancelMyself is false. So a selected
     * self with isCanCancelMyself false stays selected, while an unselected self can still be
     * added.
     */
    private fun setSelect(bean: BaseContactBean) {
        if (bean is ContactOrgBean) {
            EventBus.getDefault().post(
                SelectContactsAndOrgBus(
                    bean,
                    !bean.isSelected, false
                )
            )
        } else if (bean is ContactUserBean) {
            if (!bean.isSelected || bean.imUserId != appViewModel.getMyImUserIdByTenantId(myTenantId) || isCanCancelMyself)
                EventBus.getDefault()
                    .post(SelectContactsAndOrgBus(bean, !bean.isSelected, false))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // Gives, for example, "OK(3)" for three chips; the button stays enabled even when nothing
        // is selected.
        mDatabind.btnOk.text =
            "${resources.getString(R.string.ok)}(${selectedContactsAdapter.data.size})"
        mDatabind.btnOk.isEnabled = true
    }

    @SuppressLint("SetTextI18n")
    private fun setView(bean: ContactOrgBean, orgId: Int) {
        val list = mutableListOf<BaseContactBean>()
        //选中的部门数
        var orgSelectedCount = 0

        // 未隐藏的项加入列表，并按已选集合标记选中状态
        fun <T : BaseContactBean> addIfVisibleAndCount(item: T, keyOf: (T) -> String) {
            if (item.isHide) return
            val isSelected = mSelectContactsMap.containsKey(keyOf(item))
            item.isSelected = isSelected
            if (isSelected)
                orgSelectedCount++
            list.add(item)
        }

        if (orgId == 0) {
            if (SelectUserUtils.canCrossEnterprise(myTenantId, intersectionTenantIds)) {
                /*如果是顶级组织是合集组织根据合集组织的ID构造相应的列表*/
                for (item in intersectionTenantIds) {
                    val orgNode =
                        appViewModel.orgBeanTreeMap[item]
                    // A tenant ID with no tree entry is skipped without a placeholder row.
                    if (orgNode != null) {
                        addIfVisibleAndCount(orgNode) { it.orgId.toString() }
                    }
                }
            } else {
                addIfVisibleAndCount(bean) { it.orgId.toString() }
            }
        } else {
            bean.children?.forEach { child ->
                addIfVisibleAndCount(child) { it.orgId.toString() }
            }
        }
        // Select-all holds only when every visible row is selected: three rows with three selected
        // gives true, while an empty list gives false.
        isSelectAll = list.isNotEmpty() && orgSelectedCount == list.size
        // The strip is rebuilt from the map in insertion order and scrolled to its last chip.
        selectedContactsAdapter.setList(mSelectContactsMap.values.toMutableList())
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        // baseContactList is replaced before setList so the empty-view check sees the new level.
        baseContactList.clear()
        baseContactList.addAll(list)
        setList(list)
        setSelectedNumber()
    }

    override fun initData() {
        super.initData()
        arguments?.run {
            // Arguments being present swaps the cancel button for the back icon.
            mDatabind.btnCancel.visibility = View.GONE
            mDatabind.leftIcon.visibility = View.VISIBLE
            if (containsKey("intersectionTenantIds")) {
                val list =
                    getIntArray("intersectionTenantIds")?.toList()
                if (list != null)
                    intersectionTenantIds.addAll(list)
            }
            myTenantId = getInt("myTenantId", 0)
            if (containsKey("isNoticePublish")) {
                mIsNoticePublish = getBoolean("isNoticePublish", false)
            }
            if (containsKey("isPunchFilter")) {
                isPunchFilter = getBoolean("isPunchFilter", false)
            }
            isShowMyself = getBoolean("isShowMyself", false)
            isCanCancelMyself = getBoolean("isCanCancelMyself", true)
            mIsAllowedNotSelect = getBoolean("isAllowedNotSelect", true)
            // SelectedContactsList must be present, since the cast result is used directly;
            // entries are keyed by orgId when it is positive, otherwise by imUserId, matching
            // onMessageEvent.
            val list =
                getSerializable("SelectedContactsList") as ArrayList<SelectedContactsAndOrgBean>
            list.forEach {
                mSelectContactsMap[if (it.orgId > 0) it.orgId.toString() else it.imUserId] = it
            }
            mOrgId = getInt("OrgId", 0)
            // The adapter is told whether this is the enterprise (top) level.
            contactsAdapter.setIsSelectEnterprise(mOrgId == 0)
            if (mOrgId > 0) {
                // A missing or hidden node leaves the list unset, so nothing is shown.
                appViewModel.contactOrgMap[mOrgId]?.let {
                    if (!it.isHide) {
                        setView(it, mOrgId)
                    }
                }
            } else {
                appViewModel.orgBeanTreeMap[myTenantId]?.let {
                    if (!it.isHide) {
                        setView(it, mOrgId)
                    }
                }
            }
            // With showCloseBtn true (nested levels) the close icon ends every level through the
            // bus; when the key is present but false the back icon changes its image instead.
            if (containsKey("showCloseBtn")) {
                mShowCloseBtn = getBoolean("showCloseBtn", false)
                if (mShowCloseBtn) {
                    mDatabind.leftClose.visibility = View.VISIBLE
                    mDatabind.leftClose.setOnClickListener {
                        EventBus.getDefault().post(SelectContactsAndOrgBus(null, false, true))
                        finish()
                    }
                } else {
                    mDatabind.leftIcon.setImageName("navi_close_white.png")
                }
            }
            // Read again into the view model so child levels receive it through initAdapter's
            // click handler.
            mViewModel.myTenantId.set(getInt("myTenantId", 0))

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.instance.setView(WaterMarkManager.NOTICE, mDatabind.waterView)
        // Registration is undone in onDestroyView, keeping the pair matched to the view's
        // lifetime.
        EventBus.getDefault().register(this)
        mDatabind.statusBar.layoutParams.height =
            StatusBarUtil.getStatusBarHeight(mActivity)
        setClick()
        initEdit()
        initAdapter()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectContactsAndOrgBus) {
        if (event.childIsFinish) {
            finish()
            return
        }
        event.selectedContactOrOrg?.let { baseContactBean ->
            val index = contactsAdapter.getItemPosition(baseContactBean)
            when (baseContactBean) {
                is ContactUserBean -> {
                    baseContactBean.isSelected = event.isSelect
                    if (event.isSelect) {
                        if (!mSelectContactsMap.containsKey(baseContactBean.imUserId)) {
                            // User chips carry orgId 0, which keeps initData's key rule on the
                            // imUserId branch.
                            val bean = SelectedContactsAndOrgBean(baseContactBean.imUserId, 0, baseContactBean.myTenantId)
                            selectedContactsAdapter.addData(bean)
                            mSelectContactsMap[baseContactBean.imUserId] = bean
                            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                        }
                    } else {
                        // Deselecting an entry that is not in the map only clears the flag; the
                        // strip is left unchanged.
                        val bean = mSelectContactsMap[baseContactBean.imUserId]
                        bean?.run {
                            selectedContactsAdapter.remove(bean)
                        }
                        mSelectContactsMap.remove(baseContactBean.imUserId)

                    }
                }
                is ContactOrgBean -> {
                    baseContactBean.isSelected = event.isSelect
                    if (event.isSelect) {
                        if (!mSelectContactsMap.containsKey(baseContactBean.orgId.toString())) {
                            // Department chips carry an empty imUserId and tenant 0, which the
                            // chip click handler relies on.
                            val bean = SelectedContactsAndOrgBean(
                                "", baseContactBean.orgId, 0
                            )
                            selectedContactsAdapter.addData(bean)
                            mSelectContactsMap[baseContactBean.orgId.toString()] = bean
                            linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
                        }
                    } else {
                        val bean = mSelectContactsMap[baseContactBean.orgId.toString()]
                        bean?.run {
                            selectedContactsAdapter.remove(bean)
                        }
                        mSelectContactsMap.remove(baseContactBean.orgId.toString())

                    }
                }
            }
            setSelectedNumber()
            // Only rows shown on this level are refreshed; a bean not in contactsAdapter's data
            // gives a negative index and is skipped.
            if (index >= 0)
                contactsAdapter.setData(index, baseContactBean)
            // Any deselection clears select-all; a selection rechecks every user and department
            // row and keeps it true only if none is unselected.
            if (!event.isSelect) {
                isSelectAll = false
            } else {
                isSelectAll = contactsAdapter.data.isNotEmpty()
                for (item in contactsAdapter.data) {
                    if (item is ContactOrgBean) {
                        if (!item.isSelected) {
                            isSelectAll = false
                            break
                        }
                    } else if (item is ContactUserBean) {
                        if (!item.isSelected) {
                            isSelectAll = false
                            break
                        }
                    }
                }
            }
        }
    }
}
