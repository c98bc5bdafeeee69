/*
 * Shows the conversation list through the presenter of MessageViewModel and wires its item
 * actions: open, pin, mark as read and delete. A pin change is sent to the server, and once it is
 * accepted the pinned list is fetched again; that result updates the pinned and mute state of
 * every cached conversation and reloads the list. The star button switches between the full list
 * and a filter of starred chats fetched from the server. onResume sets up the presenter again and
 * refreshes the pins each time the page comes back.
 */
package com.android.steadywork.ui.fragment.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.widget.dialog.MorePopup
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuBean
import com.android.steadywork.data.model.bean.message.MessageMoreItemMenuType
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.databinding.FragmentMessageBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.ScanQRCodeActivity
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.android.steadywork.ui.fragment.chat.parseDone
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.contact.AddFriendsFragment
import com.android.steadywork.ui.fragment.subscription.CreateSubscriptionFragment
import com.android.steadywork.viewmodel.request.RequestChatTopViewModel
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 消息页：会话列表（置顶在前、最新在前），点开进入聊天；标题栏有搜索、星标筛选、日程和“+”菜单
 */
class MessageFragment : BaseFragment<MessageViewModel, FragmentMessageBinding>() {

    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    /**
     * requestGroupViewModel sends pin changes and loads starred chats, and this one reads the
     * pinned list back.
     */
    private val requestChatTopViewModel: RequestChatTopViewModel by viewModels()

    /**
     * Set while only starred chats are shown.
     */
    private var starFilterOn = false

