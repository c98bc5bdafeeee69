/*
 * Lets the user pick ordinary group members (memberType 0) and change their mute status, with the
 * mode set by the muteAll and isAddMember arguments. initView reads the arguments, then
 * initAdapter shows the cached members from GroupMemberManager, and initData requests fresh
 * members from the server. Each member list passes through setData, which filters by mode, locks
 * some rows and saves the result in allDate for search. Tapping rows toggles a selection that is
 * mirrored in a horizontal strip, and the title button sends it. A reply in the last callback
 * updates the cache and closes the page, and system events for the same group either reload the
 * list or close the page.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showEmpty
import com.android.steadywork.app.ext.showError
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.databinding.FragmentAddMuteUserBinding
import com.android.steadywork.ui.adapter.chat.AddMuteUserAdapter
import com.android.steadywork.ui.adapter.friend.SelectGroupUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.AddMuteUserViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.ext.view.afterTextChange

class AddMuteUserFragment : BaseFragment<AddMuteUserViewModel, FragmentAddMuteUserBinding>() {
    //选择的联系人数据
    private lateinit var selectGroupUserAdapter: SelectGroupUserAdapter
    /**
     * Lazy because it needs the activity, which is only available once the fragment is attached.
     */
    private val mManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private lateinit var mAdapter: AddMuteUserAdapter
    /**
     * Created in initView before initAdapter runs, because setData calls showEmpty or showSuccess
     * on it.
     */
    private lateinit var loadsir: LoadService<Any>
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * Read from the arguments and passed to every cache, request and contact lookup, and copied
     * into mAdapter in initAdapter.
     */
    private var myTenantId = 0
    private var groupId = ""
    private var muteAll = false
    private var isAddMember = false
    /**
     * Holds the last list built by setData, and the search box restores it when the key becomes
     * empty.
     */
    private var allDate: MutableList<SGroupUserInfoBean> = mutableListOf()
    @SuppressLint("SetTextI18n")
    private fun initAdapter() {

        selectGroupUserAdapter = SelectGroupUserAdapter().apply {

        }
        // Horizontal strip that mirrors the current selection; selectItem adds and removes the
        // same bean objects.
        mDatabind.rlList.init(LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }, selectGroupUserAdapter)
        selectGroupUserAdapter.setList(arrayListOf())


        mAdapter = AddMuteUserAdapter().apply {

        }
        mDatabind.rvGroup.init(mManager, mAdapter)
        // Set after initView has read the arguments, so this copy matches the tenant used for the
        // queries.
        mAdapter.myTenantId = myTenantId
        (mDatabind.rvGroup.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // 联系人item点击事件
        mAdapter.setOnItemClickListener { _, _, position ->
            selectItem(position)
        }
        // The checkbox image uses the same toggle as a tap on the whole row.
        mAdapter.addChildClickViewIds(R.id.img_select)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            selectItem(position)
        }
        // Shows cached members at once; the server result from initData later replaces them
        // through setData.
        val data = GroupMemberManager.searchByGroupId(groupId, myTenantId).toMutableList()
        setData(data as MutableList<SGroupUserInfoBean>)
    }

    private fun selectItem(position: Int) {
        val item = mAdapter.getItem(position)
        // Rows in the enable map that setData built cannot be selected, so tapping them does
        // nothing.
        if (mAdapter.containsEnableMapKey(item)) return
        if (mAdapter.containsSelectContactsMapKey(item)) {
            mAdapter.removeSelectContactsMap(item)
            selectGroupUserAdapter.remove(item)
        } else {
            mAdapter.putSelectContactsMap(item)
            selectGroupUserAdapter.addData(item)
        }
        mAdapter.notifyItemChanged(position)
        // The title button and the strip are shown only while at least one member is selected.
        mViewModel.selectCount.set(selectGroupUserAdapter.data.size)
        // 选择人数大于0，就显示，否则隐藏
        if (mViewModel.selectCount.get()!! > 0) {
            mDatabind.titleLayout.rightBtn.visibility = View.VISIBLE
            mDatabind.titleLayout.rightBtn.text = mViewModel.rightText
        } else {
            mDatabind.titleLayout.rightBtn.visibility = View.GONE
        }
        //筛选人员
        if (selectGroupUserAdapter.data.size > 0) {
            mDatabind.rlList.visibility = View.VISIBLE
        } else {
            mDatabind.rlList.visibility = View.GONE
        }
        selectGroupUserAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps only memberType 0. In add mode every such member is listed, and those already holding
     * the status this action sets (1 when muteAll, 2 otherwise) are locked. For example, A(status
     * 1), B(0) and C(2) with muteAll true list A, B and C, and only A is locked. In remove mode
     * only members with that status are listed, so muteAll false lists just C.
     */
    private fun setData(data: List<SGroupUserInfoBean>) {
        val list: MutableList<SGroupUserInfoBean> = mutableListOf()
        val userInfoList: MutableMap<String, SGroupUserInfoBean> = linkedMapOf()
        val isMute: MutableMap<String, SGroupUserInfoBean> = linkedMapOf()
        data.forEach {
            if (it.memberType == 0) {
                if (isAddMember) {
                    list.add(it)
                    if (muteAll) {
                        if (it.memberStatus == 1) isMute[it.imUserId] = it
                    } else {
                        if (it.memberStatus == 2) userInfoList[it.imUserId] = it
                    }
                } else {
                    if (muteAll) {
                        if (it.memberStatus == 1) {
                            list.add(it)
                        }
                    } else {
                        if (it.memberStatus == 2) {
                            list.add(it)
                        }
                    }
                }
            }
        }
        if (isAddMember) {
            if (muteAll) {
                mAdapter.setEnableMap(isMute)
            } else {
                mAdapter.setEnableMap(userInfoList)
            }
        }
        // Because false sorts before true, memberType 1 comes first and then 2. Ties are ordered
        // by the uppercase pinyin of target, with an empty string when it is null, and then by
        // creationDate.
        list.sortWith(
            compareBy(
                { it.memberType != 1 },
                { it.memberType != 2 },
                { StrUtil.toPinyin(it.target ?: "").uppercase() },
                { it.creationDate }
            )
        )
        mAdapter.setList(list)
        if (list.isEmpty()) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }
        // Replaces the search snapshot with the newly filtered and sorted list.
        allDate.clear()
        allDate.addAll(list)
    }

    /**
     * Builds one request entry per selected member, converting userId to Long.
     */
    private fun setGroupMemberMuteStatus() {
        val list =
            mutableListOf<AddGroupManagerReq.ManagerBean>()
        selectGroupUserAdapter.data.forEach {
            list.add(
                AddGroupManagerReq.ManagerBean(
                    it.imUserId,
                    it.userId.toLong(),
                    it.nickName
                )
            )
        }
        // Add mode with muteAll sends (false, 1), add mode without it sends (true, 2), and remove
        // mode sends (muteAll, 0). The selected beans go in last and come back as attached data to
        // the result observer.
        if (isAddMember) {
            if (muteAll) {
                requestGroupViewModel.setGroupMemberMuteStatus(
                    groupId,
                    myTenantId,
                    false,
                    1,
                    list,
                    selectGroupUserAdapter.data
                )
            } else {
                requestGroupViewModel.setGroupMemberMuteStatus(
                    groupId,
                    myTenantId,
                    true,
                    2,
                    list,
                    selectGroupUserAdapter.data
                )
            }
        } else {
            requestGroupViewModel.setGroupMemberMuteStatus(
                groupId,
                myTenantId,
                muteAll,
                0,
                list,
                selectGroupUserAdapter.data
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // A fetched member list is merged into the cache and then filtered. On error a toast is
        // shown, and the error view's retry repeats the same request.
        requestGroupViewModel.getGroupUserResult.observe(this) { resultState ->
            parseState(resultState, {
                GroupMemberManager.insertWithDiff(groupId, it, myTenantId)
                setData(it)
            }, {
                showToast(it)
                loadsir.showError {
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
            })
        }
        // In the last callback, data is the selection list passed to setGroupMemberMuteStatus.
        requestGroupViewModel.setGroupMemberMuteStatusResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { _, _ ->
            }, { it, _ ->
                showToast(it)
            }, {
            }, { code, data ->
                (data as MutableList<SGroupUserInfoBean>).forEach {
                    // Writes the status this action set (1, 2 or 0) onto each bean, saves it to
                    // the cache, and then closes the page.
                    if (isAddMember) {
                        if (muteAll) {
                            it.memberStatus = 1
                        } else {
                            it.memberStatus = 2
                        }
                    } else {
                        it.memberStatus = 0
                    }
                }
                GroupMemberManager.insertOrReplaceInTx(
                    groupId, false, data,
                    myTenantId
                )
                closePager()
            })
        }
    }

    override fun initData() {
        super.initData()
        // Requests the server copy of the member list; the result arrives in the
        // getGroupUserResult observer.
        requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These arguments must be read before initAdapter, because setData depends on isAddMember,
        // muteAll, groupId and myTenantId.
        arguments?.let {
            groupId = it.getString("groupId").toString()
            muteAll = it.getBoolean("muteAll", false)
            isAddMember = it.getBoolean("isAddMember", false)
            myTenantId = it.getInt("myTenantId", 0)
            mDatabind.titleLayout.titleLayout.initClose(
                this,
                getString(R.string.select_group_user)//标题
            )
            // Stays hidden until selectItem records at least one selection.
            mDatabind.titleLayout.rightBtn.visibility = android.view.View.GONE
            mDatabind.titleLayout.rightBtn.text = mViewModel.rightText
            mDatabind.titleLayout.rightBtn.setOnClickListener {
                setGroupMemberMuteStatus()
            }
        }
        // Wraps rvGroup so that the empty, error and success states replace the list.
        loadsir = mDatabind.rvGroup.loadServiceInit {

        }
        initAdapter()
        // An empty key shows allDate again. Otherwise the cache is read again and memberType 0
        // entries are kept when the key matches the contact alias or the nickname, either as a
        // case-insensitive substring or through PinyinUtil.match.
        mDatabind.editText.afterTextChange { key ->
            mAdapter.setSearchKey(key)
            // When the key is empty, data is allDate itself, so sortWith below reorders allDate in
            // place.
            val data: MutableList<SGroupUserInfoBean> = if (key.isEmpty()) {
                allDate
            } else {
                val list: List<SGroupUserInfoBean> =
                    GroupMemberManager.searchByGroupId(
                        groupId,
                        myTenantId
                    )
                list.filter { bean ->
                    if (bean.memberType != 0) return@filter false
                    // 先匹配联系人备注，再匹配群昵称
                    val contactUserInfo = appViewModel.getContactUserInfo(
                        bean.imUserId,
                        myTenantId
                    )
                    (contactUserInfo != null && (contactUserInfo.userAlias.contains(
                        key,
                        true
                    ) || PinyinUtil.match(
                        key,
                        contactUserInfo.userAlias
                    ))) || bean.nickName.contains(key, true) || PinyinUtil.match(key, bean.nickName)
                }.toMutableList()
            }
            if (data.isEmpty()) {
                loadsir.showEmpty()
            } else {
                loadsir.showSuccess()
            }
            // Clearing the adapter first keeps it from holding a reference to the list that is
            // sorted next.
            mAdapter.setList(mutableListOf())
            data.sortWith(
                compareBy(
                    { it.memberType != 1 },
                    { it.memberType != 2 },
                    { StrUtil.toPinyin(it.target ?: "").uppercase() },
                    { it.creationDate }
                )
            )
            mAdapter.setList(data as MutableList<SGroupUserInfoBean>?)
        }
        // Lets onEvent receive system messages; onDestroy removes the registration.
        IMEventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    /**
     * 系统消息
     */
    fun onEvent(event: SystemMessageEvent) {
        // Events for other groups or tenants are ignored.
        if (groupId == event.groupId && myTenantId == event.myTenantId) {
            val systemMessageBean = event.systemMessageBean
            val myUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            // For 5, the page closes when the sender is the current user and reloads otherwise.
            // For 25, the page closes if the current user is among userInfos, and return skips the
            // reload. For 9 and 10, the list always reloads.
            when (systemMessageBean.noticeType) {
                5 -> {
                    //由自己发起时关闭该页面
                    if (systemMessageBean.fromId == myUserId) {
                        closePager()
                    } else {
                        requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                    }
                }
                9 -> {
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
                25 -> {
                    //涉及自己时关闭该页面
                    val userInfos = systemMessageBean.userInfos
                    userInfos.forEach {
                        if (it.userId == myUserId) {
                            closePager()
                            return
                        }
                    }
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
                10 -> {
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                }
            }
        }
    }
}
