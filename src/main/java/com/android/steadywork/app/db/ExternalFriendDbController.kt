/*
 * Stores and queries the signed-in user's external contacts in a greenDAO table, handing them to
 * callers as ContactUserBean lists. Each method first resolves the DAO from a per-user database
 * named after steadyWorkId, then runs a query or delete. It converts between ExternalFriendBean
 * and ContactUserBean by writing JSON and parsing it back, so only fields whose JSON names match
 * carry over. The one piece of shared state is the lazily created companion instance handed out by
 * get().
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ExternalFriendBean
import com.android.steadywork.data.model.bean.contact.ExternalFriendBeanDao
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.GsonUtils

class ExternalFriendDbController {

    companion object {
        private var instance: ExternalFriendDbController? = null
        private fun getInstance(): ExternalFriendDbController {
            if (instance == null) {
                instance = ExternalFriendDbController()
            }
            return instance!!
        }

        /**
         * getInstance is private and only called here, so its null check and creation run under
         * the companion's lock.
         */
        @Synchronized
        fun get(): ExternalFriendDbController {
            return getInstance()
        }
    }

    private fun getExternalFriendBeanDao(): ExternalFriendBeanDao {
        // The DAO is looked up on each call, so calls follow whichever user is signed in. Null
        // user info gives the name app_null through string templating, and a null controller or
        // daoSession throws NullPointerException at the !!.
        return BaseDbController.getInstance("app_${appViewModel.getMyUserInfo()?.steadyWorkId}")?.daoSession!!.externalFriendBeanDao
    }

    /**
     * 查找所有
     */
    fun searchAll(): MutableList<ContactUserBean> {
        val datas: MutableList<ExternalFriendBean> = getExternalFriendBeanDao().queryBuilder().build().list()
        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 查找指定 my_tenant_id 的数据
     */
    fun searchAll(aliasSource: Int): MutableList<ContactUserBean> {
        // Here 0 is a real tenant value: searchAll(0) returns only rows with MyTenantId 0, unlike
        // the searches where aliasSource defaults to 0 and 0 means no tenant filter.
        val datas: MutableList<ExternalFriendBean> = getExternalFriendBeanDao()
            .queryBuilder()
            .where(ExternalFriendBeanDao.Properties.MyTenantId.eq(aliasSource))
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

        // An empty list has already returned, so no empty IN is built. Only imUserId is read from
        // the converted beans, and every row with a listed id is deleted whatever its MyTenantId.
        val externalFriendBeans: MutableList<ExternalFriendBean> = GsonUtils.fromJson(GsonUtils.toJson(list), object : TypeToken<List<ExternalFriendBean>>() {}.type)
        val uIds: MutableList<String> = mutableListOf()
        externalFriendBeans.forEach {
            uIds.add(it.imUserId)
        }
        //删除 imUserId 在 uIds 中的所有 ExternalFriendBean
        getExternalFriendBeanDao().queryBuilder()
            .where(ExternalFriendBeanDao.Properties.ImUserId.`in`(uIds))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 插入一条数据
     */
    fun insertOrReplace(contactUserBean: ContactUserBean) {
        // INSERT OR REPLACE: a stored row that collides on the primary key or a unique column is
        // replaced by this one.
        getExternalFriendBeanDao().insertOrReplace(GsonUtils.fromJson(GsonUtils.toJson(contactUserBean), ExternalFriendBean::class.java))
    }

    /**
     * 插入数据。如果有冲突则新数据将替换旧数据
     */
    fun insertOrReplaceInTx(list: List<ContactUserBean>) {
        getExternalFriendBeanDao().insertOrReplaceInTx(GsonUtils.fromJson<MutableList<ExternalFriendBean>>(GsonUtils.toJson(list), object : TypeToken<MutableList<ExternalFriendBean>>() {}.type))
    }

    /**
     * 清空
     */
    fun removeAll() {
        // Deletes every row in this user's table across all tenants, without detaching entities
        // already loaded into the DAO session.
        getExternalFriendBeanDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * 删除数据
     */
    fun removeWithIMUserId(imUserId: String, aliasSource: Int) {
        // The two conditions are ANDed and the tenant filter is always applied, so aliasSource 0
        // removes only rows stored with MyTenantId 0.
        getExternalFriendBeanDao().queryBuilder()
            .where(ExternalFriendBeanDao.Properties.ImUserId.eq(imUserId), ExternalFriendBeanDao.Properties.MyTenantId.eq(aliasSource))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * 查找单条数据
     */
    fun searchByImUserId(imUserId: String, aliasSource: Int = 0):  MutableList<ContactUserBean> {
        var datas: MutableList<ExternalFriendBean>
        // The apply block adds a where that greenDAO ANDs with the first: ("u1", 0) matches u1 in
        // any tenant, while ("u1", 5) matches only u1 with MyTenantId 5.
        datas = getExternalFriendBeanDao().queryBuilder()
            .where(ExternalFriendBeanDao.Properties.ImUserId.eq(imUserId))
            .apply { if (aliasSource != 0) where(ExternalFriendBeanDao.Properties.MyTenantId.eq(aliasSource)) }
            .build().list()

        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }

    /**
     * 按昵称或备注关键字查找
     */
    fun searchByKeyword(keyword: String, onlyFoundFriend: Boolean, aliasSource: Int = 0):  MutableList<ContactUserBean> {
        // The two flags choose one of four queries, and the whereOr group is ANDed with each later
        // where. For example, keyword li, onlyFoundFriend true and aliasSource 3 give (NickName
        // LIKE '%li%' OR UserAlias LIKE '%li%') AND MyTenantId = 3 AND IsFriend = true.
        var datas: MutableList<ExternalFriendBean>
        //onlyFoundFriend = true ，只搜索 IsFriend = true 的用户
        if (onlyFoundFriend)
        {
            //aliasSource = 0 ，则不进行 tenant id 查询
            datas = if (aliasSource == 0)
            {
                // The keyword goes into the LIKE pattern unescaped, so % and _ in it act as
                // wildcards, and an empty keyword matches any row with a non-null NickName or
                // UserAlias.
                getExternalFriendBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .where(ExternalFriendBeanDao.Properties.IsFriend.eq(true))
                    .build().list()
            }
            else
            {
                getExternalFriendBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .where(ExternalFriendBeanDao.Properties.MyTenantId.eq(aliasSource))
                    .where(ExternalFriendBeanDao.Properties.IsFriend.eq(true))
                    .build().list()
            }
        }
        else
        {
            //aliasSource = 0 ，则不进行 tenant id 查询
            datas = if (aliasSource == 0)
            {
                getExternalFriendBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .build().list()
            }
            else
            {
                getExternalFriendBeanDao().queryBuilder()
                    .whereOr(
                        ExternalFriendBeanDao.Properties.NickName.like("%${keyword}%"),
                        ExternalFriendBeanDao.Properties.UserAlias.like("%${keyword}%")
                    )
                    .where(ExternalFriendBeanDao.Properties.MyTenantId.eq(aliasSource))
                    .build().list()
            }
        }

        return GsonUtils.fromJson(
            GsonUtils.toJson(datas),
            object : TypeToken<List<ContactUserBean>>() {}.type
        )
    }
}
