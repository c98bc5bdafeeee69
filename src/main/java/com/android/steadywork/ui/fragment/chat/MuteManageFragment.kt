/*
 * Shows the mute management screen for one group. It lists muted members, or, while the whole
 * group is muted, the owners and admins plus members with status 1, under an "add" row at the top.
 * Arguments fill groupId and tenant in initView, and initData shows cached members. onResume asks
 * for group info; its result sets isMuteAll and then requests members, which replace allUserList.
 * setData rebuilds the adapter from that list, and IM system events for this group either trigger
 * the same refetch chain or update isMuteAll and myMemberType directly.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.os.Looper
import android.os.Handler
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.databinding.FragmentMuteManageBinding
import com.android.steadywork.ui.adapter.chat.NotMuteUserAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.MuteManageViewModel
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters

/**
 * 禁言管理
 */
class MuteManageFragment : BaseFragment<MuteManageViewModel, FragmentMuteManageBinding>() {

    //请求群组数据
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    //群员列表
    private val mAdapter: NotMuteUserAdapter by lazy { NotMuteUserAdapter() }

    //群号
    private var groupId = ""
    /**
     * Read from the "myTenantId" argument, defaulting to 0; it scopes every request, cache lookup
     * and event filter here.
     */
    private var myTenantId = 0
    private var myImUserId = ""//用户在IM服务器上面的ID

    //所有的群员数据
    private val allUserList: MutableList<SGroupUserInfoBean> = mutableListOf()

    //群组实体
    private var sGroupInfoBean: SGroupInfoBean? = null


