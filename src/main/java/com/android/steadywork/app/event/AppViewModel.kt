/*
 * Holds the app-wide shared state for one signed-in user: their own UserInfo for each tenant,
 * contact and external-friend caches, the enterprise list and enterprise app list, and observable
 * UI flags. Lookup methods read only the in-memory maps. The save and remove methods update both a
 * map and the matching database controller. They write through the global appViewModel instance
 * rather than `this`. Enterprise app data comes in through applyEnterpriseAppListResponse, which
 * filters the list, detects a change, stores it, updates tab flags, caches it per tenant,
 * registers notification apps and then fires the change event. clear() empties the contact, group,
 * org, tag and reminder caches.
 */
package com.android.steadywork.app.event

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.db.ContactUserDbController
import com.android.steadywork.app.db.ExternalFriendDbController
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.SettingUtil
import com.android.steadywork.data.model.bean.CountryBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.contact.ContactOrgBean
import com.android.steadywork.data.model.bean.contact.ContactTreeUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.Tag
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.ContactOrgResp
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.im.imsdk.appExt.NotificationApplicationManager
import com.im.imsdk.conversation.Conversation
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.util.Logger
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Eventbus，Application 级别的viewModel
 */
class AppViewModel : BaseViewModel() {


    /**
     * Static helpers that read the global appViewModel, so Java callers can use them without an
     * instance.
     */
    companion object {
        @JvmStatic
        fun isEnterpriseAppEnable(
            enterpriseId: Int,
            applicationType: ApplicationType
        ): Boolean {
            // A null app list means nothing is loaded yet, so every app counts as disabled. For
            // example, tenant 5 with a Meeting app in the list returns true, and an unloaded list
            // returns false.
            val enterpriseAppList = appViewModel.enterpriseAppList.value ?: return false
            for (enterpriseAppBean in enterpriseAppList) {
                if (enterpriseAppBean.tenantId == enterpriseId &&
                    enterpriseAppBean.applicationType == applicationType.type
                ) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Keyed by tenant id, with one UserInfo per tenant the user belongs to. The getMy* lookups and
     * canPublishNotice resolve through this map.
     */
    var userInfoMap: UnPeekLiveData<HashMap<Int, UserInfo>> =
        UnPeekLiveData.Builder<HashMap<Int, UserInfo>>().setAllowNullValue(false).create()

    /**
     * Null values are allowed here and in token, so either can be reset to null.
     */
    var archOrgResp: UnPeekLiveData<ContactOrgResp> =
        UnPeekLiveData.Builder<ContactOrgResp>().setAllowNullValue(true).create()

    var token: UnPeekLiveData<String> =
        UnPeekLiveData.Builder<String>().setAllowNullValue(true).create()

    /**
     * Both maps are keyed by a Long id and are emptied by clear().
     */
    val contactUserTreeMap = ConcurrentHashMap<Long, ContactTreeUserBean>()
    val contactUserMap = ConcurrentHashMap<Long, ContactUserBean>() // 当前企业的所有员工

    val contactPCOnlineMap = ConcurrentHashMap<String, Int>()

    /**
     * Seeded in init from SettingUtil. The same holds for appColor and appAnimation.
     */
    var systemStyle = EventLiveData<Int>()

    var appColor = EventLiveData<Int>()

    var appAnimation = EventLiveData<Int>()

    var loginStatus = MutableLiveData(false)

    /**
     * Plain list that clear() does not touch.
     */
    var countryList = mutableListOf<CountryBean>()

    // 所有企业的全量通讯录
    var contactKeyIMUserIdMap = ConcurrentHashMap<String, ContactUserBean>()

    // 外部好友的通讯录
    var externalFriendKeyIMUserIdMap = ConcurrentHashMap<String, ContactUserBean>()

    // 已删除好友的通讯录
    var externalFriendDeleteKeyIMUserIdMap = ConcurrentHashMap<String, ContactUserBean>()

    /**
     * Entries with tenantId 0 or below are skipped by getEnterpriseCount and by the meeting-tenant
     * search.
     */
    var enterpriseList = EventLiveData<List<EnterpriseInfo>>()

    /**
     * Written only as the already filtered list from applyEnterpriseAppListResponse. It is read by
     * isEnterpriseAppEnable and by the change check.
     */
    var enterpriseAppList = EventLiveData<List<EnterpriseAppBean>>()

    var archOrgMap = ConcurrentHashMap<Int, ContactOrgResp>()

    val contactOrgMap = ConcurrentHashMap<Int, ContactOrgBean>() // 当前企业的所有部门

    /**
     * Plain HashMap, unlike the concurrent maps above. clear() leaves it and orgBeanTreeMap
     * untouched.
     */
    var allOrgList = hashMapOf<Int, List<ContactOrgBean>>() // 所有企业的所有部门

    val orgBeanTreeMap = hashMapOf<Int, ContactOrgBean>() // 通讯录组织树

     var companyTagMap:LinkedHashMap<Int, List<Tag>> = LinkedHashMap()

    /**
     * Starts at 0. Lookups fall back to it when no positive tenant id is given.
     */
    val currentTenantId = MutableLiveData(0)
    val currentOrg = MutableLiveData<ContactOrgBean>()

    var selectedCountry = EventLiveData<CountryBean>()

    var checkUpdate = EventLiveData<Boolean>()

    val forceLogoutDialogIsShowing = MutableLiveData<Boolean>(false)

    val isCurrentRunningForegrounded = EventLiveData<Boolean>()

    // 下面是客户端连接通知
    val imWebSocketConnectStatus = UnPeekLiveData<Boolean>()

    // 下面是网络链接变换
    val networkConnectStatus = MutableLiveData(true)

    // 当前企业群组ID
    var groupListMap: ConcurrentHashMap<String, SGroupInfoBean> = ConcurrentHashMap()
    val messagePageFinish = MutableLiveData(false)

    // 待办提醒
    val todoReminderList =
        mutableSetOf<TodoRemindBean>()
    /**
     * Both reminder sets hold each equal bean once and are emptied by clear().
     */
    val scheduleReminderList =
        mutableSetOf<ScheduleRemindBean>()
    var getUnreadStatus = MutableLiveData(0)

    /**
     * All four tab flags start as true until updateMainTabVisibilityByApps sees the real app list.
     */
    var showMainTableCalendar: MutableLiveData<Boolean> = MutableLiveData(true)

    var showMainTableEmail: MutableLiveData<Boolean> = MutableLiveData(true)

    var showMainTableCloud: MutableLiveData<Boolean> = MutableLiveData(true)

    var showMainTableMeeting: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Runs once at construction, so the token and display settings are ready before any observer
     * attaches.
     */
    init {
        token.value = CacheUtil.getToken()
        systemStyle.value = SettingUtil.getSystemStyle()
        appColor.value = SettingUtil.getColor(appContext)
        appAnimation.value = SettingUtil.getListMode()
    }

    /**
     * 从内存中获取通讯录联系人信息
     *
     * 此函数首先从内存中的企业联系人映射中检索联系人信息，如果不存在或企业不匹配，
     * 则从内存中的外部联系人映射中检索。
     *
     * @param imUserId 联系人的IM用户ID，用于检索联系人信息
     * @param tenantId 联系人所属企业的ID，默认为0，表示根企业
     * @return 返回找到的联系人信息，如果没有找到则返回null
     */
    fun getContactUserInfo(imUserId: String?, tenantId: Int = 0): ContactUserBean? {
        // A null or empty id returns null before any map access.
        if (imUserId.isNullOrEmpty()) {
            return null
        }
        //如果内存中存在
        if (contactKeyIMUserIdMap.containsKey(imUserId)) {
            // A contact with myTenantId 0 matches whatever tenant is asked for. For example, a
            // contact stored with myTenantId 0 is returned for tenantId 8. One stored with 3 is
            // returned only for tenantId 3.
            if (contactKeyIMUserIdMap[imUserId]?.myTenantId == 0) {
                return contactKeyIMUserIdMap[imUserId]
            }
            if (contactKeyIMUserIdMap[imUserId]?.myTenantId == tenantId) {
                return contactKeyIMUserIdMap[imUserId]
            }
        }
        // External friends are keyed by id plus tenant. Looking up "u1" in tenant 5 reads key
        // "u1_5" and gives null when it is absent.
        return externalFriendKeyIMUserIdMap["${imUserId}_$tenantId"]
    }

    fun getMyUserInfo(tenantId: Int = 0): UserInfo? {
        val userMap = userInfoMap.value ?: return null
        // A positive tenantId is used directly. Otherwise the current tenant is used, and a null
        // current tenant makes the whole function return null. For example, getMyUserInfo(0) with
        // current tenant 3 returns the entry for key 3.
        return userMap[if (tenantId > 0) tenantId else currentTenantId.value ?: return null]
    }

    /**
     * 移除联系人信息
     *
     * 本函数负责从不同的数据库和内存映射中移除联系人信息。它根据联系人是否为外部朋友，
     * 来确定是从外部朋友数据库还是普通联系人数据库中移除联系人信息。
     * 移除操作同时会更新内存中的联系人映射，以确保数据的一致性。
     *
     * @param contactUserBean 联系人的信息，用于确定要移除的数据库和内存映射
     */
    fun removeContactUserInfo(contactUserBean: ContactUserBean) {
        // The flag picks the store. External friends are removed by id and tenant, and regular
        // contacts by id alone, from both the database and memory.
        if (contactUserBean.isExternalFriend) {
            ExternalFriendDbController.get().removeWithIMUserId(contactUserBean.imUserId, contactUserBean.myTenantId)
            appViewModel.externalFriendKeyIMUserIdMap.remove("${contactUserBean.imUserId}_${contactUserBean.myTenantId}")
        } else {
            ContactUserDbController.get().removeWithIMUserId(contactUserBean.imUserId)
            appViewModel.contactKeyIMUserIdMap.remove(contactUserBean.imUserId)
        }
    }

    /**
     * 保存联系人信息
     *
     * 本函数负责将联系人信息保存到相应的数据库和内存中。它根据联系人是否为外部朋友
     * 来决定将信息保存到哪个数据库，并且在保存到数据库之前，还会更新相应的内存映射。
     * 如果需要，函数还支持将联系人信息保存到数据库中。
     *
     * @param contactUserBean 需要保存的联系人信息
     * @param needSave 是否需要将联系人信息保存到数据库
     */
    fun saveContactUserInfo(contactUserBean: ContactUserBean, needSave: Boolean) {
        // 检查联系人ID是否有效
        if (contactUserBean.imUserId.isNullOrEmpty()) {
            // Beans without an IM id are dropped, since they could not be keyed.
            return
        }
        // 如果是外部朋友，则处理外部朋友的保存逻辑
        if (contactUserBean.isExternalFriend) {
            // Memory is updated even when needSave is false, so lookups see the bean right away.
            appViewModel.externalFriendKeyIMUserIdMap["${contactUserBean.imUserId}_${contactUserBean.myTenantId}"] = contactUserBean
            if (needSave) {
                ExternalFriendDbController.get().insertOrReplace(contactUserBean)
            }
        } else {
            // 如果不是外部朋友，则处理普通联系人的保存逻辑
            appViewModel.contactKeyIMUserIdMap[contactUserBean.imUserId] = contactUserBean
            if (needSave) {
                ContactUserDbController.get().insertOrReplace(contactUserBean)
            }
        }
    }

    /**
     * 根据IM用户ID获取当前用户信息
     *
     * @param imUserId 当前用户IM用户ID，用于标识特定用户
     * @return 返回一个UserInfo对象，包含用户的详细信息如果找不到用户则返回null
     */
    fun getMyUserInfo(imUserId: String?): UserInfo? {
        // 如果IM用户ID为空，则获取当前企业的用户信息
        if (imUserId.isNullOrEmpty()) {
            // An empty id falls back to the current tenant's own info through the tenant overload.
            return getMyUserInfo(0)
        }
        // 否则，在用户信息映射中搜索匹配的IM用户ID
        return userInfoMap.value?.values?.firstOrNull { it.imUserId == imUserId }
    }

    /**
     * External friends are matched first, by group id and tenant, with a linear scan over all of
     * them. Only then is the conversation's leadId looked up in the contact map, using the same
     * tenant-0-matches-all rule.
     */
    fun getContactUserInfo(conversation: Conversation?): ContactUserBean? {
        if (conversation == null) {
            return null;
        }
        val friendInfo = externalFriendKeyIMUserIdMap.values.firstOrNull {
            it.imGroupId == conversation.groupID && it.myTenantId == conversation.tenantId
        }
        if (friendInfo != null) {
            return friendInfo;
        }
        val contactBean = contactKeyIMUserIdMap[conversation.leadId];
        if (contactBean?.myTenantId == 0 || contactBean?.myTenantId == conversation.tenantId) {
            return contactBean;
        }
        return null;
    }

    /**
     * Same split as the bean overload, for callers that hold only the id, tenant and friend flag.
     */
    fun removeContactUserInfo(imUserId: String, tenantId: Int, isFriend: Boolean) {
        if (isFriend) {
            ExternalFriendDbController.get().removeWithIMUserId(imUserId, tenantId)
            appViewModel.externalFriendKeyIMUserIdMap.remove("${imUserId}_$tenantId")
        } else {
            ContactUserDbController.get().removeWithIMUserId(imUserId)
            appViewModel.contactKeyIMUserIdMap.remove(imUserId)
        }
    }

    /**
     * 保存联系人用户信息如果需要保存，则将其存储到相应的数据库和内存中
     *
     * 此函数遍历传入的联系人用户信息列表，根据每个联系人的不同类型（普通联系人或外部朋友），
     * 将其信息存储在内存中（通过映射表），并在需要的情况下将其保存到数据库中。
     *
     * @param contactUserBeans 待保存的联系人用户信息列表
     * @param needSave 布尔值，指示是否需要将联系人信息保存到数据库中
     */
    fun saveContactUserInfo(contactUserBeans: List<ContactUserBean>, needSave: Boolean) {
        // Beans are batched so each database gets one insertOrReplaceInTx call. Both calls run
        // when needSave is true, even if a list is empty.
        val saveExternalFriendList = mutableListOf<ContactUserBean>()
        val saveContactUserList = mutableListOf<ContactUserBean>()
        // 遍历联系人列表
        contactUserBeans.forEach {
            // 确保联系人的IM用户ID有效
            if (!it.imUserId.isNullOrEmpty()) {
                // 如果是外部朋友，则保存到外部朋友映射表和列表中
                if (it.isExternalFriend) {
                    appViewModel.externalFriendKeyIMUserIdMap["${it.imUserId}_${it.myTenantId}"] = it
                    saveExternalFriendList.add(it)
                } else { // 如果是普通联系人，则保存到联系人映射表和列表中
                    appViewModel.contactKeyIMUserIdMap[it.imUserId] = it
                    saveContactUserList.add(it)
                }
            }
        }
        // 如果需要，将保存的外部朋友和联系人信息插入到数据库中
        if (needSave) {
            ExternalFriendDbController.get().insertOrReplaceInTx(saveExternalFriendList)
            ContactUserDbController.get().insertOrReplaceInTx(saveContactUserList)
        }
    }

    /**
     * 根据租户ID和用户ID获取联系人信息
     *
     * 本函数旨在通过租户ID和用户ID从通讯录中查找特定的联系人信息。
     * 它首先检查用户ID是否为空，如果为空则返回null。
     * 随后，它遍历所有联系人，寻找与给定租户ID和用户ID匹配的联系人信息。
     *
     * @param tenantId 租户ID，用于标识特定的租户。
     * @param userId 用户ID，用于查找特定的联系人。可能为空。
     * @return 返回匹配的联系人信息，如果未找到则返回null。
     */
    fun getContactUserInfo(tenantId: Int, userId: Long?): ContactUserBean? {
        // 如果用户ID为空，直接返回null
        if (userId == null) {
            // Matches on the bean's tenantId field, not myTenantId as the IM-id lookups do, and
            // scans every contact.
            return null
        }
        // 遍历所有联系人，寻找匹配的租户ID和用户ID
        return contactKeyIMUserIdMap.values.firstOrNull { it.tenantId == tenantId && it.userId == userId }
    }

    /**
     * Tries the given tenant, then the current tenant, then "". For example, tenant 7 with no
     * entry and current tenant 3 gives tenant 3's imUserId.
     */
    fun getMyImUserIdByTenantId(tenantId: Int): String {
        return userInfoMap.value?.get(tenantId)?.imUserId
            ?: userInfoMap.value?.get(currentTenantId.value ?: return "")?.imUserId ?: ""
    }

    /** [getMyImUserIdList] in property form: the user's IM ids, one per tenant */
    @get:JvmName("myImUserIds")
    val myImUserIdList: List<String> get() = getMyImUserIdList()

    /**
     * Yields one id per UserInfo entry, in map order. A null map gives an empty list.
     */
    fun getMyImUserIdList(): List<String> {
        return userInfoMap.value?.values?.map {
            it.imUserId
        } ?: emptyList()
    }

    /**
     * 根据IM用户ID获取租户ID
     *
     * 本函数通过给定的IM用户ID，从用户信息映射中查找并返回对应的租户ID。
     * 如果找不到匹配的用户信息，则返回当前租户ID，如果当前租户ID也不存在，则返回0。
     *
     * @param imUserId 用户的即时通讯用户ID。
     * @return 返回找到的租户ID，如果找不到则返回当前租户ID或0。
     */
    fun getMyTenantIdByImUserId(imUserId: String): Int {
        // 尝试从用户信息映射中找到与给定IM用户ID匹配的用户信息
        val userInfo = userInfoMap.value?.values?.firstOrNull { it.imUserId == imUserId }
        // 如果找到了匹配的用户信息，则返回其租户ID
        return userInfo?.tenantId ?: currentTenantId.value ?: 0
    }

    /**
     * 获取我的租户ID集合
     *
     * 本函数旨在返回当前用户拥有的所有租户ID的集合。通过查询用户信息映射表，
     * 函数提取并返回映射表中的所有键，这些键即为租户ID。
     *
     * @return 返回一个包含用户所有租户ID的集合。
     */
    fun getMyTenantIdList(): Set<Int> {
        // 从用户信息映射表中提取所有键（租户ID）并返回
        return userInfoMap.value?.keys ?: emptySet()
    }

    /**
     * Reads only the current tenant's entry. A null current tenant or a missing entry yields "".
     */
    val steadyWorkUserId: String
        get() {
            return userInfoMap.value?.get(currentTenantId.value ?: return "")?.steadyWorkUserId ?: ""
        }

    /**
     * Both tenant lookups scan enterpriseList and return the first match. A missing list gives
     * null or "".
     */
    fun getTenantEnterpriseInfo(tenantId: Int): EnterpriseInfo? {
        return enterpriseList.value?.firstOrNull { it.tenantId == tenantId }
    }

    fun getTenantName(tenantId: Int): String {
        return enterpriseList.value?.firstOrNull { it.tenantId == tenantId }?.name ?: ""
    }

    /**
     * Ignores tenants entirely and returns the cached contact for the id, if there is one.
     */
    fun getUserForAllEnterprise(imUserId: String?): ContactUserBean? {
        if (imUserId.isNullOrEmpty()) {
            return null
        }
        //如果内存中存在
        if (contactKeyIMUserIdMap.containsKey(imUserId)) {
            return contactKeyIMUserIdMap[imUserId]
        }
        return null
    }

    fun hasMeetingApp(tenantId: Int): Boolean {
        return isEnterpriseAppEnable(tenantId, ApplicationType.Meeting)
    }

    /**
     * Round-robin search for another tenant with a Meeting app. Only positive tenant ids are used,
     * and the cached list is read when the LiveData is empty. With tenants [1,2,3,4], current 2
     * and Meeting only on 1, the first loop checks 3 and 4, and the wrap loop then checks index 0
     * and returns 1. The current tenant itself is never checked here.
     */
    private fun findNextMeetingTenantId(currentTenantId: Int): Int? {
        val tenantList = enterpriseList.value?.filter { it.tenantId > 0 }
            ?: CacheUtil.getEnterpriseList(true).filter { tenantId -> tenantId.tenantId > 0 }
        if (tenantList.isEmpty()) {
            return null
        }
        val currentIndex = tenantList.indexOfFirst { it.tenantId == currentTenantId }
        // When the current tenant isn't in the list, the search simply starts at the first entry.
        val searchStart = when {
            currentIndex >= 0 -> currentIndex + 1
            else -> 0
        }
        for (index in searchStart until tenantList.size) {
            val nextTenantId = tenantList[index].tenantId
            if (hasMeetingApp(nextTenantId)) {
                return nextTenantId
            }
        }
        val searchEnd = if (currentIndex >= 0) currentIndex else tenantList.size
        for (index in 0 until searchEnd) {
            val nextTenantId = tenantList[index].tenantId
            if (hasMeetingApp(nextTenantId)) {
                return nextTenantId
            }
        }
        return null
    }

    /**
     * 根据IM用户ID从内存中获取企业通讯录联系人信息（不包含外部联系人）
     *
     * 此函数只从内存中的企业联系人映射中检索联系人信息。
     *
     * @param imUserId 联系人的IM用户ID，用于检索联系人信息
     * @param tenantId 联系人所属企业的ID，默认为0，表示根企业
     * @return 返回找到的联系人信息，如果没有找到则返回null
     */
    fun getContactUserInfoNotExternal(imUserId: String?, tenantId: Int = 0): ContactUserBean? {
        // 如果IM用户ID为空，则直接返回null
        if (imUserId.isNullOrEmpty()) {
            return null
        }
        // 尝试从内存中的联系人映射中检索联系人信息
        if (contactKeyIMUserIdMap.containsKey(imUserId)) {
            if (contactKeyIMUserIdMap[imUserId]?.myTenantId == 0) {
                return contactKeyIMUserIdMap[imUserId]
            }
            if (contactKeyIMUserIdMap[imUserId]?.myTenantId == tenantId) {
                return contactKeyIMUserIdMap[imUserId]
            }
        }
        return null
    }

    /**
     * Plain id lookup in the contact map, with no tenant rule and no external fallback.
     */
    fun getContactUserInfoWithoutTenantId(imUserId: String?): ContactUserBean? {
        if (imUserId.isNullOrEmpty()) {
            return null
        }
        return contactKeyIMUserIdMap[imUserId]
    }

    /**
     * Returns the nickname from the tenant that actually hosts meetings, or "" when there is no
     * UserInfo for it.
     */
    fun getMeetingTenantNickName(tenantId: Int = currentTenantId.value ?: 0): String {
        val effectiveTenantId = resolveMeetingTenantId(tenantId)
        return getMyUserInfo(effectiveTenantId)?.nickName ?: ""
    }

    /**
     * Keeps the given tenant if it has Meeting. Otherwise it takes the next tenant that does, and
     * falls back to the given one when none do.
     */
    fun resolveMeetingTenantId(tenantId: Int = currentTenantId.value ?: 0): Int {
        if (hasMeetingApp(tenantId)) {
            return tenantId
        }
        return findNextMeetingTenantId(tenantId) ?: tenantId
    }

    /**
     * Identity of an app entry used for change detection. For example, tenant 5, type 3 and group
     * g1 give "5_3_g1".
     */
    private fun enterpriseAppKey(bean: EnterpriseAppBean): String {
        return "${bean.tenantId}_${bean.applicationType}_${bean.imGroupID}"
    }

    /**
     * A missing old list counts as changed, and so does a different size. Otherwise the lists
     * count as changed only if some new key is absent from the old key set, so order and repeated
     * entries are not compared.
     */
    fun isEnterpriseAppListChanged(newList: List<EnterpriseAppBean>): Boolean {
        val oldList = enterpriseAppList.value ?: return true
        if (oldList.size != newList.size) {
            return true
        }
        val oldKeys = oldList.map { enterpriseAppKey(it) }.toSet()
        return newList.any { enterpriseAppKey(it) !in oldKeys }
    }

    fun notifyEnterpriseAppChangedIfNeeded(
        resp: List<EnterpriseAppBean>,
        forceNotify: Boolean = false
    ) {

        Logger.error("TAG", ": notifyEnterpriseAppChangedIfNeeded ${isEnterpriseAppListChanged(resp)}")
        if (forceNotify || isEnterpriseAppListChanged(resp)) {
            // Sets the shared event so observers reload their app-dependent UI.
            eventViewModel.enterpriseAppChangeEvent.value = true
        }
    }

    /**
     * By default the registry is emptied first, so it ends up matching resp exactly. Passing false
     * adds entries on top.
     */
    fun syncNotificationApplications(
        resp: List<EnterpriseAppBean>,
        clearExisting: Boolean = true
    ) {
        if (clearExisting) {
            NotificationApplicationManager.clear()
        }
        resp.forEach { app ->
            NotificationApplicationManager.addApplication(
                app.tenantId,
                app.applicationType,
                app.imGroupID
            )
        }
    }

    fun applyEnterpriseAppListResponse(
        response: List<EnterpriseAppBean>
    ) {

        // Types in the ignore list are dropped before anything is stored, compared or registered.
        val filteredList = response.filter {
            !EnterpriseAppBean.ignoreEnterpriseAppList.contains(it.applicationType)
        }

        // Must run before enterpriseAppList is overwritten, or the list would be compared with
        // itself and never count as changed.
        val appListChanged = isEnterpriseAppListChanged(filteredList)
        enterpriseAppList.value = filteredList.toMutableList()
        updateMainTabVisibilityByApps(filteredList)
        // The app cache is written per tenant. Tenants with no apps in the response get no write,
        // so any earlier cached list for them stays.
        filteredList.groupBy { it.tenantId }.forEach { (tenantId, apps) ->
            CacheUtil.setEnterpriseAppList(tenantId, apps.toMutableList())
        }
        syncNotificationApplications(filteredList)
        if (appListChanged) {
            eventViewModel.enterpriseAppChangeEvent.value = true
        }
    }

    /**
     * 更新主标签页可见性根据应用列表
     *
     * 该函数遍历传入的应用列表，检查是否存在与特定应用类型（日程、电子邮件、云硬盘、会议）匹配的应用。
     * 如果存在，则设置相应类型的主标签页为可见，否则设置为不可见。
     *
     * @param resp 应用列表，包含应用的类型信息。
     */
    fun updateMainTabVisibilityByApps(resp: List<EnterpriseAppBean>) {
        // 判断应用列表中是否存在日程类型的应用，并更新日历标签页的可见性
        val hasSchedule = resp.any { it.applicationType == ApplicationType.Schedule.type }
        // Each flag is set only when it differs, because setValue notifies observers even for an
        // equal value.
        if (hasSchedule != showMainTableCalendar.value) {
            showMainTableCalendar.value = hasSchedule
        }
        // 判断应用列表中是否存在电子邮件类型的应用，并更新邮箱标签页的可见性
        val hasEmail = resp.any { it.applicationType == ApplicationType.Email.type }
        if (hasEmail != showMainTableEmail.value) {
            showMainTableEmail.value = hasEmail
        }
        // 判断应用列表中是否存在云硬盘类型的应用，并更新云硬盘标签页的可见性
        val hasCloudDrive = resp.any { it.applicationType == ApplicationType.CloudDrive.type }
        if (hasCloudDrive != showMainTableCloud.value) {
            showMainTableCloud.value = hasCloudDrive
        }
        //当前应用列表有会议
        val hasMeeting = resp.any { it.applicationType == ApplicationType.Meeting.type }
        if (hasMeeting != showMainTableMeeting.value) {
            showMainTableMeeting.value = hasMeeting
        }
    }

    /**
     * 检查给定企业ID是否拥有发布公告的权限
     *
     * 此方法用于验证特定企业ID是否拥有将信息发布到其员工的权限如果企业ID有效并且拥有发布权限，则方法返回true
     * 这是对企业权限管理的一个简单检查，确保只有授权的企业才能发布内容
     *
     * @param enterpriseId 需要检查权限的企业ID。如果此值大于0，则方法将检查该企业的权限，否则检查所有企业
     * @return 返回布尔值，表示给定的企业ID是否拥有发布权限true表示有权限，false表示无权限
     */
    fun canPublishNotice(enterpriseId: Int = 0): Boolean {
        // 检查输入的企业ID是否大于0，如果是，则进行进一步的权限检查
        if (enterpriseId > 0) {
            // A positive id needs both the user's isNotice flag in that tenant and an enabled
            // Notice app there.
            val userInfoMap = getMyUserInfo(enterpriseId)
            if (userInfoMap == null || !userInfoMap.isNotice
                || !isEnterpriseAppEnable(enterpriseId, ApplicationType.Notice)
            ) {
                return false
            }
            return true
        }
        // 检查用户信息映射中的企业，以确定是否有任何企业拥有发布权限
        userInfoMap.value?.values?.let {
            // For id 0 or below, any tenant where both conditions hold is enough to return true.
            it.forEach { info ->
                if (info.isNotice && isEnterpriseAppEnable(info.tenantId, ApplicationType.Notice)) {
                    return true
                }
            }
        }
        // 如果没有企业拥有发布权限，则返回false
        return false
    }

    /**
     * Only caches are reset. The token, loginStatus, enterpriseList, enterpriseAppList,
     * currentTenantId, allOrgList and orgBeanTreeMap keep their values.
     */
    fun clear() {
        userInfoMap.clear()
        archOrgMap.clear()

        imWebSocketConnectStatus.value = false
        //通讯录联系人
        contactUserTreeMap.clear()
        contactUserMap.clear()

        contactOrgMap.clear()
        contactKeyIMUserIdMap.clear()
        externalFriendKeyIMUserIdMap.clear()
        externalFriendDeleteKeyIMUserIdMap.clear()
        groupListMap.clear()

        todoReminderList.clear()
        scheduleReminderList.clear()

        companyTagMap.clear();
    }

    /**
     * Counts only entries with a positive tenantId, and gives 0 when the list is unset.
     */
    fun getEnterpriseCount(): Int {
        return enterpriseList.value?.count {
            it.tenantId > 0
        } ?: 0
    }

    /**
     * 从内存和数据库中移除外部联系人信息
     *
     * 此函数遍历传入的外部联系人列表，
     * 并从 `externalFriendKeyIMUserIdMap` 中移除相应的外部联系人信息
     *
     * @param contactUserBeans 要移除的外部联系人信息列表
     */
    fun removeFriendInfo(contactUserBeans: List<ContactUserBean>) {
        // 存储实际从内存中删除的联系人列表
        val deleteExternalFriendList = mutableListOf<ContactUserBean>()
        // 遍历要删除的外部联系人列表
        contactUserBeans.forEach {
            // 检查当前联系人是否在 `externalFriendKeyIMUserIdMap` 中
            if (appViewModel.externalFriendKeyIMUserIdMap.containsKey("${it.imUserId}_${it.myTenantId}")) {
                // 如果是，则将其添加到实际删除列表中，并从内存中移除
                deleteExternalFriendList.add(it)
                // Only beans found in memory are collected. The database delete therefore skips
                // beans that were never cached, and it runs even when the list is empty.
                appViewModel.externalFriendKeyIMUserIdMap.remove("${it.imUserId}_${it.myTenantId}")
            }
        }
        // 将实际删除的外部联系人信息从数据库中移除
        ExternalFriendDbController.get().delete(deleteExternalFriendList)
    }

}
