/*
 * Keeps a second greenDAO table of ExternalFriendDeleteBean rows in the same per-user database,
 * exposed through the same ContactUserBean-based calls as ExternalFriendDbController. Each method
 * resolves the DAO afresh from the signed-in user's steadyWorkId, then runs a query or delete.
 * Rows are converted to and from ContactUserBean by a JSON round trip, which carries over only
 * fields whose JSON names match. The controller is a lazily created singleton from get(); rows are
 * split by MyTenantId, and in the searches an aliasSource of 0 drops the tenant condition.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ExternalFriendDeleteBean
import com.android.steadywork.data.model.bean.contact.ExternalFriendDeleteBeanDao
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.GsonUtils

class ExternalFriendDeleteDbController {

    companion object {
        private var instance: ExternalFriendDeleteDbController? = null
        private fun getInstance(): ExternalFriendDeleteDbController {
            if (instance == null) {
                instance = ExternalFriendDeleteDbController()
            }
            return instance!!
        }

        /**
         * Synchronized so the private getInstance check-then-create runs under one lock; callers
         * must go through get().
         */
        @Synchronized
        fun get(): ExternalFriendDeleteDbController {
            return getInstance()
        }
    }

    private fun getExternalFriendDeleteBeanDao(): ExternalFriendDeleteBeanDao {
        // A null user info makes the name app_null by string templating, and if the controller or
        // its daoSession is null, the !! throws NullPointerException.
        return BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.daoSession!!.externalFriendDeleteBeanDao
    }

    /**
     * 查找所有
     */
    fun searchAll(): MutableList<ContactUserBean> {
        // Reads every row of all tenants; an empty table yields an empty list.
        val datas: MutableList<ExternalFriendDeleteBean> = getExternalFriendDeleteBeanDao().queryBuilder().build().list()
        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 查找指定 my_tenant_id 的数据
     */
    fun searchAll(aliasSource: Int): MutableList<ContactUserBean> {
        // The filter is applied even for 0, so searchAll(0) means tenant 0, not all tenants.
        val datas: MutableList<ExternalFriendDeleteBean> = getExternalFriendDeleteBeanDao()
            .queryBuilder()
            .where(ExternalFriendDeleteBeanDao.Properties.MyTenantId.eq(aliasSource))
            .build().list()
        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 删除用户
     */
    fun delete(list: List<ContactUserBean>) {
        if (list.isEmpty()) {
            return
        }

        // The ContactUserBean list is turned into ExternalFriendDeleteBean only to read imUserId.
        // The IN delete matches those ids in every tenant, so deleting [u1, u2] clears all rows of
        // u1 and u2.
        val externalFriendDeleteBeans: MutableList<ExternalFriendDeleteBean> = GsonUtils.fromJson(GsonUtils.toJson(list), object : TypeToken<List<ExternalFriendDeleteBean>>() {}.type)
        val uIds: MutableList<String> = mutableListOf()
        externalFriendDeleteBeans.forEach {
            uIds.add(it.imUserId)
        }
        //删除 imUserId 在 uIds 中的所有 ExternalFriendDeleteBean
        getExternalFriendDeleteBeanDao().queryBuilder()
            .where(ExternalFriendDeleteBeanDao.Properties.ImUserId.`in`(uIds))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 插入一条数据
     */
    fun insertOrReplace(contactUserBean: ContactUserBean) {
        // Written with INSERT OR REPLACE, so a row clashing on the key or a unique column is
        // overwritten.
        getExternalFriendDeleteBeanDao().insertOrReplace(GsonUtils.fromJson(GsonUtils.toJson(contactUserBean), ExternalFriendDeleteBean::class.java))
    }

    /**
     * 插入数据。如果有冲突则新数据将替换旧数据
     */
    fun insertOrReplaceInTx(list: List<ContactUserBean>) {
        // All rows go in one transaction, so a failing row leaves none of the list written; an
        // empty list writes nothing.
        getExternalFriendDeleteBeanDao().insertOrReplaceInTx(GsonUtils.fromJson<MutableList<ExternalFriendDeleteBean>>(GsonUtils.toJson(list), object : TypeToken<MutableList<ExternalFriendDeleteBean>>() {}.type))
    }

    /**
     * 清空
     */
    fun removeAll() {
        // Empties the table for this user in every tenant; already loaded entities are not
        // detached from the session.
        getExternalFriendDeleteBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * 删除数据
     */
    fun removeWithIMUserId(imUserId: String, aliasSource: Int) {
        // Unlike searchByImUserId, the tenant condition is never skipped here:
        // removeWithIMUserId("u1", 0) deletes only u1 rows stored with MyTenantId 0.
        getExternalFriendDeleteBeanDao().queryBuilder()
            .where(ExternalFriendDeleteBeanDao.Properties.ImUserId.eq(imUserId), ExternalFriendDeleteBeanDao.Properties.MyTenantId.eq(aliasSource))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 查找单条数据
     */
    fun searchByImUserId(imUserId: String, aliasSource: Int = 0):  MutableList<ContactUserBean> {
        var datas: MutableList<ExternalFriendDeleteBean>
        // Can return several rows for one imUserId, or an empty list.
        //aliasSource = 0 ，则不进行 tenant id 查询
        datas = if (aliasSource == 0)
        {
            getExternalFriendDeleteBeanDao().queryBuilder()
                .where(ExternalFriendDeleteBeanDao.Properties.ImUserId.eq(imUserId))
                .build().list()
        }
        else
        {
            // Passing two conditions to one where ANDs them, the same as chaining where calls:
            // ("u1", 5) matches ImUserId u1 AND MyTenantId 5.
            getExternalFriendDeleteBeanDao().queryBuilder()
                .where(ExternalFriendDeleteBeanDao.Properties.ImUserId.eq(imUserId), ExternalFriendDeleteBeanDao.Properties.MyTenantId.eq(aliasSource))
                .build().list()
        }

        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 按昵称或备注关键字查找
     */
    fun searchByKeyword(keyword: String, onlyFoundFriend: Boolean, aliasSource: Int = 0):  MutableList<ContactUserBean> {
        var datas: MutableList<ExternalFriendDeleteBean>
        if (onlyFoundFriend)
        {
            //aliasSource = 0 ，则不进行 tenant id 查询
            datas = if (aliasSource == 0)
            {
                // The keyword is placed in %keyword% unescaped, so % and _ inside it are
                // wildcards. An empty keyword matches every row whose NickName or UserAlias is
                // non-null, and rows where both are null never match.
                getExternalFriendDeleteBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendDeleteBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendDeleteBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .build().list()
            }
            else
            {
                // The whereOr group is ANDed with the tenant where: keyword li with aliasSource 3
                // gives (NickName LIKE '%li%' OR UserAlias LIKE '%li%') AND MyTenantId = 3.
                getExternalFriendDeleteBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendDeleteBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendDeleteBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .where(ExternalFriendDeleteBeanDao.Properties.MyTenantId.eq(aliasSource))
                    .build().list()
            }
        }
        else
        {
            //aliasSource = 0 ，则不进行 tenant id 查询
            datas = if (aliasSource == 0)
            {
                getExternalFriendDeleteBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendDeleteBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendDeleteBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .build().list()
            }
            else
            {
                getExternalFriendDeleteBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendDeleteBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendDeleteBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .where(ExternalFriendDeleteBeanDao.Properties.MyTenantId.eq(aliasSource))
                    .build().list()
            }
        }

        // Rows are returned as ContactUserBean through the same JSON round trip as the other
        // searches; no match gives an empty list.
        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }
}
