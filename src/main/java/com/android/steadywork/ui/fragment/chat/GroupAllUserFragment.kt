/*
 * Shows the members of one group, lets the user filter them by a search key and, when type is 2,
 * pick members into a horizontal strip and remove them from the group. initAdapter first fills the
 * list from the GroupMemberManager cache. The getGroupUser request sent in initView later replaces
 * those rows through getGroupUserResult, which also writes the server list back into the cache.
 * allDate keeps the full sorted list so an empty search key can restore it. System events for the
 * same group and tenant can reload the list or close the page.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.hideSoftKeyboard
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.databinding.FragmentGroupListBinding
import com.android.steadywork.ui.adapter.chat.GroupAllUserAdapter
import com.android.steadywork.ui.adapter.friend.SelectGroupUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupAllUserViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import java.util.Locale
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange

@Suppress("DEPRECATION")
class GroupAllUserFragment : BaseFragment<GroupAllUserViewModel, FragmentGroupListBinding>() {
    /**
     * Vertical layout manager for the member list; the selection strip builds its own horizontal
     * manager in initAdapter.
     */
    private val mManager by lazy { LinearLayoutManager(activity) }
    private lateinit var mAdapter: GroupAllUserAdapter
    private lateinit var selectGroupUserAdapter: SelectGroupUserAdapter
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private lateinit var loadSir: LoadService<Any>

    /**
     * groupId and myTenantId come from the arguments and key every cache lookup, request and event
     * check in this class.
     */
    private var groupId = ""
    private var myTenantId = 0
    /**
     * A value of 2 turns on removal mode: the title, the click handling, the search source and
     * sortGroupUser all branch on it.
     */
    private var type = 1
    /**
     * A value of 7 switches the title to the subscriber text and the remove dialog to a single
     * confirm option.
     */
    private var groupType = 1
    private var leaderImUserId = ""
    private var mIsSearchChatHistory = false
    /**
     * Full sorted member list shown when the search key is empty; it is refilled from
     * mAdapter.data after each load.
     */
    private val allDate: MutableList<SGroupUserInfoBean> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        // The title, the flags and the first server request are only set up when arguments are
        // present.
        arguments?.let {
            groupId = it.getString("groupId").toString()
            myTenantId = it.getInt("myTenantId", 0)
            leaderImUserId = it.getString("leaderImUserId").toString()
            type = it.getInt("type")
            groupType = it.getInt("groupType")
            myTenantId = it.getInt("myTenantId")
            // The key is optional, so without it the page stays in plain member-list mode.
            if (it.containsKey("isSearchChatHistory"))
                mIsSearchChatHistory = it.getBoolean("isSearchChatHistory")
            if (type == 2) {
                mDatabind.titleLayout.titleLayout.initRightText(
                    getString(R.string.remove_group_chat),
                    "navi_back_white.png",
                    "",
                    {
                        closePager()
                    },
                    {}
                )
            } else {
                mDatabind.titleLayout.titleLayout.init(
                    if (groupType == 7)
                        getString(R.string.subscriber)
                    else if (mIsSearchChatHistory)
                        getString(R.string.search_chat_history_by_group_members)
                    else
                        getString(R.string.group_members),
                    "navi_back_white.png",
                    "",
                    {
                        closePager()
                    },
                    {}
                )
            }
            // The remove button shows only once someone is picked (refreshSubmitButton).
            mDatabind.titleLayout.rightBtn.visibility = View.GONE
            // The result arrives through getGroupUserResult in createObserver, after initAdapter
            // has already shown the cached rows.
            requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
        }

        mDatabind.rvGroup.apply {
            // loadSir wraps the member list so the empty, error and success states replace its
            // content.
            loadSir = loadServiceInit {
                //重试
            }
        }
        initAdapter()
        // Runs on every text change, including the setText("") calls from ivClear and
        // refreshSubmitButton, which reset the list to allDate.
        mDatabind.editText.afterTextChange {
            mDatabind.ivClear.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mAdapter.setSearchKey(it)
            val filterDate: MutableList<SGroupUserInfoBean>
            if (it.isEmpty()) {
                mDatabind.tvMemberCount.visibility = View.VISIBLE
                filterDate = allDate
            } else {
                mDatabind.tvMemberCount.visibility = View.GONE
                // The search reads the cache again instead of allDate; in removal mode the
                // NoLeader query is used.
                val groupUserInfo =
                    if (type == 2)
                        GroupMemberManager.searchByGroupIdNoLeader(groupId, leaderImUserId, myTenantId)
                    else
                        GroupMemberManager.searchByGroupId(groupId, myTenantId)
                filterDate = mutableListOf()
                // A member matches when the key appears, ignoring case, in the contact alias or
                // nickname, or matches by pinyin; members without contact info are matched on
                // their own nickName only.
                groupUserInfo.forEach { member ->
                    appViewModel.getContactUserInfo(member.imUserId, myTenantId)?.run {
                        if (userAlias?.uppercase(Locale.ROOT)
                                ?.contains(it.uppercase(Locale.ROOT)) == true ||
                            PinyinUtil.match(it, userAlias) ||
                            member.nickName.uppercase(Locale.ROOT).contains(it.uppercase(Locale.ROOT)) ||
                            PinyinUtil.match(it, nickName)
                        ) {
                            filterDate.add(member)
                        }
                    } ?: kotlin.run {
                        if (member.nickName.uppercase(Locale.ROOT)
                                .contains(it.uppercase(Locale.ROOT)) ||
                            PinyinUtil.match(it, member.nickName)
                        )
                            filterDate.add(member)
                    }
                }
            }
            if (filterDate.size == 0) {
                //关键字搜索为空页面
                loadSir.showEmpty()
            } else {
                //显示加载结果页面
                loadSir.showSuccess()

                // Same order as sortGroupUser: false sorts before true, so memberType 1 comes
                // first, then 2, then everyone else by uppercase pinyin of target, then by
                // creationDate. Example: a type-3 "Li", the type-1 member and a type-2 member sort
                // as type 1, type 2, "Li".
                filterDate.sortWith(
                    compareBy<SGroupUserInfoBean>({ it.memberType != 1 },
                        { it.memberType != 2 },
                        { StrUtil.toPinyin(it.target ?: "").uppercase(Locale.ROOT) },
                        { it.creationDate })
                )
            }
            // The list is cleared first and then filled with the filtered rows.
            mAdapter.setList(ArrayList())
            mAdapter.setList(filterDate)
        }

        mDatabind.ivClear.setOnClickListener {
            mDatabind.editText.setText("")
        }

        // Only visible while the strip holds at least one member, so the request always carries a
        // non-empty list.
        mDatabind.titleLayout.rightBtn.setOnClickListener {
            if (groupType == 7) {
                val deleteTips = resources.getString(R.string.confirm_remove_subscriber)
                val contentArray = arrayOf(
                    resources.getString(R.string.ok),
                )
                showDeleteDialog(deleteTips, contentArray, {
                    // Each selected member becomes a MemberBean, with its userId converted to
                    // Long.
                    val members = mutableListOf<CreateGroupReq.MemberBean>()
                    for (item in selectGroupUserAdapter.data) {
                        members.add(CreateGroupReq.MemberBean(item.userId.toLong(), item.imUserId))
                    }
                    requestGroupViewModel.exitGroup(groupId, myTenantId, members, false)
                })
            } else {
                val deleteTips = resources.getString(R.string.remove_group_member_alert)
                val contentArray = arrayOf(
                    resources.getString(R.string.only_remove_from_group),
                    resources.getString(R.string.remove_from_group_and_clear_history)
                )
                showDeleteDialog(
                    deleteTips,
                    contentArray,
                    { which: Int ->
                        val members = mutableListOf<CreateGroupReq.MemberBean>()
                        for (item in selectGroupUserAdapter.data) {
                            members.add(CreateGroupReq.MemberBean(item.userId.toLong(), item.imUserId))
                        }
                        // The last argument is true when the first option, remove only, is picked,
                        // and false when removing and clearing history.
                        requestGroupViewModel.exitGroup(groupId, myTenantId, members, which == 0)
                    }
                )
            }
        }
        // System events are subscribed once the view is created. onDestroyView unregisters.
        IMEventManager.register(this)
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setViewToBackground(
                1,
                mDatabind.waterView
            )
        }

        requestGroupViewModel.run {
            // The server list is stored in the cache before sorting, so later searches on the
            // cache see the same members.
            getGroupUserResult.observe(this@GroupAllUserFragment) { resultState ->
                parseState(resultState, { list ->
                    GroupMemberManager.insertWithDiff(groupId, list, myTenantId)
                    // sortGroupUser returns a sorted copy that, in removal mode, leaves out members
                    // that can't be selected. The size check and the rows shown use that copy.
                    val groupUser = sortGroupUser(list)
                    // The size check uses the filtered copy, so in removal mode a group with
                    // nobody removable shows the empty page.
                    if (groupUser.size == 0) {
                        loadSir.showEmpty()
                    } else {
                        loadSir.showSuccess()
                        if (type == 2)
                            mDatabind.titleLayout.title.text =
                                App.instance.resources.getString(R.string.remove_group_chat)
                        else
                            mDatabind.titleLayout.title.text =
                                if (groupType == 7)
                                    getString(R.string.subscriber)
                                else if (mIsSearchChatHistory)
                                    getString(R.string.search_chat_history_by_group_members)
                                else getString(R.string.group_members)
                    }
                    // A member counts as external here only with a non-zero tenantId that differs
                    // from the user's own.
                    mAdapter.isExternalGroup = groupUser.any { it.tenantId != 0 && it.tenantId != myTenantId }
                    mAdapter.setList(groupUser)
                    allDate.clear()
                    allDate.addAll(mAdapter.data)
                    // This count uses every tenantId that differs from the user's own. Example: 10
                    // members with 3 from another tenant gives the total text, a fullwidth comma,
                    // then the external text for 3.
                    val externalMemberSize =
                        allDate.filter { it.tenantId != myTenantId }.size
                    if (externalMemberSize == 0) {
                        mDatabind.tvMemberCount.text = getString(R.string.total_x_person, allDate.size)
                    } else {
                        mDatabind.tvMemberCount.text =
                            getString(R.string.total_x_person, allDate.size) + "\uFF0C" + getString(R.string.x_external_person, externalMemberSize)
                    }
                }, {
                    //请求失败回调
                    showToast(it)
                    // The error page with a retry that repeats the request shows only when no rows
                    // are shown yet; otherwise cached rows stay on screen.
                    if (mAdapter.data.isEmpty()) {
                        loadSir.showError {
                            getGroupUser(mutableListOf(groupId), myTenantId)
                        }
                    }
                })
            }

            // Only the error callback, which shows a toast, and the last callback carry code.
            exitGroupResult.observe(this@GroupAllUserFragment) {
                parseState(it,
                    {

                    }, {
                        showToast(it)
                    }, {

                    }, {
                        // The last callback writes the selected members into the cache for this
                        // group and then closes the page.
                        GroupMemberManager.insertOrReplaceInTx(
                            groupId,
                            true,
                            selectGroupUserAdapter.data,
                            myTenantId
                        )
                        closePager()
                    })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        selectGroupUserAdapter = SelectGroupUserAdapter()
        selectGroupUserAdapter.run {
            val manager = LinearLayoutManager(activity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            mDatabind.rlList.init(manager, this)
            // Tapping a chip in the strip deselects it: the chip is removed, and the list row with
            // the same imUserId loses its selection mark and is redrawn.
            setOnItemClickListener { adapter, view, position ->
                val item = selectGroupUserAdapter.data[position] as SGroupUserInfoBean
                selectGroupUserAdapter.removeAt(position)
                mAdapter.data.forEachIndexed { index, dataBean ->
                    dataBean as SGroupUserInfoBean
                    if (item.imUserId == dataBean.imUserId) {
                        //修改选择状态
                        mAdapter.removeSelectContactsMap(dataBean)
                        mAdapter.notifyItemChanged(index)
                    }
                }
                refreshSubmitButton()
            }
            // The strip starts empty, and refreshSubmitButton keeps it hidden until something is
            // picked.
            setList(ArrayList())
        }

        // The adapter gets type, groupType and leaderImUserId so its rows can follow the same mode
        // as the fragment.
        mAdapter = GroupAllUserAdapter(type, groupType, leaderImUserId)
        mAdapter.run {
            this.myTenantId = this@GroupAllUserFragment.myTenantId
            mDatabind.rvGroup.init(mManager, this)
            (mDatabind.rvGroup.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setOnItemClickListener { adapter, view, position ->
                if (type == 2) {
                    val item = mAdapter.data[position] as SGroupUserInfoBean
                    if (mAdapter.containsSelectContactsMapKey(item)) {
                        //修改选择状态
                        mAdapter.removeSelectContactsMap(item)
                        for (selectItem in selectGroupUserAdapter.data) {
                            if (selectItem.imUserId == item.imUserId) {
                                selectGroupUserAdapter.remove(selectItem)
                                break
                            }
                        }
                    } else {
                        selectGroupUserAdapter.addData(item)
                        mAdapter.putSelectContactsMap(item)
                    }
                    mAdapter.notifyItemChanged(position)
                    refreshSubmitButton()
                } else {
                    // Outside removal mode a tap either opens chat history filtered to that member
                    // or opens the member's profile; a NavController is passed only on pad
                    // devices.
                    this@GroupAllUserFragment.context?.let {
                        if (mIsSearchChatHistory) {
                            val bundle = Bundle()
                            bundle.putString("groupId", groupId)
                            bundle.putInt("myTenantId", myTenantId)
                            bundle.putString("imUserId", (mAdapter.data[position] as SGroupUserInfoBean).imUserId)
                            startFragmentJump(
                                R.id.GroupAllUserFragment_to_ChatHistoryFragment,
                                ChatHistoryFragment::class.java.canonicalName,
                                bundle
                            )
                        } else {
                            ChatUtils.seeGroupMemberInfo(it,
                                mAdapter.data[position] as SGroupUserInfoBean,
                                if (App.instance.isPadDevice()) nav() else null,
                                R.id.GroupAllUserFragment_to_OthersHomePageFragment)
                        }
                    }
                }
            }

            // Cached members are shown at once, before the server reply, with the same sort and
            // removal-mode filter as the reply.
            val memberUserInfo = GroupMemberManager.searchByGroupId(groupId, myTenantId)
            val groupUser = sortGroupUser(memberUserInfo.toMutableList())
            mAdapter.isExternalGroup = groupUser.any { it.tenantId != 0 && it.tenantId != myTenantId }
            mAdapter.setList(groupUser)
            allDate.clear()
            allDate.addAll(mAdapter.data)
            val externalMemberSize =
                allDate.filter { it.tenantId != myTenantId }.size
            if (externalMemberSize == 0) {
                mDatabind.tvMemberCount.text = getString(R.string.total_x_person, allDate.size)
            } else {
                mDatabind.tvMemberCount.text =
                    getString(R.string.total_x_person, allDate.size) + "\uFF0C" + getString(R.string.x_external_person, externalMemberSize)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSubmitButton() {
        // Example: with 3 picked members the button reads the done text followed by "(3)" and both
        // the button and the strip become visible; with none both are hidden.
        if (selectGroupUserAdapter.data.size > 0) {
            mDatabind.titleLayout.rightBtn.text =
                resources.getString(R.string.done) + "(" + selectGroupUserAdapter.data.size + ")"
            mDatabind.titleLayout.rightBtn.visibility = View.VISIBLE
            mDatabind.rlList.visibility = View.VISIBLE
        } else {
            mDatabind.titleLayout.rightBtn.text =
                resources.getString(R.string.done)
            mDatabind.titleLayout.rightBtn.visibility = View.GONE
            mDatabind.rlList.visibility = View.GONE
        }
        // Clearing the search after each pick fires afterTextChange with an empty key, which
        // brings back the full list, and the keyboard is hidden.
        if (mDatabind.editText.text != null && mDatabind.editText.text?.isNotEmpty() == true) {
            mDatabind.editText.setText("")
            hideSoftKeyboard(activity)
        }
    }

    /**
     * Returns a sorted copy, so the caller's list is never reordered. In removal mode members with
     * memberType 1 are always dropped; members with memberType 2 are also dropped unless the user
     * has memberType 1. Example: owner, admin A, admin B and member C seen by admin A leaves only
     * C; seen by the owner it leaves A, B and C.
     */
    private fun sortGroupUser(users: List<SGroupUserInfoBean>): MutableList<SGroupUserInfoBean> {
        val list = users.toMutableList()
        list.sortWith(
            compareBy<SGroupUserInfoBean>({ it.memberType != 1 },
                { it.memberType != 2 },
                { StrUtil.toPinyin(it.target ?: "").uppercase(Locale.ROOT) },
                { it.creationDate })
        )
        val groupOwnerList = ArrayList<SGroupUserInfoBean>()
        val administratorList = ArrayList<SGroupUserInfoBean>()
        var isHaveMyself = false
        if (type == 2) {
            list.forEach {
                if (it.memberType == 1) {
                    groupOwnerList.add(it)
                    // isHaveMyself becomes true only when the user's own imUserId for this tenant
                    // belongs to a memberType 1 entry.
                    if (it.imUserId == appViewModel.getMyImUserIdByTenantId(myTenantId)) {
                        isHaveMyself = true
                    }
                } else if (it.memberType == 2) {
                    administratorList.add(it)
                }
            }
            //数据移除掉群主数据
            list.removeAll(groupOwnerList)
            if (!isHaveMyself) {
                //当前用户为管理员时移除群管理员数据
                list.removeAll(administratorList)
            }
        }
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMEventManager.unregister(this)
    }

    /**
     * Events for other groups or other tenants are ignored.
     */
    fun onEvent(event: SystemMessageEvent) {
        if (event.groupId == groupId && event.myTenantId == myTenantId) {
            val systemMessageBean = event.systemMessageBean
            val myImUserIdByTenantId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            when (systemMessageBean.noticeType) {
                // Notice type 24 reloads the member list from the server.
                24 -> {
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
                25 -> {
                    //管理员被移除
                    if (systemMessageBean.userInfos.any { it.userId == myImUserIdByTenantId }) {
                        mainHandler?.post {
                            ToastUtil.showToast(R.string.you_not_manager)
                            closePager()
                        }
                    }
                }
                5 -> {
                    // For notice type 5 the page closes only when fromId is the user's own
                    // imUserId.
                    if (systemMessageBean.fromId == myImUserIdByTenantId) {
                        //群主转让
                        mainHandler?.post {
                            ToastUtil.showToast(R.string.you_not_group_owner)
                            closePager()
                        }
                    }
                }
            }
        }
    }
}