    /**
     * Bound to the layout as click, so these methods are called from the data-bound views.
     */
    inner class ProxyClick {
        fun toSearch() {
            ContainerActivity.openActivity(requireContext(), MessageSearchContainerFragment::class.java)
        }

        fun toCalendar() {
            ContainerActivity.openActivity(requireContext(), CalendarHomeFragment::class.java)
        }

        /**
         * The first tap shows only the starred chats, the next one shows all again.
         */
        fun toStar() {
            // Turning the filter on waits for getAllAsteriskResult to set the flag and icon, so a
            // failed request leaves the full list showing. Turning it off happens at once, and
            // setFilter(null) shows every chat again.
            if (!starFilterOn) {
                requestGroupViewModel.getAllAsterisk()
            } else {
                starFilterOn = false
                mDatabind.ivStar.setImageName("message_star_normal.png")
                mDatabind.conversationLayout.conversationList.setFilter(null)
            }
        }

        fun toAdd() {
            // The order of this list matters, because onItemClick switches on position: 0 creates
            // a group, 1 adds a friend, 2 creates a subscription, and any other position opens the
            // scanner.
            val items = mutableListOf(
                MessageMoreItemMenuBean(MessageMoreItemMenuType.DEFAULT, "message_add_group.png", getString(R.string.create_group_chat)),
                MessageMoreItemMenuBean(MessageMoreItemMenuType.DEFAULT, "message_add_friend.png", getString(R.string.add_friends)),
                MessageMoreItemMenuBean(MessageMoreItemMenuType.DEFAULT, "message_add_subscription.png", getString(R.string.create_subscription)),
                MessageMoreItemMenuBean(MessageMoreItemMenuType.DEFAULT, "message_add_scan.png", getString(R.string.scan_qr_code))
            )
            val popup = MorePopup(requireContext(), items, object : MorePopup.OnMenuItemClickListener {
                override fun onItemClick(position: Int, type: MessageMoreItemMenuType) {
                    when (position) {
                        // Passes the CREATE_GROUP type and the current tenant, or 0 when none is
                        // set.
                        0 -> ContainerActivity.openActivity(requireContext(), SelectUserFragment::class.java, Bundle().apply {
                            putInt("type", FriendFragmentType.CREATE_GROUP.type)
                            // the company the group is made in (the chat opened after it needs it)
                            putInt("myTenantId", appViewModel.currentTenantId.value ?: 0)
                        })
                        1 -> ContainerActivity.openActivity(requireContext(), AddFriendsFragment::class.java)
                        2 -> ContainerActivity.openActivity(requireContext(), CreateSubscriptionFragment::class.java)
                        else -> startActivity(Intent(requireContext(), ScanQRCodeActivity::class.java))
                    }
                }
            })
            // The popup is anchored to the add icon.
            XPopup.Builder(requireContext()).atView(mDatabind.ivAdd).asCustom(popup).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        // Sizes the status bar spacer to the system status bar height.
        mDatabind.statusBar.layoutParams.height = App.statusBarHeight
        // The presenter must exist before it is handed to the conversation layout.
        mViewModel.initPresenter()
        mDatabind.conversationLayout.setPresenter(mViewModel.presenter)
        mDatabind.conversationLayout.conversationList.setOnItemActionListener(object : ConversationListLayout.OnItemActionListener {
            override fun onItemClick(view: View, position: Int, conversation: ConversationInfo) {
                openChat(conversation)
            }

            override fun onTopClick(conversation: ConversationInfo) {
                // Sends the opposite of the current pin state; the list itself changes only after
                // postChatTopResult triggers a fresh pinned list.
                requestGroupViewModel.postChatTop(conversation.groupId, conversation.tenantId, !conversation.isTop)
            }

            override fun onReadClick(conversation: ConversationInfo) {
                val lastMessage = conversation.lastMessage ?: return
                // Marks the group as read up to its last message on the server, using my IM user
                // id for that tenant. The local unread count is zeroed and the list refreshed
                // right away, without waiting for a result, since no callback is passed.
                V2TIMManager.getMessageManager().markGroupMessageAsRead(conversation.groupId,
                    appViewModel.getMyImUserIdByTenantId(conversation.tenantId), lastMessage.id, false, null)
                ConversationManager.getInstance().getConversation(conversation.groupId, conversation.tenantId)?.let {
                    it.unreadMessageCount = 0
                    ConversationManager.getInstance().refreshConversationList(it, false)
                }
            }

            override fun onDeleteClick(conversation: ConversationInfo) {
                // On success the whole list is reloaded; errors are ignored and the row stays.
                V2TIMManager.getConversationManager().deleteConversation(conversation.groupId, conversation.tenantId, false, object : V2TIMCallback {
                    override fun onSuccess() {
                        mViewModel.presenter.loadConversation(null)
                    }

                    override fun onError(code: Int, desc: String?) {}
                })
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // the reply carries no data: the pinned chats are then read again from the server
        requestGroupViewModel.postChatTopResult.observe(this) {
            // parseDone runs the block both when the reply has data and when it is empty.
            parseDone(it) {
                requestChatTopViewModel.getChatTop()
            }
        }
        // pinned chats go first; a muted chat (as its group info holds) shows its mark and no unread count in the total
        requestChatTopViewModel.getChatTopResult.observe(this) {
            parseState(it, { tops ->
                val pinned = tops.filter { top -> top.isTop }.map { top -> top.imGroupId }.toSet()
                ConversationManager.getInstance().mapConversation.values.forEach { conversation ->
                    val noDisturb = SGroupManager.getGroupInfo(conversation.groupID, conversation.tenantId)?.isNoDisturb() == true
                    // Only conversations whose pin or mute state differs are updated and
                    // refreshed. For example, with pinned = {"g1"}, an unpinned g1 becomes pinned
                    // and is refreshed, while an unpinned g2 with an unchanged mute state is left
                    // alone.
                    if (conversation.isPinned != conversation.groupID in pinned || conversation.isNoDisturb() != noDisturb) {
                        conversation.isPinned = conversation.groupID in pinned
                        conversation.setNoDisturb(noDisturb)
                        ConversationManager.getInstance().refreshConversationList(conversation, false)
                    }
                }
                // The list is always reloaded after the loop, so the new order takes effect even
                // when no conversation changed.
                mViewModel.presenter.loadConversation(null)
            })
        }
        // a chat that its settings or a profile ended (left, dissolved, the friend deleted) goes from the list
        eventViewModel.deleteConversation.observe(this) { key ->
            key?.let { V2TIMManager.getConversationManager().removeConversation(it.groupId, it.tenantId) }
        }
        requestGroupViewModel.getAllAsteriskResult.observe(this) {
            // Only a successful reply turns the filter on. Keys are "imGroupId_tenantId", so group
            // "g1" in tenant 7 becomes "g1_7".
            parseState(it, { groups ->
                starFilterOn = true
                mDatabind.ivStar.setImageName("message_star_select.png")
                mDatabind.conversationLayout.conversationList.setFilter(
                    groups.map { group: PostChatStarReq.StarGroup -> "${group.imGroupId}_${group.tenantId}" }.toSet())
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the page comes back, so the pin and mute marks follow changes made
        // inside a chat.
        mViewModel.initPresenter()
        requestChatTopViewModel.getChatTop()
    }

    private fun openChat(conversation: ConversationInfo) {
        val bundle = Bundle()
        bundle.putString("groupId", conversation.groupId)
        bundle.putString("chatName", conversation.title)
        // Draft keys are added only when the conversation has a draft.
        conversation.draft?.let {
            bundle.putString("draftText", it.draftText)
            bundle.putLong("draftTime", it.draftTime)
        }
        bundle.putBoolean("isTopChat", conversation.isTop)
        bundle.putString("faceUrl", conversation.iconPath)
        // isNoDisturb is added only when group info is cached; otherwise the key is absent from
        // the bundle.
        SGroupManager.getGroupInfo(conversation.groupId, conversation.tenantId)?.let {
            bundle.putBoolean("isNoDisturb", it.isNoDisturb)
        }
        bundle.putInt("groupType", conversation.groupType)
        bundle.putInt("myTenantId", conversation.tenantId)
        startChatActivity(
            MergeGroupChatFragment::class.java.canonicalName,
            bundle,
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only when the fragment itself is destroyed, not when its view
        // is.
        mViewModel.presenter.destroy()
    }
}
