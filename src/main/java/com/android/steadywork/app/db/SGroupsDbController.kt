/*
 * Stores and queries group records for the signed-in user through greenDAO, in a database chosen
 * by that user's steadyWorkId. Callers reach the single shared controller through get(). Each
 * query picks up its DAO fresh, so a change of signed-in user takes effect on the next call. Most
 * searches are keyed on GroupType, GroupStatus and MemberStatus, and return rows sorted by
 * CreationTime ascending. When tenantId is 0 no tenant filter is applied; any other value adds
 * TenantId = tenantId.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.getDateWithServerTimeStamp
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBeanDao

/**
 * @Desc: 收件箱SGroupsDbController
 */
class SGroupsDbController {

    /**
     * 获收件箱Dao
     */
    private fun getSGroupInfoBeanDao(): SGroupInfoBeanDao {
        // The database key is "app_" plus steadyWorkId. If getMyUserInfo() returns null, the
        // template gives the text "app_null". The !! throws NullPointerException if getInstance
        // returns null or if its daoSession is null.
        return BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.daoSession!!.sGroupInfoBeanDao
    }

    /**
     * 获收件箱Dao 可写
     */
    private fun getWriteSGroupInfoBeanDao(): SGroupInfoBeanDao {
        // Same key as the read DAO, but this one comes from writeDaoSession. Only the batched
        // insert uses it; the other writes in this class go through getSGroupInfoBeanDao().
        return BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.writeDaoSession!!.sGroupInfoBeanDao
    }

    /**
     * 获取所有未删除的收件箱 收件箱按照创建时间的先后顺序排序
     * @groupType 类型 0 群组; 1 广播; 2 测试; 3 pob回复的群组（这个群组不在收件箱里显示）；5 创建者pob; 6 创建者私信；7 收信者订阅; 8聊聊群组supergroup
     */
    fun getAllByGroupType(groupType: Int): MutableList<SGroupInfoBean> {
        // 1 正常状态 2 第一次更新时的状态，需要下列第二步获取群主 3 群已删除 4 成功群主ID但未进群组
        // 1 成员状态 2 已是成员 3 成员退出 4 已被踢
        return getSGroupInfoBeanDao().queryBuilder()
            .where(SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                SGroupInfoBeanDao.Properties.GroupType.eq(groupType))
            .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
    }

    /**
     * 新增后者更新bean
     */
    fun insertOrReplace(sGroupInfoBean: SGroupInfoBean) {
        // Fills creationTime only when it is missing and a date string exists, so that the
        // CreationTime ordering used by every query has a value. If creationTime is already set,
        // it is never recalculated.
        if (sGroupInfoBean.creationTime == null && !sGroupInfoBean.creationDate.isNullOrEmpty()) {
            // creationTime 为空时，用creationDate日期字符串去计算和时区的时间戳
            sGroupInfoBean.creationTime = sGroupInfoBean.creationDate!!.getDateWithServerTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        }
        // Writes a single row outside any batch. A row with the same key is replaced entirely, not
        // merged.
        getSGroupInfoBeanDao().insertOrReplace(sGroupInfoBean)
    }

    /**
     * Writes the list in chunks of at most 500 rows, and each chunk is its own greenDAO
     * transaction. If a later chunk fails, the chunks before it stay committed. This path does not
     * fill creationTime from creationDate the way insertOrReplace does.
     */
    fun insertOrReplaceInTx(list: MutableList<SGroupInfoBean>) {
        var start = 0
        while (start < list.size) {
            // For a list of 1200, the chunks are [0,500), [500,1000) and [1000,1200). An empty
            // list writes nothing.
            val end = minOf(start + 500, list.size)
            // subList is a view backed by list, so the caller must not change list while this loop
            // runs.
            val sublist = list.subList(start, end)
            getWriteSGroupInfoBeanDao().insertOrReplaceInTx(sublist)
            start = end
        }
    }

    /**
     * Counts every row, whatever its GroupStatus, MemberStatus or tenant.
     */
    fun isEmpty(): Boolean {
        return getSGroupInfoBeanDao().queryBuilder().count() == 0L
    }

