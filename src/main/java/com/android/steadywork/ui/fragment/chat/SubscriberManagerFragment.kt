/*
 * Shows the owner-management page for one group under one tenant, where the user can disband the
 * group, open group settings or transfer ownership. initView reads groupId, myTenantId and
 * groupMember from the arguments, and initData requests fresh group info with those values. The
 * batch result replaces the cached SGroupInfoBean, and the two navigation clicks do nothing unless
 * that bean is set. Disbanding clears local data and fires shared events, while backToChatEvent
 * and IM system messages about the current user also close the page, so onDestroy undoes both the
 * forever observer and the IMEventManager registration.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.databinding.FragmentSubscriberManagerBinding
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SubscriberManagerViewModel
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.mapping.TenantImUserIdMapping
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 群主账号管理页面
 */
class SubscriberManagerFragment : BaseFragment<SubscriberManagerViewModel, FragmentSubscriberManagerBinding>() {
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    private var groupId = ""
    /**
     * Replaced in initView whenever arguments exist; Bundle.getInt yields 0 for a missing key, not
     * this default.
     */
    private var groupMember = 2
    private var sGroupInfoBean: SGroupInfoBean? = null
    private var myTenantId = 0
    private var backToChatEventObserver: Observer<Boolean>? = null

    override fun createObserver() {
        super.createObserver()
        requestGroupViewModel.getBatchGroupResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (it.isNotEmpty()) {
                    // Only the first entry whose tenantId matches is kept; if none matches, the
                    // bean loaded from SGroupManager in initView stays in place.
                    it.firstOrNull { s -> s.tenantId == myTenantId }?.let { sGroupInfo ->
                        sGroupInfoBean = sGroupInfo
                        SGroupManager.savaSGroupInfo(sGroupInfo, true)
                    }
                }
            }, {
                showToast(it)
            })
        })

        // The success branch runs in order: local group, member and message data are deleted
        // first, then the shared events fire, then the page closes.
        requestGroupViewModel.exitGroupResult.observe(this, Observer { resultState ->
            parseDone(resultState, onError = {
                showToast(it)
            }, onDone = {
                // 退出群后本地删除该群相关数据
                SGroupManager.deleteGroup(groupId, myTenantId)
                GroupMemberManager.removeByGroupId(groupId, myTenantId)
                GroupMessageDbController.getInstance().delete(groupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))
                appViewModel.messagePageFinish.value = true
                eventViewModel.deleteConversation.value = ConversationDeleteKey(groupId, myTenantId, true)
                eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                eventViewModel.backToChatEvent.value = true
                // 关闭页面
                closePager()
            })
        })

        // Kept in a field so onDestroy can remove this exact instance; observeForever is not tied
        // to a lifecycle.
        backToChatEventObserver = Observer<Boolean> { finish ->
            if (finish) {
                closePager()
            }
        }
        eventViewModel.backToChatEvent.observeForever(backToChatEventObserver as Observer<Boolean>)
    }

    override fun initData() {
        super.initData()
        // 获取一次群聊最新资料
        requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        mDatabind.titleLayout.titleLayout.initClose(activity, getString(R.string.subscriber_manage))
        arguments?.let {
            // If the key is missing, getString returns null, and toString turns it into the text
            // "null" rather than an empty id.
            groupId = it.getString("groupId").toString()
            myTenantId = it.getInt("myTenantId")
            groupMember = it.getInt("groupMember")
            mViewModel.myMemberType.set(groupMember)
            // Loads the locally cached info so the navigation clicks work before the network
            // result arrives.
            sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
        }

        // onEvent only receives system messages while this registration lasts, which ends in
        // onDestroy.
        IMEventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal, the observer would keep calling closePager after the fragment is
        // destroyed.
        backToChatEventObserver?.let {
            eventViewModel.backToChatEvent.removeObserver(it)
        }
        IMEventManager.unregister(this)
    }

    inner class ProxyClick {
        /**
         * 解散群聊，该群内容全部清空
         */
        fun disbandGroup() {
            // With no user info for this tenant, no dialog is shown and nothing happens.
            val myUserInfo = appViewModel.getMyUserInfo(myTenantId)
            if (myUserInfo != null) {
                val userId = myUserInfo.userId
                val imUserId = myUserInfo.imUserId
                showDeleteDialog(resources.getString(R.string.confirm_delete_subscription), arrayOf(resources.getString(R.string.ok)), action = {
                    val listId = ArrayList<CreateGroupReq.MemberBean>()
                    listId.add(CreateGroupReq.MemberBean(userId, imUserId!!))
                    requestGroupViewModel.exitGroup(groupId, myTenantId, listId, false, true)
                })
            }
        }

        /**
         * 进入群管理界面
         */
        fun groupManager() {
            // Without cached group info, the click is ignored, because groupType comes from the
            // bean.
            sGroupInfoBean?.let {
                val bundle = Bundle()
                // Sends the current value from the view model, which initView set from the
                // arguments.
                bundle.putInt("groupMember", mViewModel.myMemberType.get())
                bundle.putString("groupId", groupId)
                bundle.putInt("groupType", it.groupType)
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(R.id.GroupManagerFragment_to_GroupManagerSetFragment, GroupManagerSetFragment::class.java.canonicalName, bundle)
            }
        }

        /**
         * 转让群主
         */
        fun transferOfGroupOwner() {
            sGroupInfoBean?.let {
                val bundle = Bundle()
                bundle.putString("groupId", groupId)
                bundle.putInt("groupType", it.groupType)
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(R.id.GroupManagerFragment_to_TransferenceGroupLeaderFragment, TransferenceGroupLeaderFragment::class.java.canonicalName, bundle)
            }
        }
    }

    /**
     * 监听群聊系统消息，与自己相关时关闭页面
     */
    fun onEvent(event: SystemMessageEvent) {
        // Events must match both the group and the tenant, because the same group id can exist
        // under several tenants.
        if (event.groupId == groupId && event.myTenantId == myTenantId) {
            val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
            event.systemMessageBean.apply {
                when (noticeType) {
                    5 -> {
                        // 消息由自己发出时关闭页面
                        if (fromId == myImUserId) {
                            closePager()
                        }
                    }

                    25 -> {
                        // An empty list ends onEvent without closing the page.
                        if (userInfos.isEmpty()) {
                            return
                        }
                        userInfos.forEach {
                            // 用户列表中包含自己时关闭页面
                            if (it.userId == myImUserId) {
                                closePager()
                                // Returning leaves onEvent after the first match, so closePager
                                // runs at most once per event.
                                return
                            }
                        }
                    }

                    // Types 19 and 20 use isUserInfoContains for the membership test; any other
                    // noticeType is ignored.
                    19,
                    20 -> {
                        // 用户列表中包含自己时关闭页面
                        if (isUserInfoContains(myImUserId)) {
                            closePager()
                        }
                    }
                }
            }
        }
    }
}
