/*
 * Reconciles locally stored groups with a fresh server list, returns the groups that match a
 * search type, and pushes group changes into IM conversations. The work runs on the IO dispatcher.
 * It first saves the server groups, then gives local groups missing from the server list status 3,
 * and saves the merged list again. It then walks appViewModel.groupListMap and copies tenant,
 * name, avatar and pin state into each matching conversation. A pin change also posts a sync
 * message through eventViewModel. The changed conversations are written to the database in one
 * batch.
 */
package com.android.steadywork.app.util

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.db.SGroupsDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SGConversationManager {
    companion object {
        /**
         * Must be called from a coroutine. The result is filtered from the merged database list,
         * so it can include groups that now have status 3.
         */
        suspend fun updateCacheConversation(serviceList: MutableList<SGroupInfoBean>, searchGroupType: Int): List<SGroupInfoBean> {
            return withContext(Dispatchers.IO) {
                // 存入新组数据
                SGroupManager.savaSGroupInfo(serviceList, true)
                val newGroupIdList = serviceList.map { it.groupId }
                val allGroupList = SGroupsDbController.get().searchAll()
                // A set of the server's group ids, so checking each local group against it takes
                // constant time.
                val allGroupHashMap = newGroupIdList.toHashSet()

                // 设置已经解散或退出的群标准
                val removeList: MutableList<SGroupInfoBean> = ArrayList()
                val iterator = allGroupList.iterator()
                while (iterator.hasNext()) {
                    val groupLocal: SGroupInfoBean = iterator.next()
                    // A local group missing from the server list gets groupStatus 3 unless its
                    // group or member status is already 3.
                    if (!allGroupHashMap.contains(groupLocal.groupId)) {
                        // 服务器已经没有该群信息
                        if (groupLocal.groupStatus != 3 && groupLocal.memberStatus != 3) {
                            // 设置为被解散标记
                            groupLocal.groupStatus = 3
                        }
                        // After the loop, the flagged groups are appended back to the end of the
                        // list. They are still saved, but they sit after all server-listed groups.
                        removeList.add(groupLocal)
                        // 移除
                        iterator.remove()
                    }
                }

                // 合并，保证db中所有的群都有进行更新
                allGroupList.addAll(removeList)

                // 搜索并筛选数据
                val searchResultGroupList = mutableListOf<SGroupInfoBean>()

                // GROUP keeps groupType 1, CHANNEL keeps groupType 7, and GROUP_AND_CHANNEL keeps
                // everything. An unmatched searchGroupType leaves the result empty, but the saving
                // and syncing below still run.
                if (searchGroupType == SearchType.GROUP.type) {
                    searchResultGroupList.addAll(allGroupList.filter {
                        it.groupType == 1
                    })
                } else if (searchGroupType == SearchType.CHANNEL.type) {
                    searchResultGroupList.addAll(allGroupList.filter {
                        it.groupType == 7
                    })
                } else if (searchGroupType == SearchType.GROUP_AND_CHANNEL.type) {
                    searchResultGroupList.addAll(allGroupList)
                } else if (searchGroupType == SearchType.GROUP_AND_CAN_SPEAK_CHANNEL.type) {
                    // Collects the imUserId of every entry in userInfoMap. If the map is unset,
                    // the list is empty and no channel can pass the check below.
                    val memberIds = appViewModel.userInfoMap.value?.values?.map {
                        it.imUserId
                    }?.toList() ?: mutableListOf()
                    searchResultGroupList.addAll(allGroupList.filter {
                        when (it.groupType) {
                            1 -> true
                            // A channel is kept when its imUserId, or any of its managerIds, is in
                            // memberIds. For example, managerIds [a, b] with b among memberIds
                            // keeps it, returning as soon as b is found.
                            7 -> {
                                if (memberIds.contains(it.imUserId)) {
                                    true
                                } else {
                                    val managerIds = it.managerIds
                                    if (managerIds.isEmpty()) {
                                        false
                                    } else {
                                        for (managerId in managerIds) {
                                            if (memberIds.contains(managerId)) {
                                                return@filter true
                                            }
                                        }
                                        false
                                    }
                                }
                            }
                            else -> false
                        }
                    })
                }

                // 群组信息重新保存
                SGroupManager.savaSGroupInfo(allGroupList.toMutableList(), true)

                // 收集需要更新的会话对象
                val allConversationList = mutableListOf<Conversation>()
                // This iterates appViewModel.groupListMap rather than allGroupList, so the sync
                // covers whatever that map holds at this point.
                appViewModel.groupListMap.values.forEach { group ->
                    val conversation = ConversationManager.getInstance().getConversationNotQueryDB(group.groupId, group.tenantId)
                    // The status is copied before the skip check, so a conversation that gets
                    // skipped still receives status 3.
                    conversation?.groupStatus = group.groupStatus
                    // Since && binds tighter than ||, this skips when the group's status is 3,
                    // when there is no conversation, or when name, avatar and pin already match
                    // and tenantId is nonzero. Beyond this check the conversation is non-null.
                    if (conversation != null && group.groupStatus == 3 || conversation == null ||
                        conversation.groupName != null && conversation.groupName.equals(group.groupName) &&
                        conversation.groupFaceUrl.equals(group.groupAvatar) &&
                        conversation.isPinned == group.isTop && conversation.tenantId != 0) {
                        return@forEach
                    }
                    conversation.tenantId = group.tenantId
                    conversation.groupName = group.groupName
                    conversation.groupFaceUrl = group.groupAvatar
                    // The list is refreshed after name, avatar and tenant are copied but before
                    // isPinned is updated below.
                    ConversationManager.getInstance().refreshConversationList(conversation, false)
                    if (conversation.isPinned != group.isTop) {
                        conversation.isPinned = group.isTop
                        val objData = JSONObject()
                        // This uses the tenantId just assigned. If no user info is found, imUserId
                        // is left out of the JSON payload.
                        val myUserInfo = appViewModel.getMyUserInfo(conversation.tenantId)
                        myUserInfo?.imUserId?.let { imId ->
                            objData.put("imUserId", imId)
                        }
                        objData.put("groupId", group.groupId)
                        // Sync type 1 is built when the group is now pinned and type 2 when it is
                        // unpinned. Both carry the same imUserId and groupId JSON.
                        val msgBean = if (conversation.isPinned) {
                            ChatMessageBuilder.buildSyncMessageBean(
                                1,
                                appViewModel.getMyImUserIdByTenantId(conversation.tenantId),
                                objData.toString()
                            )
                        } else {
                            ChatMessageBuilder.buildSyncMessageBean(
                                2,
                                appViewModel.getMyImUserIdByTenantId(conversation.tenantId),
                                objData.toString()
                            )
                        }
                        eventViewModel.syncEvent.postValue(msgBean)
                    }
                    allConversationList.add(conversation)
                }
                // 批量更新到数据库
                if (allConversationList.isNotEmpty()) {
                    // Only conversations that passed the skip check are written, as one
                    // insert-or-replace batch. If every conversation was skipped, the database is
                    // not touched.
                    ConversationManager.getInstance().insertOrReplaceInTxConversation(allConversationList)
                }
                // The lambda's last expression becomes the result of withContext, and it is
                // returned once all the IO work has finished.
                searchResultGroupList
            }
        }
    }
}