    /**
     * Deletes every row matching groupId and tenantId with one SQL DELETE. Entity objects already
     * cached in the DAO session are not detached, so they can still be returned after the row is
     * gone.
     */
    fun remove(groupId: String, tenantId: Int) {
        getSGroupInfoBeanDao().queryBuilder()
            .where(SGroupInfoBeanDao.Properties.GroupId.eq(groupId),
                SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 检索所有群组
     */
    fun searchAll(tenantId: Int = 0): MutableList<SGroupInfoBean> {
        // 1 正常状态 2 第一次更新时的状态，需要下列第二步获取群主 3 群已删除 4 成功群主ID但未进群组
        // 1 成员状态 2 已是成员 3 成员退出 4 已被踢

        if(tenantId == 0){
            // BETWEEN is inclusive, so GroupStatus 1, 2, 3 and 4 pass. Rows with status 0 or NULL
            // are left out, which notEq(3) elsewhere would keep or drop differently.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupStatus.between(1, 4),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).list()
        }else{
            // Same query as the branch above, with the tenant condition ANDed in.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupStatus.between(1, 4),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).list()
        }
    }



    /**
     * 通过群ID获取某个群信息
     */
    fun searchByGroupId(groupId: String, tenantId: Int): SGroupInfoBean? {
        // unique() returns null when no row matches and throws when more than one does. With at
        // most one row, the sort has no effect.
        return getSGroupInfoBeanDao().queryBuilder()
            .where(SGroupInfoBeanDao.Properties.GroupId.eq(groupId),
                SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
            .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().unique()
    }

    /**
     * 获取对应groupType类型的群组
     * @param groupType 0 群组; 1 广播; 2 测试; 3 pob回复的群组（这个群组不在收件箱里显示）；5 创建者pob; 6 创建者私信; 7 收信者订阅; 8聊聊群组supergroup
     */
    fun searchGroup(groupType: Int, tenantId: Int = 0): MutableList<SGroupInfoBean> {
        // 1 正常状态 2 第一次更新时的状态，需要下列第二步获取群主 3 群已删除 4 成功群主ID但未进群组
        // 1 成员状态 2 已是成员 3 成员退出 4 已被踢
        if(tenantId == 0){
            // Combines a single GroupType with the inclusive 1–4 status range. Unlike
            // getAllByGroupType, this query drops GroupStatus 0.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupType.eq(groupType),
                    SGroupInfoBeanDao.Properties.GroupStatus.between(1, 4),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).list()
        }else{
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupType.eq(groupType),
                    SGroupInfoBeanDao.Properties.GroupStatus.between(1, 4),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).list()
        }

    }

    /**
     * 搜索关键字的群组
     */
    fun searchGroupsByKeyword(keyword: String, groupType: Int, tenantId: Int = 0): MutableList<SGroupInfoBean> {
        // 1 正常状态 2 第一次更新时的状态，需要下列第二步获取群主 3 群已删除 4 成功群主ID但未进群组
        // 1 成员状态 2 已是成员 3 成员退出 4 已被踢
        if(tenantId == 0){
            // Matches the keyword as a substring of GroupName. Any % or _ inside the keyword acts
            // as a SQL wildcard. An empty keyword matches every non-null name.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(groupType),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }else{
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(groupType),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }

    }

    /**
     * 搜索关键字的自己创建的订阅 自己创建的订阅，管理员或创建者名下的所有订阅
     */
    fun searchMySelfCreateSubscription(keyword: String, tenantId: Int = 0): MutableList<SGroupInfoBean> {
        // Gathers the imUserId of every UserInfo in the shared map. The result is null when the
        // map value is null.
        val mapUserInfo = appViewModel.userInfoMap.value as HashMap<Int, UserInfo>?
        val userInfos = mapUserInfo?.values?.map { userInfo -> userInfo.imUserId }

        // GroupType is fixed at 7, and only rows whose ImUserId is one of the gathered ids pass.
        if(tenantId == 0){
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(7),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.ImUserId.`in`(userInfos))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }else{
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(7),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.ImUserId.`in`(userInfos),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }

    }

