/*
 * Stores and searches the current user's frequent contacts in a database table. Every method
 * fetches the DAO again through getFriendUserBeanDao, so each call uses the database named after
 * the signed-in user's steadyWorkId. Each method converts between ContactUserBean and
 * FriendUserBean by writing the value to JSON with Gson and parsing it back as the other type, so
 * only fields whose JSON names match are carried over. Writes use insert-or-replace, removals use
 * bulk delete queries, and reads filter on ImUserId, MyTenantId, NickName and UserAlias. All
 * callers share one instance, reached through get().
 */
package com.android.steadywork.app.db

import com.blankj.utilcode.util.GsonUtils
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.FriendUserBean
import com.android.steadywork.data.model.bean.contact.FriendUserBeanDao
import com.google.gson.reflect.TypeToken

/**
 * 常用联系人用户数据库表
 */
class FriendUserDbController {

    /**
     * Opens the database named "app_" plus the current steadyWorkId, so a change of user switches
     * tables. If getMyUserInfo() is null, the name becomes "app_null". The !! throws when
     * getInstance returns null.
     */
    private fun getFriendUserBeanDao(): FriendUserBeanDao {
        return BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.daoSession!!.friendUserBeanDao
    }

    /**
     * 删除常用联系人
     */
    fun delete(list: List<ContactUserBean>){
        // With an empty list, nothing is deleted and no JSON conversion is done.
        if (list.isEmpty())return
        // Converts the list to FriendUserBean only to read each imUserId. For example, contacts
        // with ids "a" and "b" remove every row whose ImUserId is "a" or "b", in any tenant.
        val imUserIds = GsonUtils.fromJson<List<FriendUserBean>>(
                GsonUtils.toJson(list),
                object : TypeToken<List<FriendUserBean>>() {}.type
            ).map {
                it.imUserId
            }
        // Deleting without detaching leaves any entities the session has cached in place.
        getFriendUserBeanDao().queryBuilder()
            .where(FriendUserBeanDao.Properties.ImUserId.`in`(imUserIds))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * 插入或更新常用联系人
     */
    fun insertOrReplace(contactUserBean: ContactUserBean){
        // Builds the entity by a JSON round trip, so a row with the same key is overwritten rather
        // than duplicated.
        getFriendUserBeanDao().insertOrReplace(GsonUtils.fromJson(GsonUtils.toJson(contactUserBean), FriendUserBean::class.java))
    }

    /**
     * 批量插入或更新常用联系人数据
     */
    fun insertOrReplaceInTx(list: List<ContactUserBean>){
        // Writes the whole converted list in one transaction.
        getFriendUserBeanDao().insertOrReplaceInTx(
            GsonUtils.fromJson<List<FriendUserBean>>(GsonUtils.toJson(list), object : TypeToken<List<FriendUserBean>>() {}.type)
        )
    }

    /**
     * 获取当前用户的所有常用联系人
     */
    fun searchAll():List<ContactUserBean>{
        // Returns every row for this user from all tenants.
        return GsonUtils.fromJson(
            GsonUtils.toJson(
                getFriendUserBeanDao().queryBuilder()
                    .build()
                    .list()
            ),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 从指定租户下搜索出来的联系人(不去除重复)
     */
    fun searchAll(myTenantId: Int):List<ContactUserBean>{
        // Returns only rows whose MyTenantId equals myTenantId. The same contact can appear more
        // than once.
        return GsonUtils.fromJson(
            GsonUtils.toJson(
                getFriendUserBeanDao().queryBuilder()
                    .where(FriendUserBeanDao.Properties.MyTenantId.eq(myTenantId))
                    .build()
                    .list()
            ),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 删除所有常用联系人
     */
    fun removeAll(){
        // Empties the table in the current user's database.
        getFriendUserBeanDao().queryBuilder()
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * 删除指定常用联系人
     */
    fun removeWithIMUserId(imUserId: String, myTenantId: Int){
        // Conditions passed to the same where are combined with AND, so only rows matching both
        // imUserId and myTenantId are removed.
        getFriendUserBeanDao().queryBuilder()
            .where(
                FriendUserBeanDao.Properties.ImUserId.eq(imUserId) ,
                FriendUserBeanDao.Properties.MyTenantId.eq(myTenantId)
            )
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * imUserId 必须是匹配全字符
     */
    fun searchByImUserId(imUserId: String, myTenantId: Int = 0):List<ContactUserBean>{
        // The tenant condition is added only when myTenantId is nonzero. For example,
        // searchByImUserId("u1") returns u1 from every tenant, while searchByImUserId("u1", 3)
        // returns it only from tenant 3.
        return GsonUtils.fromJson(
            GsonUtils.toJson(
                getFriendUserBeanDao().queryBuilder()
                    .where(FriendUserBeanDao.Properties.ImUserId.eq(imUserId))
                    .apply { if (myTenantId != 0) where(FriendUserBeanDao.Properties.MyTenantId.eq(myTenantId)) }
                    .build()
                    .list()
            ),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * myTenantId 为0(默认), 不区分租户
     */
    fun searchByKeyword(keyword: String, isNormal: Boolean, myTenantId: Int = 0): List<ContactUserBean>{
        // Collects the imUserIds held in userInfoMap, which the search excludes. The list is empty
        // when the map is null.
        val normalList = (appViewModel.userInfoMap.value)?.values?.map { it.imUserId } ?: emptyList()
        // The keyword matches as a substring of NickName or UserAlias, and that OR is combined
        // with AND against the exclusion list. A "%" or "_" inside the keyword acts as a LIKE
        // wildcard. For example, "li" matches a nickname of "Ali".
        return GsonUtils.fromJson(
            GsonUtils.toJson(
                if (isNormal){
                    if (myTenantId == 0){
                        getFriendUserBeanDao().queryBuilder()
                            .whereOr(
                                FriendUserBeanDao.Properties.NickName.like("%$keyword%"),
                                FriendUserBeanDao.Properties.UserAlias.like("%$keyword%")
                            )
                            .where(FriendUserBeanDao.Properties.ImUserId.notIn(normalList))
                            .build()
                            .list()
                    }else{
                        // Same as the branch above, with an added condition that limits rows to
                        // myTenantId.
                        getFriendUserBeanDao().queryBuilder()
                            .whereOr(
                                FriendUserBeanDao.Properties.NickName.like("%$keyword%"),
                                FriendUserBeanDao.Properties.UserAlias.like("%$keyword%")
                            )
                            .where(
                                FriendUserBeanDao.Properties.ImUserId.notIn(normalList),
                                FriendUserBeanDao.Properties.MyTenantId.eq(myTenantId)
                            )
                            .build()
                            .list()
                    }
                }else{
                    if (myTenantId == 0){
                        getFriendUserBeanDao().queryBuilder()
                            .whereOr(
                                FriendUserBeanDao.Properties.NickName.like("%$keyword%"),
                                FriendUserBeanDao.Properties.UserAlias.like("%$keyword%")
                            )
                            .where(FriendUserBeanDao.Properties.ImUserId.notIn(normalList))
                            .build()
                            .list()
                    }else{
                        getFriendUserBeanDao().queryBuilder()
                            .whereOr(
                                FriendUserBeanDao.Properties.NickName.like("%$keyword%"),
                                FriendUserBeanDao.Properties.UserAlias.like("%$keyword%")
                            )
                            .where(
                                FriendUserBeanDao.Properties.ImUserId.notIn(normalList),
                                FriendUserBeanDao.Properties.MyTenantId.eq(myTenantId)
                            )
                            .build()
                            .list()
                    }
                }
            ),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    companion object {

        private var instance: FriendUserDbController? = null

        private fun getInstance():FriendUserDbController{
            if (instance == null)
                instance = FriendUserDbController()
            return instance!!
        }

        @Synchronized
        fun get():FriendUserDbController{
            return getInstance()
        }

    }


}