    /**
     * Bound as the layout's click handler. muteAll flips the flag first, so the request carries
     * the new value, and relies on the error branch of updateGroupProhibitionResult to flip it
     * back.
     */
    inner class ProxyClick {
        // 全员禁言
        fun muteAll() {
            mViewModel.isMuteAll.set(!mViewModel.isMuteAll.get())
            requestGroupViewModel.setGroupMuteStatus(groupId, myTenantId, mViewModel.isMuteAll.get())
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.updateGroupProhibitionResult.observe(this@MuteManageFragment) { resultState ->
            parseState(resultState, {
                //成功

            }, { errMsg ->
                showToast(errMsg)
                // Undo the optimistic toggle from ProxyClick.muteAll so the switch matches the
                // server again.
                mViewModel.isMuteAll.set(!mViewModel.isMuteAll.get())
            },{}, {
                sGroupInfoBean?.let {
                    // groupStatus 4 stands for whole-group mute here, matching the check in
                    // getBatchGroupResult; anything else is stored as 1.
                    it.groupStatus = if (mViewModel.isMuteAll.get()) 4 else 1
                    SGroupManager.savaSGroupInfo(it, true)
                    //更新本地数据
                    setData()
                }
            })
        }

        requestGroupViewModel.getBatchGroupResult.observe(this@MuteManageFragment) { resultState ->
            parseState(resultState, { list ->
                if (list.size > 0) {
                    // Only the entry for this tenant is used; if none matches, nothing is saved
                    // and members are not refetched.
                    val bean = list.firstOrNull { it.tenantId == myTenantId }
                    if (bean != null) {
                        SGroupManager.savaSGroupInfo(list, true)
                        mViewModel.isMuteAll.set(bean.groupStatus == 4)
                        // Members are fetched only after isMuteAll is set, because setData filters
                        // by that flag.
                        requestGroupViewModel.getGroupUser(mutableListOf(bean.groupId), myTenantId)
                    }
                }
            }, { errMsg ->
                showToast(errMsg)
            })
        }
        requestGroupViewModel.getGroupUserResult.observe(this@MuteManageFragment) { resultState ->
            parseState(resultState, { list ->
                GroupMemberManager.insertWithDiff(groupId, list, myTenantId)
                // Cleared first so a refetch replaces the list instead of appending to it.
                allUserList.clear()
                allUserList.addAll(list)
                setData()
            }, { errMsg ->
                showToast(errMsg)
            })
        }

        requestGroupViewModel.setGroupMemberMuteStatusResult.observe(this@MuteManageFragment) {
            parseStateAndRequestAttachedParameters(it,{ _, _ ->

            },{ errMsg,_ ->
                showToast(errMsg)
            },{},{_,attachedMembers->
                val listResult = attachedMembers as MutableList<SGroupUserInfoBean>
                for (item in listResult){
                    // The items come from the adapter, which holds the same objects as
                    // allUserList. Status 0 therefore removes them from both filters in setData,
                    // except owners and admins while the whole group is muted.
                    item.memberStatus = 0
                }
                GroupMemberManager.insertOrReplaceInTx(groupId,false,listResult,myTenantId)
                // Only the first attached member is removed here; the setData call below rebuilds
                // the whole list anyway.
                mAdapter.remove(listResult[0])
                setData()
            })
        }

    }

    override fun initData() {
        super.initData()
        // Does nothing when no cached group info was found for this group and tenant.
        sGroupInfoBean?.let {
            mViewModel.isMuteAll.set(it.groupStatus == 4)
            val list = GroupMemberManager.searchByGroupId(groupId, myTenantId)
            //赋值给全局集合
            allUserList.addAll(list)
            setData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        mDatabind.titleLayout.titleLayout.initClose(activity, getString(R.string.set_group_prohibition))
        arguments?.let {
            // A missing "groupId" argument becomes the text "null" through toString.
            groupId = it.getString("groupId").toString()
            myTenantId = it.getInt("myTenantId", 0)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            // Defaults to 0 when the argument is absent.
            val myGroupMember = it.getInt("groupMember")
            sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
            mViewModel.myMemberType.set(myGroupMember)
        }

        initAdapter()
        // Lets onEvent receive SystemMessageEvent; it is paired with unregister in onDestroy.
        IMEventManager.register(this)
    }

    private fun initAdapter() {
        mDatabind.rvUser.init(LinearLayoutManager(context), mAdapter)
        // The row with id -1 is the placeholder that setData puts first. It opens
        // AddMuteUserFragment with the current whole-group mute flag; every other row opens that
        // member's info.
        mAdapter.setOnItemClickListener { _, _, position ->
            val id = mAdapter.getItem(position).id
            if (id != null && id == -1L) {
                val bundle = Bundle()
                bundle.putString("groupId", groupId)
                bundle.putBoolean("muteAll", mViewModel.isMuteAll.get())
                //添加需要屏蔽的人的添加
                bundle.putBoolean("isAddMember", true)
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(
                    R.id.MuteManageFragment_to_AddMuteUserFragment,
                    AddMuteUserFragment::class.java.canonicalName,
                    bundle
                )
            } else {
                context?.let {
                    // On pad devices the nav controller is passed for in-place navigation;
                    // otherwise null is passed.
                    ChatUtils.seeGroupMemberInfo(
                        it,
                        mAdapter.data[position],
                        if (App.instance.isPadDevice()) nav() else null,
                        R.id.MuteManageFragment_to_OthersHomePageFragment
                    )
                }
            }
        }
        // Tapping tv_remove on a row sends the mute-status request for that row's member.
        mAdapter.addChildClickViewIds(R.id.tv_remove)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            setGroupMemberMuteStatus(item)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
    }

    //IM接收消息数据回调
    fun onEvent(event: SystemMessageEvent) {
        // Events for other groups or other tenants are ignored.
        if (groupId == event.groupId && myTenantId == event.myTenantId){
            when(event.systemMessageBean.noticeType){
                //群主变更
                5->{
                    // If someone else changed ownership and this user is listed, myMemberType
                    // becomes 1. If this user sent the change, the screen closes with a notice.
                    if (event.systemMessageBean.fromId != myImUserId){
                        if (event.systemMessageBean.userInfos.any { it.userId == myImUserId }){
                            mViewModel.myMemberType.set(1)
                        }
                    }else{
                        // Toast and close go through the main looper so they run on the main
                        // thread, whatever thread delivers the event.
                        Handler(Looper.getMainLooper()).post {
                            ToastUtil.showToast(R.string.you_not_group_owner)
                            closePager()
                        }
                    }
                }
                //设置禁言和取消禁言
                9,10->{
                    // Mute changes trigger a fresh group fetch, which then refetches members and
                    // rebuilds the list.
                    requestGroupViewModel.getBatchGroup(mutableListOf(groupId),myTenantId, false)
                }
                //设置为群管理
                24->{
                   // A new admin that includes this user sets myMemberType to 2; members are
                   // refetched in any case.
                   if (event.systemMessageBean.userInfos.any { it.userId == myImUserId }){
                       mViewModel.myMemberType.set(2)
                   }
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId),myTenantId)
                }
                //移除群管理和取消超级管理员
                25->{
                    // Losing admin rights closes the screen only when this user is among those
                    // affected.
                    if (event.systemMessageBean.userInfos.any { it.userId == myImUserId }){
                        Handler(Looper.getMainLooper()).post{
                            ToastUtil.showToast(R.string.you_not_manager)
                            closePager()
                        }
                    }
                }
                //全体禁言
                26->{
                    // The flag is set before groupStatus is derived, so this branch always stores
                    // 4; setData is posted to the main thread.
                    mViewModel.isMuteAll.set(true)
                    sGroupInfoBean?.let {
                        it.groupStatus = if (mViewModel.isMuteAll.get()) 4 else 1
                        SGroupManager.savaSGroupInfo(it, true)
                        ///更新本地数据
                        Handler(Looper.getMainLooper()).post { setData() }
                    }

                }
                //取消全体禁言
                27->{
                    mViewModel.isMuteAll.set(false)
                    sGroupInfoBean?.let {
                        it.groupStatus = if (mViewModel.isMuteAll.get()) 4 else 1
                        SGroupManager.savaSGroupInfo(it, true)
                        ///更新本地数据
                        Handler(Looper.getMainLooper()).post { setData() }
                    }
                }
            }
        }

    }

