/*
 * Lets the user pick the chats that forwarded messages go to. It shows a contact list with a
 * header, a search box that matches contacts, external friends and (in multiple mode) group chats,
 * and a horizontal strip of picked contacts. Multiple mode adds a second strip of forward targets,
 * capped at nine. Picks are kept in selectMap under "imUserId_tenantId" keys and copied into both
 * strips and into each row's isSelected flag. Sub-screens report their picks back through
 * ForwardSelectContactsBus. initView creates the adapters that initData and the bundle getter
 * read, so it must run first; forward() then hands the targets to the forward dialog.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import com.android.steadywork.app.ext.showCommonAlertDialog
import android.os.Bundle
import android.text.TextUtils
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
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showForwardDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.ChangeForwardBus
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.bus.ForwardSelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.BaseContactBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ForwardSelectedContactsBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentForwardSelectUserBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.SelectUserItemDecoration
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.chat.ForwardSelectContactsAdapter
import com.android.steadywork.ui.adapter.chat.ForwardUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.ForwardSelectUserViewModel
import com.im.imsdk.entitys.GroupInfoBean
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import org.greenrobot.eventbus.ThreadMode

/**
 * mViewModel supplies createGroupName, forwardUserList and includeMessageSelected; mDatabind holds
 * this screen's views.
 */
class ForwardSelectUserFragment : BaseFragment<ForwardSelectUserViewModel, FragmentForwardSelectUserBinding>() {

    /**
     * Main list adapter. It holds ContactUserBean rows, plus SGroupInfoBean rows during a search,
     * and keeps its own set of picked groups through containsGroupSelectList.
     */
    private val mAdapter by lazy { ForwardSelectContactsAdapter() }
    /**
     * Full list shown when the search box is empty and unfocused. setList and setAnyList check
     * whether it is empty to decide if the empty layout shows.
     */
    private val mBaseContactList: MutableList<ContactUserBean> = ArrayList()
    /**
     * Added only in addHeaderView and removed in removeHeaderView, so a non-zero
     * itemDecorationCount means the header and index bar are showing.
     */
    private lateinit var itemDecoration: SelectUserItemDecoration

    /**
     * Read from "myTenantId" in initData, defaulting to 0. It filters which contacts show and is
     * the tenant used to look up external friends.
     */
    private var myTenantId = 0
    private var myImUserId = ""

    // 选中的信息
    private lateinit var selectedContactsAdapter: SelectedContactsAdapter
    /**
     * Filled from "hideUserIds" and passed to shouldDisplayUser. The bundle getter writes it back
     * only when non-empty.
     */
    private var hideImUserIds: ArrayList<String> = ArrayList()
    /**
     * Horizontal layout for the strip of picked contacts; onMessageEvent scrolls it to the last
     * chip.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * When false, the header's cl_group_manage entry is hidden.
     */
    private var canSelectExternal = true
    private var mGroupId = ""
    /**
     * Carried through from "SelectedMemberList" to sub-screens without being changed here.
     */
    private val memberBeans: MutableList<CalendarDetail.User> = ArrayList()

    //已选择的用户
    private val selectMap = HashMap<String, ContactUserBean>()

    /**
     * Its createGroupResult is observed in createObserver.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Together with isPadDevice(), decides whether to move through the navigation graph or through
     * a container activity and finish().
     */
    private var isPadStyleType = false

    // 转发部分
    private lateinit var forwardUserAdapter: ForwardUserAdapter
    /**
     * Messages to forward, read from "messageList"; passed to the forward dialog and on to
     * sub-screens.
     */
    private var messageBeanList = ArrayList<TUIMessageBean>()

    private val intersectionTenantIds: MutableList<Int> = ArrayList()

    // 我的imUserId
    private val myImUserIds: MutableList<String> = ArrayList()

    // 是否多选
    private var mIsMultiple = true

    /**
     * Read from "mergeMessageTitle"; passed to the forward dialog and the bundle.
     */
    private var mMergeMessageTitle = ""

    /**
     * Read from "forward_mode"; passed to the forward dialog and the bundle.
     */
    private var mMode = 0
    /**
     * Set by the forward dialog's confirm callback. The create-group handler in createObserver
     * reads it, so it has to be set before createGroup() runs, as forward() does.
     */
    private var mLeaveMessage = ""
    /**
     * Read from "isMultiSelect" and used only as an argument to showForwardDialog.
     */
    private var isMultiSelect = false

    /**
     * Stays 0 unless the arguments hold "startIndex".
     */
    private var startIndex = 0 //开始转发消息时的下标

    /**
     * initData replaces it with getInt("source"), which yields 0 when the key is absent. The 5
     * survives only when there are no arguments.
     */
    private var source = 5 // 来源

    /**
     * Sent with every ForwardEvent and to sub-screens.
     */
    private var fragmentId = ""

