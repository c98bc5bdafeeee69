/*
 * Fills the "recent" section of a message search home page, showing single chats with known
 * contacts or external friends in a horizontal list. After the lazy-load delay it loads all
 * conversations into list, filters them into recentList in getRecent, sorts them and hands them to
 * the adapter, then toggles the title and the empty view. Tapping an item builds a Bundle and
 * either opens the merged chat page as an activity or, on a pad device, publishes the conversation
 * through eventViewModel. list and recentList are both rebuilt on every successful load, and
 * getRecent only appends, so it depends on that clearing.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.FragmentBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentMessageSearchHomeBinding
import com.android.steadywork.ui.adapter.message.RecentConversationAdapter
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.viewmodel.state.MessageSearchViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider
import me.hgj.jetpackmvvm.ext.nav

class MessageSearchHomeFragment : BaseFragment<MessageSearchViewModel, FragmentMessageSearchHomeBinding>() {

    /**
     * Receives recentList through setNewInstance each time getRecent runs; its click listener is
     * wired in initView.
     */
    val recentConversationAdapter = RecentConversationAdapter()
    /**
     * Every conversation from the last successful load, unfiltered; getRecent reads it.
     */
    val list = mutableListOf<ConversationInfo>()
    /**
     * Subset of list kept by getRecent, sorted by ConversationInfo's own ordering.
     */
    val recentList = mutableListOf<ConversationInfo>()

    /**
     * On API 28 and above each view gets weight 600, non-italic, built from its current typeface
     * or the default; older versions lack the weight overload and fall back to plain bold.
     */
    private fun applySectionTitleTypeface(vararg views: TextView) {
        views.forEach { view ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val previous = view.typeface ?: Typeface.DEFAULT
                view.typeface = Typeface.create(previous, 600, false)
            } else {
                @Suppress("DEPRECATION")
                val baseTypeface = view.typeface ?: Typeface.DEFAULT
                view.setTypeface(baseTypeface, Typeface.BOLD)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        // Horizontal, not reversed, so recent chats scroll sideways.
        mDatabind.recyclerViewRecent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mDatabind.recyclerViewRecent.adapter = recentConversationAdapter
        // 默认隐藏最近标题，等有数据再显示
        mDatabind.tvTitleRecent.isVisible = false

        // The click position is resolved to its ConversationInfo, which selects the
        // ConversationInfo overload of startChatActivity in this class.
        recentConversationAdapter.setOnItemClickListener { _, _, i ->
            val item = recentConversationAdapter.getItem(i)
            startChatActivity(item)
        }

    }

    override fun lazyLoadData() {
        // 拉最近会话，用于“最近”模块
        loadRecentConversations()
    }

    /**
     * Delays lazyLoadData by 300 ms.
     */
    override fun lazyLoadTime(): Long = 300L

    /**
     * 拉最近会话（仅用于“最近”区块）
     */
    private fun loadRecentConversations() {
        // 从 ConversationProvider 拉取最近会话，然后筛单聊
        ConversationProvider().loadConversation(
            -1,
            Int.MAX_VALUE,
            object : IUIKitCallback<List<ConversationInfo>> {
                override fun onSuccess(data: List<ConversationInfo>) {
                    // The loaded conversations replace the contents of list; getRecent filters them
                    // into recentList.
                    list.clear()
                    // getRecent only appends, so recentList must be emptied here or repeated loads
                    // would duplicate entries.
                    recentList.clear()
                    list.addAll(data)
                    getRecent()
                }

                // On failure only the empty view is shown; the recent title keeps whatever
                // visibility it last had.
                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    updateEmptyState(true)
                }
            }
        )
    }

    /**
     * Looks up an existing conversation for the group and tenant; if none exists, one is created
     * with group type 0 and navigation happens in the creation callback, otherwise it navigates at
     * once. The display name is the alias or nickname for bean.imUserId in both branches.
     */
    private fun openChatActivity(bean: ContactUserBean) {
        if (ConversationManager.getInstance().getConversation(bean.imGroupId, bean.myTenantId) == null) {
            ConversationManager.getInstance()
                .createConversation(
                    GroupKey(bean.imGroupId, bean.myIMUserId, bean.myTenantId),
                    ContactUtil.getUserAliasOrNickNameByImUserId(bean.imUserId, bean.showName, bean.myTenantId),
                    bean.avatar,
                    0,
                    bean.imUserId,
                    false,
                    null
                ) {
                    startChatActivity(
                        bean.imGroupId,
                        0,
                        bean.myTenantId,
                        ContactUtil.getUserAliasOrNickNameByImUserId(bean.imUserId, bean.showName, bean.myTenantId),
                        bean.isNoDisturb,
                        navController = if (App.instance.isPadDevice()) nav() else null,
                        popId = R.id.MergeGroupChatFragment
                    )
                }
        } else {
            startChatActivity(
                bean.imGroupId, 0, bean.myTenantId,
                ContactUtil.getUserAliasOrNickNameByImUserId(bean.imUserId, bean.showName, bean.myTenantId),
                bean.isNoDisturb,
                navController = if (App.instance.isPadDevice()) nav() else null,
                popId = R.id.MergeGroupChatFragment
            )
        }
    }

    /**
     * Same open-or-create flow for any group type; here the own IM user ID is derived from
     * myTenantId through TenantImUserIdMapping rather than taken from a bean.
     */
    private fun openConversation(
        imGroupId: String,
        imGroupType: Int,
        myTenantId: Int,
        imUserAliasName: String,
        faceUrl: String,
        imRelationTenantId: String,
        isNoDisturb: Boolean = false,
        isTopChat: Boolean = false
    ) {
        if (ConversationManager.getInstance().getConversation(imGroupId, myTenantId) != null) {
            startChatActivity(
                imGroupId,
                imGroupType,
                myTenantId,
                imUserAliasName,
                isNoDisturb,
                navController = if (App.instance.isPadDevice()) nav() else null,
                popId = R.id.MergeGroupChatFragment
            )
            // Returning here keeps an existing conversation from being created a second time.
            return
        }
        ConversationManager.getInstance().createConversation(
            GroupKey(
                imGroupId,
                TenantImUserIdMapping.getImUserIdByTenantId(myTenantId),
                myTenantId
            ),
            imUserAliasName,
            faceUrl,
            imGroupType,
            imRelationTenantId,
            isTopChat, null
        ) {
            startChatActivity(
                imGroupId,
                imGroupType,
                myTenantId,
                imUserAliasName,
                isNoDisturb,
                navController = if (App.instance.isPadDevice()) nav() else null,
                popId = R.id.MergeGroupChatFragment
            )
        }
    }

    /**
     * 启动聊天 Activity
     */
    @SuppressLint("RestrictedApi")
    private fun startChatActivity(conversationInfo: ConversationInfo) {
        // Keys read by the chat page; draft and isNoDisturb are added only when their sources are
        // non-null, so the receiver must tolerate missing keys.
        val bundle = Bundle()
        bundle.putString("groupId", conversationInfo.groupId)
        bundle.putString("chatName", conversationInfo.title)
        conversationInfo.draft?.let {
            bundle.putString("draftText", it.draftText)
            bundle.putLong("draftTime", it.draftTime)
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop)
        bundle.putString("faceUrl", conversationInfo.iconPath)
        val sgroupBean = SGroupManager.getGroupInfo(conversationInfo.groupId, conversationInfo.tenantId)
        // isNoDisturb comes from SGroupManager's cached group info, not from conversationInfo;
        // with no cached group the key is left out.
        sgroupBean?.let { bundle.putBoolean("isNoDisturb", sgroupBean.isNoDisturb) }
        bundle.putInt("groupType", conversationInfo.groupType)
        bundle.putInt("myTenantId", conversationInfo.tenantId)
        // Only the "Notice" and "FlowInstance" group IDs set a bottom button style (1 and 2); all
        // other chats get none.
        if (conversationInfo.groupId == "Notice") {
            bundle.putInt("appBottomButtonStyle", 1)
        } else if (conversationInfo.groupId == "FlowInstance") {
            bundle.putInt("appBottomButtonStyle", 2)
        }
        // On a pad the clicked conversation is set synchronously, before selectFragment is posted
        // below, so observers see the chat before the pane switches.
        if (App.instance.isPadDevice()) {
            bundle.putBoolean("padShowLeftIcon", false)
            eventViewModel.nowClickChatMessage.value = conversationInfo
        }
        // Pads swap the detail pane to nav_pad_empty and start no activity; phones open
        // MergeGroupChatFragment with CLEAR_TOP and SINGLE_TOP, reusing an existing chat page on
        // top of the stack.
        if (App.instance.isPadDevice()) {
            eventViewModel.selectFragment.postValue(FragmentBean(R.navigation.nav_pad_empty, null))
        } else {
            //跳转到聊天页
            startChatActivity(
                MergeGroupChatFragment::class.java.canonicalName,
                bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
    }

    /**
     * 刷新空状态显示：
     * - 最近为空则显示空视图
     * - 非空则隐藏空视图
     */
    private fun updateEmptyState(empty: Boolean) {
        // Content and empty layouts are always shown in opposite states.
        mDatabind.contentLayout.isVisible = !empty
        mDatabind.emptyLayout.root.isVisible = empty
    }

    /**
     * 从所有会话中筛取联系人或外部好友的单聊（groupType == 0）并排序
     */
    fun getRecent() {
        // Keeps only groupType 0 items whose lead ID is a contact key, or whose "leadId_tenantId"
        // is an external friend key, e.g. leadId "u1" with tenant 5 checks "u1_5". A null inner
        // conversation skips the item.
        for (item in list) {
            if (item.groupType == 0) {
                try {
                    item.conversation?.conversation?.let {
                        if (appViewModel.contactKeyIMUserIdMap.contains(it.leadId) ||
                            appViewModel.externalFriendKeyIMUserIdMap.contains("${it.leadId}_${item.conversation.tenantId}")
                        ) {
                            recentList.add(item)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // Sorting happens after all appends so the adapter gets the final order in one call.
        recentList.sort()
        recentConversationAdapter.setNewInstance(recentList)
        // The title appears only when at least one chat passed the filter; an empty result shows
        // the empty view instead.
        mDatabind.tvTitleRecent.isVisible = recentList.isNotEmpty()
        updateEmptyState(recentList.isEmpty())
    }
}