    /**
     * Refreshes group info each time the screen becomes visible, which also refetches members.
     */
    override fun onResume() {
        super.onResume()
        //更新群组信息
        requestGroupViewModel.getBatchGroup(mutableListOf(groupId),myTenantId, false)
    }

    //设置数据
    private fun setData() {
        // Example: with whole-group mute on, an owner (type 1, status 0), a member (type 3, status
        // 1) and a member (type 3, status 2) give [add row, owner, first member]. With it off,
        // only status 2 members are kept, giving [add row, second member].
        val allData: MutableList<SGroupUserInfoBean> = mutableListOf()
        val creatorAndAdmin: MutableList<SGroupUserInfoBean> = mutableListOf()
        for (item in allUserList) {
            if (mViewModel.isMuteAll.get()) {
                if (item.memberType == 1 || item.memberType == 2) {
                    creatorAndAdmin.add(item)
                } else {
                    if (item.memberStatus == 1) {
                        allData.add(item)
                    }
                }
            } else {
                if (item.memberStatus == 2) {
                    allData.add(item)
                }
            }
        }
        // Owners and admins go ahead of the other listed members.
        allData.addAll(0,creatorAndAdmin)

        val sTypeAdd = SGroupUserInfoBean()
        sTypeAdd.id = -1L
        // A blank bean with id -1 becomes row 0, which the item click handler recognises as the
        // add entry.
        allData.add(0, sTypeAdd)
        // Set before setList so rows bind with the current mute mode.
        mAdapter.muteAll = mViewModel.isMuteAll.get()
        mAdapter.setList(allData)
    }

    //点击禁言的时候
    private fun setGroupMemberMuteStatus(item: SGroupUserInfoBean){
        val managerBeanList = mutableListOf<AddGroupManagerReq.ManagerBean>()
        // The request identifies the member by IM id, by userId converted to Long, and by
        // nickname.
        managerBeanList.add(AddGroupManagerReq.ManagerBean(item.imUserId,item.userId.toLong(),item.nickName))
        // The item is also sent as the attached parameter; it comes back as attachedMembers in
        // setGroupMemberMuteStatusResult.
        requestGroupViewModel.setGroupMemberMuteStatus(groupId,myTenantId,mViewModel.isMuteAll.get(),0,managerBeanList,mutableListOf(item))
    }
}
