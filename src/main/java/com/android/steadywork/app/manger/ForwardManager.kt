/*
 * Checks whether a forward to one chosen target may go ahead and makes sure a conversation exists
 * before calling forwardListener. Group targets are blocked when group or member status is 3;
 * otherwise an existing conversation is reused or one is created from cached group info.
 * Single-chat targets need a known contact, and forwarding to oneself with no group id stops
 * silently. If a cached group exists, it is reused; otherwise ContactUtils.getSingleChat fetches
 * the chat group and its id is stored on the contact first. forwardListener is called only on
 * these success paths; failures show a toast or simply return.
 */
package com.android.steadywork.app.manger

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.entitys.GroupInfoBean
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils

class ForwardManager {
    companion object {
        @JvmStatic
        val onlyC2CMessageTypeList = listOf(
            50,
            51,
            52,
            55,
            56,
            54,
            59
        )

        fun forward(
            activity: FragmentActivity,
            bean: ForwardUserBean,
            event: ForwardEvent,
            isShowLoading: Boolean,
            forwardListener: () -> Unit
        ) {
            if (bean.isGroup) {
                // 群聊
                val groupInfo = SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId)
                // A blocked group stops the forward either way, but the toast appears only when
                // the event holds exactly one item; forwarding several items fails silently.
                if (groupInfo != null && (groupInfo.groupStatus == 3 ||
                            groupInfo.memberStatus == 3)
                ) {
                    if (event.list.size == 1) {
                        ToastUtil.showToast(R.string.send_message_fail)
                        return
                    }
                    return
                }
                // An existing conversation for this group and tenant is enough to forward at once,
                // even when groupInfo was not found.
                val existingConversation = ConversationManager.getInstance()
                    .getConversation(bean.groupId, bean.myTenantId)
                if (existingConversation != null) {
                    forwardListener()
                    return
                }
                // If neither a conversation nor cached group info exists, nothing happens and
                // forwardListener is never called.
                groupInfo?.let {
                    ConversationManager.getInstance().createConversation(
                        groupInfo.groupKey,
                        groupInfo.groupName,
                        groupInfo.groupAvatar,
                        groupInfo.groupType,
                        groupInfo.imUserId,
                        false,
                        null
                    ) { forwardListener() }
                }
            } else {
                // 单聊
                val contactUserInfo = appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)
                if (contactUserInfo == null) {
                    // 未找到转发好友，转发失败
                    ToastUtil.showToast(R.string.send_message_fail)
                    return
                }
                // Forwarding to one's own contact with no group id returns without a toast.
                if (contactUserInfo.steadyWorkUserId == appViewModel.getMyUserInfo()?.steadyWorkUserId &&
                    bean.groupId.isEmpty()
                ) {
                    return
                }
                // A cached single-chat group means no network call is needed; only its
                // conversation is reused or created.
                val groupInfo = SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId)
                if (groupInfo != null) {
                    val existingConversation = ConversationManager.getInstance()
                        .getConversation(groupInfo.groupId, bean.myTenantId)
                    if (existingConversation == null) {
                        ConversationManager.getInstance().createConversation(
                            groupInfo.groupKey,
                            groupInfo.groupName,
                            groupInfo.groupAvatar,
                            groupInfo.groupType,
                            groupInfo.imUserId,
                            false,
                            null
                        ) { forwardListener() }
                    } else {
                        forwardListener()
                    }
                    return
                }
                // The loading indicator covers only the network lookup and is dismissed in both
                // callbacks.
                if (isShowLoading) {
                    activity.showLoadingExt("")
                }
                ContactUtils.getSingleChat(
                    bean.imUserId,
                    appViewModel.getMyImUserIdByTenantId(bean.myTenantId),
                    object : ContactUtils.OnSingleChatListener {
                        // On error the loading indicator is dismissed, but no toast is shown and
                        // forwardListener is not called.
                        override fun onError() {
                            if (isShowLoading) {
                                activity.dismissLoadingExt()
                            }
                        }

                        override fun onSingleChatListener(chatGroupInfo: GroupInfoBean?) {
                            if (isShowLoading) {
                                activity.dismissLoadingExt()
                            }
                            // A null group result ends the forward silently.
                            if (chatGroupInfo != null) {
                                // The group id is written only when the contact has none. The
                                // in-memory map and the saved contact are then both updated, so
                                // later forwards take the cached-group path.
                                if (TextUtils.isEmpty(contactUserInfo.imGroupId)) {
                                    contactUserInfo.imGroupId = chatGroupInfo.groupId
                                    appViewModel.contactUserMap
                                        .put(contactUserInfo.userId, contactUserInfo)
                                    appViewModel.saveContactUserInfo(contactUserInfo, true)
                                }
                                forwardListener()
                            }
                        }
                    })
            }
        }
    }
}