    // 添加headView
    private fun addHeaderView() {
        // The hasHeaderLayout guard stops repeated calls from search and focus changes adding a
        // second header, decoration or index offset.
        if (!mAdapter.hasHeaderLayout()) {
            if (mIsMultiple) {
                // The forward-target strip shows together with the header in multiple mode;
                // removeHeaderView hides it.
                mDatabind.rvHeader.visibility = View.VISIBLE
            }

            context?.let {
                // Pushes the empty layout 150dp down so it sits below the header; removeHeaderView
                // resets the margin to 0.
                val layoutParams = mDatabind.emptyLayout.llEmpty.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, DensityUtil.dp2px(it, 150), 0, 0)
            }
            mDatabind.rlIndexBar.visibility = View.VISIBLE
            mDatabind.recyclerView.addItemDecoration(itemDecoration)

            // Inflated without a parent because the adapter attaches it as a header.
            val headerView: View = layoutInflater.inflate(R.layout.layout_select_user_header, null)
            val clAddFriend = headerView.findViewById<ConstraintLayout>(R.id.cl_add_friend)
            // Opens ForwardSelectContactsFragment with a fresh bundle snapshot of the current
            // picks. On a pad in pad style it goes through the nav graph; otherwise it opens a
            // container activity.
            clAddFriend.setOnClickListener {
                if (App.instance.isPadDevice() && isPadStyleType){
                    startNavJump(R.id.ForwardSelectUserFragment_to_ForwardSelectContactsFragment, bundle)
                    return@setOnClickListener
                }
                startContainerActivity(ForwardSelectContactsFragment::class.java.canonicalName,bundle)
            }
            val clGroupManage = headerView.findViewById<ConstraintLayout>(R.id.cl_group_manage)
            clGroupManage.visibility = View.VISIBLE
            // Opens the external-friend picker, again with the current bundle.
            clGroupManage.setOnClickListener {
                if (App.instance.isPadDevice() && isPadStyleType){
                    startNavJump(R.id.ForwardSelectUserFragment_to_ForwardSelectExternalFriendFragment,bundle)
                    return@setOnClickListener
                }
                startContainerActivity(ForwardSelectExternalFriendFragment::class.java.canonicalName,bundle)
            }
            val recentContacts = headerView.findViewById<LinearLayout>(R.id.recent_contacts)
            recentContacts.visibility = View.GONE
            // Overrides the VISIBLE set above, so this entry depends only on canSelectExternal.
            headerView.findViewById<ConstraintLayout>(R.id.cl_group_manage).visibility = if (!canSelectExternal) View.GONE else View.VISIBLE
            mAdapter.addHeaderView(headerView)
            mAdapter.setIsAddHeader(true)
            // Tells the index bar there is one header row so its letter positions skip past it;
            // removeHeaderView sets this back to 0.
            mDatabind.contactIndexBar.setHeaderViewCount(1)
        }

    }

    /**
     * Builds a new Bundle on each read with the same keys initData reads, so a sub-screen or new
     * instance can rebuild this state. Picked contacts go in as (imUserId, tenantId,
     * isExternalFriend) beans, and forward targets as JSON under "data". It reads both adapters,
     * so it only works after initAdapter and initUserAdapter.
     */
    private val bundle: Bundle
        get() {
            val bundle = Bundle()
            val selectedContacts: MutableList<ForwardSelectedContactsBean> = ArrayList()
            for (contactsBean in selectedContactsAdapter.data) {
                selectedContacts.add(
                    ForwardSelectedContactsBean(
                        contactsBean.imUserId,
                        contactsBean.tenantId,
                        contactsBean.isExternalFriend,
                    )
                )
            }
            bundle.putSerializable("SelectedContactsList", ArrayList(selectedContacts))
            bundle.putSerializable("SelectedMemberList", ArrayList(memberBeans))
            bundle.putSerializable("groupId", mGroupId)
            // Left out when empty; initData checks containsKey before reading it.
            if (hideImUserIds.isNotEmpty()) {
                bundle.putSerializable("hideUserIds", hideImUserIds)
            }
            bundle.putBoolean("isMultiple", mIsMultiple)
            bundle.putInt("myTenantId", myTenantId)
            bundle.putBoolean("canSelectExternal", canSelectExternal)
            bundle.putIntArray("intersectionTenantIds",intersectionTenantIds.toIntArray())
            bundle.putString("mergeMessageTitle", mMergeMessageTitle)
            bundle.putSerializable("messageList", messageBeanList)
            bundle.putInt("forward_mode", mMode)
            bundle.putInt("startIndex", startIndex)
            bundle.putInt("source", source)
            bundle.putString("fragmentId", fragmentId)
            bundle.putString("data", GsonUtil.toJsonString(forwardUserAdapter.data))
            bundle.putBoolean("isPadStyleType",isPadStyleType)
            return bundle
        }


    /**
     * 创建多人聊天
     */
    private fun createGroup() {

        // With nothing picked, no group dialog is shown.
        if (selectedContactsAdapter.data.isEmpty()) {
            return
        }
        // SelectUserUtils.createGroup is given the picked contacts and a callback with the chosen
        // name and members. The name is stored in createGroupName so the createGroupResult
        // observer can pass it on.
        SelectUserUtils.createGroup(this,
            selectedContactsAdapter.data,
            myTenantId,
            FriendFragmentType.CREATE_GROUP.type, mutableListOf(),mGroupId, { name,memberBeans ->
                mViewModel.createGroupName.set(name)
                // The result comes back through createGroupResult, observed in createObserver.
                requestGroupViewModel.createGroup(1, name, memberBeans, myTenantId)
            }, { _, _ ->
            }, false)
    }

    /**
     * Runs after a forward is confirmed. Both events go to every registered subscriber, including
     * this fragment's own onMessageEvent.
     */
    private fun finishFragment(){
        activity?.let {
            EventBus.getDefault().post(FinishForwardBus(true))
            EventBus.getDefault().post(ForwardSelectContactsBus(ArrayList(), false, true))
            // On a pad in pad style this screen lives in the navigation graph, and onMessageEvent
            // has already popped it; otherwise it finishes the activity.
            if (App.instance.isPadDevice() && isPadStyleType){
                return@let
            }
            it.finish()
        }
    }

    // 开始转发
    private fun forward() {
        //多选，直接取，单选，将已选择中选择的用户存入转发列表
        val users: MutableList<ForwardUserBean> = ArrayList()
        // Multiple mode sends the forward strip as it is. Single mode builds one ForwardUserBean
        // for each picked contact, with null alias and group id replaced by "".
        if (mIsMultiple) {
            users.addAll(forwardUserAdapter.data)
        } else {
            for (bean in selectedContactsAdapter.data) {
                users.add(
                    ForwardUserBean(
                        bean.avatar,
                        bean.nickName,
                        bean.userAlias ?: "",
                        false,
                        bean.imGroupId ?: "",
                        bean.imUserId,
                        0,
                        bean.myTenantId
                    )
                )
            }
        }
        // Nothing to send means no dialog.
        if (users.isEmpty()) {
            return
        }
        // The first callback gets the possibly edited message list and the leave message; the
        // second only parks the recipients.
        showForwardDialog(mIsMultiple,messageBeanList,messageBeanList.size,users,isMultiSelect,mMode,mMergeMessageTitle,myTenantId,
            { messageList, lMsg, _ ->
                mLeaveMessage = lMsg
                if (mIsMultiple) {
                    // Copies of users and messageList go into the event, so the lists posted are
                    // separate from the ones the dialog holds.
                    EventBus.getDefault().post(ForwardEvent(users.toMutableList(), startIndex, mLeaveMessage, source, fragmentId, messageList.toMutableList()))
                    finishFragment()
                } else {
                    // One recipient is forwarded directly. Two or more become a new group chat:
                    // for example, 3 picked contacts lead to createGroup(), and the forward
                    // happens in the create-group handler.
                    if (users.size == 1) {
                        EventBus.getDefault().post(ForwardEvent(users, startIndex, mLeaveMessage, source, fragmentId))
                        finishFragment()
                    } else {
                        createGroup()
                    }
                }
            },
            {
                // Parks the recipients in forwardUserList. onResume finds the list non-empty,
                // calls forward() again and then clears it.
                mViewModel.forwardUserList.postValue(users)
            }
        )
    }

    /**
     * Sets up the picked-contact strip, the main list with its letter index, and click handling
     * for both.
     */
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // 创建自定义的 ItemDecoration
        itemDecoration = SelectUserItemDecoration(context)
        selectedContactsAdapter = SelectedContactsAdapter()
        linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rlList.init(linearLayoutManager, selectedContactsAdapter)
        // Setting isSelected to true first makes setSelectUser take its deselect branch and remove
        // the chip at this position.
        selectedContactsAdapter.setOnItemClickListener { adapter, view, position ->
            val item: ContactUserBean = adapter.getItem(position) as ContactUserBean
            item.isSelected = true
            setSelectUser(item, position)
        }
        // Index bar margins are set to 0 here.
        val layoutParams = mDatabind.rlIndexBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        mDatabind.rlIndexBar.layoutParams = layoutParams
        val manager = CustomLinearLayoutManager(context)
        mDatabind.recyclerView.layoutManager = manager
        mDatabind.recyclerView.adapter = mAdapter
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The index bar shares the list's layout manager so picking a letter scrolls the list.
        mDatabind.contactIndexBar.setNeedRealIndex(true)
        mDatabind.contactIndexBar.setLayoutManager(manager)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The decoration is present only while the header is, so the letter follows
                // scrolling only on the full list, not on search results.
                if (mDatabind.recyclerView.itemDecorationCount > 0) {
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Converts the adapter position to a data index. With one header, position 0
                    // gives -1 and nothing is updated; position 5 gives data item 4.
                    val dataIndex = firstVisibleItemPosition - mAdapter.headerLayoutCount
                    if (mAdapter.data.isNotEmpty() && dataIndex > -1) {
                        val info: Any = mAdapter.data[dataIndex]
                        if (info is BaseContactBean) {
                            // Rows with an empty tag leave the current letter in place.
                            if (info.baseIndexTag.isNotEmpty()) {
                                mDatabind.contactIndexBar.setSelectText(info.baseIndexTag)
                            }
                        }
                    }
                }
            }
        })

        // Contacts are toggled through setSelectUser with -1, because their chip position is
        // unknown there. Group chats can only be picked in multiple mode; they are toggled in
        // mAdapter's group set and the forward strip, and ChangeForwardBus is posted with true on
        // removal and false on addition.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val info: Any = mAdapter.data[position]
            if (info is ContactUserBean) {
                setSelectUser(info, -1)
            } else if (info is SGroupInfoBean && mIsMultiple) {
                val forwardUserBean = ForwardUserBean(info.avatar,info.groupName,"",true,info.groupId ?:"","",1,info.tenantId)
                val hasSel: Boolean = mAdapter.containsGroupSelectList(info.groupId,info.tenantId)
                if (hasSel) { //取消选择
                    mAdapter.removeGroupSelectList(info.groupId,info.tenantId)
                    forwardUserAdapter.remove(forwardUserBean)
                    EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, true, ""))
                } else {
                    // Same limit of nine targets as in setSelectUser; a tenth pick only shows a
                    // toast.
                    if (forwardUserAdapter.data.size >= 9) {
                        ToastUtil.showToast(getString(R.string.forward_max_user))
                    } else {
                        mAdapter.addGroupSelectList(info.groupId,info.tenantId)
                        forwardUserAdapter.addData(forwardUserBean)
                        EventBus.getDefault().post(ChangeForwardBus(forwardUserBean, false, ""))
                    }
                }
            }
            // Clears a non-empty search query after each pick.
            val query = mDatabind.editText.text
            if (query.isNotEmpty()) {
                mDatabind.editText.setText("")
            }
        }
    }

    /**
     * Wires the clear button, the search callback and the focus listener. The empty-query cases
     * follow focus: focused shows a blank list, unfocused shows the header and full list.
     */
    @SuppressLint("SetTextI18n")
    private fun initEdit() {
        // Dropping focus with empty text lets the focus listener bring the header and full list
        // back.
        mDatabind.btnClean.setOnClickListener {
            mDatabind.editText.setText("")
            mDatabind.editText.clearFocus()
        }
        // The query is trimmed and lowercased. A name matches if it contains the query, ignoring
        // case, or if PinyinUtil.match accepts it.
        mDatabind.editText.initSearch(activity, true, 0L) {
            val searchText = it.trim().lowercase()
            if (searchText.isNotEmpty()) {
                val matches: MutableList<Any> = ArrayList()
                // Contacts must pass shouldDisplayUser. Any that are already in the picked strip
                // are flagged as selected.
                for (bean in appViewModel.contactKeyIMUserIdMap.values) {
                    if (!SelectUserUtils.shouldDisplayUser(bean, myTenantId, hideImUserIds, intersectionTenantIds)) continue
                    if (bean.nickName.contains(searchText, true) || PinyinUtil.match(searchText,bean.nickName)) {
                        for (contactUserBean in selectedContactsAdapter.data) {
                            if (bean.imUserId == contactUserBean.imUserId) {
                                bean.isSelected = true
                            }
                        }
                        matches.add(bean)
                    }
                }
                // External friends must also belong to myTenantId, be marked external and not be
                // deleted by the friend.
                for (bean in appViewModel.externalFriendKeyIMUserIdMap.values) {

                    if (!SelectUserUtils.shouldDisplayUser(bean, myTenantId, hideImUserIds, intersectionTenantIds)
                        || bean.myTenantId != myTenantId
                        || !bean.isExternalFriend
                        || bean.isDeleteByFriend) {
                        continue
                    }
                    // Cleared before the strip check so a flag left from an earlier search does
                    // not carry over.
                    bean.isSelected = false
                    if (bean.nickName.contains(searchText, true) || PinyinUtil.match(searchText,bean.nickName)){
                        for (contactUserBean in selectedContactsAdapter.data) {
                            if (bean.imUserId == contactUserBean.imUserId) {
                                bean.isSelected = true
                            }
                        }
                        matches.add(bean)
                    }
                }
                if (mIsMultiple) {
                    // Group chats are searched only in multiple mode. They are kept when groupType
                    // is 1 or 7, groupStatus is 1 and memberStatus is 0 or 1.
                    for (sGroupInfo in SGroupManager.getAllGroupInfo()) {
                        if (sGroupInfo.groupType != 1 && sGroupInfo.groupType != 7
                            || sGroupInfo.groupStatus != 1
                            || sGroupInfo.memberStatus != 0 && sGroupInfo.memberStatus != 1) {
                            continue
                        }
                        if (sGroupInfo.groupName.contains(searchText, true) || PinyinUtil.match(searchText,sGroupInfo.groupName)) {
                            matches.add(sGroupInfo)
                        }
                    }
                }
                // Results are shown without a header offset. setAnyList then recomputes each
                // contact's isSelected from selectMap, replacing the flags set above.
                removeHeaderView()
                setAnyList(matches)

                // Decided by the matches, replacing the choice setAnyList made from
                // mBaseContactList.
                if (matches.isEmpty()) {
                    mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
                } else {
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            } else {
                // An empty query while focused shows a blank list; once unfocused, the header and
                // full list come back.
                if (mDatabind.editText.hasFocus()) {
                    removeHeaderView()
                    setList(mutableListOf())
                } else {
                    addHeaderView()
                    setList(mBaseContactList)
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            }
        }
        // Applies the same two empty-text states on focus changes, so entering the box clears the
        // list and leaving it restores the contacts.
        mDatabind.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                if (mDatabind.editText.text.isEmpty()) {
                    removeHeaderView()
                    setList(mutableListOf())
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            }else{
                if (mDatabind.editText.text.isEmpty()) {
                    addHeaderView()
                    setList(mBaseContactList)
                    mDatabind.emptyLayout.llEmpty.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Puts the forward-target strip in rvHeader. The strip must exist before initData fills it
     * from "data".
     */
    private fun initUserAdapter() {
        forwardUserAdapter = ForwardUserAdapter()
        val userLinearLayoutManager = LinearLayoutManager(activity)
        userLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.rvHeader.init(userLinearLayoutManager, forwardUserAdapter)
    }

    /**
     * Undoes addHeaderView step by step and is skipped when there is no header. The empty layout
     * margin goes to 0, the index bar is hidden, the decoration removed, the header count set to
     * 0, and the forward strip hidden in multiple mode.
     */
    private fun removeHeaderView() {
        if (mAdapter.hasHeaderLayout()) {
            context?.let {
                val layoutParams = mDatabind.emptyLayout.llEmpty.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
            }
            mDatabind.rlIndexBar.visibility = View.GONE
            mDatabind.recyclerView.removeItemDecoration(itemDecoration)
            mAdapter.removeAllHeaderView()
            mAdapter.setIsAddHeader(false)

            mDatabind.contactIndexBar.setHeaderViewCount(0)

            if (mIsMultiple) {
                mDatabind.rvHeader.visibility = View.GONE
            }
        }
    }

    /**
     * Shows mixed contact and group rows; only ContactUserBean rows get isSelected synced from
     * selectMap.
     */
    private fun setAnyList(list: MutableList<Any>) {
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }
        for (bean in list) {
            if (bean is ContactUserBean) {
                bean.isSelected = selectMap.containsKey(bean.imUserId + "_" + bean.tenantId)
            }

        }
        mAdapter.setList(list)
    }

    /**
     * Adds a contact to the full list once per "imUserId_tenantId" key, if it passes
     * shouldDisplayUser and was not deleted by the friend. deDuplication belongs to the caller; a
     * second "u1_3" is skipped.
     */
    private fun setBaseContactList(baseContactBean: ContactUserBean, deDuplication: MutableList<String>) {
        val id = baseContactBean.imUserId + "_" + baseContactBean.tenantId
        if (SelectUserUtils.shouldDisplayUser(baseContactBean, myTenantId, hideImUserIds, intersectionTenantIds) && !deDuplication.contains(id)
            && !baseContactBean.isDeleteByFriend) {
            baseContactBean.isSelected = (selectMap.containsKey(baseContactBean.imUserId + "_" + baseContactBean.tenantId))
            mBaseContactList.add(baseContactBean)
            deDuplication.add(id)
        }
    }

    /**
     * Recomputes every row's isSelected from selectMap before handing the list to the adapter. The
     * empty layout follows mBaseContactList, not the list passed in.
     */
    private fun setList(list: MutableList<ContactUserBean>) {
        if (mBaseContactList.isEmpty()) {
            mDatabind.emptyLayout.llEmpty.visibility = View.VISIBLE
        } else {
            mDatabind.emptyLayout.llEmpty.visibility = View.GONE
        }

        for (bean in list) {
            bean.isSelected = (selectMap.containsKey(bean.imUserId + "_" + bean.tenantId))
        }
        mAdapter.setList(list)
    }

    /**
     * 选择当前用户
     */
    private fun setSel(contactUserBean: ContactUserBean) {
        // Updates all three places in step: the flag, selectMap and the picked strip. In multiple
        // mode it also updates the forward strip and posts ChangeForwardBus with false.
        contactUserBean.isSelected = true
        selectMap[contactUserBean.imUserId + "_" + contactUserBean.tenantId] = contactUserBean
        selectedContactsAdapter.addData(contactUserBean)

        // The whole list is rebound because the row's position is not known here.
        mAdapter.notifyDataSetChanged()
        if (mIsMultiple) {
            val bean = ForwardUserBean(contactUserBean.avatar,contactUserBean.nickName,contactUserBean.userAlias ?: "",false,contactUserBean.imGroupId ?: "",contactUserBean.imUserId,0,contactUserBean.myTenantId)
            forwardUserAdapter.addData(bean)
            EventBus.getDefault().post(ChangeForwardBus(bean, false, ""))
        }

    }

    /**
     * Toggles one contact. A position of 0 or more comes from the picked strip and removes that
     * index; -1 comes from the main list and removes by map lookup. In multiple mode, a contact
     * without imGroupId first has its single chat resolved through ContactUtils.getSingleChat;
     * that contact is picked only when the call returns a group.
     */
    private fun setSelectUser(contactUserBean: ContactUserBean, position: Int) {
        if (contactUserBean.isSelected) {//需要取消选中
            contactUserBean.isSelected = false
            if (position >= 0) {
                selectMap.remove(contactUserBean.imUserId + "_" + contactUserBean.tenantId)
                selectedContactsAdapter.removeAt(position)
            } else {
                val removeBean = selectMap.remove(contactUserBean.imUserId + "_" + contactUserBean.tenantId)
                // Falls back to the clicked bean when the map has no entry under that key.
                SelectUserUtils.removeFromSelectedContactsAdapter(selectedContactsAdapter, removeBean ?: contactUserBean)
            }
            mAdapter.notifyDataSetChanged()

            if (mIsMultiple) {
                val bean = ForwardUserBean(contactUserBean.avatar,contactUserBean.nickName,contactUserBean.userAlias ?: "",false,contactUserBean.imGroupId ?: "",contactUserBean.imUserId,0,contactUserBean.myTenantId)
                forwardUserAdapter.remove(bean)
                EventBus.getDefault().post(ChangeForwardBus(bean, true, ""))
            }
        } else { //需要新增选中
            if (mIsMultiple) {
                // Adding is refused once the forward strip holds nine targets.
                if (forwardUserAdapter.data.size >= 9) {
                    ToastUtil.showToast(getString(R.string.forward_max_user))
                    return
                }
            }
            if (!mIsMultiple) { //单选消息
                setSel(contactUserBean)
            } else { //多选消息
                // A known single-chat group id lets the contact be picked at once.
                if (!TextUtils.isEmpty(contactUserBean.imGroupId)) {
                    setSel(contactUserBean)
                } else {
                    showLoading()
                    // Uses the user's own IM id for myTenantId from userInfoMap; it is null when
                    // that tenant has no entry.
                    val myImUserId = appViewModel.userInfoMap.value?.get(myTenantId)?.imUserId
                    ContactUtils.getSingleChat(contactUserBean.imUserId, myImUserId, object : ContactUtils.OnSingleChatListener {
                        override fun onSingleChatListener(groupInfoBean: GroupInfoBean?) {
                            dismissLoading()
                            if (groupInfoBean != null) {
                                contactUserBean.imGroupId = groupInfoBean.groupId
                                setSel(contactUserBean)
                                // Needed because the setSelectedNumber call at the end of the
                                // method ran before this async result arrived.
                                setSelectedNumber()
                            }
                        }

                        override fun onError() {
                            dismissLoading()
                        }
                    })
                }
            }
        }
        // Runs on every path except the refused tenth pick.
        setSelectedNumber()
    }

    /**
     * Single mode: the ok button shows the count, for example the ok text followed by "(2)", and
     * is enabled only when something is picked. Multiple mode: the done text counts forward
     * targets, and both it and rvHeader hide when there are none.
     */
    @SuppressLint("SetTextI18n")
    private fun setSelectedNumber() {
        if (!mIsMultiple) {
            if (selectedContactsAdapter.data.isNotEmpty()) {
                mDatabind.selectUser.visibility = View.VISIBLE
                mDatabind.btnOk.text =
                    resources.getString(R.string.ok) + "(" + selectedContactsAdapter.data.size + ")"
                mDatabind.btnOk.isEnabled = true
            } else {
                mDatabind.selectUser.visibility = View.GONE
                mDatabind.btnOk.text = resources.getString(R.string.ok)
                mDatabind.btnOk.isEnabled = false
            }
        } else {
            mDatabind.titleLayout.rightText.text =
                getString(R.string.done) + "(" + forwardUserAdapter.data.size + ")"
            if (forwardUserAdapter.data.isNotEmpty()) {
                mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                mDatabind.rvHeader.visibility = View.VISIBLE
            } else {
                mDatabind.titleLayout.rightText.visibility = View.GONE
                mDatabind.rvHeader.visibility = View.GONE
            }

        }
    }

    /**
     * Adds two observers. One re-applies the watermark when seleWaterMark emits. The other handles
     * the create-group result.
     */
    override fun createObserver() {
        // A created group goes to handleForwardCreateGroupCallBack with createGroupName,
        // myImUserId, startIndex, mLeaveMessage, source, fragmentId and isPadStyleType, so all of
        // these must hold their values before creation is requested.
        super.createObserver()
        /**
         * 监听是否开启水印模式
         */
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance.setView(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        }

        /** 创建好群 */
        requestGroupViewModel.createGroupResult.observe(this) {
            // Success and onOtherSuccess run the same create-group handler; onNoPermission shows
            // the missing-permission dialog instead.
            parseState(it, { groupInfo ->
                SelectUserUtils.handleForwardCreateGroupCallBack(this, groupInfo,
                    myTenantId,mViewModel.createGroupName.get(), myImUserId, true,startIndex, mLeaveMessage,
                    source,fragmentId,isPadStyleType)
            }, { errorMsg ->
                showToast(errorMsg)
            }, onOtherSuccess = {  groupInfo ->
                SelectUserUtils.handleForwardCreateGroupCallBack(this, groupInfo,
                    myTenantId,mViewModel.createGroupName.get(), myImUserId, true,startIndex, mLeaveMessage,
                    source,fragmentId,isPadStyleType)
            },onNoPermission = {
                val message = getString(R.string.you_not_external_permission)
                showCommonAlertDialog(getString(R.string.alert), message) {}
            })
        }

    }

    /**
     * Restores state from the arguments, then shows the first list. It reads forwardUserAdapter,
     * selectedContactsAdapter and itemDecoration, which initView creates.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        arguments?.let {
            isPadStyleType = if (it.containsKey("isPadStyleType")) it.getBoolean("isPadStyleType") else false
            // The forward strip is restored from the "data" JSON. Each target that resolves to a
            // known contact is also flagged, put in selectMap under its imUserId and myTenantId,
            // and added to the picked strip.
            forwardUserAdapter.setList(GsonUtil.jsonToList(it.getString("data"), ForwardUserBean::class.java))
            for (bean in forwardUserAdapter.data) {
                val contactsBean = appViewModel.getContactUserInfo(bean.imUserId,bean.myTenantId)
                if (contactsBean != null) {
                    contactsBean.isSelected = true
                    selectMap[bean.imUserId + "_" + bean.myTenantId] = contactsBean
                    selectedContactsAdapter.data.add(contactsBean)
                }
            }
            fragmentId = it.getString("fragmentId").toString()
            source = it.getInt("source")
            if (it.containsKey("startIndex")) {
                startIndex = it.getInt("startIndex", 0)
            }
            isMultiSelect = it.getBoolean("isMultiSelect")
            mMode = it.getInt("forward_mode")
            mMergeMessageTitle = it.getString("mergeMessageTitle").toString()
            messageBeanList = it.getSerializable("messageList") as ArrayList<TUIMessageBean>
            // Intersection tenants feed shouldDisplayUser and mAdapter; one of the user's own IM
            // ids is gathered for each.
            if (it.containsKey("intersectionTenantIds")){
                it.getIntArray("intersectionTenantIds")?.toMutableList()?.let { tenantIds ->
                    intersectionTenantIds.addAll(tenantIds)
                }
                for (tenantId in intersectionTenantIds) {
                    myImUserIds.add(appViewModel.getMyImUserIdByTenantId(tenantId))
                }
                mAdapter.setIntersectionTenantIds(intersectionTenantIds)
            }
            // Must come before the SelectedContactsList loop, which looks up external friends
            // under it.
            myTenantId = it.getInt("myTenantId",0)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)

            if (it.containsKey("isMultiple")) {
                // Missing key keeps the default of true.
                mIsMultiple = it.getBoolean("isMultiple", true)
            }
            // External friends are looked up under myTenantId but stored under their own tenantId.
            // With myTenantId 3, external "u2" with tenantId 8 is fetched as (u2, 3) and stored as
            // "u2_8".
            val selectedContacts = it.getSerializable("SelectedContactsList") as? ArrayList<ForwardSelectedContactsBean>
            selectedContacts?.forEach {contactBean ->
                val tenantId = if (contactBean.isExternalFriend) myTenantId else contactBean.tenantId
                val contactsBean = appViewModel.getContactUserInfo(contactBean.imUserId, tenantId)
                if (contactsBean != null) {
                    contactsBean.isSelected = (true)
                    selectMap[contactBean.imUserId + "_" + contactBean.tenantId] = contactsBean
                    selectedContactsAdapter.data.add(contactsBean)
                }
            }

            if (it.containsKey("hideUserIds")) {
                val hideIds = it.getSerializable("hideUserIds") as? ArrayList<String>
                if (hideIds != null) {
                    hideImUserIds.addAll(hideIds)
                }
            }
            // Defaults to true when absent.
            canSelectExternal = it.getBoolean("canSelectExternal",true)
            if (it.containsKey("groupId")) {
                mGroupId = it.getString("groupId", "")
            }

            val selectedMembers = it.getSerializable("SelectedMemberList") as? ArrayList<*>
            if (selectedMembers != null) {
                memberBeans.addAll(selectedMembers as MutableList<CalendarDetail.User>)
            }
        }
        // The bottom bar with the ok button shows only in single mode; multiple mode uses the
        // title's done text.
        if (!mIsMultiple) {
            mDatabind.selectUser.visibility = View.VISIBLE
        } else {
            mDatabind.selectUser.visibility = View.GONE
        }
        mAdapter.setMultiple(mIsMultiple)
        // The index bar is given the list it indexes before setList shows that list.
        addHeaderView()
        mBaseContactList.clear()
        mDatabind.contactIndexBar.setSourceDatas(mBaseContactList).invalidate()
        setList(mBaseContactList)
        setSelectedNumber()
        // Hides the empty layout that setList just showed for the empty list.
        mDatabind.emptyLayout.llEmpty.visibility = View.GONE
    }

    /**
     * Registers this fragment on EventBus, which onDestroyView balances. initEdit only installs
     * listeners, so the adapters it uses can be created after it by initAdapter and
     * initUserAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.instance.setView(WaterMarkManager.ADDRESSBOOK, mDatabind.recyclerView)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        EventBus.getDefault().register(this)
        onKeyDown()
        mDatabind.titleLayout.titleLayout.init(
            getString(R.string.select_contact),
            "navi_back_white.png", "", {
                // Back in pad style pops the nav graph; otherwise the screen finishes.
                if (App.instance.isPadDevice() && isPadStyleType){
                    nav().popBackStack()
                    return@init
                }
                finish()
            }, { })
        initEdit()
        initAdapter()
        initUserAdapter()
        // The ok button in single mode and the done text in multiple mode both go through
        // forward().
        mDatabind.btnOk.setOnClickListener {
            forward()
        }

        mDatabind.titleLayout.rightText.setOnClickListener {
            forward()
        }
        // Flips includeMessageSelected and swaps the checkbox image to match.
        mDatabind.llSelectMessages.setOnClickListener {
            mViewModel.includeMessageSelected.set(!mViewModel.includeMessageSelected.get())
            if (mViewModel.includeMessageSelected.get()){
                mDatabind.imgSelect.setImageName("check_box_sel.png")
            }else{
                mDatabind.imgSelect.setImageName("check_box_nor.png")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops onMessageEvent from being delivered once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * On phones only: the host must be a ContainerActivity, and the back key finishes the screen.
     */
    fun onKeyDown() {
        if (App.instance.isPadDevice()) return
        (activity as ContainerActivity).setOnKeyDownListener(object : BaseActivity.OnKeyDownListener {
            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return true
                }
                return false
            }
        })
    }

    /** 接受已选择好的 通讯录选择的addr或者选择的组织架构*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bus: ForwardSelectContactsBus) {
        // A bus with childIsFinish closes this screen; this also covers the bus that
        // finishFragment posts itself.
        if (bus.childIsFinish) { //标识子界面通知父界面，选中的好友已选完，关闭界面
            if (App.instance.isPadDevice() && isPadStyleType){
                nav().popBackStack()
                return
            }
            finish()
            return
        }

        // SelectUserUtils merges the bus into selectMap and the picked strip. Row flags are then
        // recomputed from the map for both the full list and the rows on screen.
        SelectUserUtils.setForwardSelectMap(bus, selectMap, myTenantId, selectedContactsAdapter)
        linearLayoutManager.scrollToPosition(selectedContactsAdapter.data.size - 1)
        for (baseContactBean in mBaseContactList) {
            baseContactBean.isSelected = (selectMap.containsKey(baseContactBean.imUserId + "_" + baseContactBean.tenantId))
        }
        for (item in mAdapter.data) {
            if (item is ContactUserBean) {
                item.isSelected = (selectMap.containsKey(item.imUserId + "_" + item.tenantId))
            }
        }
        mAdapter.notifyDataSetChanged()
        // Multiple mode keeps the forward strip in step. Additions resolve the contact (external
        // friends under myTenantId) and append it. Removals drop entries with the same imUserId
        // and tenant: user u1 in tenant 3 removes the entry with imUserId u1 and myTenantId 3.
        if (mIsMultiple) {
            for (selectedUser in bus.selectedUsers) {
                if (bus.isSelect) {
                    val tenantId = if (selectedUser.isExternalFriend) myTenantId else selectedUser.tenantId

                    val contactsBean = appViewModel.getContactUserInfo(selectedUser.imUserId, tenantId)
                    if (contactsBean != null) {
                        val bean = ForwardUserBean(contactsBean.avatar,contactsBean.nickName,contactsBean.userAlias ?:"",false,contactsBean.imGroupId ?: "",selectedUser.imUserId,0,contactsBean.myTenantId)
                        forwardUserAdapter.addData(bean)
                    }
                } else {
                    forwardUserAdapter.data.removeIf { return@removeIf selectedUser.imUserId == it.imUserId && selectedUser.tenantId == it.myTenantId }
                    forwardUserAdapter.notifyDataSetChanged()
                }
            }
        }
        // Counts are refreshed after every non-closing bus.
        setSelectedNumber()
    }

    /**
     * Reopens the forward dialog for recipients that forward()'s second callback parked, then
     * clears them. postValue applies asynchronously, so the old value is still visible until the
     * main thread handles it.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.forwardUserList.value?.let {
            if (it.isNotEmpty()) {
                // 发起转发
                forward()
                mViewModel.forwardUserList.postValue(ArrayList())
            }
        }
    }
}
