/*
 * Lets the user choose which contacts a calendar view is filtered by. The fragment takes a
 * serialized contact list from its arguments and keeps it in baseContactList as the master list.
 * It shows that list vertically in contactsAdapter and the selected entries horizontally in
 * selectedContactsAdapter. Every toggle writes isSelected to the master list and both adapters so
 * all three agree, and the current user's own entry is forced to selected and can't be removed.
 * The search box swaps filtered subsets into contactsAdapter, and OK posts the whole master list
 * to eventViewModel.selectContactsBusyFilter before closing.
 */
package com.android.steadywork.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentCalendarMemberFilterBinding
import com.android.steadywork.ui.adapter.calendar.CalendarMemberFilterContactsAdapter
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.viewmodel.state.SelectContactsViewModel
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager

/**
 * 日程筛选成员界面
 */
class CalendarMemberFilterFragment : BaseFragment<SelectContactsViewModel, FragmentCalendarMemberFilterBinding>() {
    //已选择联系人适配器
    private val selectedContactsAdapter: SelectedContactsAdapter by lazy { SelectedContactsAdapter() }

    //联系人适配器
    private val contactsAdapter: CalendarMemberFilterContactsAdapter by lazy { CalendarMemberFilterContactsAdapter() }

    //租户id
    private var myTenantId = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)
        // Read before initAdapter and setView because both compare entries against the current
        // user's IM id for this tenant; a missing argument gives 0.
        myTenantId = arguments?.getInt("myTenantId", 0) ?: 0
        initAdapter()
        setView()
        setClick()
        initEdit()
    }

    private val mManager by lazy {
        CustomLinearLayoutManager(context)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        contactsAdapter.setMyTenantId(myTenantId)
        contactsAdapter.setVisTag(true)
        contactsAdapter.setCanCancelMyself(false)
        //已选人员列表
        mDatabind.rlList.init(LinearLayoutManager(getActivity()).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }, selectedContactsAdapter)
        //全部好友列表
        mDatabind.rvFriends.init(mManager, contactsAdapter)

        //防闪烁
        var defaultItemAnimator = mDatabind.rvFriends.getItemAnimator()
        (defaultItemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        //选择联系人到顶部显示
        contactsAdapter.setOnItemClickListener { _, _, position ->
            val itemContact = contactsAdapter.data[position] as ContactUserBean
            // Clicking one's own entry does nothing, which keeps it permanently selected.
            if (itemContact.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                return@setOnItemClickListener
            }

            // The row may come from a search result, so the new flag is copied onto every
            // master-list entry with the same imUserId.
            itemContact.isSelected = !itemContact.isSelected
            for (item in baseContactList) {
                val userId = (item as ContactUserBean).imUserId
                if (userId == itemContact.imUserId) {
                    item.isSelected = itemContact.isSelected
                }
            }

            contactsAdapter.notifyItemChanged(position)
            if (itemContact.isSelected) {
                selectedContactsAdapter.addData(itemContact)
            } else {
                // Keeps the last index whose imUserId matches; it stays -1 when nothing matches,
                // and then no removal happens.
                var index: Int = -1
                for (i in selectedContactsAdapter.data.withIndex()) {
                    val tempData = i.value as ContactUserBean
                    if (tempData.imUserId == itemContact.imUserId)
                        index = i.index
                }
                if (index >= 0) {
                    selectedContactsAdapter.removeAt(index)
                }
            }
            setSelectedNumber()
        }
        //取消选中联系人
        selectedContactsAdapter.setOnItemClickListener { _, _, position ->
            val selectedContact = selectedContactsAdapter.data[position] as ContactUserBean
            //不能删除自己
            if (selectedContact.imUserId != appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                // The flag is cleared first so the loops below copy false into the master list and
                // the friend list.
                selectedContact.isSelected = false
                selectedContactsAdapter.removeAt(position)

                for (item in baseContactList) {
                    val userId = (item as ContactUserBean).imUserId
                    if (userId == selectedContact.imUserId) {
                        item.isSelected = selectedContact.isSelected
                    }
                }
                // The friend list may hold search results or the full list, so it is scanned by
                // imUserId and redrawn in full on each match.
                for (item in contactsAdapter.data) {
                    val userId = (item as ContactUserBean).imUserId
                    if (userId == selectedContact.imUserId) {
                        item.isSelected = selectedContact.isSelected
                        contactsAdapter.notifyDataSetChanged()
                    }
                }
            }
            // Also runs when one's own chip was clicked, which leaves the count unchanged.
            setSelectedNumber()
        }
    }

    /**
     * 搜索框
     */
    private fun initEdit() {
        val editView = mDatabind.editText
        editView.initSearch(getActivity(), true, 0) {
            // A non-blank key replaces the friend list with its matches. A blank key empties the
            // list, and the full list only comes back when the box loses focus with empty text.
            val key = it.trim().toString()
            if (key.isNotEmpty()) {
                val filterFriend: MutableList<ContactUserBean> = mutableListOf()
                search(key, baseContactList, filterFriend)
                contactsAdapter.setList(filterFriend)

                // The empty layout is only updated for a non-blank key, so a blank key leaves its
                // visibility as it was.
                if (filterFriend.size == 0) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                contactsAdapter.setList(mutableListOf())
            }
        }
        //输入框焦点监听
        mDatabind.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                //获得焦点
                val stringBuilder = mDatabind.editText.text
                // Gaining focus with empty text clears the list, so while searching the list only
                // ever shows matches.
                if (stringBuilder.isEmpty()) {
                    contactsAdapter.setList(mutableListOf())
                }
            } else {
                //失去焦点
                val stringBuilder = mDatabind.editText.text
                // Leaving the box with empty text restores the master list and sets the empty
                // layout from its size.
                if (stringBuilder.isEmpty()) {
                    if (baseContactList.size == 0) {
                        mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                    } else {
                        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                    }
                    contactsAdapter.setList(baseContactList)
                }
            }
        }
    }

    /**
     * 获取搜索的关键字列表
     */
    private fun search(key: String, orgList: MutableList<BaseContactBean>, result: MutableList<ContactUserBean>) {
        // Only ContactUserBean entries are checked. Matching is a case-sensitive substring test on
        // nickName, so "an" matches "Dan" but not "Anna". Duplicates are dropped by userId, not
        // imUserId.
        for (item in orgList) {
            when (item) {
                is ContactUserBean -> {
                    val chatName = item.nickName
                    if (chatName.contains(key)) {
                        var isRepeated = false
                        for (tempData in result) {
                            if (tempData.userId == item.userId) {
                                isRepeated = true
                                break
                            }
                        }
                        if (!isRepeated) {
                            result.add(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置监听
     */
    private fun setClick() {
        mDatabind.apply {
            // Closes without posting anything, so the selections made here are not sent.
            btnCancel.setOnClickListener {
                finish()
            }
            btnOk.setOnClickListener {
                // Posts the full master list, unselected entries included, so the receiver has to
                // read each entry's isSelected flag.
                val event = eventViewModel.selectContactsBusyFilter
                val filterList = baseContactList
                event.value = filterList as MutableList<ContactUserBean>
                finish()
            }
        }
    }

    /**
     * 是否可以勾选自己
     */
    private var isCanCancelMyself: Boolean = false

    /**
     * 联系人列表
     */
    private val baseContactList: MutableList<BaseContactBean> = ArrayList()

    /**
     * 设置初始就加入的联系人列表
     */
    @SuppressLint("SetTextI18n")
    private fun setView() {
        val selectedData: MutableList<ContactUserBean> = mutableListOf()
        val args: Bundle? = arguments
        if (args != null) {
            //联系人列表
            val userList : MutableList<ContactUserBean> = args.getSerializable("data") as MutableList<ContactUserBean>
            // Own entry is forced to selected before it is added, so it always appears among the
            // initial chips.
            userList.forEach {
                if (it.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                    //不能取消自己，固定设置为选中
                    it.isSelected = true
                }
                baseContactList.add(it)
                if (it.isSelected) {
                    selectedData.add(it)
                }
            }
        }

        // The empty layout reflects the master list only.
        if (baseContactList.size == 0) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }

        // Both adapters are filled from the same entries, so selection flags set later are seen
        // through either list.
        contactsAdapter.setList(baseContactList)
        selectedContactsAdapter.setList(selectedData);
        setSelectedNumber()
    }

    /**
     * 设置已选择的人数
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        // Shows the ok text followed by the count, e.g. three chips give the ok text plus "(3)";
        // with none the plain ok text is shown.
        if (selectedContactsAdapter.data.size > 0) {
            mDatabind.btnOk.text = resources.getString(R.string.ok) + "(" + selectedContactsAdapter.data.size + ")"
        } else {
            mDatabind.btnOk.text = resources.getString(R.string.ok)
        }
    }
}
