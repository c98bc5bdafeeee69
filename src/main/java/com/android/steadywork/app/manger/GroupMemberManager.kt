/*
 * Keeps an in-memory cache of each group's members in front of SGroupUserDbController, keyed by
 * groupId and tenant joined with an underscore. Writes update the cached map first and then the
 * database. Reads use the cached map when one exists for the key; otherwise they fall back to the
 * database, and some of them fill the cache from it. Removing a member does not delete it: the
 * member is given memberStatus 3, and the cached list reads filter those members out. A group's
 * map is first built by loading every stored member, so later writes merge into a complete map;
 * removeByGroupId drops both the map and the stored rows.
 */
package com.android.steadywork.app.manger

import android.text.TextUtils
import com.android.steadywork.app.db.SGroupUserDbController
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import java.util.concurrent.ConcurrentHashMap
import kotlin.comparisons.compareBy

/**
 * 群成员
 */
object GroupMemberManager {

    // 缓存群成员，key：groupId_tenantId
    private val groupMemberMap = ConcurrentHashMap<String, MutableMap<String, SGroupUserInfoBean>>()

    /**
     * Same lookup with isCache true, so a cache miss falls through to the database.
     */
    fun searchByGroupIdAndImUserId(groupId: String, imUserId: String, tenantId: Int): SGroupUserInfoBean? {
        return searchByGroupIdAndImUserId(groupId, imUserId, tenantId, true)
    }

    /**
     * 根据groupId和imUserId查询群成员
     *
     * @param groupId  群ID
     * @param imUserId 群成员ID
     * @param tenantId 租户ID
     * @return SGroupUserInfoBean 群成员信息
     */
    fun searchByGroupIdAndImUserId(groupId: String, imUserId: String, tenantId: Int,
                                   isCache: Boolean): SGroupUserInfoBean? {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(imUserId)) {
            return null
        }

        var user: SGroupUserInfoBean? = null

        val key = "${groupId}_${tenantId}"
        if (groupMemberMap.containsKey(key)) {
            // Scans the group's cached members by value rather than by map key, so the match is
            // made on each bean's imUserId field.
            user = groupMemberMap[key]?.values?.firstOrNull { mUser -> mUser.imUserId == imUserId }
        }

        // With isCache false only the in-memory map is consulted and the database is never
        // queried, so null here can simply mean the group is not cached yet.
        if (!isCache) {
            return user
        }

        if (null == user) {
            user = SGroupUserDbController.get().searchByGroupIdAndImUserId(groupId, imUserId, tenantId)
            if (null != user) {
                // The database hit is stored only when a map for this key already exists; if the
                // group was never cached, the member is returned without creating one.
                groupMemberMap[key]?.put(user!!.imUserId, user!!)
            }
        }

