/*
 * Screen for managing one group chat under one tenant. initView reads the group id, tenant id and
 * the user's role from the arguments and shows the cached allow-auto-join flag. initData then
 * refreshes that flag from the server. ProxyClick handlers open sub-screens with the same ids,
 * toggle auto-join, or disband or leave the group; their requests report back through
 * RequestGroupViewModel LiveData watched in createObserver. System messages for this group and
 * tenant arrive through the IMEventManager registration made in initView, and onDestroy removes
 * both that registration and the forever observer.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.databinding.FragmentGroupManagerBinding
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupManagerViewModel
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState

class GroupManagerFragment : BaseFragment<GroupManagerViewModel, FragmentGroupManagerBinding>() {

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Empty until initView copies it from the arguments; every request and cache call keys on this
     * together with myTenantId.
     */
    private var groupId = ""
    private var myTenantId = 0
    /**
     * Only used as a start value for myMemberType; a missing "groupMember" argument gives 0
     * through getInt, not this default.
     */
    private var groupMember = 2
    /**
     * Taken first from the local cache in initView and replaced by the matching server entry in
     * getBatchGroupResult; the auto-join success branch writes into this object before saving it.
     */
    private var sGroupInfoBean: SGroupInfoBean? = null
    /**
     * Kept in a field because observeForever is not tied to the lifecycle, so onDestroy needs the
     * same instance to remove it.
     */
    private var backToChatEventObserver: Observer<Boolean>? = null

    inner class ProxyClick {

        /**
         * 群管理设置
         */
        fun groupManager() {
            val bundle = Bundle()
            // Passes the current role, which onEvent may have changed since the screen opened;
            // role 1 is the value disbandGroup treats as owner.
            bundle.putInt("groupMember", mViewModel.myMemberType.get())
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.GroupManagerFragment_to_GroupManagerSetFragment,
                GroupManagerSetFragment::class.java.canonicalName,
                bundle,
            )
        }

        /**
         * 禁言管理
         */
        fun mute() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("groupMember", mViewModel.myMemberType.get())
            startFragmentJump(
                R.id.GroupManagerFragment_to_MuteManageFragment,
                MuteManageFragment::class.java.canonicalName,
                bundle,
            )
        }

        /**
         * 转让群主
         */
        fun transferOfGroupOwner() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.GroupManagerFragment_to_TransferenceGroupLeaderFragment,
                TransferenceGroupLeaderFragment::class.java.canonicalName,
                bundle,
            )
        }

        /**
         * 申请审批
         */
        fun invitationConfirmation() {
            // 这里先改，接口失败了就回滚
            mViewModel.allowAutoJoin.set(!mViewModel.allowAutoJoin.get())
            // The flag is already flipped, so the request sends the new value; the error branch in
            // createObserver flips it back, and the success branch copies it into sGroupInfoBean
            // and saves it.
            requestGroupViewModel.updateGroupAllowAutoJoin(
                groupId,
                mViewModel.allowAutoJoin.get(),
                myTenantId,
            )
        }

        /**
         * 解散 或 退出群聊
         */
        fun disbandGroup() {
            // With no user info for this tenant, the tap does nothing and no dialog is shown.
            val mMyUserInfo = appViewModel.getMyUserInfo(myTenantId)
            if (mMyUserInfo != null) {
                // 群主
                if (mViewModel.myMemberType.get() == 1) {
                    val userId = mMyUserInfo.userId
                    val tenantUid = mMyUserInfo.imUserId
                    // 群解散前，请谨慎操作
                    val strings = arrayOf(
                        resources.getString(R.string.only_dismiss_group),
                        resources.getString(R.string.disband_and_clear),
                    )
                    // The dialog callback gets the index of the chosen option; index 0
                    // (only_dismiss_group) sends true as the fourth exitGroup argument, and index
                    // 1 (disband_and_clear) sends false.
                    showDeleteDialog(
                        resources.getString(R.string.confirm_disband_group_and_clear_message),
                        strings,
                        {
                            // The owner's disband request lists only the owner, just as a normal
                            // leave lists only the leaving member.
                            val memberBeans = mutableListOf<CreateGroupReq.MemberBean>()
                            val reqMemberBean = CreateGroupReq.MemberBean(userId, tenantUid!!)
                            memberBeans.add(reqMemberBean)
                            // 是：只解散群聊，否：解散群聊并删除聊天记录
                            // 只退群主，自己的userId和tenantUid（即解散群聊）
                            requestGroupViewModel.exitGroup(
                                groupId,
                                myTenantId,
                                memberBeans,
                                it == 0,
                                true,
                            )
                        },
                    )
                } else {
                    // 弹出公共弹框 确定退群吗？
                    showCommonAlertDialog(
                        activity as AppCompatActivity,
                        getString(R.string.hint),
                        getString(R.string.exit_group_alert),
                    ) {
                        val memberBeans = mutableListOf<CreateGroupReq.MemberBean>()
                        val userId = mMyUserInfo.userId
                        val tenantUid = mMyUserInfo.imUserId
                        val reqMemberBean = CreateGroupReq.MemberBean(userId, tenantUid)
                        memberBeans.add(reqMemberBean)
                        // Non-owners pass only three arguments, so exitGroup's remaining
                        // parameters keep their default values.
                        requestGroupViewModel.exitGroup(
                            groupId,
                            myTenantId,
                            memberBeans,
                        )
                    }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 更新群允许进群
        requestGroupViewModel.updateGroupAllowAutoJoinResult.observe(this) { resultState ->
            parseState(
                resultState,
                {
                },
                { error ->
                    showToast(error)
                    // 失败回滚
                    mViewModel.allowAutoJoin.set(!mViewModel.allowAutoJoin.get())
                },
                {
                },
                {
                    // Runs only when a bean was found, so a missing cache entry leaves the local
                    // store unchanged while the UI keeps the toggled value.
                    sGroupInfoBean?.let { groupInfoBean ->
                        groupInfoBean.allowAutoJoin = mViewModel.allowAutoJoin.get()
                        SGroupManager.savaSGroupInfo(groupInfoBean, true)
                    }
                },
            )
        }
        // 批量获取群聊信息（服务器上的）
        requestGroupViewModel.getBatchGroupResult.observe(this) { resultState ->
            parseState(
                resultState,
                { items ->
                    if (items.isNotEmpty()) {
                        // Picks the first item whose tenantId matches; for example, with items for
                        // tenants 3 and 7 and myTenantId 7, the tenant 7 entry drives the UI.
                        val iterator = items.iterator()
                        var sGroupInfoBean: SGroupInfoBean? = null
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.tenantId == myTenantId) {
                                sGroupInfoBean = next
                                break
                            }
                        }
                        // 不在这个租户下时不处理
                        if (sGroupInfoBean != null) {
                            this.sGroupInfoBean = sGroupInfoBean
                            // 保存数据
                            SGroupManager.savaSGroupInfo(items, true)
                            // 更新UI
                            mViewModel.allowAutoJoin.set(sGroupInfoBean.allowAutoJoin)
                        }
                    }
                },
                { error ->
                    showToast(error)
                },
            )
        }
        // 退出群聊
        requestGroupViewModel.exitGroupResult.observe(this) { resultState ->
            parseState(
                resultState,
                {
                },
                { error ->
                    showToast(error)
                },
                {
                },
                {
                    // 清本地该群的缓存
                    SGroupManager.deleteGroup(groupId, myTenantId)
                    // Local cleanup of group, members and messages runs only after the server
                    // confirms the exit.
                    GroupMemberManager.removeByGroupId(groupId, myTenantId)
                    GroupMessageDbController.getInstance().delete(
                        groupId,
                        TenantImUserIdMapping.getImUserIdByTenantId(myTenantId),
                    )
                    // The message and conversation events go out before backToChatEvent, so the
                    // list is updated before the pages close.
                    appViewModel.messagePageFinish.value = true
                    // 删除展示在消息列表的数据
                    eventViewModel.deleteConversation.value = ConversationDeleteKey(
                        groupId,
                        myTenantId,
                        true,
                    )
                    // 清列表该群
                    eventViewModel.removeGroupFromList.value = ConversationKey(
                        groupId,
                        myTenantId,
                    )
                    // Any observer of backToChatEvent reacts, including the forever observer
                    // below, which calls closePager on true.
                    eventViewModel.backToChatEvent.value = true
                    closePager()
                },
            )
        }

        // False values are ignored; only true closes this page.
        backToChatEventObserver = Observer {
            if (it) {
                closePager()
            }
        }
        eventViewModel.backToChatEvent.observeForever(backToChatEventObserver!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            getString(R.string.group_manager),
            isPadHome = true,
            isPadDelayClose = false
        )

        arguments?.let {
            // toString on a missing key gives the text "null", not an empty string.
            groupId = it.getString("groupId").toString()
            myTenantId = it.getInt("myTenantId", 0)
            groupMember = it.getInt("groupMember")
            mViewModel.myMemberType.set(groupMember)
            // Shows cached data at once; the server result from initData may replace both the bean
            // and the flag.
            sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
            sGroupInfoBean?.let { groupInfoBean ->
                mViewModel.allowAutoJoin.set(groupInfoBean.allowAutoJoin)
            }
        }
        // Lets onEvent receive SystemMessageEvent; it must stay paired with the unregister in
        // onDestroy.
        IMEventManager.register(this)
    }

    override fun initData() {
        super.initData()
        // 同步一下该租户下服务器的这个群聊信息
        requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal is needed because observeForever would keep this fragment referenced after it is
        // destroyed.
        backToChatEventObserver?.let { eventViewModel.backToChatEvent.removeObserver(it) }
        IMEventManager.unregister(this)
    }

    /**
     * 群组事件监听
     */
    fun onEvent(event: SystemMessageEvent) {
        // 该群 && 该租户下
        if (event.groupId == groupId && event.myTenantId == myTenantId) {
            // Both lookups depend on myTenantId, so messages for the same group under another
            // tenant never reach the branches below.
            val systemMessageBean = event.systemMessageBean
            val myImUserIdByTenantId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            // 系统消息
            when (systemMessageBean.noticeType) {
                // 群内成员角色改变[管理员]
                5 -> {
                    // 遍历找找有自己的话那我就变成管理员
                    if (systemMessageBean.fromId == myImUserIdByTenantId) {
                        // 关闭当前界面
                        closePager()
                    } else {
                        // 如果自己包含在了这次的userInfos当中，就更新自己的成员类型
                        if (systemMessageBean.userInfos.any { it.userId == myImUserIdByTenantId }) {
                            // Sets role 1, which makes disbandGroup use the owner's disband dialog
                            // rather than the leave prompt.
                            mViewModel.myMemberType.set(1)
                        }
                    }
                }
                // Closes only when the current user's IM id appears in the message's user list.
                25 -> {
                    // 群被解散
                    // 如果自己包含在了这次的userInfos当中，就关闭当前界面
                    if (systemMessageBean.isUserInfoContains(myImUserIdByTenantId)) {
                        closePager()
                    }
                }
                // 更新群允许进群
                28 -> {
                    // 更新缓存、更新自己
                    // 查询本地
                    SGroupManager.getGroupInfo(groupId, myTenantId)?.let { groupInfoBean ->
                        groupInfoBean.allowAutoJoin = true
                        // Applies only when a cached entry exists; without one, neither the UI nor
                        // the cache changes.
                        mViewModel.allowAutoJoin.set(groupInfoBean.allowAutoJoin)
                        SGroupManager.savaSGroupInfo(groupInfoBean, true)
                    }
                }
                // Mirror of type 28 that writes false instead of true.
                29 -> {
                    // 更新缓存、更新自己
                    // 查询本地
                    SGroupManager.getGroupInfo(groupId, myTenantId)?.let { groupInfoBean ->
                        groupInfoBean.allowAutoJoin = false
                        mViewModel.allowAutoJoin.set(groupInfoBean.allowAutoJoin)
                        SGroupManager.savaSGroupInfo(groupInfoBean, true)
                    }
                }
            }
        }
    }
}
