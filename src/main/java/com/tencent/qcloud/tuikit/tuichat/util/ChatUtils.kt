/*
 * Turns a message found by search into a ChatInfo and opens the chat that contains it.
 * clickSearchDataBean copies the message and its conversation into a SearchDataBean and hands it
 * to generateChatInfo. That method builds the ChatInfo and passes it to its callback
 * synchronously, and here the callback is startChatActivityByChatInfo. That last step packs the
 * ChatInfo into a Bundle and, on the UI thread, either navigates within a NavController or opens
 * GroupChatActivity.
 */
package com.tencent.qcloud.tuikit.tuichat.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.NavController
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.util.MessageInfoUtil
import me.hgj.jetpackmvvm.ext.navigateAction

object ChatUtils {
    fun clickSearchDataBean(
        activity: Activity,
        v2TIMMessage: V2TIMMessage,
        groupId: String,
        tenantId: Int,
        controller: NavController? = null,
        navActionId: Int = -1
    ) {
        val conversation = ConversationManager.getInstance().getConversation(groupId, tenantId)
        val message = v2TIMMessage.message
        val SearchDataBean = SearchDataBean()
        SearchDataBean.setGroupID(message.groupID)
        conversation?.let { SearchDataBean.setGroupType(it.groupType) }
        // The conversation's own tenant id wins. The tenantId argument is used only when no
        // conversation is found.
        SearchDataBean.setTenantId(conversation?.tenantId ?: tenantId)
        SearchDataBean.setUserID(message.senderUserID)
        SearchDataBean.setRemark(message.friendRemark)
        SearchDataBean.setNickName(message.nickName)
        SearchDataBean.setIconPath(message.faceUrl)
        SearchDataBean.setLocateTimMessage(v2TIMMessage)
        // The app bottom-button style is always 0 on this path.
        generateChatInfo(SearchDataBean) {
            startChatActivityByChatInfo(it, activity, tenantId, 0, controller, navActionId)
        }
    }

    /**
     * The listener runs on the calling thread before this method returns. Without a conversation
     * the ChatInfo only gets the locate message and face URL, with no group id, name or type set.
     */
    fun generateChatInfo(
        searchDataBean: SearchDataBean,
        listener: (ChatInfo) -> Unit
    ) {
        val conversation = ConversationManager.getInstance()
            .getConversation(searchDataBean.getGroupID(), searchDataBean.getTenantId())
        if (conversation != null) {
            val chatInfo = ChatInfo()
            chatInfo.groupType = conversation.groupType
            // For groupType 0 the chat name prefers the remark, then the nickname, then the user
            // id. For example, an empty remark and nickname "Ann" gives "Ann". The lead id falls
            // back to the sender's user id when the conversation's lead id is empty.
            if (conversation.groupType == 0) {
                chatInfo.setGroupId(searchDataBean.getGroupID())
                chatInfo.setTenantId(searchDataBean.getTenantId())
                var name = searchDataBean.getUserID()
                if (!TextUtils.isEmpty(searchDataBean.getRemark())) {
                    name = searchDataBean.getRemark()
                } else if (!TextUtils.isEmpty(searchDataBean.getNickName())) {
                    name = searchDataBean.getNickName()
                }
                chatInfo.setChatName(name)
                chatInfo.setLeadId(conversation.leadId)
                if (conversation.leadId.isNotEmpty()) {
                    chatInfo.setLeadId(conversation.leadId)
                } else {
                    chatInfo.setLeadId(searchDataBean.getUserID())
                }
            } else {
                chatInfo.setGroupId(searchDataBean.getGroupID())
                chatInfo.setTenantId(searchDataBean.getTenantId())
                chatInfo.setChatName(conversation.groupName)
            }
            // The no-disturb flag is copied only when SGroupManager has a record for this group.
            // Otherwise it keeps its ChatInfo value.
            val sGroupInfoBean =
                SGroupManager.getGroupInfo(chatInfo.getGroupId(), searchDataBean.getTenantId())
            if (sGroupInfoBean != null) {
                chatInfo.setNoDisturb(sGroupInfoBean.isNoDisturb)
            }
            chatInfo.setLocateMessage(
                MessageInfoUtil.convertTIMMessage2MessageInfo(
                    searchDataBean.getLocateTimMessage()
                )
            )
            // The face URL is set on the converted message only when the conversion produced one.
            if (chatInfo.getLocateMessage() != null) {
                chatInfo.getLocateMessage().setFaceUrl(searchDataBean.getIconPath())
            }
            listener.invoke(chatInfo)
        } else {
            val chatInfo = ChatInfo()
            chatInfo.setLocateMessage(
                MessageInfoUtil.convertTIMMessage2MessageInfo(
                    searchDataBean.getLocateTimMessage()
                )
            )
            chatInfo.getLocateMessage()?.setFaceUrl(searchDataBean.getIconPath())
            listener.invoke(chatInfo)
        }
    }

    /**
     * 根据 ChatInfo 打开聊天页面
     */
    fun startChatActivityByChatInfo(
        chatInfo: ChatInfo,
        activity: Activity?,
        tenantId: Int,
        appBottomButtonStyle: Int = 0, //当前APP底部按钮的样式
        controller: NavController? = null,
        navActionId: Int = -1
    ) {
        // These keys are what the opened chat screen reads. Draft and locate-message entries are
        // added only when present, so the receiver must cope with their absence.
        val bundle = Bundle()
        bundle.putString("groupId", chatInfo.getGroupId())
        bundle.putInt("myTenantId", chatInfo.getTenantId())
        bundle.putString("chatName", chatInfo.getChatName())
        if (chatInfo.getDraft() != null) {
            bundle.putString("draftText", chatInfo.getDraft().getDraftText())
            bundle.putLong("draftTime", chatInfo.getDraft().getDraftTime())
        }
        bundle.putBoolean("isTopChat", chatInfo.isTopChat())
        if (chatInfo.getLocateMessage() != null && chatInfo.getLocateMessage().getTimMessage() != null) {
            bundle.putSerializable(
                "locateMessage",
                chatInfo.getLocateMessage().getTimMessage()
            )
        }
        // A group type from SGroupManager overrides the one carried by the ChatInfo.
        val sGroupInfoBean = SGroupManager.getGroupInfo(chatInfo.getGroupId(), tenantId)
        if (sGroupInfoBean != null) {
            bundle.putInt(
                "groupType",
                sGroupInfoBean.getGroupType()
            )
        } else {
            bundle.putInt("groupType", chatInfo.getGroupType())
        }
        bundle.putBoolean("isNoDisturb", chatInfo.isNoDisturb())
        bundle.putInt(
            "appBottomButtonStyle",
            appBottomButtonStyle
        )
        // A null activity means nothing is opened, because the whole launch lives inside this safe
        // call.
        activity?.runOnUiThread {
            if (App.instance.isPadDevice()) {
                // Navigation is used only on a pad device with a controller and a positive action
                // id. The default navActionId of -1 always falls through to the activity launch.
                if (controller != null && navActionId > 0) {
                    controller.navigateAction(navActionId, bundle)
                    return@runOnUiThread
                }
            }
            // CLEAR_TOP together with SINGLE_TOP brings an existing chat activity to the front and
            // hands it the new intent, instead of stacking another copy.
            GroupChatActivity.openActivity(
                activity,
                MergeGroupChatFragment::class.java,
                bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
    }
}