        return user
    }

    /**
     * 保存或者更新群成员
     *
     * @param groupId  群ID
     * @param isDeleteUser true：将该群成员标记为已经移除群聊，false：仅添加
     * @param user     群成员
     */
    fun insertOrReplace(groupId: String, isDeleteUser: Boolean, user: SGroupUserInfoBean) {
        // The key uses the member's own myTenantId, so user must carry its tenant before this
        // call; groupId is written onto the bean so the stored row matches the key.
        val key = "${groupId}_${user.myTenantId}"
        user.groupId = groupId
        // Holds the incoming member first, so that when the group map is built from the database
        // below, this object wins over its stored copy.
        val map = mutableMapOf<String, SGroupUserInfoBean>()
        map[user.imUserId] = user

        if (isDeleteUser) {
            // 将该群成员设置为已经移除群聊状态
            user.memberStatus = 3
            // With a cached group, matching entries already in the map are flagged in place; the
            // incoming bean itself is not put into the map in this branch.
            if (groupMemberMap.containsKey(key)) {
                groupMemberMap[key]?.values?.forEach { mUser ->
                    if (mUser.imUserId == user.imUserId) { // 将该条记录的状态设置为已经移除群聊
                        mUser.memberStatus = 3
                    }
                }
            } else {
                // No cached group yet: load every stored member, skip any imUserId already in map,
                // and install the result as the group's cache.
                SGroupUserDbController.get().searchByGroupId(groupId, user.myTenantId).forEach { bean ->
                    if (!map.containsKey(bean.imUserId)) map[bean.imUserId] = bean
                }
                groupMemberMap[key] = map
            }
        } else {
            if (groupMemberMap.containsKey(key)) {
                // putAll replaces any cached entry that has the same imUserId with the incoming
                // bean.
                groupMemberMap[key]?.putAll(map)
            } else {
                SGroupUserDbController.get().searchByGroupId(groupId, user.myTenantId).forEach { bean ->
                    if (!map.containsKey(bean.imUserId)) map[bean.imUserId] = bean
                }
                groupMemberMap[key] = map
            }
        }

        // The database write happens on every path, after the cache has been updated.
        SGroupUserDbController.get().insertOrReplace(user)
    }

    /**
     * 保存或者更新群成员
     *
     * @param groupId  群ID
     * @param isDeleteUser true：将列表中的群成员标记为已经移除群聊，false：仅添加
     * @param userList 群成员列表
     */
    fun insertOrReplaceInTx(groupId: String, isDeleteUser: Boolean, userList: List<SGroupUserInfoBean>,
                            myTenantId: Int) {
        // An empty groupId or an empty list does nothing at all, to either the cache or the
        // database.
        if (!TextUtils.isEmpty(groupId) && userList.isNotEmpty()) {
            // Unlike insertOrReplace, the key comes from the myTenantId argument, not from each
            // bean.
            val key = "${groupId}_${myTenantId}"
            val imUserIdList = ArrayList<String>()
            userList.forEach { user ->
                run {
                    if (!user.creationDate.isNullOrEmpty()) {
                        // A non-empty creationDate is converted to a timestamp; if the conversion
                        // yields null, the bean keeps its previous creationTimestamp.
                        val timeStamp = user.creationDate.getDateWithServerTimeStamp()
                        if (timeStamp != null) {
                            user.creationTimestamp = timeStamp
                        }
                    }
                    if (isDeleteUser) { // 将列表中的群成员设置为已经移除群聊状态
                        imUserIdList.add(user.imUserId)
                        user.memberStatus = 3
                    }
                }
            }

            // A later bean with the same imUserId overwrites an earlier one in this map, while the
            // database call below still receives the full list.
            val map = mutableMapOf<String, SGroupUserInfoBean>()
            userList.forEach { user ->
                map[user.imUserId] = user
            }
            if (isDeleteUser) {
                // Cached group: only existing entries whose imUserId is in the list are flagged;
                // the list's beans are not added to the map.
                if (groupMemberMap.containsKey(key)) {
                    groupMemberMap[key]?.values?.forEach { user ->
                        if (imUserIdList.contains(user.imUserId)) { // 将该条记录的状态设置为已经移除群聊
                            user.memberStatus = 3
                        }
                    }
                } else {
                    // Uncached group: stored members fill the gaps around the list's beans, and
                    // the merged map becomes the cache.
                    SGroupUserDbController.get().searchByGroupId(groupId, myTenantId).forEach { bean ->
                        if (!map.containsKey(bean.imUserId)) map[bean.imUserId] = bean
                    }
                    groupMemberMap[key] = map
                }
            } else {
                if (groupMemberMap.containsKey(key)) {
                    groupMemberMap[key]?.putAll(map)
                } else {
                    SGroupUserDbController.get().searchByGroupId(groupId, myTenantId).forEach { bean ->
                        if (!map.containsKey(bean.imUserId)) map[bean.imUserId] = bean
                    }
                    groupMemberMap[key] = map
                }
            }

            // The whole list is written in one transaction call, after the cache is updated.
            SGroupUserDbController.get().insertOrReplaceInTx(userList)
        }
    }

    /**
     * 更新群成员列表，已经不在新的列表中的群成员标记为已经移除群聊
     *
     * @param groupId  群ID
     * @param newList  群成员列表
     */
    fun insertWithDiff(groupId: String, newList: List<SGroupUserInfoBean>, tenantId: Int) {
        // Stored members are read before anything is written, so the diff compares against the
        // state from before this update.
        val oldList = SGroupUserDbController.get().searchByGroupId(groupId, tenantId)
        for (user in newList) {
            // Each new bean is stamped with the tenant and group before the set difference and the
            // writes, so the stored rows carry these values.
            user.myTenantId = tenantId
            user.groupId = groupId
        }

        // The diff holds members that were stored before but have no equal element in newList,
        // judged by the bean's own equality. For example, stored A, B and C with new A and B gives
        // C.
        val diffUserList = oldList.toSet().subtract(newList.toSet())

        // The update runs first, then the leftovers are marked removed; an empty diff makes the
        // second call return without effect.
        insertOrReplaceInTx(groupId, false, newList, tenantId) // 更新

        insertOrReplaceInTx(groupId, true, diffUserList.toList(), tenantId) // 删除
    }

    /**
     * 根据groupId删除群成员
     *
     * @param groupId  群ID
     * @param tenantId 租户ID
     */
    fun removeByGroupId(groupId: String, tenantId: Int) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }

        val key = "${groupId}_${tenantId}"
        // The cached map is dropped too, so the next read for this key reloads from the database.
        groupMemberMap.remove(key)

        SGroupUserDbController.get().removeByGroupId(groupId, tenantId)
    }

    /**
     * 根据groupId查询群成员
     *
     * @param groupId  群ID
     * @param tenantId 租户ID
     * @return 群成员列表
     */
    fun searchByGroupId(groupId: String, tenantId: Int): List<SGroupUserInfoBean> {
        if (TextUtils.isEmpty(groupId)) {
            return emptyList()
        }

        val key = "${groupId}_${tenantId}"
        // The cached path sorts by creationDate, then by id, and hides members with memberStatus
        // 3.
        if (groupMemberMap[key] != null) {
            return groupMemberMap[key]
                ?.values
                ?.sortedWith(compareBy<SGroupUserInfoBean> { it.creationDate }.thenBy { it.id })
                ?.filter { it.memberStatus != 3 }
                ?: emptyList() // 只要不是已经移除群聊都算入内
        }

        // Database path: when rows exist, they are merged into the cache or installed as it; an
        // empty result leaves the cache untouched and returns an empty list.
        val newList = SGroupUserDbController.get().searchByGroupId(groupId, tenantId)
        if (newList.isNotEmpty()) {
            val newMap = mutableMapOf<String, SGroupUserInfoBean>()
            newList.forEach { bean ->
                newMap[bean.imUserId] = bean
            }

            if (groupMemberMap.containsKey(key)) {
                groupMemberMap[key]?.putAll(newMap)
            } else {
                groupMemberMap[key] = newMap
            }
        }

        return newList
    }

    /**
     * 根据groupId查询群成员（不含群主）
     *
     * @param groupId     群ID
     * @param leaderImUserId 群主IM用户ID
     * @param tenantId    租户ID
     * @return 群成员列表
     */
    fun searchByGroupIdNoLeader(groupId: String, leaderImUserId: String, tenantId: Int): List<SGroupUserInfoBean> {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(leaderImUserId)) {
            return ArrayList()
        }

        val key = "${groupId}_${tenantId}"
        // When the group is not cached, the database result is returned directly and the cache is
        // not filled.
        return if (groupMemberMap.containsKey(key)) {
            groupMemberMap[key]
                ?.values
                ?.sortedWith(compareBy<SGroupUserInfoBean> { it.creationDate }.thenBy { it.id })
                ?.filter { it.memberStatus != 3 && it.imUserId != leaderImUserId }  // 只要不是已经移除群聊都算入内
                ?: emptyList()
        } else {
            SGroupUserDbController.get().searchByGroupIdNoLeader(groupId, leaderImUserId, tenantId)
        }
    }

}