    /**
     * 搜索能说话的群组
     */
    fun searchSpeechAbleGroup(keyword: String, tenantId: Int = 0): MutableList<SGroupInfoBean> {
        // 0 创建群，1 创建广播， 2 创建测试group; 8聊聊群组supergroup
        if(tenantId == 0){
            // GroupType is fixed at 1. GroupStatus must be something other than 0, 2 or 3. Rows
            // with a NULL status fail every notEq.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(1),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(0),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(2),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }else{
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(1),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(0),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(2),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }

    }

    /**
     * 管理员名下有发言权的订阅
     */
    fun searchSpeechAbleSubscription(keyword: String, tenantId: Int = 0): MutableList<SGroupInfoBean> {
        val mapUserInfo = appViewModel.userInfoMap.value as HashMap<Int, UserInfo>?
        val userInfos = mapUserInfo?.values?.map { userInfo -> userInfo.imUserId }

        // Builds one LIKE condition per id. For id 11 it becomes ManagerIds LIKE '%11%', a
        // substring test on the stored text. It is null when userInfos is null.
        val managerCreaterIds = userInfos?.toList()?.map { userId -> SGroupInfoBeanDao.Properties.ManagerIds.like("%$userId%") }

        // 0 创建群，1 创建广播， 2 创建测试group; managerIds当前群管理员名单; 8聊聊群组supergroup
        if(tenantId == 0){
            // The where() conditions are ANDed together. The whereOr() group is then ANDed with
            // them, so a row passes when ImUserId is among the ids or ManagerIds contains any one
            // of them. orEmpty() supplies no extra terms when the id list is null.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(7),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3))
                .whereOr(SGroupInfoBeanDao.Properties.ImUserId.`in`(userInfos), // 自己创建的
                    SGroupInfoBeanDao.Properties.ImUserId.`in`(userInfos),
                    *(managerCreaterIds.orEmpty().toTypedArray())) //名下在管理员中的
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }else{
            // Same as the branch above, with TenantId added to the ANDed conditions.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupName.like("%$keyword%"),
                    SGroupInfoBeanDao.Properties.GroupType.eq(7),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .whereOr(SGroupInfoBeanDao.Properties.ImUserId.`in`(userInfos), // 自己创建的
                    SGroupInfoBeanDao.Properties.ImUserId.`in`(userInfos),
                    *(managerCreaterIds.orEmpty().toTypedArray())) //名下在管理员中的
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }

    }


    /**
     * 检索所有订阅（除了群聊、广播、聊聊）
     */
    fun searchSubscription(tenantId: Int = 0): MutableList<SGroupInfoBean> {
        if(tenantId == 0){
            // GroupType 7 only. GroupStatus and MemberStatus use notEq(3), not the 1–4 range.
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupType.eq(7),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }else{
            return getSGroupInfoBeanDao().queryBuilder()
                .where(SGroupInfoBeanDao.Properties.GroupType.eq(7),
                    SGroupInfoBeanDao.Properties.GroupStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.MemberStatus.notEq(3),
                    SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
                .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().list()
        }

    }

    /**
     * 更新某个群的群名
     */
    fun updateGroupName(groupId: String, tenantId: Int, newName: String) {
        // Same lookup as searchByGroupId. It throws if more than one row shares groupId and
        // tenantId.
        val sGroupInfoBean = getSGroupInfoBeanDao().queryBuilder()
            .where(SGroupInfoBeanDao.Properties.GroupId.eq(groupId),
                SGroupInfoBeanDao.Properties.TenantId.eq(tenantId))
            .orderAsc(SGroupInfoBeanDao.Properties.CreationTime).build().unique()
        // When no row matches, nothing is written.
        sGroupInfoBean?.let {
            it.groupName = newName
            // Calls the DAO directly rather than this class's insertOrReplace, so creationTime is
            // not filled from creationDate here.
            getSGroupInfoBeanDao().insertOrReplace(it)
        }
    }

    /**
     * A lazy singleton. The getter builds the instance on first read, and because it never returns
     * null, the !! in get() cannot fail.
     */
    companion object {
        private var instance: SGroupsDbController? = null
            get() {
                if (field == null) {
                    field = SGroupsDbController()
                }
                return field
            }


        /**
         * The lock is on the companion object. Since instance is private and read only here, this
         * lock keeps two threads from each creating an instance.
         */
        @Synchronized
        fun get(): SGroupsDbController {
            return instance!!
        }

    }




}
